package nortania;

/**
 * Whether a file holds text or binary data.
 */
public final class FileTypeInfo {
    public static final FileTypeInfo TEXT = new FileTypeInfo(false);
    public static final FileTypeInfo BINARY = new FileTypeInfo(true);

    private final boolean binary;

    private FileTypeInfo(boolean binary) {
        this.binary = binary;
    }

    public boolean isBinary() {
        return binary;
    }
}
