package nortania;

/**
 * The panes of one window, as they are made together.
 */
public final class PaneGroup
{
}
