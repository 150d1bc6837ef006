/*
 * A table column titled "Name" whose text comes from a TextFormatter and whose image comes from
 * the subclass's iconOf.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The name column: an item's icon and its text.
 */
public abstract class ImageColumn extends Column<Object>
    {
    private final TextFormatter formatter;

    protected ImageColumn(@NotNull TextFormatter formatter)
        {
        super("Name");
        this.formatter = formatter;
        }

    @NotNull
    public abstract Icon iconOf(@NotNull Object object);

    @Override
    protected String getText(@NotNull Object item)
        {
        return formatter.format(item);
        }

    @Override
    public Icon getImage(@NotNull Object item)
        {
        // Delegates to the subclass, so each subclass decides which icon an item shows.
        return iconOf(item);
        }
    }
