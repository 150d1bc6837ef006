package nortania;

/**
 * The state that a window's actions share beyond their contexts; the file compare's actions have none.
 */
public final class ActionState {
}
