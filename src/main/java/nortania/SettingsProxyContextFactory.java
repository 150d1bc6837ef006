/*
 * Hands back the proxy password object from the wrapped app settings as the proxy context; the
 * listener argument is ignored.
 */
package nortania;

final class SettingsProxyContextFactory implements ProxyContextFactory {
   final AppSettings details;

   SettingsProxyContextFactory(AppSettings details) {
      this.details = details;
   }

   @Override
   public ProxyContext createProxyContext(CompareListener compareListener) {
      return this.details.getProxyPassword();
   }
}
