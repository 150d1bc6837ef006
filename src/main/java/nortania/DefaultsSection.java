package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * The defaults of the synchronize and copy dialogs: whether they remove or add empty directories.
 */
public final class DefaultsSection implements SettingsPanel {
  private CheckBoxEditor pruneField;
  private CheckBoxEditor addRemoveField;

  public DefaultsSection(@NotNull CompareListener listener) {
  }

  @NotNull
  @Override
  public String getTitle() {
    return "Defaults";
  }

  @NotNull
  @Override
  public Control createPanel(@NotNull Composite parent) {
    Composite panel = Composites.createColumn(parent);
    pruneField = new CheckBoxEditor("Remove empty directories when synchronizing", panel);
    addRemoveField = new CheckBoxEditor("Add and remove empty directories when copying", panel);
    return panel;
  }

  /**
   * Needs createPanel first, since the fields are null before it.
   */
  public void loadFrom(@NotNull AppSettings settings) {
    pruneField.setSelected(settings.getDirectoryCompare().isPruneEmptyDirectories());
    addRemoveField.setSelected(settings.getDirectoryCompare().isAddRemoveEmptyDirectories());
  }

  /** Takes the values; none of them needs a restart. */
  public boolean saveToWithRestartCheck(@NotNull AppSettings settings) {
    // Both values go to the directory compare settings.
    settings.getDirectoryCompare().setPruneEmptyDirectories(pruneField.isSelected());
    settings.getDirectoryCompare().setAddRemoveEmptyDirectories(addRemoveField.isSelected());
    // Always false, because neither option needs a restart.
    return false;
  }
}
