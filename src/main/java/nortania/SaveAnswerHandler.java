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
		Continuation cont = this.continuation;
		CursorFactory.asyncExec(() -> session.saveModifiedSides(cont));
	}

	@Override
	protected void onDecline() {
		continuation.onDone();
	}
}
