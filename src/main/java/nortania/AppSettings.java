/*
 * Holds the application-wide preferences, loads them from a file and saves them back through a
 * registry of named settings types. load builds that registry, whose "Preferences" injector
 * creates the root object bound to the same file and registry, and it falls back to defaults when
 * reading fails. Most nested settings objects are created lazily by their getters, and
 * writeSettings and readSettings map each field to a fixed key. The preferences dialog edits these
 * values through a Session obtained from createSession, which shares the same registry.
 */
package nortania;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppSettings implements Settings, PreferencesView {
	

	private String theme;
	/**
	 * Set when setTheme receives a different value and cleared only by consumeThemeChanged; it is
	 * also written and read, so a pending change survives a save and reload.
	 */
	private boolean themeChanged;
	private TextComponentSettings textComponent;
	private TextViewSettings defaultTextView;
	private DirectorySettings directoryCompare;
	private ListSettings list32;
	private UpdateAutoCheckSettings updateCheck;
	private HttpProxySettings proxySettings;
	private ProxyPasswordSettings proxyPassword;
	private DateFormatSettings dateFormat;
	private int maxHistoryEntries;
	private String machineId;
	/**
	 * Boxed so that null can mean no choice has been made yet; isSendStacktraces treats null as
	 * false, and isSendStacktracesUnset reports it.
	 */
	private Boolean sendStacktraces;
	/**
	 * The file and registry are kept so that save writes back to the same file with the same type
	 * names that load used.
	 */
	private final File file;
	private final SettingsRegistry store;
	
	private static final Log settingsLog = LogFactory.getLog("nortania.settings");
	
	/**
	 * Loads the settings from the given file. If loading fails, the error is reported
	 * and new default settings are returned.
	 * 
	 * @param file source file
	 * @param previousErrors passed on to the error reporter
	 */
	public static AppSettings load(File file, Set previousErrors) {
		// The registry must exist before loading, because the persistence layer creates the root
		// object through the "Preferences" injector registered in createStore.
		SettingsRegistry registry = createStore(file);
		AppSettings result;
		try {
			result = (AppSettings) Persistence.load(Persistence.openSource(file), registry, PersistenceOptions.defaults());
		} catch (ConfigException e) {
			ErrorReporter.report(e, file, settingsLog, previousErrors);
			result = new AppSettings(file, registry);
		} catch (LoadException e) {
			ErrorReporter.report(e, file, settingsLog, previousErrors);
			result = new AppSettings(file, registry);
		} catch (FileNotFoundException e) {
			ErrorReporter.report(e, file, settingsLog);
			result = new AppSettings(file, registry);
		}
		return result;
	}
	
	private AppSettings(@NotNull File file, @NotNull SettingsRegistry store) {
		// Default used until readSettings finds a stored value under "maxHistoryEntries".
		maxHistoryEntries = 10;
		this.file = file;
		this.store = store;
	}

	@Override
	public boolean isSendStacktraces() {
		return Boolean.TRUE.equals(sendStacktraces);
	}
	
	@Override
	public void setSendStacktraces(boolean sendStacktraces) {
		this.sendStacktraces = sendStacktraces;
	}
	
	@Override
	public String getMachineId() {
		// The ID is created on the first request and then kept; because writeSettings stores
		// machineId, the same value returns after a save and load, while an ID that was never
		// requested is written as null.
		if (machineId == null) {
			// A random long is passed through Math.abs, reduced by the literal modulus and written
			// as lowercase hex.
			machineId = Long.toHexString(Math.abs(new Random().nextLong()) % 4294967295l);
		}
		return machineId;
	}

	/**
	 * Each getter of this form creates an empty default on first access, so it never returns null,
	 * unlike the raw fields that writeSettings stores for most nested settings.
	 */
	public TextComponentSettings getTextComponent() {
		if (textComponent == null) {
			textComponent = new TextComponentSettings();
		}
		return textComponent;
	}
	
	public TextViewSettings getDefaultTextView() {
		if (defaultTextView == null) {
			defaultTextView = new TextViewSettings();
		}
		return defaultTextView;
	}
	
	/**
	 * @return maximum number of stored history entries
	 */
	public int getMaxHistoryEntries() {
		return maxHistoryEntries;
	}
	
	public HttpProxySettings getProxySettings() {
		if (proxySettings == null) {
			proxySettings = new HttpProxySettings();
		}
		return proxySettings;
	}
	
	public ProxyPasswordSettings getProxyPassword() {
		if (proxyPassword == null) {
			proxyPassword = new ProxyPasswordSettings();
		}
		return proxyPassword;
	}
	
	public DateFormatSettings getDateFormat() {
		if (dateFormat == null) {
			dateFormat = new DateFormatSettings();
		}
		return dateFormat;
	}
	
	public ListSettings getList32() {
		if (list32 == null) {
			list32 = new ListSettings();
		}
		return list32;
	}

	public DirectorySettings getDirectoryCompare() {
		if (directoryCompare == null) {
			directoryCompare = new DirectorySettings();
		}
		return directoryCompare;
	}
	
	public UpdateAutoCheckSettings getUpdateCheck() {
		if (updateCheck == null) {
			updateCheck = new UpdateAutoCheckSettings();
		}
		return updateCheck;
	}

	/**
	 * Returns this object under the narrower interface, for sections that only need the
	 * preferences view.
	 */
	public PreferencesView asPreferencesView() {
		return this;
	}
	
	/**
	 * Tells the unset state (null) apart from an explicit false, which isSendStacktraces cannot
	 * do.
	 */
	public boolean isSendStacktracesUnset() {
		return sendStacktraces == null;
	}

	@NotNull
	public Session createSession() {
		return new Session(this, store);
	}
	
	/**
	 * I/O errors propagate as IOException, while a ConfigException is rethrown wrapped in
	 * WrappedException.
	 */
	public void save() throws IOException {
		try {
			Persistence.save(Persistence.createSink(this, "FileCompare-Settings", store), file);
		} catch (ConfigException e) {
			throw new WrappedException(e);
		}
	}
	
	@Nullable
	public String getTheme() {
		return theme;
	}
	
	public void setTheme(@Nullable String theme) {
		// The flag is OR-ed, so once any call changes the theme it stays true until consumed, even
		// if a later call restores the old value: "dark" to "light" sets it, and "light" back to
		// "dark" keeps it true.
		themeChanged |= !Objects.equals(this.theme, theme);
		this.theme = theme;
	}
	
	/**
	 * Read-and-clear: the first call after a change returns true, and later calls return false
	 * until setTheme changes the value again.
	 */
	public boolean consumeThemeChanged() {
		boolean result = themeChanged;
		themeChanged = false;
		return result;
	}
	
	/**
	 * Each injector captures the file and the builder itself, so every AppSettings created during
	 * loading is bound to this file and registry.
	 */
	private static SettingsRegistry createStore(final File file) {
		final RegistryBuilder result = new RegistryBuilder();
		result.register("Preferences", AppSettings.class, new Injector() {
			public Object newInstance() {
				return new AppSettings(file, result);
			}
		});
		result.register("Bounds", Bounds.class, new Injector() {
			public Object newInstance() {
				return new Bounds();
			}
		});
		result.register("L", ListSettings.class, new Injector() {
			public Object newInstance() {
				return new ListSettings();
			}
		});
		TextComponentSettings.register(result);
		TextViewSettings.register(result);
		UpdateAutoCheckSettings.register(result);
		HttpProxySettings.register(result);
		DateFormatSettings.register(result);
		DirectorySettings.register(result);
		FileTableSettings.register(result);
		// These names are registered without a class or injector.
		result.registerName("ScTextSettings");
		result.registerName("FileCompareSettings");
		result.registerName("FileMergeSettings");
		result.registerName("WindowBounds");
		result.register("ProxyPasswordAdapter", ProxyPasswordSettings.class, new Injector() {
			public Object newInstance() {
				return new ProxyPasswordSettings();
			}
		});
		return result;
	}

	@Override
	public void writeSettings(@NotNull SettingsWriter out) throws ConfigException {
		// The text component and default text view go through their getters, so they are always
		// written as objects, while the other nested settings are written from their fields, which
		// may still be null.
		out.writeString("theme", theme);
		out.writeBoolean("themeChanged", themeChanged);
		out.writeObject("globalTextComponent", getTextComponent());
		out.writeObject("defaultTextView", getDefaultTextView());
		out.writeObject("directoryCompare", directoryCompare);
		out.writeObject("list32", list32);
		out.writeString("machineId", machineId);
		out.writeObject("updateCheck", updateCheck);
		out.writeObject("proxySettings", proxySettings);
		out.writeObject("proxyPassword", proxyPassword);
		out.writeObject("dateFormat", dateFormat);
		out.writeInt("maxHistoryEntries", maxHistoryEntries);
		out.writeBoxedBoolean("sendStacktraces2", sendStacktraces);
	}

	@Override
	public void readSettings(@NotNull SettingsReader in) throws ConfigException {
		// A missing "theme" key resets the theme to null, whereas the other keys fall back to the
		// current field value.
		theme = in.readString("theme", null);
		themeChanged = in.readBoolean("themeChanged", themeChanged);
		textComponent = (TextComponentSettings) in.readObject("globalTextComponent", textComponent);
		defaultTextView = (TextViewSettings) in.readObject("defaultTextView", defaultTextView);
		directoryCompare = (DirectorySettings) in.readObject("directoryCompare", directoryCompare);
		list32 = (ListSettings) in.readObject("list32", list32);
		machineId = in.readString("machineId", machineId);
		updateCheck = (UpdateAutoCheckSettings) in.readObject("updateCheck", updateCheck);
		proxySettings = (HttpProxySettings) in.readObject("proxySettings", proxySettings);
		proxyPassword = (ProxyPasswordSettings) in.readObject("proxyPassword", proxyPassword);
		dateFormat = (DateFormatSettings) in.readObject("dateFormat", dateFormat);
		maxHistoryEntries = in.readInt("maxHistoryEntries", maxHistoryEntries);
		// Stored under "sendStacktraces2" and read as a Boolean, so an absent key keeps the
		// current value, which is null on a new instance.
		sendStacktraces = in.readBoxedBoolean("sendStacktraces2", sendStacktraces);
	}

}
