package nortania;

import java.util.Objects;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * The theme of the program: the system's, light or dark. A new theme takes effect at the next start.
 */
public final class ThemeSection implements SettingsPanel {
  /**
   * Null stands for the system default. THEMES and LABELS are parallel arrays and must keep the
   * same length.
   */
  private static final String[] THEMES = {null, "light", "dark"};
  private static final String[] LABELS = {"System default", "Light", "Dark"};

  private final RadioEditor[] fields = new RadioEditor[THEMES.length];

  public ThemeSection(int width, @NotNull CompareListener listener) {
  }

  @NotNull
  @Override
  public String getTitle() {
    return "Theme";
  }

  @NotNull
  @Override
  public Control createPanel(@NotNull Composite parent) {
    Composite panel = Composites.createColumn(parent);
    // All three buttons share one group, so at most one is selected.
    RadioGroup group = RadioGroup.create();
    for (int i = 0; i < THEMES.length; i++) {
      fields[i] = new RadioEditor(LABELS[i], group, panel);
    }
    return panel;
  }

  public void loadFrom(@NotNull AppSettings settings) {
    for (int i = 0; i < THEMES.length; i++) {
      // Objects.equals lets the null theme match System default. A stored theme not listed selects
      // no button.
      if (Objects.equals(THEMES[i], settings.getTheme())) {
        fields[i].select();
      }
    }
  }

  /** Takes the theme; a new one is a change that needs a restart. */
  public void saveTo(@NotNull AppSettings settings, boolean[] changed, boolean[] restart) {
    for (int i = 0; i < THEMES.length; i++) {
      // The theme is written only when it differs. The results go out through the first element of
      // the arrays.
      if (fields[i].isSelected() && !Objects.equals(THEMES[i], settings.getTheme())) {
        settings.setTheme(THEMES[i]);
        changed[0] = true;
        restart[0] = true;
      }
    }
  }
}
