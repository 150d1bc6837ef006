/*
 * Opens a resizable dialog whose area is the proxy panel, filled from the given settings and
 * context. OK first writes the panel back into that same settings object; if that fails, it shows
 * the message and keeps the dialog open, and otherwise it hands the close step to the panel's
 * validation.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * The proxy settings (ProxySettingsPanel) of a connection, from the proxy error dialog; OK takes them and the password.
 */
final class ProxySettingsDialog extends BaseDialog {
    private final HttpProxySettings proxySettings;
    private final ProxyContext proxyContext;
    private final ProxySettingsPanel panel;

    ProxySettingsDialog(@NotNull String hint, @NotNull HttpProxySettings proxySettings, @NotNull ProxyContext proxyContext, @NotNull Shell window) {
        super(SWT.DIALOG_TRIM | SWT.RESIZE, window, Texts.proxySettings(), () -> window);
        this.proxySettings = proxySettings;
        this.proxyContext = proxyContext;
        this.panel = new ProxySettingsPanel(ProductInfo.getProductName(), false);
    }

    @NotNull
    @Override
    protected Control createDialogArea(@NotNull Composite parent) {
        Control control = panel.createControl(parent);
        panel.applyFont(new DialogContext());
        // The controls must exist before the panel can show the loaded values.
        panel.loadSettings(proxySettings, proxyContext);
        return control;
    }

    @Override
    protected void okPressed() {
        try {
            panel.saveSettings(proxySettings);
        } catch (SettingsException e) {
            MessageDialogs.show(Texts.proxySettings(), e.getMessage(), e.getHint(), true, this);
            // Returning here skips the close step, so the user can correct the input.
            return;
        }
        // The dialog closes only if the panel runs this callback.
        panel.validateAndRun(proxyContext, super::okPressed);
    }
}
