/*
 * Declares an integer option, default 10,000,000 characters, that caps preview text and applies
 * without a restart.
 */
package nortania;

@OptionInfo(
        key = "changes.alternateMaximumFileSize",
        def = 10000000,
        needsRestart = false,
        desc = "At most this many characters (of a text file) are loaded into the preview of a file comparison."
)
final class AlternateFileSizeLimit extends IntOption {
    AlternateFileSizeLimit() {
    }
}
