/*
 * Declares the boolean option, with a default of true, that decides whether switching profiles
 * restores the new profile's remembered window bounds. DirectoryCompare2 reads it once into a
 * static field.
 */
package nortania;

final class RestoreBoundsSetting extends @Option( key = "directoryCompare.restoreBoundsOnSwitch",
                                                  def = true,
                                                  desc = "When having a Directory Compare " +
                                                         "open and switching to a different profile, " +
                                                         "this option defines whether to restore the " +
                                                         "remembered bounds (size and position) of the profile." ) BooleanSetting
{
}
