/*
 * Formats a file row as its name, or as its name and note joined by "/" when a note is present,
 * such as "a.txt/x".
 */
package nortania;

import org.jetbrains.annotations.NotNull;

class PathTextProvider implements TextFormatter
    {

    @NotNull
    public String formatPath(FileItem object)
        {
        String name = object.getName();
        String note = object.getNote();
        if (note == null)
            {
            return name;
            }
        return name + "/" + note;
        }

    @Override
    @NotNull
    public String format(Object object)
        {
        return formatPath((FileItem)object);
        }
    }
