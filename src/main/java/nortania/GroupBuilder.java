package nortania;

final class GroupBuilder {
  private final ActionGroup group;
  private final ActionLookup lookup;

  GroupBuilder( ActionGroup group, ActionLookup lookup ) {
    this.group = group;
    this.lookup = lookup;
  }

  /** Adds the window's action of the id, if it has one. */
  public void add( ActionId id ) {
    Action2 action = lookup.find( id );
    if( action != null ) {
      group.add( action );
    }
  }

  public void addSeparator() {
    group.addSeparator();
  }
}
