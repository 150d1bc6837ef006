/*
 * Pair of paths compared against each other, either two files or two directories, that is stored
 * as settings. Equality and hashing ignore which side is which, so (a, b) equals (b, a) when the
 * directory flag matches. hasInvalidSide checks that each side exists as the kind the flag
 * demands, and describe builds a short label through PathFormatter.
 */
package nortania;

import java.io.File;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class FilePair implements Settings {
	
	private File left;
	private File right;
	private boolean directory;
	
	public FilePair() {
		super();
	}

	public FilePair(File left, File right, boolean directory) {
		super();
		this.left = left;
		this.right = right;
		this.directory = directory;
	}
	
	@Override
	public int hashCode() {
		// Adding the two hashes makes swapped sides hash alike, matching equals; both sides must
		// be non-null here.
		return 31 * (left.hashCode() + right.hashCode()) + (directory ? 1 : 0);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null || getClass() != obj.getClass()) return false;
		FilePair other = (FilePair)obj;
		if (directory != other.directory) return false;
		return (Objects.equals(left, other.left) && Objects.equals(right, other.right)) ||
				(Objects.equals(left, other.right) && Objects.equals(right, other.left));
	}
	
	public File getLeft() {
		return left;
	}
	
	public File getRight() {
		return right;
	}
	
	public boolean isDirectory() {
		return directory;
	}
	
	public boolean hasInvalidSide() {
		return isInvalidSide(left) || isInvalidSide(right);
	}
	
	/**
	 * Two files with the same name, such as a.txt in folders x and y, give a.txt (x vs. y) with
	 * shortened parents; any other pair gives both shortened paths.
	 */
	public String describe() {
		if (!directory) {
			String name = left.getName();
			if (Objects.equals(name, right.getName())) {
				return name + " (" + PathFormatter.shorten(left.getParentFile()) + " vs. " + PathFormatter.shorten(right.getParentFile()) + ")";
			}
		}
		return PathFormatter.shorten(left) + " vs. " + PathFormatter.shorten(right);
	}
	
	/* Returns true if the file does not exist as the expected kind (directory or file). */
	private boolean isInvalidSide(File file) {
		return directory ? !file.isDirectory() : !file.isFile();
	}
	
	@Override
	public void write(@NotNull SettingsWriter writer) {
		PathSettings.writePath(writer, "left", left);
		PathSettings.writePath(writer, "right", right);
		writer.writeBoolean("directory", directory);
	}
	
	@Override
	public void read(@NotNull SettingsReader reader) throws ConfigException {
		// Absent keys keep the current values as defaults.
		left = PathSettings.readPath(reader, "left", left);
		right = PathSettings.readPath(reader, "right", right);
		directory = reader.readBoolean("directory", directory);
	}

}
