/*
 * Returns fixed English labels for the main menus (File, Edit, View, Go To, Window, Help, Layout,
 * Preview) and for the Save All command, which has separate getters for its action text, its menu
 * entry and its tooltip. Each getter returns a string literal and keeps no state.
 */
package nortania;

public final class MenuStrings
{
    public static String getEditMenuText()
    {
        return "Edit";
    }

    public static String getFileMenuText()
    {
        return "File";
    }

    public static String getGoToMenuText()
    {
        return "Go To";
    }

    public static String getHelpMenuText()
    {
        return "Help";
    }

    public static String getViewMenuText()
    {
        return "View";
    }

    public static String getWindowMenuText()
    {
        return "Window";
    }

    public static String getSaveAllText()
    {
        return "Save All";
    }

    public static String getSaveAllMenuText()
    {
        return "Save All";
    }

    public static String getSaveAllTooltip()
    {
        return "Save the changed files.";
    }

    public static String getLayoutMenuText()
    {
        return "Layout";
    }
    
    public static String getPreviewMenuText()
    {
        return "Preview";
    }
}
