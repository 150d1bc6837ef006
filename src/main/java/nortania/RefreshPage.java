/*
 * Refresh dialog that edits CompareSettings through a CompareOptionsPanel: the controls are built
 * and filled from the settings, and on commit the panel writes them back.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

final class RefreshPage extends BasePage
    {
    private final CompareOptionsPanel optionsPanel = new CompareOptionsPanel();
    private final CompareSettings source;

    public RefreshPage(@NotNull CompareSettings source, @NotNull CompareListener listener)
        {
        super(SWT.DIALOG_TRIM | SWT.RESIZE, listener);
        this.source = source;
        this.setTitle("Refresh");
        }

    @Override
    protected void commit()
        {
        try
            {
            optionsPanel.saveSettings(source);
            }
        catch (SettingsException ex)
            {
            // A SettingsException is shown in the dialog's shell and super.commit is skipped, so a
            // failed save goes no further.
            ErrorDisplay.show(ex, getShell());
            return;
            }
        super.commit();
        }

    @Override
    @NotNull
    protected Control createControl(@NotNull Composite composite)
        {
        Control control = optionsPanel.createControl(composite);
        // Loading runs after createControl has built the panel's controls.
        optionsPanel.loadSettings(source);
        optionsPanel.bind(new DialogContext());
        return control;
        }
    }
