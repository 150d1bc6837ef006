package nortania;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.jetbrains.annotations.NotNull;

/**
 * Actions for a context menu, with separators.
 */
public class ActionGroup {
  private final List<Action2> items = new ArrayList<>();

  public void add( @NotNull Action2 action ) {
    items.add( action );
  }

  public void addSeparator() {
    // A null entry marks a separator.
    items.add( null );
  }

  /** Adds the group's items to the menu. */
  public void addTo( @NotNull Menu menu ) {
    // Items keep their order; repeated separators are all added.
    for( Iterator<Action2> i = items.iterator(); i.hasNext(); ) {
      Action2 action = i.next();
      if( action == null ) {
        new MenuItem( menu, SWT.SEPARATOR );
      } else {
        ActionControls.createMenuItem( action, menu );
      }
    }
  }
}
