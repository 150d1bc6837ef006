/*
 * Relays a session change to its SaveAllAction: it calls the action's updateState first, then the
 * callback's onChanged.
 */
package nortania;

class ChangeListenerAdapter implements ChangeListener {

  final RefreshListener callback;
  final SaveAllAction owner;

  ChangeListenerAdapter( SaveAllAction outerThis,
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
