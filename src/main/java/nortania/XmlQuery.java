package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Element;

/**
 * Finds the child elements of an {@link XmlElement} by name.
 */
public final class XmlQuery {
    @NotNull
    public static List<XmlElement> getChildren(@NotNull XmlElement parent, @NotNull String name) {
        List<XmlElement> result = new ArrayList<>();
        for (Iterator i = SettingsReader.children(parent.getElement()).iterator(); i.hasNext();) {
            // Each child is cast to Element; any other node would throw ClassCastException.
            Element child = (Element) i.next();
            // Exact, case-sensitive match; a namespace prefix counts as part of the tag name.
            if (child.getTagName().equals(name)) {
                result.add(new XmlElement(child));
            }
        }
        return result;
    }

    /** The first child of the given name; a required one that is missing is a LoadException. */
    @Nullable
    public static XmlElement getChild(@NotNull XmlElement parent, @NotNull String name, boolean required) throws LoadException {
        // When several children share the name, only the first is returned.
        List<XmlElement> children = getChildren(parent, name);
        if (children.isEmpty() && required) {
            throw new LoadException("Element " + name + " expected in " + parent.getName(), null);
        }
        // Null only for a missing child that is not required.
        return children.isEmpty() ? null : children.get(0);
    }
}
