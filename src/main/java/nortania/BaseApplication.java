package nortania;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import org.eclipse.swt.graphics.Image;
import org.jetbrains.annotations.NotNull;

/**
 * A program that acts on an installation of NortaNia while NortaNia must not run: it stops the running one first.
 */
public abstract class BaseApplication {
   protected final ProductDetails releaseInfo;

   protected BaseApplication(ProductDetails releaseInfo) {
      this.releaseInfo = releaseInfo;
   }

   /** The file that exists while NortaNia runs for the request's installation and settings. */
   protected abstract File getLockFile(Installation request);

   /** Asks the running NortaNia to exit. */
   protected abstract void requestExit(Installation request);

   /** Frees the resources (at the end). */
   protected abstract void release();

   @NotNull
   public abstract Image getIcon();

   /**
    * The arguments name the installation and, optionally, the settings directory (else the default one). A running
    * NortaNia is asked to exit, and its end is waited for.
    */
   public void run(String[] args) {
      // args[0] is required, and an empty array throws ArrayIndexOutOfBoundsException. A second
      // argument replaces the default settings directory.
      Installation request = new Installation(new File(args[0]), args.length > 1 ? new File(args[1]) : SettingsStore.getDefaultDirectory());
      File file = getLockFile(request);
      if (file.exists()) {
         requestExit(request);
         // Polls every 100 ms until the lock file is gone. There is no timeout, so a lock file
         // that stays blocks here.
         while (file.exists()) {
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(100));
         }
      }
      // Runs whether or not NortaNia was running.
      release();
   }
}
