package nortania;

import org.jetbrains.annotations.NotNull;

public interface Named {
    /**
     * Implementations must not return null.
     */
    @NotNull
    String getName();
}
