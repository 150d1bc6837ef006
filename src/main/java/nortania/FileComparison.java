/*
 * Loads the left and right sides of a comparison into FileSide objects, optionally detecting each
 * side's file type first. compare detects left then right, turns a failed detection into a warning
 * and goes on with no type, then builds both sides with the alternate size limit and wraps
 * IOException or TaskException in WrappedException. copy duplicates both sides into a new
 * instance.
 */
package nortania;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileComparison {
    /**
     * Shared Changes view limit; compare itself reads only alternateSizeLimit.
     */
    public static final IntOption fileSizeLimit = new ChangesFileSizeLimit();
    public static final IntOption alternateSizeLimit = new AlternateFileSizeLimit();
    private static final Log log = LogFactory.getLog("sc.filecompare");

    private final FileSide first;
    private final FileSide second;

    /**
     * Delegates unchanged to compare.
     */
    @Deprecated
    public static FileComparison compareLegacy(ReaderProvider leftProvider, ReaderProvider rightProvider, @Nullable FileSource leftSource, @Nullable FileSource rightSource, @Nullable FileTypeDetector typeDetector, CompareListener listener) {
        return compare(leftProvider, rightProvider, leftSource, rightSource, typeDetector, listener);
    }

    public static FileComparison compare(ReaderProvider leftProvider, ReaderProvider rightProvider, @Nullable FileSource leftSource, @Nullable FileSource rightSource, @Nullable FileTypeDetector typeDetector, CompareListener listener) {
        // With no detector both types stay null; left detection runs first, so any left-side
        // warning appears before the right one.
        FileTypeInfo leftType = typeDetector != null ? detectFileType(leftProvider, leftSource, typeDetector, listener) : null;
        FileTypeInfo rightType = typeDetector != null ? detectFileType(rightProvider, rightSource, typeDetector, listener) : null;

        try {
            // Read once, so both sides are built with the same limit.
            int alternate = alternateSizeLimit.getValue();
            FileSide left = FileSide.create(leftProvider, leftSource, null, leftType, true, alternate, ProgressPresenter.NONE);
            FileSide right = FileSide.create(rightProvider, rightSource, null, rightType, true, alternate, ProgressPresenter.NONE);
            return new FileComparison(left, right);
        } catch (IOException | TaskException e) {
            // Rethrown unchecked, so callers need not declare IOException or TaskException.
            throw new WrappedException(e);
        }
    }

    public static FileComparison copy(FileComparison comparison) {
        return new FileComparison(FileSide.copy(comparison.first), FileSide.copy(comparison.second));
    }

    private FileComparison(@NotNull FileSide left, @NotNull FileSide right) {
        this.first = left;
        this.second = right;
    }

    @NotNull
    public FileSide getFirst() {
        return this.first;
    }

    @NotNull
    public FileSide getSecond() {
        return this.second;
    }

    /**
     * Returns null rather than throwing when the content cannot be read; the warning dialog
     * appears only when a source is known to name in it.
     */
    @Nullable
    private static FileTypeInfo detectFileType(ReaderProvider content, @Nullable FileSource source, @NotNull FileTypeDetector typeDetector, CompareListener listener) {
        try {
            return typeDetector.detect(content, source);
        } catch (FileNotFoundException e) {
            log.warn("", e);
            if (source != null) {
                Messages.showWarning("File Type Detector", "Could not detect file type (text/binary).", "Can't find '" + source.toString() + "'.", false, listener);
            }

            return null;
        } catch (IOException e) {
            log.error("", e);
            if (source != null) {
                Messages.showWarning("File Type Detector", "Could not detect file type (text/binary).", "Can't access '" + source.toString() + "': " + e.getMessage(), false, listener);
            }

            return null;
        }
    }
}
