package nortania;

import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The program's user interface: its display, the theme of the settings, and the program behind it.
 */
public final class UiHost {
   private final HostAdapter adapter;
   private final String theme;
   private final Display display;

   public UiHost(@NotNull HostAdapter adapter, @Nullable String theme, @NotNull Display display) {
      this.adapter = adapter;
      this.theme = theme;
      this.display = display;
      // Without a theme the default is kept; any value but "dark" selects the light theme.
      if (theme != null) {
         // An internal class of SWT's GTK build, so this line needs that build.
         org.eclipse.swt.internal.gtk.OS.setTheme("dark".equals(theme));
      }
   }

   /** Opens the profile's Directory Compare. */
   public void openDirectoryCompare(@NotNull Project project) {
      this.adapter.openDirectoryCompare(project);
   }
}
