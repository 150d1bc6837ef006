/*
 * Lists the compare context-menu entries through the lookup passed in: compare, then take left and
 * right, then ignore, then the three copy items, with a separator between each group.
 */
package nortania;

class CompareActionGroup extends ActionGroupBase {

  final CompareView view;

  CompareActionGroup( CompareView view, ActionLookup lookup ) {
    super( lookup );
    this.view = view;
  }

  @Override
  protected void fill( GroupBuilder gb ) {
    gb.add( CompareActions.COMPARE );
    gb.addSeparator();
    gb.add( CompareActions.TAKE_LEFT );
    gb.add( CompareActions.TAKE_RIGHT );
    gb.addSeparator();
    gb.add( CompareActions.IGNORE );
    gb.addSeparator();
    gb.add( CompareActions.COPY_NAME );
    gb.add( CompareActions.COPY_LEFT_PATH );
    gb.add( CompareActions.COPY_RIGHT_PATH );
  }

}
