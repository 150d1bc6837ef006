/*
 * Holds fixed user-facing strings for the file compare: the window title, the HTML export action
 * label formatted through Messages.formatAction, and the texts of a prompt about identical files.
 * getIdenticalFilesText builds its message from the absolute paths of both files.
 */
package nortania;

import java.io.File;

public final class CompareMessages
{
    public static String getExportHtmlText()
    {
        return Messages.formatAction( "Export as HTML-File" );
    }

    public static String getFileCompareTitle()
    {
        return "File Compare";
    }

    public static String getIdenticalPromptText()
    {
        return "The contents of both files are equal. Should the compare be opened anyway?";
    }

    public static String getIdenticalFilesText( final File left,
                                                final File right )
    {
        return "The files '" + left.getAbsolutePath() + "' and '"
            + right.getAbsolutePath() + "' are byte-wise identical.";
    }

    public static String getOpenAnywayText()
    {
        return "Open Anyway";
    }
}
