package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * The settings of the text editors: the tab size.
 */
public final class TextEditorsSection implements SettingsPanel {
  private final String title;
  private final boolean readOnly;
  private SpinnerEditor tabSizeField;

  public TextEditorsSection(@NotNull String title, boolean readOnly, @NotNull CompareListener listener) {
    this.title = title;
    this.readOnly = readOnly;
  }

  @NotNull
  @Override
  public String getTitle() {
    return title;
  }

  @NotNull
  @Override
  public Control createPanel(@NotNull Composite parent) {
    Composite panel = Composites.createColumn(parent);
    // Tab sizes are limited to 1 through 32.
    tabSizeField = new SpinnerEditor("Tab size", panel, 1, 32);
    // A read-only section still shows the value, but the user cannot change it.
    tabSizeField.setEnabled(!readOnly);
    return panel;
  }

  public void loadFrom(@NotNull TextComponentSettings settings) {
    // loadFrom and saveTo need createPanel to have run first, because the field is made there.
    tabSizeField.setValue(settings.getView().getTabSize());
  }

  public void saveTo(@NotNull TextComponentSettings settings) {
    settings.getView().setTabSize(tabSizeField.getValue());
  }
}
