package nortania;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Pane layouts (LayoutNode) and their text form.
 * The text of a pane is "id/width/height/visible"; a group is "[pane,pane,...]/width"; the row separates its
 * panes and groups with commas.
 */
public final class Layouts {

  /** An empty row. */
  @NotNull
  public static LayoutNode create() {
    return new LayoutNode();
  }

  @NotNull
  public static String toText( @NotNull LayoutNode row ) {
    StringBuilder text = new StringBuilder();
    // Example: a pane and a group give "a/100/50/true,[b/20/10/false]/80".
    for( LayoutNode child : row.children ) {
      if( text.length() > 0 ) {
        text.append( ',' );
      }
      // A group has no id; that is what tells it from a pane.
      if( child.id == null ) {
        text.append( '[' ).append( toText( child ) ).append( "]/" ).append( child.width );
      } else {
        text.append( child.id ).append( '/' ).append( child.width ).append( '/' ).append( child.height )
            .append( '/' ).append( child.visible );
      }
    }
    return text.toString();
  }

  @NotNull
  public static LayoutNode parse( @NotNull String text ) throws IOException {
    LayoutNode row = new LayoutNode();
    int start = 0;
    // Runs one past the end, so the last child is read without a trailing comma.
    for( int i = 0; i <= text.length(); i++ ) {
      if( i < text.length() && text.charAt( i ) == '[' ) {
        // Jumps to the closing bracket, so commas inside a group do not split the row.
        i = text.indexOf( ']', i );
        if( i < 0 ) {
          throw new IOException( "unclosed group" );
        }
      } else if( i == text.length() || text.charAt( i ) == ',' ) {
        parseChild( text.substring( start, i ), row );
        start = i + 1;
      }
    }
    return row;
  }

  private static void parseChild( String text, LayoutNode row ) throws IOException {
    try {
      if( text.startsWith( "[" ) ) {
        // The last "]/" separates the group's children from its width.
        int end = text.lastIndexOf( "]/" );
        LayoutNode group = parse( text.substring( 1, end ) );
        group.width = Integer.parseInt( text.substring( end + 2 ) );
        row.children.add( group );
        return;
      }
      String[] parts = text.split( "/" );
      // Boolean.parseBoolean gives false for anything but "true" in any letter case.
      row.addItem( parts[0], Integer.parseInt( parts[1] ), Integer.parseInt( parts[2] ), Boolean.parseBoolean( parts[3] ) );
    } catch( RuntimeException ex ) {
      // Number and index errors of malformed text become an IOException naming the text.
      throw new IOException( "cannot read '" + text + "'", ex );
    }
  }
}
