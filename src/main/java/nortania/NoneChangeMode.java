package nortania;

final class NoneChangeMode extends ChangeMode {
    NoneChangeMode(int min, String str) {
        super(min, str, null);
    }

    @Override
    public void apply(TextCompareView changeListener, boolean atStart) {
        changeListener.clearPosition();
    }
}
