package nortania;

import org.jetbrains.annotations.NotNull;

public final class PathUtil {
    /**
     * The path with forward slashes, starting and ending with a slash.
     */
    @NotNull
    public static String normalize(@NotNull String path) {
        String result = path.replace('\\', '/');
        if (!result.startsWith("/")) {
            result = "/" + result;
        }
        return result.endsWith("/") ? result : result + "/";
    }

    @NotNull
    public static String getDisplayName(@NotNull Location location) {
        return location.isRoot() ? "/" : location.getPath();
    }
}
