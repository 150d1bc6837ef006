package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The proxy context of a background report: no user interaction; the given password, or none.
 */
public final class ReportContext implements ProxyContext {
    private final String password;

    public ReportContext(@NotNull ReportType type, @Nullable String password) {
        this.password = password;
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    @NotNull
    public String getPassword() {
        return StringUtil.orEmpty(password);
    }

    @Override
    public void runWithCredentials(@Nullable String name, @NotNull Runnable runnable) {
        runnable.run();
    }

    @Override
    public boolean isHeadless() {
        return true;
    }
}
