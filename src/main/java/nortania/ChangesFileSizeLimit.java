/*
 * Integer option under the key changes.maximumFileSize, default 1000000 bytes, also found under
 * two alternate keys and applied without restart; it sets the size above which the Changes view
 * treats a file as too large.
 */
package nortania;

@OptionInfo(
        key = "changes.maximumFileSize",
        def = 1000000,
        needsRestart = false,
        alternates = "compare.maximum-file-size, compare.maximumFileSize",
        desc = "By default, the file comparison is disabled for very large files for performance reasons. Use this setting to adjust at what size (in bytes) a file is considered /too large/ for the Changes view."
)
final class ChangesFileSizeLimit extends IntOption {
    ChangesFileSizeLimit() {
    }
}
