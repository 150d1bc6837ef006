/*
 * Mode that clears the view's position after a change, ignoring atStart.
 */
package nortania;

final class NoneChangeMode extends ChangeMode {
    NoneChangeMode(int order, String label) {
        super(order, label);
    }

    @Override
    public void apply(TextCompareView view, boolean atStart) {
        view.clearPosition();
    }
}
