package nortania;

import java.io.IOException;
import java.io.Reader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One side of a file comparison: the file's text (none for a missing or binary file) and its line ending.
 */
public final class FileSide {
    private final String text;
    private final LineEnding lineEnding;
    @Nullable
    private final FileTypeInfo type;

    private FileSide(@NotNull String text, @Nullable FileTypeInfo type) {
        this.text = text;
        this.lineEnding = LineEnding.of(text);
        this.type = type;
    }

    /**
     * @param text     the text when it is known already; else it is read from the source
     * @param limited  whether at most sizeLimit characters are read
     * @param presenter stops the loading when it no longer runs
     */
    @NotNull
    public static FileSide create(@NotNull ReaderProvider provider, @Nullable FileSource source, @Nullable String text,
                                  @Nullable FileTypeInfo type, boolean limited, int sizeLimit,
                                  @NotNull ProgressPresenter presenter) throws IOException, TaskException {
        if (!presenter.isRunning()) {
            throw new CancelledException();
        }
        if (text == null) {
            StringBuilder read = new StringBuilder();
            if (source != null && (type == null || !type.isBinary())) {
                try (Reader reader = provider.createReader(source)) {
                    int max = limited ? sizeLimit : Integer.MAX_VALUE;
                    char[] buffer = new char[8192];
                    for (int count = reader.read(buffer); count > 0 && read.length() < max; count = reader.read(buffer)) {
                        read.append(buffer, 0, Math.min(count, max - read.length()));
                    }
                }
            }
            text = read.toString();
        }
        return new FileSide(text, type);
    }

    @NotNull
    public static FileSide copy(@NotNull FileSide side) {
        return new FileSide(side.text, side.type);
    }

    @NotNull
    public String getText() {
        return text;
    }

    @NotNull
    public LineEnding getLineEnding() {
        return lineEnding;
    }
}
