/*
 * Modal dialog that edits the application settings through a Session and also edits the
 * file-compare keyboard accelerators. open allows one dialog at a time, binds a session to the
 * application settings and shows the dialog. configureShell copies the settings into the sections,
 * and okPressed copies them back before closing the session. readSettings leaves in needsRestart
 * and dirty whether a restart is needed and whether the theme changed.
 */
package nortania;

import java.util.Iterator;
import java.util.Objects;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

public final class PreferencesDialog extends DialogBase {
	
	/**
	 * Set by readSettings from the defaults section, changed accelerator bindings and the theme
	 * section.
	 */
	boolean needsRestart;
	
	private final DisplayPages directoryCompareSection;
	private final DefaultsSection defaultsSection;
	private final TextEditorsSection textEditorsSection;
	private final SettingsPage proxySection;
	private final UpdateCheckSection updateCheckSection;
	private final CrashReportingSection crashReportingSection;
	/**
	 * Opened in bind, then closed and cleared in the OK path; configureShell and okPressed cast
	 * its settings to AppSettings.
	 */
	private Session settingsHandle;
	private final ThemeSection themeSection;
	private Owner owner;
	private final AcceleratorApplier accelerators;
	private final AcceleratorPage acceleratorPage;
	
	/**
	 * True when the theme section reported a change in the last readSettings call.
	 */
	boolean dirty;
	
	private static final String[] emptyArgs = new String[1];
	
	/**
	 * Once open sets this, further open calls activate the registered dialog through
	 * DialogRegistry instead of creating another one.
	 */
	static CompareListener activeListener;

	public static void open(@NotNull UpdateManager target, @NotNull CompareListener callback) {
		Background.assertUiThread();
		if (activeListener != null) {
			DialogRegistry.activate(activeListener);
			return;
		}
		// The listener is stored before the dialog is built, so from this point later open calls
		// take the early return.
		activeListener = callback;
		SettingsStore settings = target.getSession();
		PreferencesDialog dialog = new PreferencesDialog(emptyArgs, target.getProfileProvider(), target, callback);
		// bind must run before show, because configureShell reads the session that bind creates.
		dialog.bind(target.getPreferences(), settings.getAppSettings());
		dialog.show(new PreferencesCallback(settings, dialog, target));
	}
	
	private PreferencesDialog(@NotNull String[] args, @NotNull ProfileSource profile, @NotNull UpdateManager target, @NotNull CompareListener callback) {
		super(SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE, args, callback);
		setTitle(PreferenceStrings.getPreferencesLabel());
		// Pixel size of 500 multiplied by the display scale from Geometry.scale, for example 1000
		// at a scale of 2; the proxy and theme sections share it.
		int scalePixel = 500 * Geometry.scale(getDisplay());
		directoryCompareSection = new DisplayPages("Directory Compare Defaults");
		defaultsSection = new DefaultsSection(callback);
		textEditorsSection = new TextEditorsSection("Text Editors", false, callback);
		proxySection = new SettingsPage(ProductInfo.getProductName(), "The proxy is used for the " + ProxyTarget.getTargetName() + ".", scalePixel);
		updateCheckSection = new UpdateCheckSection(profile.getProfileName(), false, true, BuildInfo.getInstance().isEap());
		crashReportingSection = new CrashReportingSection(PreferenceStrings.getCrashReportingLabel(), PreferenceStrings.getUnsetValue(), false);
		themeSection = new ThemeSection(scalePixel, callback);
		ActionRegistry registry = target.getStateHolder().getFileMenu().getCommandRegistry();
		accelerators = new AcceleratorApplier(target.getSession().getAccelerators().getFileCompareAccelerators(), registry);
		// The accelerator page reports its messages through this dialog's setMessage.
		acceleratorPage = new AcceleratorPage(new DialogContext(), registry, callback) {
			protected void showMessage(String text) {
				setMessage(text);
			}
		};
	}

	@Override
	protected void createControl(@NotNull Composite parent) {
		PanelWidget top = null;
		// The widget of the first page is kept in top and passed to addPanel for each later page;
		// the first page itself gets null.
		for (Iterator i = directoryCompareSection.getPages().iterator(); i.hasNext();) {
			SettingsPanel section = (SettingsPanel) i.next();
			PanelWidget widget = addPanel(section, top, parent);
			if (top == null) {
				top = widget;
			}
		}
		PanelWidget widget = addPanel(defaultsSection, null, parent);
		// The text editors section receives the defaults widget as that argument, while the
		// remaining sections get null.
		addPanel(textEditorsSection, widget, parent);
		addPanel(proxySection, null, parent);
		addPanel(updateCheckSection, null, parent);
		addPanel(crashReportingSection, null, parent);
		addPanel(themeSection, null, parent);
		addPanel(acceleratorPage.getPageName(), acceleratorPage::createControl, null, parent);
	}
	
	@Override
	protected void configureShell(@NotNull Shell newShell) {
		super.configureShell(newShell);
		// Fills the controls from the session's settings; the cast relies on the session having
		// been created from AppSettings in bind.
		showSettings((AppSettings) settingsHandle.getSettings());
	}
	
	@Override
	protected void okPressed() {
		try {
			readSettings((AppSettings) settingsHandle.getSettings());
		} catch (SettingsException e) {
			ErrorDisplay.show(e, getShell());
			return;
		}
		// The session is closed and the dialog finished only inside the runnable given to
		// proxySection.runWith together with the current proxy password settings; settingsHandle
		// is nulled after the close.
		proxySection.runWith(((AppSettings) settingsHandle.getSettings()).getProxyPassword(), new Runnable() {
			public void run() {
				settingsHandle.close();
				settingsHandle = null;
				PreferencesDialog.super.okPressed();
			}
		});
	}

	public void bind(Owner owner, AppSettings appSettings) {
		this.owner = owner;
		this.settingsHandle = appSettings.createSession();
	}

	private void showSettings(AppSettings appSettings) {
		textEditorsSection.loadFrom(appSettings.getTextComponent());
		defaultsSection.loadFrom(appSettings);
		directoryCompareSection.loadFrom(appSettings.getDirectoryCompare().getDefaultProfile());
		proxySection.loadFrom(appSettings.getProxySettings(), appSettings.getProxyPassword());
		updateCheckSection.loadFrom(appSettings.getUpdateCheck());
		crashReportingSection.loadFrom(appSettings.asPreferencesView());
		themeSection.loadFrom(appSettings);
		acceleratorPage.loadFrom(accelerators);
	}
	
	/**
	 * needsRestart is first assigned from the defaults section and afterwards only OR-ed, so later
	 * steps can set it but never clear it.
	 */
	private void readSettings(AppSettings appSettings) throws SettingsException {
		textEditorsSection.saveTo(appSettings.getTextComponent());
		needsRestart = defaultsSection.saveToWithRestartCheck(appSettings);
		directoryCompareSection.saveTo(appSettings.getDirectoryCompare().getDefaultProfile());
		proxySection.saveTo(appSettings.getProxySettings());
		updateCheckSection.saveTo(appSettings.getUpdateCheck());
		crashReportingSection.saveTo(appSettings.asPreferencesView());
		// One-element arrays act as output parameters for themeSection.saveTo.
		boolean[] changed = new boolean[1];
		boolean[] restart = new boolean[1];
		themeSection.saveTo(appSettings, changed, restart);
		// Bindings are compared before acceleratorPage.saveTo writes them, because afterwards the
		// edited and stored bindings would match and no change could be seen; for example, moving
		// an action to a different shortcut sets needsRestart.
		for (Object entry : acceleratorPage.items) {
			AcceleratorEntry accelerator = (AcceleratorEntry) entry;
			needsRestart |= !Objects.equals(accelerator.getBinding(), accelerators.getBinding(accelerator.getActionId()));
		}
		acceleratorPage.saveTo(accelerators);
		// dirty reflects only this call's theme change; it is overwritten, not accumulated.
		dirty = changed[0];
		needsRestart |= restart[0];
	}

}
