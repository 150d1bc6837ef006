package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * The update check: whether the program checks for updates on its own, and (in a preview build) whether it always
 * checks for the latest preview build.
 */
public final class UpdateCheckSection implements SettingsPanel {
  private final String name;
  private final boolean readOnly;
  private final boolean preview;
  private CheckBoxEditor checkField;
  private CheckBoxEditor previewField;

  /**
   * readOnly disables the main check box; preview adds the preview-build box.
   */
  public UpdateCheckSection(@NotNull String name, boolean readOnly, boolean upgrade, boolean preview) {
    this.name = name;
    this.readOnly = readOnly;
    this.preview = preview;
  }

  @NotNull
  @Override
  public String getTitle() {
    return "Update Check";
  }

  @NotNull
  @Override
  public Control createPanel(@NotNull Composite parent) {
    Composite panel = Composites.createColumn(parent);
    checkField = new CheckBoxEditor("Check for " + name + " updates automatically", panel);
    checkField.setEnabled(!readOnly);
    if (preview) {
      previewField = new CheckBoxEditor("Always check for the latest preview build", panel);
      // The preview box's enablement is linked to the main check box.
      Enablement.link(checkField, Enablement.of(previewField));
    }
    return panel;
  }

  /**
   * Call after createPanel. Any mode but ENABLED shows the box unticked.
   */
  public void loadFrom(@NotNull UpdateAutoCheckSettings settings) {
    checkField.setSelected(settings.getMode() == UpdateMode.ENABLED);
    if (previewField != null) {
      previewField.setSelected(settings.isPreviewAlwaysCheck());
    }
  }

  public void saveTo(@NotNull UpdateAutoCheckSettings settings) {
    settings.setMode(checkField.isSelected() ? UpdateMode.ENABLED : UpdateMode.DISABLED);
    // Without the preview box, the stored preview setting is left as it was.
    if (previewField != null) {
      settings.setPreviewAlwaysCheck(previewField.isSelected());
    }
  }
}
