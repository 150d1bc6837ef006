/*
 * Builds and drives the editors of a proxy settings form: radio buttons for no proxy, auto-detect
 * and manual proxy, a host row with host, port and an authenticate checkbox, and a credentials row
 * with user, password and a hint. createControl must run first, since every other method uses the
 * editors it creates. loadSettings copies an HttpProxySettings into the editors, saveSettings
 * validates them and copies them back, and validateAndRun hands the typed password to
 * ProxyContext.runWithCredentials. The panel listens to the radios and the checkbox to show or
 * hide the host and credentials groups.
 */
package nortania;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

public final class ProxySettingsPanel implements EditorListener {

  private final String name;
  private final boolean readOnly;
  private RadioEditor noProxyField;
  private RadioEditor autoDetectField;
  private RadioEditor manualProxyField;
  private TextEditor proxyHostField;
  private SpinnerEditor proxyPortField;
  private CheckBoxEditor authenticateField;
  private TextEditor proxyUserField;
  private PasswordEditor passwordField;
  private SwitchPanel credentialsPanel;
  private Control credentialsHint;
  private Control proxyHostGroup;
  private Control credentialsGroup;

  public ProxySettingsPanel(String name, boolean readOnly) {
    this.name = name;
    this.readOnly = readOnly;
  }

  @Override
  public void editorChanged(@NotNull Editor editor) {
    updateVisibility();
  }

  public Control createControl(Composite parent) {
    Composite composite = Composites.create(parent);
    RadioGroup buttonGroup = new RadioGroup();
    noProxyField = new RadioEditor(Texts.noProxy(), buttonGroup, composite);
    autoDetectField = new RadioEditor(Texts.autoDetectProxy(), buttonGroup, composite);
    manualProxyField = new RadioEditor(Texts.manualProxy(), buttonGroup, composite);
    // Creates the host, port, checkbox and credential editors, so it must come before the listener
    // and enablement calls that use them.
    proxyHostGroup = createHostRow(composite);
    noProxyField.addListener(this);
    autoDetectField.addListener(this);
    manualProxyField.addListener(this);
    authenticateField.addListener(this);
    Enablement.link(manualProxyField,
      Enablement.of(proxyHostField),
      Enablement.of(proxyPortField.getControl()),
      Enablement.of(authenticateField)
    );
    // The credential editors are tied to the checkbox and also to the manual radio.
    Enablement.link(authenticateField,
      Enablement.of(proxyUserField),
      Enablement.of(passwordField),
      Enablement.of(credentialsPanel)
    ).alsoRequires(manualProxyField);
    // Applies the visibility once, since no editor event has fired yet.
    updateVisibility();
    AttachLayout layout = AttachLayout.create(composite);
    layout.addIndentColumn();
    layout.addFillColumn();
    layout.addRow();
    layout.addGapRow();
    layout.addRow();
    layout.addGapRow();
    layout.addRow();
    layout.addGapRow();
    layout.addRow();
    layout.add(noProxyField, 0, 0, 1, 2);
    layout.add(autoDetectField, 2, 0, 1, 2);
    layout.add(manualProxyField, 4, 0, 1, 2);
    // The host group sits in the last row's fill column, indented under the radios, which span
    // both columns.
    layout.add(proxyHostGroup, 6, 1);
    return composite;
  }

  public void applyFont(DialogContext font) {
    noProxyField.attach(font);
    autoDetectField.attach(font);
    manualProxyField.attach(font);
    proxyHostField.attach(font);
    proxyPortField.attach(font);
    authenticateField.attach(font);
    proxyUserField.attach(font);
    passwordField.attach(font);
  }

  public void loadSettings(HttpProxySettings settings, ProxyContext proxyContext) {
    // Headless contexts show nothing in the switch panel; other contexts show the credentials
    // hint.
    credentialsPanel.show(proxyContext.isHeadless() ? null : credentialsHint);
    // With autoDetect true, getEffectiveHost is null, so a stored host with auto-detect on selects
    // the auto-detect radio.
    if (settings.getEffectiveHost() != null) {
      manualProxyField.select();
    } else if (settings.isAutoDetect()) {
      autoDetectField.select();
    } else {
      noProxyField.select();
    }
    // The stored host and user are shown even when not in effect, so switching to manual brings
    // the previous values back.
    proxyHostField.setText(settings.getProxyHost());
    proxyPortField.setValue(settings.getProxyPort());
    authenticateField.setSelected(settings.getEffectiveUser() != null);
    proxyUserField.setText(settings.getProxyUser());
    // Marks the password as unchanged, which validateAndRun then treats as no new password to pass
    // on.
    if (proxyContext.isInteractive()) {
      passwordField.setUnchanged();
    }
  }

  public void saveSettings(HttpProxySettings settings) throws SettingsException {
    // Defaults for when manual is not selected: the port returns to 3128, while the null host and
    // user only clear flags in HttpProxySettings, so the old host and user text stay stored.
    String proxyHost = null;
    String proxyUser = null;
    int proxyPort = 3128;
    boolean autoDetect = false;
    if (manualProxyField.isSelected()) {
      proxyHost = proxyHostField.getText();
      // A null host or user aborts with a SettingsException naming the field before any setter
      // runs, so the settings stay unchanged on failure.
      if (proxyHost == null) {
        throw new SettingsException(proxyHostField, Texts.missingProxyHost(),
          "To not use a proxy, select the '" + Texts.noProxy() + "' option.");
      }
      proxyPort = proxyPortField.getValue();
      if (authenticateField.isSelected()) {
        proxyUser = proxyUserField.getText();
        if (proxyUser == null) {
          throw new SettingsException(proxyUserField, Texts.missingProxyUser(),
            "If your proxy does not need authentication, unselect the '" + Texts.authenticate() + "' option.");
        }
      }
    } else if (autoDetectField.isSelected()) {
      autoDetect = true;
    }
    settings.setAutoDetect(autoDetect);
    settings.setProxyHost(proxyHost);
    settings.setProxyPort(proxyPort);
    settings.setProxyUser(proxyUser);
  }


  public void validateAndRun(ProxyContext proxyContext, Runnable runnable) {
    String password = null;
    if (manualProxyField.isSelected() && authenticateField.isSelected()) {
      // An interactive context with an untouched password runs the code directly and skips
      // runWithCredentials.
      if (proxyContext.isInteractive() && passwordField.isUnchanged()) {
        runnable.run();
        return;
      }
      password = passwordField.getText();
    }
    // Without manual proxy and authentication, password stays null, meaning no credentials are
    // required.
    proxyContext.runWithCredentials(password, runnable);
  }

  private void updateVisibility() {
    // Read-only panels keep the groups' visibility as created.
    if (readOnly) {
      return;
    }
    boolean proxyEnabled = manualProxyField.isSelected();
    boolean credentialsEnabled = proxyEnabled && authenticateField.isSelected();
    proxyHostGroup.setVisible(proxyEnabled);
    credentialsGroup.setVisible(credentialsEnabled);
    credentialsGroup.requestLayout();
  }

  private Control createHostRow(Composite parent) {
    Composite composite = Composites.create(parent);
    proxyHostField = TextEditor.create(Texts.proxyHost(), composite);
    proxyPortField = new SpinnerEditor(Texts.proxyPort(), composite, 0, 65536);
    authenticateField = new CheckBoxEditor(Texts.authenticate(), composite);
    credentialsGroup = createPasswordRow(composite);
    // layout
    AttachLayout layout = AttachLayout.create(composite);
    layout.addDefaultColumn();
    layout.addGapColumn();
    layout.addFillColumn();
    layout.addRow();
    layout.addGapRow();
    layout.addRow();
    layout.addGapRow();
    layout.addRow();
    layout.addGapRow();
    layout.addRow();
    layout.add(proxyHostField, 0, 0);
    layout.add(proxyPortField.getControl(), 2, 0);
    layout.add(authenticateField, 4, 0, 1, 3);
    layout.add(credentialsGroup, 6, 0, 1, 3);
    return composite;
  }

  private Control createPasswordRow(Composite parent) {
    Composite composite = Composites.create(parent);
    proxyUserField = TextEditor.create(Texts.proxyUser(), composite);
    passwordField = new PasswordEditor(Texts.proxyPassword(), composite);
    credentialsPanel = new SwitchPanel(composite);
    // The hint text includes the panel's name, and its width is 400 multiplied by
    // Geometry.getScale of the row.
    credentialsHint = LabelFactory.create(Texts.credentialsHint(name), Background.getInstance().getStyle(), 400 * Geometry.getScale(composite), credentialsPanel);
    // layout
    AttachLayout layout = AttachLayout.create(composite);
    layout.addIndentColumn();
    layout.addDefaultColumn();
    layout.addGapColumn();
    layout.addFillColumn();
    layout.addRow();
    layout.addGapRow();
    layout.addRow();
    layout.addGapRow();
    layout.addRow();
    layout.add(proxyUserField, 0, 1);
    layout.add(passwordField, 2, 1);
    layout.add(credentialsPanel, 4, 1, 1, 3);
    return composite;
  }
}
