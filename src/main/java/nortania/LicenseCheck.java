/*
 * Turns the results of an update check into warning dialogs: each finding goes through show, which
 * records that something was reported, and checkFinished ends a manual check with a "no update"
 * message only when nothing was. One instance is built from the settings, and forContext derives a
 * listener per check that carries the window context but shares the set of answered surveys, so a
 * survey answered once is not offered again. Without a context, dialogs go to the active shell and
 * failures stay silent.
 */
package nortania;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows what an update check found: a newer build (with the change log), a new major version, infos and a survey.
 * A manual check (one with a context) also tells when it found nothing, and why it failed.
 * The settings file and the launcher, which installing an update would take, are not used: the program installs none.
 */
public final class LicenseCheck implements UpdateListener {
    private final String changelogUrl;
    private final String downloadUrl;
    private final CompareSettings2 connection;
    private final VersionInfo version;
    private final Set<String> answeredSurveys;
    private final CompareListener context;
    /**
     * Set once anything is shown or a survey opened; nothing clears it, so each check needs its
     * own instance from forContext.
     */
    private boolean found;

    public LicenseCheck(@NotNull Object settingsFile, @NotNull Object launcher, @NotNull String changelogUrl, @NotNull String downloadUrl, @NotNull CompareSettings2 connection, @NotNull VersionInfo version) {
        this(changelogUrl, downloadUrl, connection, version, new HashSet<>(), null);
    }

    private LicenseCheck(String changelogUrl, String downloadUrl, CompareSettings2 connection, VersionInfo version, Set<String> answeredSurveys, @Nullable CompareListener context) {
        this.changelogUrl = changelogUrl;
        this.downloadUrl = downloadUrl;
        this.connection = connection;
        this.version = version;
        this.answeredSurveys = answeredSurveys;
        this.context = context;
    }

    /** The listener of one check; a manual check has the context of its window. */
    @NotNull
    LicenseCheck forContext(@Nullable CompareListener context) {
        // Passes the same answeredSurveys set, not a copy, so a survey answered in one check is
        // remembered by every listener derived from the same instance.
        return new LicenseCheck(changelogUrl, downloadUrl, connection, version, answeredSurveys, context);
    }

    private void show(String title, String message, @Nullable String details) {
        found = true;
        Messages.showWarning(title, message, details, false, getContext());
    }

    private CompareListener getContext() {
        // A check without a context has no window of its own, so the dialog is parented by
        // whatever shell of the default display is active.
        return context != null ? context : () -> Display.getDefault().getActiveShell();
    }

    @Override
    public void newVersionFound(@NotNull VersionInfo newVersion) {
        // Prefers the location the new version gives; otherwise the download URL with the build
        // number appended, passed through UpdateFetcher.toServer.
        String location = newVersion.getLocation() != null ? newVersion.getLocation().toString() : UpdateFetcher.toServer(downloadUrl + newVersion.getBuild());
        show("Update Available", ProductInfo.getProductName() + " " + newVersion.getName() + " (build " + newVersion.getBuild() + ") is available; you are using build " + version.getBuild() + ".",
             StringUtil.nullToEmpty(newVersion.getMessage()) + "\nDownload: " + location + "\nChanges: " + UpdateFetcher.toServer(changelogUrl));
    }

    @Override
    public void newMajorFound(@NotNull MajorInfo major) {
        show("New Version Available", ProductInfo.getProductName() + " " + major.getVersion() + " is available.", major.getMessage() + "\n" + major.getNote() + (major.getLocation() != null ? "\n" + major.getLocation() : ""));
    }

    @Override
    public void infoFound(@NotNull ProductInfo info) {
        show("Information", info.getMessage(), info.getNote() + (info.getLocation() != null ? "\n" + info.getLocation() : ""));
    }

    @Override
    public void surveyFound(@NotNull Survey survey) {
        if (!answeredSurveys.contains(survey.getId())) {
            found = true;
            SurveyDialog.show(survey, connection, () -> answeredSurveys.add(survey.getId()), getContext());
        }
    }

    @Override
    public void connectionFailed(@NotNull String message, @NotNull IOException exception) {
        // Only a manual check reports the failure; one without a context stays quiet.
        if (context != null) {
            Messages.showWarning("Update Check Failed", message, exception.getMessage(), true, context);
        }
    }

    @Override
    public void checkFinished() {
        if (context != null && !found) {
            Messages.showWarning("No Update Available", "You are using the latest version of " + ProductInfo.getProductName() + ".", null, false, context);
        }
    }
}
