package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The program as the user interface's host (UiHost) sees it.
 */
public final class HostAdapter {
   private final UpdateManager manager;

   public HostAdapter(@NotNull UpdateManager manager) {
      this.manager = manager;
   }

   public void openDirectoryCompare(@NotNull Project project) {
      // Forwards unchanged to the UpdateManager given at construction.
      this.manager.openDirectoryCompare(project);
   }
}
