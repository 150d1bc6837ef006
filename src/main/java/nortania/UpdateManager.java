/*
 * Wires the application's services together and opens the compare, merge and main windows. The
 * constructor builds the UI host first, then the script launcher that the update checker and the
 * about dialog opener both need. It then builds the update checker from version info, settings and
 * a per-installation id that is created on first use. Windows are opened through static helpers of
 * the window classes, each given this manager so it can reach the shared state exposed by the
 * getters. The single main window lives in one field that its callback clears. Update checks are
 * scheduled each time a new main window opens.
 */
package nortania;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateManager {
   private final Recorder recorder;
   private final AppModel stateHolder;
   private final SettingsFile settingsFile;
   private final Preferences preferences;
   private final Clock clock;
   private final Installation appContext;
   private final Lifecycle lifecycle;
   final SettingsStore session;
   private final UiHost uiHost;
   private final VersionSource versionSource;
   private final Listener listener;
   final UpdateChecker checker;
   private final AboutDialogOpener aboutDialogOpener;
   private final Notifier notifier;
   private final ProfileSource profileProvider;
   private final Launcher launcher;
   /**
    * Holds the one open main window, or null; MainWindowCallback sets it back to null when the
    * window completes.
    */
   MainWindow mainWindow;

   public UpdateManager(@NotNull Installation appContext, @NotNull VersionSourceImpl versionSource, @NotNull Lifecycle lifecycle, Listener listener, @NotNull SettingsStore session, @NotNull SettingsFile settingsFile, @NotNull Preferences preferences, @NotNull Display display, @NotNull Clock clock) {
      this.recorder = new Recorder();
      this.stateHolder = new AppModel();
      this.versionSource = versionSource;
      this.appContext = appContext;
      this.lifecycle = lifecycle;
      this.listener = listener;
      this.session = session;
      this.settingsFile = settingsFile;
      this.preferences = preferences;
      this.clock = clock;
      // The UI host is built before the launcher, because the launcher takes it as an argument.
      this.uiHost = Assertions.notNull(CursorFactory.create(() -> {
         return new UiHost(new HostAdapter(this), session.getAppSettings().getTheme(), display);
      }));
      this.launcher = new ScriptLauncher(this, appContext, this.uiHost, -1);
      // The checker and the about dialog opener take the launcher, so both must be built after it.
      this.checker = createChecker(clock, versionSource, settingsFile, session, this.launcher);
      this.aboutDialogOpener = new AboutDialogOpener(versionSource, appContext, session.getAppSettings(), clock, lifecycle, this.launcher);
      this.notifier = new WindowContext(clock, session);
      ProfileSettings profileSettings = ProfileSettingsFactory.create(session.getAppSettings().getDateFormat());
      this.profileProvider = new ProfileProvider(this, session, profileSettings);
      VersionInfo versionInfo = versionSource.getInfo();
      // Invalid or development builds skip lifecycle initialisation; the same test picks the tag
      // format in buildVersionTag.
      if (versionInfo.isValid() && !versionInfo.isDevelopment()) {
         lifecycle.init(settingsFile);
      }

   }

   public ProfileSource getProfileProvider() {
      return this.profileProvider;
   }

   public Notifier getNotifier() {
      return this.notifier;
   }

   public SettingsStore getSession() {
      return this.session;
   }

   public AppModel getStateHolder() {
      return this.stateHolder;
   }

   public AboutDialogOpener getAboutDialogOpener() {
      return this.aboutDialogOpener;
   }

   public Recorder getRecorder() {
      return this.recorder;
   }

   public UiHost getUiHost() {
      return this.uiHost;
   }

   public VersionSource getVersionSource() {
      return this.versionSource;
   }

   public SettingsFile getSettingsFile() {
      return this.settingsFile;
   }

   public Listener getListener() {
      return this.listener;
   }

   @NotNull
   public Lifecycle getLifecycle() {
      return this.lifecycle;
   }

   public UpdateChecker getChecker() {
      return this.checker;
   }

   public void scheduleChecks() {
      ProxyPasswordSettings proxyPassword = this.session.getAppSettings().getProxyPassword();
      // The first argument is true only for an EAP build whose update-check settings ask to always
      // check previews.
      this.checker.scheduleCheck(BuildInfo.getInstance().isEap() && this.session.getAppSettings().getUpdateCheck().isPreviewAlwaysCheck(), proxyPassword);
      this.checker.checkUpdates(this.clock, proxyPassword);
   }

   public Installation getAppContext() {
      return this.appContext;
   }

   public Clock getClock() {
      return this.clock;
   }

   /**
    * failureFlag may be null, in which case the report carries no upgradefailure entry.
    */
   public void scheduleCheck(@Nullable Boolean failureFlag) {
      ScheduledTask task = new UpgradeReportTask(this, true, failureFlag);
      // 28800000 ms is eight hours; the task's own constructor has already run execute once before
      // this interval is set and start is called.
      task.setIntervalMillis(28800000L);
      task.start();
   }

   public Launcher getLauncher() {
      return this.launcher;
   }

   public Preferences getPreferences() {
      return this.preferences;
   }

   public void openDirectoryCompare(Project project) {
      DirectoryCompare2.open(this, project);
   }

   public void openDirectoryCompare(File left, File right) {
      // Opens first with a project found or created under the default directory-compare profile,
      // then records the pair in the history, which is limited to the configured maximum number of
      // entries.
      this.openDirectoryCompare(this.session.getProfileManager().findOrCreateProject(left, right, this.session.getAppSettings().getDirectoryCompare().getDefaultProfile()));
      this.session.getCompareHistory().addDirectoryCompare(left, right, this.session.getAppSettings().getMaxHistoryEntries());
   }

   public void openMerge(@Nullable File file, @NotNull EncodingSpec encoding, @Nullable File file1, @NotNull EncodingSpec encoding1, @Nullable File file2, @NotNull EncodingSpec encoding2) {
      FileMergeEditor.create(this).setFiles(file, encoding, file1, encoding1, file2, encoding2);
   }

   public void openFileCompare(@Nullable File file, @NotNull EncodingSpec encoding, @Nullable File file1, @NotNull EncodingSpec encoding1, @Nullable CompareListener compareListener, @NotNull Runnable runnable) {
      FileCompareWindow.openOrCreate(this, file, encoding, file1, encoding1, compareListener, runnable);
   }

   public void openFileCompareWithoutHistory(File file, EncodingSpec encoding, File file1, EncodingSpec encoding1, Runnable runnable, CompareListener compareListener) {
      // Unlike openFileCompare, this goes straight to openComparison with false and an empty
      // runnable and adds nothing to the history here.
      FileCompareWindow.openComparison(this, file, encoding, file1, encoding1, runnable, compareListener, false, Runnables.EMPTY);
   }

   public void openMainWindow(@Nullable PathArguments arguments) {
      // Only one main window is kept: a second call just brings the existing one forward and
      // ignores the new arguments.
      if (this.mainWindow != null) {
         this.mainWindow.activate();
      } else {
         // A null arguments object opens the window with all three files null.
         File file = arguments != null ? arguments.getLeftFile() : null;
         File file1 = arguments != null ? arguments.getRightFile() : null;
         File file2 = arguments != null ? arguments.getMergeFile() : null;
         this.mainWindow = new MainWindow(file, file1, file2, this);
         // The callback must be set before open so that closing the window clears the field.
         this.mainWindow.setCallback(new MainWindowCallback(this));
         this.mainWindow.open();
         this.mainWindow.getShell().forceActive();
         // Checks are scheduled each time a new main window is created, never when an existing one
         // is only activated.
         this.scheduleChecks();
      }
   }

   public void runFromDescriptor(@NotNull PathArguments arguments) {
      EncodingSpec encoding = EncodingSpec.defaultEncoding();
      // The modes are tested in a fixed order (file compare, then directory compare, then merge),
      // so the first true flag wins. All files use the default encoding, and if no flag is set the
      // main window opens.
      if (arguments.isFileCompare()) {
         this.openFileCompare(arguments.getLeftFile(), encoding, arguments.getRightFile(), encoding, null, Runnables.EMPTY);
      } else if (arguments.isDirectoryCompare()) {
         this.openDirectoryCompare(arguments.getLeftFile(), arguments.getRightFile());
      } else if (arguments.isMergeMode()) {
         this.openMerge(arguments.getLeftFile(), encoding, arguments.getRightFile(), encoding, arguments.getMergeFile(), encoding);
      } else {
         this.openMainWindow(arguments);
      }

   }

   /**
    * Assembles the checker: a loader built from two encoded strings, a changelog address with an
    * "-eap" suffix for EAP builds, and connection settings shared by the license check and the
    * checker. It also builds a fetcher for the update URL, whose id part needs ensureId to have
    * run first.
    */
   private static UpdateChecker createChecker(Clock clock, VersionSource versionSource, SettingsFile settingsFile, SettingsStore session, Launcher launcher) {
      VersionInfo versionInfo = versionSource.getInfo();
      BuildInfo buildInfo = BuildInfo.getInstance();
      ProductJavaLoader loader = new ProductJavaLoader(StringDecoder.decode("5aI-xp9>r-gley2-e8dPX-JnTZl-R<XJQ-pqy0X-4laFU-OKEcD-r9vtI-5KIbj-lh0re-lfsNC-gZnbp-dzjCZ-OTIdB-SJdHR-2rA0C-pIP<d-7bqOX-T3qWK-PQzd4-MgO2L-Mqnkw-tcdR9-GMiVi-6WVxu-rJs<P-zm8RM-ZKLdN-c6KTF-FLXLY-Agv4D-yYWD6-KELuk-dn2gJ-E9rl0-iSm8k-PhlkW-AvsJH-k5YTY-JlR7C-Eglt<-P2cIg-Pgwqw-w9L7T-yzg4y-r02p6-8mgQe-JdaZT-<tagU-ywLdv-TzT>g->dD1o-q01PB-nk6zI-YpHt4-SpAp5-8QlYF-7k2Hq-Jjo8i-k297v-xFJEE-ExncN-gonDk-L0ETh-NwllL-FZ1kD-aA6lH-J4jw1-IDlGf-B07gn-YU8G0-9D>um-2ptYj-FQ5Bw-kvxuL-kES10-K3Y<s-jBUeb-GJ5we-kyXi8-1TTij-RQmIH-b2<ha-F225V-mIzDb-54BNi-6qIjR-6prs>-Hn>bu-DfhLu-1bzgw-ZWAp9-N>qXO-JIn5x-QAtxu-dkJA<-tXL9h-suC88-1tYJG-WD4<y-DdUqF-ce<iI-csRL9-aW8bc-5XO9>-zlwvO-Fh61e-VdT8Q-VmSep-WgBfb-h0Zlm-b1OqU-CBYYm-5OqHq-f8Ez9-Tb1YS-KZJXi-ILyBY-rOr4x-lKALo-i19Cv-gMwNS-cx4uN-ppmH6-2oLSL-Rdel3-xI1HR-WCd7n-ZKiEU-iZBvh-rfQxG-iW8Ua-FI6jc-6GFO3-y8twJ")
         , StringDecoder.decode("3A-AhNWn-MOYBn-bxJiB-sS6vd-WgLzl-JpRRr-LZAKh-YVlbm-<Ljge-iTJKc-VYipH-bTDKP-RQrCE-5lXZH-EP6sv-wDHh2-nSSnh-4JcSe-QSQ7h-l294x-Gv5Lj-GuBiQ-Ej93k-Z6I3k-xL7aC-FFs<2-gve68-W2vU>-15OMg-zu<Zq-1o<mA-vMb0G-o8aIt-rRkiA-u2ayy-UA<9L-TVpiE-fPP87-i9aGG-gYMO<-yfDIZ-NpHyh->6RmF-vj<np-CHRmf-4IhYw-EKRPU-8fh9v-H>Cw1-nipgs-ovCbt-pGv9L-fFpdP-z0FpE-liXAE-EQIDi-dqOgn-cFeH2-q2jFv-0P4dO-ff91X-IroP7-A186o-3SsDH-Bvpua-KxCsE-RaZBb-UCrvL"));
      String changelogUrl = "https://www.vendor.example/nortania/changelog" + (buildInfo.isEap() ? "-eap" : "") + ".txt";
      AppSettings appSettings = session.getAppSettings();
      UpdateAutoCheckSettings updateCheck = appSettings.getUpdateCheck();
      CompareSettings2 connection = new CompareSettings2(versionInfo.getBuildNumber(), buildInfo, updateCheck, appSettings.getProxySettings(), new SettingsProxyContextFactory(appSettings), clock);
      IdentityHolder identity = appSettings.getList32();
      // Must run before buildVersionTag and buildUpdateUrl, which both read the id it stores in
      // the settings.
      ensureId(identity);
      String versionTag = versionInfo != null ? buildVersionTag(versionInfo, identity) : "initial";
      URL url = buildUpdateUrl(appSettings.getList32(), versionInfo, versionTag, buildInfo, appSettings);
      Set<String> osNames = new HashSet<>();
      // The set holds exactly one name: "win" on Windows, otherwise the operating system's own id.
      osNames.add(OperatingSystem.current == OperatingSystem.WINDOWS ? "win" : OperatingSystem.current.getId());
      UpdateFetcher fetcher = new UpdateFetcher(url, buildInfo, versionInfo.getReleaseDate(), osNames, versionInfo.getBuildNumber(), ProductInfo.getProductId(), updateCheck, appSettings.getProxySettings(), "check", loader);
      return new UpdateChecker(new LicenseCheck(settingsFile, launcher, changelogUrl, "https://www.vendor.example/nortania/autoupdated?build=", connection, versionInfo), fetcher, versionInfo.getNotes(), connection, clock, "https://www.vendor.example/updates/nortania/latest-" + buildInfo.getShortVersion());
   }

   /**
    * Builds the id query value. A valid release build gets 8 characters from the build number
    * followed by 4 from the id. Any other build gets 10 characters of the id alone. Each part is
    * fitted to its width and filled out with '0', and a null holder or id counts as an empty
    * string.
    */
   private static String buildVersionTag(@NotNull VersionInfo versionInfo, @Nullable IdentityHolder identity) {
      String id;
      if (identity != null) {
         id = identity.getId();
      } else {
         id = null;
      }

      if (versionInfo.isValid() && !versionInfo.isDevelopment()) {
         StringBuilder b = new StringBuilder();
         b.append(StringUtil.pad(StringUtil.fitLength(versionInfo.getBuildNumber(), 8), 8, 0, '0'));
         b.append(StringUtil.pad(StringUtil.fitLength(StringUtil.nullToEmpty(id), 4), 4, 0, '0'));
         return b.toString();
      } else {
         return StringUtil.pad(StringUtil.fitLength(StringUtil.nullToEmpty(id), 10), 10, 0, '0');
      }
   }

   /**
    * Keeps an id that is already set, so it stays stable across runs once stored in the settings.
    */
   private static void ensureId(@NotNull IdentityHolder identity) {
      if (identity.getId() != null) {
         return;
      }

      // Derive the id from the machine id, or fall back to a random one.
      String machineId = ProductInfo.getMachineId();
      String id = null;
      if (machineId != null) {
         try {
            // Bytes read from the machine id become a non-negative BigInteger written in base 32
            // and fitted to 12 characters. Any failure is swallowed and leaves id null, which
            // selects the random fallback.
            id = StringUtil.fitLength((new BigInteger(StreamUtils.read(new ByteInput(machineId.getBytes())))).abs().toString(32), 12);
            // Replaces a leading '0' with '1', so the stored id never starts with zero.
            if (id.startsWith("0")) {
               id = "1" + id.substring(1);
            }
         } catch (NoSuchAlgorithmException | NumberFormatException | IOException e) {
         }
      }

      // The base-32 text uses only 0-9 and a-v, so the "x" prefix marks a random fallback id,
      // which is then fitted to 11 characters.
      if (id == null) {
         id = "x" + StringUtil.fitLength(String.valueOf(Math.abs((new Random()).nextLong())), 11);
      }

      identity.setId(id);
   }

   @NotNull
   private static URL buildUpdateUrl(IdentityHolder identity, VersionInfo versionInfo, @NotNull String versionTag, @NotNull BuildInfo buildInfo, @NotNull PreferencesView options) {
      URL url;
      try {
         StringBuilder b = new StringBuilder();
         b.append("https://www.vendor.example/nortania/autoupdate");
         b.append("?type=");
         b.append(IdentityHolder.typeOf(identity, versionInfo));
         b.append("&version=");
         b.append(buildInfo.getVersion());
         b.append("&os=");
         b.append(NativeLoader.osName);
         b.append("&bugtraces=");
         // In debugging mode the value becomes "debugging-on" or "debugging-off", because the
         // prefix and the on/off value are appended back to back.
         if (RunMode.debugging) {
            appendEncoded("debugging-", b);
         }

         appendEncoded(options.isSendStacktraces() ? "on" : "off", b);
         if (!RunMode.anonymous) {
            b.append("&id=");
            appendEncoded(versionTag, b);
         }

         url = new URL(b.toString());
      } catch (MalformedURLException | UnsupportedEncodingException e) {
         throw new WrappedException(e);
      }

      return url;
   }

   /**
    * A null value appends nothing; otherwise the text is form-encoded as UTF-8, so a space becomes
    * '+'.
    */
   private static void appendEncoded(@Nullable String s, @NotNull StringBuilder b) throws UnsupportedEncodingException {
      if (s != null) {
         b.append(URLEncoder.encode(s, "UTF-8"));
      }
   }
}
