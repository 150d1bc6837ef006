package nortania;

/**
 * "Remind me Later": closes the survey without taking it as answered, so that a later check shows it again.
 */
final class RemindAction extends BaseAction {
    private final SurveyDialog owner;

    RemindAction(SurveyDialog owner) {
        this.owner = owner;
    }

    @Override
    protected void execute() {
        owner.finish(false);
    }
}
