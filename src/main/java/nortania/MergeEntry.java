/*
 * Holds the left, right and result files of one 3-way merge and stores them in settings under the
 * keys left, right and merge through PathSettings. The no-argument constructor leaves the fields
 * unset so that read can fill them, and read keeps a field's current value for any key that is
 * absent. Two entries are equal when all three files are equal, and hashCode uses the same three
 * files, so entries can serve as set or map keys.
 */
package nortania;

import java.io.File;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * A recent 3-way merge: the left, right and merge (result) files.
 */
public final class MergeEntry implements Settings {
	private File leftFile;
	private File rightFile;
	private File mergeFile;

	public MergeEntry() {
	}

	public MergeEntry(File leftFile, File rightFile, File mergeFile) {
		this.leftFile = leftFile;
		this.rightFile = rightFile;
		this.mergeFile = mergeFile;
	}

	public File getLeftFile() {
		return leftFile;
	}

	public File getRightFile() {
		return rightFile;
	}

	public File getMergeFile() {
		return mergeFile;
	}

	/** True if one of the files is gone. */
	public boolean isMissing() {
		// A directory and a path that no longer exists both count as missing, since File.isFile is
		// false for either.
		return !leftFile.isFile() || !rightFile.isFile() || !mergeFile.isFile();
	}

	public String describe() {
		return leftFile.getName() + ", " + rightFile.getName() + " -> " + mergeFile.getPath();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof MergeEntry))
			return false;
		MergeEntry other = (MergeEntry) obj;
		return leftFile.equals(other.leftFile) && rightFile.equals(other.rightFile) && mergeFile.equals(other.mergeFile);
	}

	@Override
	public int hashCode() {
		return Objects.hash(leftFile, rightFile, mergeFile);
	}

	@Override
	public void write(@NotNull SettingsWriter writer) {
		PathSettings.writePath(writer, "left", leftFile);
		PathSettings.writePath(writer, "right", rightFile);
		PathSettings.writePath(writer, "merge", mergeFile);
	}

	@Override
	public void read(@NotNull SettingsReader reader) {
		leftFile = PathSettings.readPath(reader, "left", leftFile);
		rightFile = PathSettings.readPath(reader, "right", rightFile);
		mergeFile = PathSettings.readPath(reader, "merge", mergeFile);
	}
}
