package nortania;

/**
 * An action group that is filled with a window's actions by id.
 */
abstract class ActionGroupBase extends ActionGroup {

  protected ActionGroupBase( ActionLookup lookup ) {
    fill( new GroupBuilder( this, lookup ) );
  }

  protected abstract void fill( GroupBuilder gb );
}
