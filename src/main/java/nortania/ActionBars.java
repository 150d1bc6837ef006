package nortania;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.jetbrains.annotations.NotNull;

/**
 * A tool bar of actions. Items of ids that the window has no action for are left out.
 */
public class ActionBars {

  private final ToolBar toolBar;
  private final boolean showIconText;

  protected ActionBars( @NotNull ToolBar toolBar, boolean showIconText ) {
    this.toolBar = toolBar;
    this.showIconText = showIconText;
  }

  /** A window's tool bar: icons with their texts. */
  @NotNull
  public static Control createToolBar( @NotNull ActionList items, @NotNull ActionLookup actions, @NotNull Composite parent ) {
    // RIGHT puts each item's text beside its icon rather than under it.
    ActionBars bars = new ActionBars( new ToolBar( parent, SWT.FLAT | SWT.RIGHT ), true );
    bars.populate( items, actions );
    return bars.getControl();
  }

  @NotNull
  public Control getControl() {
    return toolBar;
  }

  public void populate( @NotNull ActionList items, @NotNull ActionLookup actions ) {
    for( Iterator i = items.getItems().iterator(); i.hasNext(); ) {
      Object item = i.next();
      // A Boolean item is a separator; true doubles its width.
      if( item instanceof Boolean ) {
        ToolItem separator = new ToolItem( toolBar, SWT.SEPARATOR );
        if( ( ( Boolean )item ).booleanValue() ) {
          separator.setWidth( 2 * separator.getWidth() );
        }
        continue;
      }
      // Any other item must be an ActionId, or the cast fails; ids without an action are skipped.
      Action2 action = actions.find( ( ActionId )item );
      if( action != null ) {
        ActionControls.addToolItem( action, showIconText, toolBar );
      }
    }
  }
}
