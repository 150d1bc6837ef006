package nortania;

/**
 * A File Compare window, as the windows' action hosts hand it on.
 */
public interface ViewToolBar {
}
