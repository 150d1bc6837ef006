package nortania;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * Starts NortaNia: loads the settings, opens what the command line names and runs until the last window is closed (or
 * NortaNiaUpdater asks it to exit), then saves the settings.
 */
public final class NortaNiaMain {
   private final String[] args;

   public NortaNiaMain(@NotNull String[] args) {
      this.args = args;
   }

   public void start() {
      // Registered first, before settings are loaded.
      ProductInfo.register("NortaNia", "NortaNia", "support@vendor.example", "sales@vendor.example", "vendor", "vendor");
      File settingsDirectory = SettingsStore.getDefaultDirectory();
      Set errorFiles = new HashSet();
      SettingsStore settings = SettingsStore.load(settingsDirectory, errorFiles);
      Display display = Display.getDefault();
      Diagnostics.install(display, settings.getAppSettings());
      File licenseFile = new File(settingsDirectory, "license");
      // The install directory comes from the nortania.home property, or else the working
      // directory.
      Installation target = new Installation(new File(System.getProperty("nortania.home", System.getProperty("user.dir"))), settingsDirectory);
      try {
         // The server's request may come from another thread, so closing the windows is posted to
         // the UI thread. Once every shell is closed, the loop below ends.
         InstanceServer server = InstanceServer.start(target, () -> display.asyncExec(() -> {
            for (Shell shell : display.getShells()) {
               shell.close();
            }
         }));
         UpdateManager manager = new UpdateManager(target, new VersionSourceImpl(LicenseSource.create(licenseFile, BuildInfo.getInstance()), BuildInfo.getInstance()), new Lifecycle(licenseFile), null, settings, new SettingsFile(settings), new Preferences() {}, display, new Clock());
         manager.runFromDescriptor(new PathArguments(this.args));
         // Runs until no shell is left, whether the user closed them or the server asked.
         while (display.getShells().length > 0) {
            if (!display.readAndDispatch()) {
               display.sleep();
            }
         }
         // Settings are saved only on a normal end; an IOException thrown earlier skips both
         // saving and closing the server.
         settings.save();
         server.close();
      } catch (IOException e) {
         throw new WrappedException(e);
      }
   }
}
