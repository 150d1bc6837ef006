/*
 * Supplies the fixed texts of the profile dialogs. Only the two title getters pass through
 * Translations.translate, and getSaveAsNewProfileTitle translates the same text that
 * getSaveAsNewProfileText returns untranslated.
 */
package nortania;

/**
 * Messages for the profile dialogs.
 */
public final class ProfileMessages
{

	public static String getSaveAsNewProfileTitle()
	{
		return Translations.translate(getSaveAsNewProfileText());
	}

	public static String getSaveAsNewProfileText()
	{
		return "Save As New Profile";
	}

	public static String getNameLabel()
	{
		return "Name";
	}

	public static String getProfileManagerTitle()
	{
		return "Profile Manager";
	}

	public static String getProfileManagerText()
	{
		return "Profile Manager";
	}

	public static String getRenameTitle()
	{
		return Translations.translate("Rename");
	}

}
