/*
 * Builds the compare options as check boxes and a day spinner in one column, and copies them to
 * and from CompareSettings. createControl must run first, because it creates the fields that
 * loadSettings, saveSettings and bind use. Enablement links make the threshold depend on quick
 * compare, and the days depend on both.
 */
package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * How a directory compare compares the files: quick compare (with a file age threshold), line endings of the
 * changes overview, line counts of the changes.
 */
public final class CompareOptionsPanel {
  private CheckBoxEditor quickField;
  private CheckBoxEditor thresholdField;
  private SpinnerEditor daysField;
  private CheckBoxEditor eolField;
  private CheckBoxEditor linesField;

  @NotNull
  public Control createControl(@NotNull Composite parent) {
    Composite panel = Composites.createColumn(parent);
    quickField = new CheckBoxEditor("Quick compare: files of equal size and time are equal", panel);
    thresholdField = new CheckBoxEditor("Only for files older than the threshold", panel);
    // The threshold is limited to 0 through 10000 days.
    daysField = new SpinnerEditor("Threshold in days", panel, 0, 10000);
    eolField = new CheckBoxEditor("Show files with changed line endings in the changes overview", panel);
    linesField = new CheckBoxEditor("Count the changed lines", panel);
    // The threshold box follows the quick compare box.
    Enablement.link(quickField, Enablement.of(thresholdField));
    // The days spinner needs both the threshold box and quick compare to be ticked.
    Enablement.link(thresholdField, Enablement.of(daysField)).alsoRequires(quickField);
    return panel;
  }

  public void loadSettings(@NotNull CompareSettings settings) {
    // setSelected fires the selection listeners, so loading a value counts as a change to whatever
    // is attached.
    quickField.setSelected(settings.isQuickCompare());
    thresholdField.setSelected(settings.isUseFileAgeThreshold());
    daysField.setValue(settings.getFileAgeThreshold());
    eolField.setSelected(settings.getInspectEOLForChangeOverview());
    linesField.setSelected(settings.isEvaluateLineBasedChanges());
  }

  /**
   * Every value is written, even those of fields the links have disabled.
   */
  public void saveSettings(@NotNull CompareSettings settings) throws SettingsException {
    settings.setQuickCompare(quickField.isSelected());
    settings.setUseFileAgeThreshold(thresholdField.isSelected());
    settings.setFileAgeThreshold(daysField.getValue());
    settings.setInspectEOLForChangeOverview(eolField.isSelected());
    settings.setEvaluateLineBasedChanges(linesField.isSelected());
  }

  /**
   * Attaches each field to the dialog context.
   */
  public void bind(@NotNull DialogContext context) {
    quickField.attach(context);
    thresholdField.attach(context);
    daysField.attach(context);
    eolField.attach(context);
    linesField.attach(context);
  }
}
