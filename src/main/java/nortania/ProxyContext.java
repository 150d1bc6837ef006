package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 <p>A context that controls the behavior when communicating via a proxy server using HTTP.</p>
 */
public interface ProxyContext {

  /**
   <p>A context without user interaction that returns an empty password.</p>
   */
  ProxyContext DEFAULT = new NoProxyContext();

  /**
   <p>Returns whether user interaction is possible in this context.</p>
   */
  boolean isInteractive();

  /**
   <p>Returns the password needed to access the proxy server.</p>
   */
  @NotNull
  String getPassword() throws ProxyException;

  /**
   <p>Runs the given code with the given credentials.</p>

   @param name The credentials to use, or <code>null</code> if none are required.
   @param runnable The code to be run.
   */
  void runWithCredentials(@Nullable String name, @NotNull Runnable runnable);

  /**
   * When true, the settings panel shows no credentials hint.
   */
  boolean isHeadless();
}
