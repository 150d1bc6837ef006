package nortania;

class ChangeListenerAdapter implements ChangeListener {

  final RefreshListener callback;
  final ConditionalAction owner;

  ChangeListenerAdapter( ConditionalAction outerThis,
                         RefreshListener _callback )
  {
    owner = outerThis;
    callback = _callback;
  }

  @Override
  public void onChange() {
    owner.updateState();
    callback.onChanged();
  }
}
