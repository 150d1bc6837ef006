package nortania;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The panes of a window, arranged by a LayoutNode: its row side by side, the panes of its groups one above the
 * other, sized by their weights; the user moves the sashes between them.
 */
public final class TabbedPane
{
  private final SashForm row;
  private final Map<String, Composite> panes = new LinkedHashMap<>();
  private LayoutNode state;

  public TabbedPane( @NotNull Composite parent ) {
    row = new SashForm( parent, SWT.HORIZONTAL );
  }

  /** Makes the pane's controls; they are placed by applyLayout. */
  public void addPane( @NotNull Pane pane ) {
    panes.put( pane.id, pane.create( row ) );
  }

  @NotNull
  public Control create() {
    return row;
  }

  /** Whether the layout places exactly the panes that were added. */
  public boolean isValid( @NotNull LayoutNode layout ) {
    return layout.getIds().equals( panes.keySet() );
  }

  public void applyLayout( @NotNull LayoutNode layout ) {
    for( Composite pane : panes.values() ) {
      pane.setParent( row );
    }
    for( Control child : row.getChildren() ) {
      if( child instanceof SashForm ) {
        child.dispose();
      }
    }
    int[] widths = new int[layout.children.size()];
    for( int i = 0; i < widths.length; i++ ) {
      LayoutNode child = layout.children.get( i );
      widths[i] = child.width;
      Control control = panes.get( child.id );
      if( child.id == null ) {
        SashForm column = new SashForm( row, SWT.VERTICAL );
        column.setWeights( placeColumn( child.children, column ) );
        control = column;
      }
      control.moveBelow( null );
    }
    row.setWeights( widths );
    row.layout( true, true );
    state = layout;
  }

  /** Takes the sizes that the user has given the panes into the state. */
  public void saveLayout() {
    int[] widths = row.getWeights();
    int c = 0;
    for( Control control : row.getChildren() ) {
      if( !( control instanceof Composite ) ) {
        continue; // a sash
      }
      LayoutNode child = state.children.get( c );
      child.width = widths[c++];
      if( control instanceof SashForm ) {
        int[] heights = ( ( SashForm )control ).getWeights();
        for( int j = 0; j < heights.length; j++ ) {
          child.children.get( j ).height = heights[j];
        }
      }
    }
  }

  @Nullable
  public LayoutNode getState() {
    return state;
  }

  private int[] placeColumn( List<LayoutNode> items, SashForm column ) {
    int[] heights = new int[items.size()];
    for( int i = 0; i < heights.length; i++ ) {
      panes.get( items.get( i ).id ).setParent( column );
      heights[i] = items.get( i ).height;
    }
    return heights;
  }
}
