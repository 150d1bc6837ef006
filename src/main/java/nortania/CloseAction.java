/*
 * Action tied to one SurveyDialog; running it calls finish(true) on that dialog.
 */
package nortania;

class CloseAction extends BaseAction
{
	CloseAction(SurveyDialog owner)
	{
		this.owner = owner;
	}

	@Override
	protected void execute()
	{
		owner.finish(true);
	}

	final SurveyDialog owner;
}
