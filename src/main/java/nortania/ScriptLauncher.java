/*
 * Launcher whose script is always bin/nortania.sh under the directory it is given; UpdateManager
 * creates it with priority -1 and shares it with the update checker.
 */
package nortania;

import java.io.File;

import org.jetbrains.annotations.NotNull;

class ScriptLauncher extends Launcher {
   final UpdateManager owner;

   ScriptLauncher(UpdateManager owner, Installation appContext, UiHost uiHost, int priority) {
      this.owner = owner;
      super(appContext, uiHost, priority);
   }

   @Override
   @NotNull
   protected File resolveScriptFile(@NotNull File file) {
      return new File(file, "bin/nortania.sh");
   }
}
