package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the About dialog's "check version" action: a manual update check.
 */
final class VersionCheckRunner {
    private final Clock clock;

    VersionCheckRunner(@NotNull Clock clock) {
        this.clock = clock;
    }

    @NotNull
    Runnable create(@NotNull ProductDetails build, @NotNull CompareListener context) {
        // The check runs each time the runnable is called, not when it is created.
        return () -> clock.checkVersion(context);
    }
}
