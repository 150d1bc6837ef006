/*
 * Creates a ProxyContext, given a listener that may be null.
 */
package nortania;

import org.jetbrains.annotations.Nullable;

public interface ProxyContextFactory {

  ProxyContext createProxyContext(@Nullable CompareListener listener);
}
