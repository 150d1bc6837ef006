package nortania;

/**
 * The text and icon of a tree's node.
 */
public interface LabelProvider
    {
    /** Text written after the node's cell text. */
    void writeExtraText(Object object, TextSink sink);

    void writeCellText(Object object, Column column, TextSink sink);

    Icon getCellIcon(Object object, Column column);
    }
