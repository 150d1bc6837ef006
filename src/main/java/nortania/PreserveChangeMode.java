package nortania;

final class PreserveChangeMode extends ChangeMode {
    PreserveChangeMode(int min, String str) {
        super(min, str, null);
    }

    @Override
    public void apply(TextCompareView changeListener, boolean atStart) {
        changeListener.keepPosition();
    }
}
