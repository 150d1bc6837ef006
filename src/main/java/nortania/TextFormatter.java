package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The text of an item.
 */
public interface TextFormatter
    {
    @NotNull
    String format(Object object);
    }
