package nortania;

/**
 * The product's name and the texts of Directory Compare's copy and take items.
 */
public final class Versions
{
    /**
     * Fixed texts; they are not passed through Translations.
     */
    public static String getProductName() { return "NortaNia"; }

    public static String getCopyToRightName() { return "Copy to Right"; }

    public static String getCopyToLeftName() { return "Copy to Left"; }

    public static String getRemoveEmptyDirectoriesCaption() { return "Remove empty directories"; }

    public static String getCreateEmptyDirectoriesCaption() { return "Create empty directories"; }

    public static String leftLabel() { return "Left directory"; }

    public static String rightLabel() { return "Right directory"; }

    public static String takeLeftLabel() { return "Take Left"; }

    /**
     * The tool tips are the same as the labels.
     */
    public static String takeLeftTooltip() { return "Take Left"; }

    /**
     * Take Left copies from left to right, the same direction as Copy to Right.
     */
    public static String takeLeftDescription() { return "Copy the selected files from the left to the right directory."; }

    public static String takeRightLabel() { return "Take Right"; }

    public static String takeRightTooltip() { return "Take Right"; }

    /**
     * Take Right copies from right to left, the same direction as Copy to Left.
     */
    public static String takeRightDescription() { return "Copy the selected files from the right to the left directory."; }
}
