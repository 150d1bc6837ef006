package nortania;

/**
 * An action on the state of a file compare.
 */
public abstract class CompareNodeAction extends BackgroundTask<CompareNode> {
    protected CompareNodeAction(CompareNode node) {
        super(node);
    }
}
