/*
 * Mode that moves the view to its last change, passing atStart on.
 */
package nortania;

final class ToLastChangeMode extends ChangeMode {
    ToLastChangeMode(int order, String label) {
        super(order, label);
    }

    @Override
    public void apply(TextCompareView view, boolean atStart) {
        view.goToLastChange(atStart);
    }
}
