/*
 * Answers the save-or-discard prompt. Confirming schedules saveModifiedSides through
 * CursorFactory.asyncExec with the same continuation, and declining runs the continuation at once
 * without saving.
 */
package nortania;

class SaveAnswerHandler extends AbstractHandler {
	final Continuation continuation;
	final CompareSession session;

	SaveAnswerHandler(CompareSession outerComapreSession,
			Continuation continuation) {
		session = outerComapreSession;
		this.continuation = continuation;
		super();
	}

	@Override
	protected void onConfirm() {
		CursorFactory.asyncExec(() -> session.saveModifiedSides(continuation));
	}

	@Override
	protected void onDecline() {
		continuation.onDone();
	}
}
