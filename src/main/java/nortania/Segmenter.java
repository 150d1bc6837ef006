/*
 * Contract for splitting one line of text into words paired with their start offsets.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

public interface Segmenter {
    @NotNull
    Segments segment(@NotNull String line);
}
