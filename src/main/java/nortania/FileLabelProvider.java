/*
 * Supplies the icon and text for folder rows: the icon comes from the folder state by column key,
 * the text is the folder name with an optional note, and the extra text is left empty.
 */
package nortania;

final class FileLabelProvider implements LabelProvider
    {

    public Icon getIcon(FolderNode object, Column column)
        {
        FolderState state = object.getState();
        return state.iconFor(column.getKey());
        }

    public void writePath(FolderNode node, Column column, TextSink sink)
        {
        String text = node.getName();
        // An empty name is written as "." and its note is never shown.
        if (text.length() == 0)
            {
            sink.write(".");
            return;
            }
        sink.write(text);
        String note = node.getNote();
        if (note == null)
            {
            return;
            }
        // A name "src" with the note "main" is written as "src/main".
        sink.write("/");
        sink.write(note);
        }

    public void writeEmpty(FolderNode node, TextSink sink)
        {
        }

    @Override
    public void writeExtraText(Object object, TextSink sink)
        {
        writeEmpty((FolderNode)object, sink);
        }

    @Override
    public void writeCellText(Object object, Column column, TextSink sink)
        {
        writePath((FolderNode)object, column, sink);
        }

    @Override
    public Icon getCellIcon(Object object, Column column)
        {
        return getIcon((FolderNode)object, column);
        }
    }
