package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Makes the document (how to read and write the text) of a side, such as an encoding.
 */
public interface DocumentSource {
    @NotNull
    SourceDocument createDocument();
}
