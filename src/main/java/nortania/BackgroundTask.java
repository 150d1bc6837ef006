package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * An action on a context: it is enabled while its context allows it and follows the context's changes (when the
 * context is a {@link ContextChangeNotifier}), and it is performed on the context. The subclasses override the check
 * and the performing hook that fit them; the others allow and do nothing.
 */
public abstract class BackgroundTask<T> extends Action2 implements ContextListener {

	private final T context;

	/**
	 * Registers itself with a notifying context, so each change of that context re-checks the
	 * enabled state. A plain context is re-checked only when one of the update methods is called.
	 */
	protected BackgroundTask(@NotNull T context) {
		this.context = context;
		if (context instanceof ContextChangeNotifier)
			((ContextChangeNotifier) context).addListener(this);
	}

	public final T getContext() {
		return context;
	}

	@Override
	public void contextChanged() {
		updateEnabled();
	}

	@Override
	protected boolean canBeEnabled() {
		return isContextValid(context);
	}

	/** Whether the context allows the action. */
	protected boolean isContextValid(T context) {
		// Every check must pass. The && chain stops at the first false, so later checks are not
		// called once an earlier one fails.
		return canExecute(context) && isEnabledFor(context) && canPerformAction(context) && isEnabled(context)
				&& validate(context) && canRunTask(context) && canPerform(context) && needsCompare(context)
				&& isRevealable(context);
	}

	@Override
	protected final void execute() {
		// The hooks run in this fixed order on the same context. A subclass that overrides several
		// of them sees them in this sequence.
		execute(context);
		performOn(context);
		performFor(context);
		performAction(context);
		runTask(context);
		reveal(context);
	}

	/** Whether ContextChangeNotifier.verifyContexts checks this action. */
	protected boolean shouldVerify() {
		return false;
	}

	protected String getMessage() {
		return "context of " + RunMode.describe(this) + " is not valid";
	}

	/**
	 * updateState, initialize, update, init and refresh all do the same thing: they re-check the
	 * enabled state.
	 */
	public final void updateState() {
		updateEnabled();
	}

	public final void initialize() {
		updateEnabled();
	}

	public final void update() {
		updateEnabled();
	}

	public final void init() {
		updateEnabled();
	}

	public final void refresh() {
		updateEnabled();
	}

	protected boolean canExecute(T context) { return true; }

	protected boolean isEnabledFor(T context) { return true; }

	protected boolean canPerformAction(T context) { return true; }

	protected boolean isEnabled(T context) { return true; }

	protected boolean validate(T context) { return true; }

	protected boolean canRunTask(T context) { return true; }

	protected boolean canPerform(T context) { return true; }

	protected boolean needsCompare(T context) { return true; }

	protected boolean isRevealable(T context) { return true; }

	protected void execute(T context) { }

	protected void performOn(T context) { }

	protected void performFor(T context) { }

	protected void performAction(T context) { }

	protected void runTask(T context) { }

	protected void reveal(T context) { }
}
