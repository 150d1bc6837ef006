package nortania;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The arrangement of a window's panes: a row of panes and columns (groups) of panes. A pane (item) has an id and
 * its width and height weights; a group is as wide as its widest pane.
 */
public final class LayoutNode {

  @Nullable
  final String id;
  int width;
  int height;
  final boolean visible;
  final List<LayoutNode> children = new ArrayList<>();

  public LayoutNode() {
    this( null, 0, 0, true );
  }

  LayoutNode( @Nullable String id, int width, int height, boolean visible ) {
    this.id = id;
    this.width = width;
    this.height = height;
    this.visible = visible;
  }

  public void addItem( @NotNull String id, int width, int height, boolean visible ) {
    children.add( new LayoutNode( id, width, height, visible ) );
  }

  public void addGroup( @NotNull LayoutNode group ) {
    for( LayoutNode child : group.children ) {
      group.width = Math.max( group.width, child.width );
    }
    children.add( group );
  }

  /**
   * Throws when a pane is named twice, a group is empty or holds a group, or a weight is not positive.
   */
  public void validate() throws IOException {
    validate( new HashSet<>(), true );
  }

  /** The ids of all panes. */
  Set<String> getIds() {
    Set<String> ids = new HashSet<>();
    for( LayoutNode child : children ) {
      if( child.id != null ) {
        ids.add( child.id );
      } else {
        ids.addAll( child.getIds() );
      }
    }
    return ids;
  }

  private void validate( Set<String> ids, boolean top ) throws IOException {
    if( children.isEmpty() ) {
      throw new IOException( "empty group" );
    }
    for( LayoutNode child : children ) {
      if( child.width <= 0 || child.id != null && child.height <= 0 ) {
        throw new IOException( "weight must be positive" );
      }
      if( child.id == null ) {
        if( !top ) {
          throw new IOException( "group within a group" );
        }
        child.validate( ids, false );
      } else if( !ids.add( child.id ) ) {
        throw new IOException( "pane '" + child.id + "' named twice" );
      }
    }
  }
}
