package nortania;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Runs the update checks: the automatic one (enabled, and none within the last 23 hours) and the manual one
 * (Help | Check for Updates, and About's "check version"); their results go to the update listener.
 */
public final class UpdateChecker {
    private final LicenseCheck listener;
    private final UpdateFetcher config;
    private final CompareSettings2 connection;
    private final Clock clock;
    private boolean alwaysCheck;

    public UpdateChecker(@NotNull LicenseCheck listener, @NotNull UpdateFetcher config, String notes, @NotNull CompareSettings2 connection, @NotNull Clock clock, String latestUrl) {
        this.listener = listener;
        this.config = config;
        this.connection = connection;
        this.clock = clock;
        clock.setVersionCheck(this::checkManually);
    }

    /**
     * Whether the next automatic checks run even if one ran within the last 23 hours (previews that always check for the latest build).
     */
    public void scheduleCheck(boolean alwaysCheck, @NotNull ProxyContext proxyContext) {
        this.alwaysCheck = alwaysCheck;
    }

    public void checkUpdates(@NotNull Clock clock, @NotNull ProxyContext proxyContext) {
        doCheck(clock, proxyContext, Collections.emptyMap());
    }

    /** The automatic check, with the given extra parameters of the update URL. */
    public void doCheck(@NotNull Clock clock, @NotNull ProxyContext proxyContext, @NotNull Map<String, String> parameters) {
        UpdateAutoCheckSettings settings = config.getAutoCheckSettings();
        if (settings.getMode() != UpdateMode.ENABLED || !alwaysCheck && settings.isRecentlyChecked(config.getCheckRequestInfo())) {
            return;
        }
        clock.execute(UpdateChecker2.create(false, ProxyConnector.DEFAULT_PROXY, proxyContext, parameters, listener.forContext(null), config, null));
    }

    public void checkManually(@NotNull CompareListener context) {
        clock.execute(UpdateChecker2.create(true, ProxyConnector.DEFAULT_PROXY, connection.resolve(context), Collections.emptyMap(), listener.forContext(context), config, context));
    }

    /** Help | Check for Updates of the given window. */
    @NotNull
    public Action2 createCheckAction(@NotNull CompareListener context) {
        return new Action2() {
            @Override
            protected void execute() {
                checkManually(context);
            }
        };
    }
}
