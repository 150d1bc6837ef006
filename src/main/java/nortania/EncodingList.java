package nortania;

/**
 * The encodings the file compare offers.
 */
public final class EncodingList extends ChooserOptions {
}
