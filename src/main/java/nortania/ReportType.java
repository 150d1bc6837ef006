package nortania;

/**
 * The kind of report a background update check sends.
 */
public enum ReportType {
    DEFAULT
}
