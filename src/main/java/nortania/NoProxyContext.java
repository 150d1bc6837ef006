/*
 * Context with no user interaction that is not headless; its password is the empty string, and
 * runWithCredentials ignores the name and just runs the code.
 */
package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class NoProxyContext implements ProxyContext {

  @Override
  public boolean isInteractive() {
    return false;
  }

  @Override
  @NotNull
  public String getPassword() {
    return "";
  }

  @Override
  public void runWithCredentials(@Nullable String name, @NotNull Runnable runnable) {
    runnable.run();
  }

  @Override
  public boolean isHeadless() {
    return false;
  }

}
