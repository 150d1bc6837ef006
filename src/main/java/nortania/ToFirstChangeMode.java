/*
 * Mode that moves the view to its first change, passing atStart on.
 */
package nortania;

final class ToFirstChangeMode extends ChangeMode {
    ToFirstChangeMode(int order, String label) {
        super(order, label);
    }

    @Override
    public void apply(TextCompareView view, boolean atStart) {
        view.goToFirstChange(atStart);
    }
}
