package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The product XML that the update server answers with.
 */
public final class UpdateResponse {
    /**
     * The document element of the parsed response.
     */
    private final XmlElement root;

    public UpdateResponse(@NotNull XmlElement root) {
        this.root = root;
    }

    @NotNull
    public XmlElement getRoot() {
        return root;
    }
}
