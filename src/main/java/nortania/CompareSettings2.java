/*
 * Bundles an optional name with product details, update auto-check settings, HTTP proxy settings,
 * a proxy context factory and a clock. Each is set once in the constructor and held in a final
 * field. Getters return the stored references as given. resolve asks the factory for a new proxy
 * context on every call and passes the listener on even when it is null.
 */
package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CompareSettings2 {
    // The name of these settings; may be null.
    private final String name;
    private final ProductDetails options;
    private final UpdateAutoCheckSettings settings;
    private final HttpProxySettings store;
    private final ProxyContextFactory resolver;
    private final Clock context;

    public CompareSettings2(@Nullable String name, @NotNull ProductDetails options, @NotNull UpdateAutoCheckSettings settings, @NotNull HttpProxySettings store, @NotNull ProxyContextFactory resolver, @NotNull Clock context) {
        this.name = name;
        this.options = options;
        this.settings = settings;
        this.store = store;
        this.resolver = resolver;
        this.context = context;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @NotNull
    public ProductDetails getOptions() {
        return options;
    }

    @NotNull
    public HttpProxySettings getStore() {
        return store;
    }

    // Makes the proxy context for the given listener through the factory.
    @NotNull
    public ProxyContext resolve(@Nullable CompareListener listener) {
        return resolver.createProxyContext(listener);
    }

    @NotNull
    public Clock getContext() {
        return context;
    }
}
