package nortania;

final class ToFirstChangeMode extends ChangeMode {
    ToFirstChangeMode(int min, String str) {
        super(min, str, null);
    }

    @Override
    public void apply(TextCompareView changeListener, boolean atStart) {
        changeListener.goToFirstChange(atStart);
    }
}
