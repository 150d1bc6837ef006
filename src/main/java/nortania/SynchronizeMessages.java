/*
 * Static user-facing texts for the synchronize dialog and task; the prompt, the label and the
 * title are all built from the same Synchronize title.
 */
package nortania;

/**
 * Messages used for directory synchronization.
 */
public class SynchronizeMessages
{
    public static String getPrompt()
    {
        return UiTexts.toMenuText(getTitle());
    }

    public static String getLabel()
    {
        return getTitle();
    }

    public static String getDescription()
    {
        return "Synchronize left and right directory based on date checkpoints.";
    }

    public static String getTitle()
    {
        return "Synchronize";
    }

    public static String getNoProfileMessage()
    {
        // The text contains a link anchor; the page shows it in a link widget whose listener opens
        // a warning with the store hint.
        return "No <a href=\"info\">Profile</a>, can't store checkpoint";
    }

    public static String getStoreCheckpointText()
    {
        return "Store current time as checkpoint in Profile";
    }

    public static String getStoreFailedMessage()
    {
        return "Can't remember the current synchronization time as checkpoint.";
    }

    public static String getStoreHint()
    {
        // The hint quotes the menu text for saving a new profile, which it takes from
        // ProfileMessages.
        return "Save the compared directory pair as Profile (File|"
            + ProfileMessages.getSaveAsNewProfileText()
            + ") to optionally store the synchronization " + "date as the checkpoint "
            + "for subsequent synchronizations.";
    }

    public static String getCheckpointLabel()
    {
        return "Checkpoint";
    }

}
