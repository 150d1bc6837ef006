/*
 * Holds the persisted state of automatic update checking: the check mode, two flags, and the time
 * and build of the last completed check. recordCheck and isRecentlyChecked share prevCheckTime and
 * checkedBuild and are synchronized on the instance, so that pair is read and written together.
 * save and load map each field to a named key. On load, a missing key keeps the field's current
 * value, which for a new instance is the constructor default.
 */
package nortania;

import java.util.Date;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateAutoCheckSettings implements Settings {
    /**
     * Starting value of previewAlwaysCheckForLatestBuild, copied into each new instance by the
     * constructor.
     */
    private static boolean defaultPreviewAlwaysCheck = false;
    private Integer checkedBuild;
    private Date prevCheckTime;

    public static void register(RegistryBuilder registry) {
        registry.register("UpdateAutoCheckSettings", UpdateAutoCheckSettings.class, () -> {
            return new UpdateAutoCheckSettings();
        });
    }

    private UpdateMode mode;
    private boolean upgradeInstallation;
    private boolean previewAlwaysCheckForLatestBuild;

    public UpdateAutoCheckSettings() {
        this.mode = UpdateMode.ENABLED;
        this.previewAlwaysCheckForLatestBuild = defaultPreviewAlwaysCheck;
    }

    @NotNull
    public UpdateMode getMode() {
        // setMode accepts null, so the getter restores ENABLED on read to keep its non-null
        // contract.
        if (this.mode == null) {
            this.mode = UpdateMode.ENABLED;
        }

        return this.mode;
    }

    public void setMode(UpdateMode mode) {
        this.mode = mode;
    }

    // True if this build was already checked within the last 23 hours.
    public synchronized boolean isRecentlyChecked(@NotNull CheckRequestInfo request) {
        if (this.prevCheckTime != null && this.checkedBuild != null && Objects.equals(this.checkedBuild, request.getBuild())) {
            long hourMillis = 3600000L;
            long hours = 23L;
            // Example: the last check was at 08:00 with the same build. At 06:00 the next day 22
            // hours have passed and this returns true; at 07:00 exactly 23 hours have passed, the
            // sum is no longer greater and it returns false. A different or unknown build returns
            // false.
            return this.prevCheckTime.getTime() + hours * hourMillis > System.currentTimeMillis();
        } else {
            return false;
        }
    }

    @Nullable
    public Date getPrevCheckTime() {
        return this.prevCheckTime;
    }

    public synchronized void recordCheck(@NotNull CheckRequestInfo request) {
        this.prevCheckTime = new Date();
        this.checkedBuild = request.getBuild();
    }

    public boolean isUpgradeInstallation() {
        return this.upgradeInstallation;
    }

    public void setUpgradeInstallation(boolean upgradeInstallation) {
        this.upgradeInstallation = upgradeInstallation;
    }

    public boolean isPreviewAlwaysCheck() {
        return this.previewAlwaysCheckForLatestBuild;
    }

    public void setPreviewAlwaysCheck(boolean previewAlwaysCheck) {
        this.previewAlwaysCheckForLatestBuild = previewAlwaysCheck;
    }

    @Override
    public void save(@NotNull SettingsWriter writer) {
        SettingsUtil.writeEnum(writer, "mode", this.mode);
        SettingsUtil.writeDate(writer, "prevCheckTime", this.prevCheckTime);
        writer.writeInteger("checkedBuild", this.checkedBuild);
        writer.writeBoolean("upgradeInstallation", this.upgradeInstallation);
        writer.writeBoolean("previewAlwaysCheckForLatestBuild", this.previewAlwaysCheckForLatestBuild);
    }

    @Override
    public void load(@NotNull SettingsReader reader) throws ConfigException {
        // When no "mode" key is stored, the fallback comes from a boolean "enabled" key: true or
        // absent gives ENABLED, false gives DISABLED.
        this.mode = (UpdateMode) SettingsUtil.readEnum(reader, "mode", reader.readBoolean("enabled", true) ? UpdateMode.ENABLED : UpdateMode.DISABLED, UpdateMode.class);
        this.prevCheckTime = SettingsUtil.readDate(reader, "prevCheckTime", this.prevCheckTime);
        this.checkedBuild = reader.readInteger("checkedBuild", this.checkedBuild);
        this.upgradeInstallation = reader.readBoolean("upgradeInstallation", this.upgradeInstallation);
        this.previewAlwaysCheckForLatestBuild = reader.readBoolean("previewAlwaysCheckForLatestBuild", this.previewAlwaysCheckForLatestBuild);
    }
}
