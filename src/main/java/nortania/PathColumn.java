/*
 * A base for table columns whose values are paths; it only passes its label on.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * A column of paths.
 */
public abstract class PathColumn<T> extends Column<T>
{
    protected PathColumn(@NotNull String label)
    {
        super(label);
    }
}
