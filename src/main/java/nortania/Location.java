package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * A path of slash-separated names: relative to the compared roots (the root is the empty path),
 * or an absolute file system path.
 */
public final class Location {
    private final String path;

    private Location(@NotNull String path) {
        this.path = path;
    }

    @NotNull
    public static Location create(@NotNull String path) {
        // Backslashes become slashes, so both separators give the same path.
        return new Location(path.replace('\\', '/'));
    }

    @NotNull
    public static Location child(@NotNull Location parent, @NotNull String name) {
        // Below the root no leading slash: child(root, "a") is "a", child("a", "b") is "a/b".
        return new Location(parent.isRoot() ? name : parent.path + "/" + name);
    }

    public boolean isRoot() {
        return path.isEmpty();
    }

    @NotNull
    public String getName() {
        // Without a slash the whole path is the name; the root's name is empty.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NotNull
    public String getPath() {
        return path;
    }

    @NotNull
    public String getRelativePath() {
        return path;
    }

    /**
     * Tells whether the given location is this one or lies below it, so that walking into this
     * location from the given one would come back to it.
     */
    public boolean isWithin(@NotNull Location other) {
        // The separator keeps "ab" from counting as within "a"; the root contains every path.
        return other.path.equals(path) || other.path.startsWith(isRoot() || path.endsWith("/") ? path : path + "/");
    }

    @Override
    public String toString() {
        return path;
    }
}
