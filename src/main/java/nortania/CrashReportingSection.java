package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Whether crash footprints are sent.
 */
public final class CrashReportingSection implements SettingsPanel {
  private final String title;
  private final boolean readOnly;
  private CheckBoxEditor sendField;

  public CrashReportingSection(@NotNull String title, @Nullable String unsetValue, boolean readOnly) {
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
    Widgets.createLabel(PreferenceStrings.getCrashReportingDescription(), 400, panel);
    sendField = new CheckBoxEditor("Send crash footprints", panel);
    // A read-only section still shows the value but cannot change it.
    sendField.setEnabled(!readOnly);
    return panel;
  }

  public void loadFrom(@NotNull PreferencesView settings) {
    // loadFrom and saveTo need createPanel first, since sendField is null before it.
    sendField.setSelected(settings.isSendStacktraces());
  }

  public void saveTo(@NotNull PreferencesView settings) {
    settings.setSendStacktraces(sendField.isSelected());
  }
}
