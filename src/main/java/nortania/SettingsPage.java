/*
 * Settings dialog that shows the DisplayPages panels and copies data between them and a
 * ProfileSettings. Only the first constructor creates the panels; the second leaves settings and
 * pages null, so createContents and the load and apply methods need the first. applySettings fills
 * the panels from the settings, while loadSettings writes the panels back into the settings.
 */
package nortania;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

final class SettingsPage extends SettingsDialog
{
    private final ProfileSettings settings;
    private final DisplayPages pages;

    public SettingsPage(
            @NotNull ProfileSettings settings,
            @NotNull SettingsRegistry accelerators,
            @NotNull String[] helpTexts,
            @NotNull CompareListener listener)
    {
        super(
            SWT.DIALOG_TRIM | SWT.RESIZE,
            "Settings",
            helpTexts,
            accelerators,
            listener);

    this.settings = settings;

        pages = new DisplayPages("Display");
    }

    public SettingsPage(@NotNull String name, @NotNull String hint, int width)
    {
        super(name, hint, width);
        settings = null;
        pages = null;
    }

    @Override
    protected void createContents(@NotNull Composite page)
    {
        for ( Iterator iter = pages.getPages().iterator(); iter.hasNext(); )
        {
            final SettingsPanel panel = (SettingsPanel) iter.next();
            addPanel(panel, null, page);
        }
    }

    protected void applySettings(ProfileSettings settings)
    {
        pages.loadFrom(settings);
    }

    @Override
    protected void configureShell(@NotNull Shell shell)
    {
    super.configureShell(shell);
        // initSettings runs after the base shell setup, using the settings object given to the
        // first constructor.
        initSettings(settings);
    }

    protected void loadSettings(ProfileSettings settings) throws SettingsException
    {
        pages.saveTo(settings);
    }

    @Override
    protected void loadSettings(Settings settings) throws SettingsException
    {
        // The generic Settings overloads cast to ProfileSettings, so any other Settings type
        // throws ClassCastException.
        loadSettings( (ProfileSettings) settings);
    }

    @Override
    protected void applySettings(Settings settings)
    {
        applySettings( (ProfileSettings) settings);
    }
}
