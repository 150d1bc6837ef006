package nortania;

final class ReportSource implements ProxyContextFactory {
   final AppSettings details;

   ReportSource(AppSettings details) {
      this.details = details;
   }

   @Override
   public ProxyContext createProxyContext(CompareListener compareListener) {
      return this.details.getProxyPassword();
   }
}
