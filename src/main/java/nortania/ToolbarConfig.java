package nortania;

/**
 * How a window's tool bar shows its items: with their icons and tool tips.
 */
public final class ToolbarConfig {
}
