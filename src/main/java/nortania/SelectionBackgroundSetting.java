/*
 * Declares an integer option, default 25 and maximum 100, that weights the normal against the
 * selection background for the focused selection color.
 */
package nortania;

final class SelectionBackgroundSetting extends @OptionInfo(key="selection.backgroundColor.focused",
  max = 100,
  def = 25,
  desc="This percentage defines the weight of the normal background color (0) and " +
  "the selection background color (100) to use for the default theme background " +
  "selection color.") IntOption {
}
