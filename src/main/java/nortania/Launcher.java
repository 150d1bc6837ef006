package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Starts the program of an installation through its start script (which the subclass names).
 */
public abstract class Launcher implements Listener {
   protected final Installation appContext;
   protected final UiHost uiHost;
   /**
    * The priority is only stored here; the subclass decides its use.
    */
   protected final int priority;

   /**
    * The fields are kept as given for the subclass; nothing here starts the program.
    */
   protected Launcher(@NotNull Installation appContext, @NotNull UiHost uiHost, int priority) {
      this.appContext = appContext;
      this.uiHost = uiHost;
      this.priority = priority;
   }

   /** The entered licence takes effect at the next start, which the user makes (the About dialog says so). */
   @Override
   public void licenseEntered() {
   }

   /** The start script in the installation directory. */
   @NotNull
   protected abstract File resolveScriptFile(@NotNull File file);
}
