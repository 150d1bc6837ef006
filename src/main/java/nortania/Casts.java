package nortania;

import org.jetbrains.annotations.Nullable;

public final class Casts {
    /**
     * The object as the given type, or null where it is not one.
     */
    @Nullable
    public static <T> T tryCast(@Nullable Object object, Class<T> type) {
        return type.isInstance(object) ? type.cast(object) : null;
    }
}
