/*
 * Wraps a DOM element to give its tag name, attributes and text content, and still lets the
 * package reach the raw element.
 */
package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Element;

/**
 * An element of a parsed XML document.
 */
public final class XmlElement {
    private final Element element;

    public XmlElement(@NotNull Element element) {
        this.element = element;
    }

    @NotNull
    public String getName() {
        return element.getTagName();
    }

    @Nullable
    public String getAttribute(@NotNull String name) {
        // DOM getAttribute returns an empty string for a missing attribute, so hasAttribute tells
        // an absent attribute (null) from one that is present but empty.
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    @NotNull
    public String getText() {
        return element.getTextContent();
    }

    @NotNull
    Element getElement() {
        return element;
    }
}
