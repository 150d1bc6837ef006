package nortania;

final class ToLastChangeMode extends ChangeMode {
    ToLastChangeMode(int min, String str) {
        super(min, str, null);
    }

    @Override
    public void apply(TextCompareView changeListener, boolean atStart) {
        changeListener.goToLastChange(atStart);
    }
}
