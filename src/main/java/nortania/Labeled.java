/*
 * Anything that has a label text, returned by getLabel.
 */
package nortania;

public interface Labeled {
    String getLabel();
}
