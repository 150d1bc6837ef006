package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A column of a table: its label, and the text, icon and order of an item in it.
 */
public abstract class Column<T>
{
    private final String label;
    private Alignment alignment = Alignment.LEFT;

    protected Column(@NotNull String label)
    {
        this.label = label;
    }

    @NotNull
    public final String getLabel()
    {
        return label;
    }

    /** What the icons of a tree tell this column by. */
    @NotNull
    public final Object getKey()
    {
        return this;
    }

    @NotNull
    public final Alignment getAlignment()
    {
        return alignment;
    }

    protected final void setAlignment(@NotNull Alignment alignment)
    {
        this.alignment = alignment;
    }

    @Nullable
    protected abstract String getText(@NotNull T item);

    @Nullable
    public Icon getImage(@NotNull T item)
    {
        return null;
    }

    public boolean isSortable()
    {
        return true;
    }

    /** Orders two items, ascending or descending. */
    public int compare(@NotNull T item1, @NotNull T item2, boolean ascending)
    {
        return compareTexts(item1, item2, ascending);
    }

    protected final int compareTexts(@NotNull T item1, @NotNull T item2, boolean ascending)
    {
        String text1 = StringUtil.nullToEmpty(getText(item1));
        return Ints.applyDirection(text1.compareToIgnoreCase(StringUtil.nullToEmpty(getText(item2))), ascending);
    }
}
