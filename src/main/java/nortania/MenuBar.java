package nortania;

/**
 * The menus that Directory Compare, File Compare and 3-Way Merge define.
 */
public final class MenuBar extends MenuRoot {
}
