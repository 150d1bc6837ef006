package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * A column of texts of any items.
 */
public abstract class TextColumn extends Column<Object>
    {
    protected TextColumn(@NotNull String label)
        {
        super(label);
        }
    }
