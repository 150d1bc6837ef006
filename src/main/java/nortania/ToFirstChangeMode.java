package nortania;

final class ToFirstChangeMode extends ChangeMode {
    ToFirstChangeMode(int min, String str) {
        super(min, str, null);
    }

    @Override
    public void apply(ListenerRegistry changeListener, boolean atStart) {
        changeListener.goToFirstChange(atStart);
    }
}
