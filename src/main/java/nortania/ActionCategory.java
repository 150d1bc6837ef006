package nortania;

/**
 * Where a button of a dialog's button bar goes: OTHER to the left, the others to the right.
 */
public enum ActionCategory {
  OTHER, AFFIRMATION, CANCEL
}
