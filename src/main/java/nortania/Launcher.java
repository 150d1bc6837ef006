package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Starts the program of an installation through its start script (which the subclass names).
 */
public abstract class Launcher {
   protected final SyncTarget appContext;
   protected final UiHost uiHost;
   protected final int priority;

   protected Launcher(@NotNull SyncTarget appContext, @NotNull UiHost uiHost, int priority) {
      this.appContext = appContext;
      this.uiHost = uiHost;
      this.priority = priority;
   }

   /** The start script in the installation directory. */
   @NotNull
   protected abstract File resolveScriptFile(@NotNull File file);
}
