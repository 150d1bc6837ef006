package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * The menus of a window kind, in the order of its menu bar.
 */
public class MenuRoot {

  private List menus = new ArrayList();

  public void add( @NotNull MenuBuilder menu ) {
    menus.add( menu );
  }

  /** The definition is complete: no menu is added after this. */
  public void build() {
    // Later add calls throw UnsupportedOperationException, as the list is then unmodifiable.
    menus = Collections.unmodifiableList( menus );
  }

  @NotNull
  public List getMenus() {
    return menus;
  }

  /** Makes the shell's menu bar, with the items that the window's actions perform. */
  @NotNull
  public Menu fill( @NotNull ActionLookup actions, @NotNull Shell shell ) {
    Menu bar = new Menu( shell, SWT.BAR );
    for( Iterator i = menus.iterator(); i.hasNext(); ) {
      MenuBuilder menu = ( MenuBuilder )i.next();
      MenuItem item = new MenuItem( bar, SWT.CASCADE );
      item.setText( menu.getTitle() );
      item.setMenu( new Menu( shell, SWT.DROP_DOWN ) );
      menu.fill( item.getMenu(), actions );
      // A menu left empty because the window has none of its actions is dropped. A menu with a
      // window list is kept, because that list fills itself on Show.
      if( item.getMenu().getItemCount() == 0 && !item.getMenu().isListening( SWT.Show ) ) {
        item.dispose();
      }
    }
    shell.setMenuBar( bar );
    return bar;
  }
}
