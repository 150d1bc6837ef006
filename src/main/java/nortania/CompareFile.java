/*
 * Wraps one side's file together with its encoding settings, a lazily created SourceDocument and
 * the FileState from the last read or write. readLines takes the state from FileRead, and
 * FileSaveCallback sets it after a write through the package-visible field. The copying
 * constructor carries settings, document and state over to another file, which is how opening a
 * new file or Save As keeps the side's encoding. save passes the shared document to SaveStarter,
 * with a FileSaveCallback for success and a CancelSaveTask for cancel.
 */
package nortania;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompareFile {
	static final Log LOG = LogFactory.getLog("nortania.file.compare");
	final File file;
	private final EncodingSpec settings;
	private SourceDocument cachedContents;
	FileState state;

	/**
	 * Empty side: with no file, getFile returns null and exists is false until the session
	 * replaces this object.
	 */
	public CompareFile() {
		super();
		state = FileState.DEFAULT;
		file = null;
		settings = EncodingSpec.defaultEncoding();
	}

	public CompareFile(@Nullable File file, @NotNull EncodingSpec settings) {
		if (settings == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "1"));
		} else {
			state = FileState.DEFAULT;
			this.file = file;
			this.settings = settings;
			return;
		}
	}

	public CompareFile(File file, @NotNull CompareFile compareFile) {
		super();
		state = FileState.DEFAULT;
		if (compareFile == null) {
			throw new IllegalArgumentException(String.format(
					"Argument %s for @NotNull parameter must not be null", "1"));
		} else {
			this.file = file;
			settings = compareFile.settings;
			cachedContents = compareFile.cachedContents;
			state = compareFile.state;
			return;
		}
	}

	public File getFile() {
		return file;
	}

	public boolean exists() {
		return file != null && file.isFile();
	}

	public void save(LineList lineList, CompareListener compareListener,
			Continuation continuation) {
		if (file == null) {
			throw new WrappedException("no file");
		} else {
			SourceDocument document = getContents();
			Runnable task = new CancelSaveTask(this, continuation);
			SaveStarter.start(state, document, null, file.getName(), compareListener,
					new FileSaveCallback(this, document, lineList, continuation,
							compareListener), task);
			return;
		}
	}

	@Nullable
	public List readLines(ProgressMonitor progressmonitor) throws IOException {
		// Returns null rather than an empty list when there is nothing to read, so callers check
		// exists first as LoadFilesTask does.
		if (file == null || !file.isFile()) {
			return null;
		}
		progressmonitor.setText(Messages.formatProgress("Reading file '"
				+ file.getAbsolutePath() + "'"));
		FileRead fileread = FileRead.read(file, getContents());
		state = fileread.getState();
		return fileread.getLines();
	}

	public boolean hasMixedLineEndings() {
		return state == FileState.MODIFIED;
	}

	/**
	 * Created once and then shared, so copies made by the copying constructor and every save reuse
	 * the same document object.
	 */
	private SourceDocument getContents() {
		if (cachedContents == null) {
			cachedContents = settings.createDocument();
		}
		return cachedContents;
	}
}
