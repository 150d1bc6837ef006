package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * A column of labels (texts with an icon).
 */
public abstract class LabelColumn<T> extends Column<T>
{
    protected LabelColumn(@NotNull String label)
    {
        super(label);
    }
}
