package nortania;

final class NoneChangeMode extends ChangeMode {
    NoneChangeMode(int min, String str) {
        super(min, str, null);
    }

    @Override
    public void apply(ListenerRegistry changeListener, boolean atStart) {
        changeListener.clearPosition();
    }
}
