/*
 * Holds three key-stroke mappings, for file compare, file merge and directory compare, which are
 * persisted in one settings file. load reads the file through Persistence, using a registry whose
 * factory creates Accelerators bound to that same file. If the root object has the wrong class,
 * loading or config fails, or the file is missing, load reports the error and returns an empty
 * instance instead. save serializes through write and wraps ConfigException in WrappedException.
 */
package nortania;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class Accelerators implements Settings {
	
	private static final Log log = LogFactory.getLog("nortania.accelerators");

	private final File file;
	private final SettingsRegistry registry;
	
	private KeyStrokeMapping fileCompareAccelerators;
	private KeyStrokeMapping fileMergeAccelerators;
	private KeyStrokeMapping directoryCompareAccelerators;
	
	@NotNull
	public static Accelerators load(@NotNull File file, @NotNull Set errorFiles) {
		// Built first because the same registry also serves the fallback instance and every later
		// save.
		SettingsRegistry registry = createRegistry(file);
		try {
			return (Accelerators)Persistence.load(Persistence.openSource(file), registry, PersistenceOptions.defaults());
		} catch (ClassCastException | LoadException | ConfigException e) {
			// A root object of another class or malformed content is reported together with
			// errorFiles; a missing file is reported without it.
			ErrorReporter.report(e, file, log, errorFiles);
		} catch (FileNotFoundException e) {
			ErrorReporter.report(e, file, log);
		}
		// Reached only after a failure; this empty instance still saves to the same file.
		return new Accelerators(file, registry);
	}

	private Accelerators(@NotNull File file, @NotNull SettingsRegistry registry) {
		super();
		this.file = file;
		this.registry = registry;
	}
	
	@NotNull
	public KeyStrokeStore getFileCompareAccelerators() {
		if (fileCompareAccelerators == null) {
			fileCompareAccelerators = new KeyStrokeMapping();
		}
		return fileCompareAccelerators;
	}
	
	@NotNull
	public KeyStrokeStore getFileMergeAccelerators() {
		if (fileMergeAccelerators == null) {
			fileMergeAccelerators = new KeyStrokeMapping();
		}
		return fileMergeAccelerators;
	}
	
	@NotNull
	public KeyStrokeStore getDirectoryCompareAccelerators() {
		if (directoryCompareAccelerators == null) {
			directoryCompareAccelerators = new KeyStrokeMapping();
		}
		return directoryCompareAccelerators;
	}
	
	public void save() throws IOException {
		try {
			Persistence.save(Persistence.createSink(this, "Accelerators", registry), file);
		} catch (ConfigException e) {
			throw new WrappedException(e);
		}
  }

	@NotNull
	private static SettingsRegistry createRegistry(final File file) {
		RegistryBuilder result = new RegistryBuilder();
		result.register("AllAccelerators", Accelerators.class, new Factory() {
			@Override
			public Object getInstance() {
				return new Accelerators(file, result);
			}
		});
		
		KeyStrokeMapping.registerSerializers(result);
		
		return result;
	}
	
	@Override
	public void write(@NotNull SettingsWriter writer) throws ConfigException {
		writer.writeSettings("fileCompareAccelerators", fileCompareAccelerators);
		writer.writeSettings("fileMergeAccelerators", fileMergeAccelerators);
		writer.writeSettings("directoryCompareAccelerators", directoryCompareAccelerators);
	}
	
	@Override
	public void read(@NotNull SettingsReader reader) throws ConfigException {
		// An absent entry leaves its field null, and the getters then create an empty mapping on
		// first access.
		fileCompareAccelerators = (KeyStrokeMapping)reader.readSettings("fileCompareAccelerators", null);
		fileMergeAccelerators = (KeyStrokeMapping)reader.readSettings("fileMergeAccelerators", null);
		directoryCompareAccelerators = (KeyStrokeMapping)reader.readSettings("directoryCompareAccelerators", null);
	}
	
}
