package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

/**
 * A dialog that edits a copy of settings and takes it over into them on OK. A settings page also stands as the proxy
 * section of the Preferences dialog (the second constructor).
 */
public abstract class SettingsDialog extends DialogBase implements SettingsPanel {
	private final SettingsRegistry registry;
	private final ProxySettingsPanel proxyPanel;
	private final String hint;
	private final int width;
	private Session session;

	protected SettingsDialog(int style, @NotNull String title, @NotNull String[] helpTexts,
	                         @NotNull SettingsRegistry registry, @NotNull CompareListener listener) {
		super(style, helpTexts, listener);
		setTitle(title);
		this.registry = registry;
		// Null in this mode, so createPanel, loadFrom, saveTo and runWith can't be used on a
		// dialog built this way.
		this.proxyPanel = null;
		this.hint = null;
		this.width = 0;
	}

	/** The proxy section: the proxy settings of the program <code>name</code>, below the hint. */
	protected SettingsDialog(@NotNull String name, @NotNull String hint, int width) {
		super(SWT.NONE, null, null);
		// No registry here, so initSettings can't be used in the proxy section mode.
		this.registry = null;
		this.proxyPanel = new ProxySettingsPanel(name, false);
		this.hint = hint;
		this.width = width;
	}

	protected abstract void createContents(@NotNull Composite page);

	/** Takes the values of the pages into the settings. */
	protected abstract void loadSettings(Settings settings) throws SettingsException;

	/** Shows the settings in the pages. */
	protected abstract void applySettings(Settings settings);

	@Override
	protected void createControl(@NotNull Composite parent) {
		createContents(parent);
	}

	/** Shows a copy of the settings; OK takes the copy over into them. */
	protected void initSettings(@NotNull Settings settings) {
		// Must run before OK is pressed, as okPressed reads session.
		session = new Session(settings, registry);
		applySettings((Settings) session.getSettings());
	}

	@Override
	protected void okPressed() {
		try {
			// Values go into the copy first; on a SettingsException the error shows, the dialog
			// stays open and the settings stay unchanged.
			loadSettings((Settings) session.getSettings());
		} catch (SettingsException e) {
			ErrorDisplay.show(e, getShell());
			return;
		}
		// Only now is the copy taken over into the settings, before the dialog closes.
		session.close();
		super.okPressed();
	}

	@NotNull
	@Override
	public String getTitle() {
		return Texts.proxySettings();
	}

	@NotNull
	@Override
	public Control createPanel(@NotNull Composite parent) {
		Composite panel = Composites.createColumn(parent);
		// The hint label gets the width given to the constructor, 0 in the first mode.
		Widgets.createLabel(hint, width, panel);
		proxyPanel.createControl(panel);
		return panel;
	}

	public void loadFrom(@NotNull HttpProxySettings settings, @NotNull ProxyPasswordSettings password) {
		proxyPanel.loadSettings(settings, password);
	}

	public void saveTo(@NotNull HttpProxySettings settings) throws SettingsException {
		proxyPanel.saveSettings(settings);
	}

	public void runWith(@NotNull ProxyPasswordSettings password, @NotNull Runnable runnable) {
		proxyPanel.validateAndRun(password, runnable);
	}
}
