/*
 * Mode that keeps the view's current position after a change, ignoring atStart.
 */
package nortania;

final class PreserveChangeMode extends ChangeMode {
    PreserveChangeMode(int order, String label) {
        super(order, label);
    }

    @Override
    public void apply(TextCompareView view, boolean atStart) {
        view.keepPosition();
    }
}
