/*
 * Stores window and directory-view state and the compare history in a separate file, using the
 * same load and save pattern as the application settings. load builds a registry whose
 * "UiSettings" injector creates the root bound to this file, and it falls back to defaults if
 * reading fails. Bounds and directory state are fixed objects that are read and written in place,
 * while the file table, the layout and the history are replaced by what is read.
 */
package nortania;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class UiSettings implements Settings {
	
	/**
	 * Created once in the constructor and updated in place by readSettings, so references handed
	 * out by the getters stay current.
	 */
	private final BoundsSettings bounds;
	private FileTableSettings fileTable;
	private final DirectoryStateSettings directoryState;
	private String directoryLayout;
	private final File file;
	private final SettingsRegistry store;
	private CompareHistory compareHistory = new CompareHistory();
	
	private static final Log settingsLog = LogFactory.getLog("nortania.settings");
	
	/**
	 * Loads the UI settings from the given file. If loading fails, the error is reported
	 * and new default settings are returned.
	 * 
	 * @param file source file
	 * @param previousErrors passed on to the error reporter
	 */
	public static UiSettings load(File file, Set previousErrors) {
		// The registry must exist before loading, because the root object is created through its
		// "UiSettings" injector.
		SettingsRegistry registry = createStore(file);
		UiSettings result;
		try {
			result = (UiSettings) Persistence.load(Persistence.openSource(file), registry, PersistenceOptions.defaults());
		} catch (ConfigException e) {
			// Each failure is reported and replaced by defaults bound to the same file, so the
			// next save replaces it; a missing file is reported without the previous error set.
			ErrorReporter.report(e, file, settingsLog, previousErrors);
			result = new UiSettings(file, registry);
		} catch (LoadException e) {
			ErrorReporter.report(e, file, settingsLog, previousErrors);
			result = new UiSettings(file, registry);
		} catch (FileNotFoundException e) {
			ErrorReporter.report(e, file, settingsLog);
			result = new UiSettings(file, registry);
		}
		return result;
	}
	
	private UiSettings(@NotNull File file, @NotNull SettingsRegistry store) {
		this.bounds = new BoundsSettings();
		this.directoryState = new DirectoryStateSettings();
		this.file = file;
		this.store = store;
	}
	
	public FileFilter getBounds() {
		return bounds;
	}
	
	public FileTableSettings getFileTable() {
		// Created lazily because readSettings sets fileTable to null when the stored key is
		// absent.
		if (fileTable == null) {
			fileTable = new FileTableSettings();
		}
		return fileTable;
	}
	
	public String getDirectoryLayout() {
		return directoryLayout;
	}
	public void setDirectoryLayout(final String directoryLayout) {
		this.directoryLayout = directoryLayout;
	}
	
	public DirectoryState getDirectoryState() {
		return directoryState;
	}

	/** The recent compares and merges. */
	public CompareHistory getCompareHistory() {
		return compareHistory;
	}

	public void save() throws IOException {
		try {
			// I/O errors propagate as IOException, while a ConfigException is rethrown wrapped.
			Persistence.save(Persistence.createSink(this, "UiSettings", store), file);
		} catch (ConfigException e) {
			throw new WrappedException(e);
		}
	}

	private static SettingsRegistry createStore(final File file) {
		final RegistryBuilder result = new RegistryBuilder();
		result.register("UiSettings", UiSettings.class, new Injector() {
			public Object newInstance() {
				return new UiSettings(file, result);
			}
		});
		result.register("Bounds", Bounds.class, new Injector() {
			public Object newInstance() {
				return new Bounds();
			}
		});
		FileTableSettings.register(result);
		CompareHistory.register(result);
		return result;
	}
	
	@Override
	public void writeSettings(@NotNull SettingsWriter out) throws ConfigException {
		bounds.write("bounds", out);
		out.writeString("directory.layout", directoryLayout);
		out.writeObject("directory.fileTable", fileTable);
		directoryState.write(out);
		out.writeObject("compareHistory", compareHistory);
	}
	
	@Override
	public void readSettings(@NotNull SettingsReader in) throws ConfigException {
		bounds.read("bounds", in);
		// Absent keys reset the layout and the file table to null, while an absent history key
		// keeps the current history.
		directoryLayout = in.readString("directory.layout", null);
		fileTable = (FileTableSettings) in.readObject("directory.fileTable", null);
		directoryState.read(in);
		compareHistory = (CompareHistory) in.readObject("compareHistory", compareHistory);
	}

}
