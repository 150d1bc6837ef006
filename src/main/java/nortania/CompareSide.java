package nortania;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.jetbrains.annotations.NotNull;

/**
 * The editor of one side of a compare. Its lines are engine Lines that hold the text of a line, its terminator
 * included, as UTF-8.
 */
public final class CompareSide extends Document {
  public CompareSide( @NotNull Composite parent ) {
    super( new StyledText( parent, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER ) );
    Font font = TextStyle.DEFAULT.createFont( parent.getDisplay() );
    text.setFont( font );
    text.addListener( SWT.Dispose, e -> font.dispose() );
    text.addListener( SWT.Verify, e -> { // a typed line break takes the text's own line ending
      if( !loading && e.text.equals( text.getLineDelimiter() ) && text.getLineCount() > 1 ) {
        String first = text.getTextRange( 0, text.getOffsetAtLine( 1 ) );
        e.text = first.endsWith( "\r\n" ) ? "\r\n" : first.substring( first.length() - 1 );
      }
    } );
  }

  /**
   * The context menu of this side takes the line or the selected text of this side to the other one
   * (BlockMenuBuilder, TextMenuBuilder).
   */
  public void pairWith( @NotNull CompareSide other, boolean left ) {
    String target = left ? "Right" : "Left";
    text.addListener( SWT.MenuDetect, e -> {
      if( text.getMenu() != null ) {
        text.getMenu().dispose();
      }
      Menu menu = new Menu( text );
      ActionGroup group = new ActionGroup();
      int offset = text.getCaretOffset();
      BlockMenuBuilder.addMenuItems( "Copy to " + target + ": Line", getLineAtOffset( offset ), offset, menu, group,
                                     this, other, !left, BlockListener.DUMMY );
      TextMenuBuilder.addMenuItems( "Copy Selection to " + target, getLineAtOffset( offset ), offset, menu, group,
                                    this, other, BlockListener.DUMMY, !left );
      group.addTo( menu );
      text.setMenu( menu );
    } );
  }

  @NotNull
  public static Line lineOf( @NotNull String text ) {
    return new Line( text.getBytes( StandardCharsets.UTF_8 ) );
  }

  @NotNull
  public static String textOf( @NotNull Object line ) {
    return new String( ( (Line)line ).getBytes(), StandardCharsets.UTF_8 );
  }

  /** The lines of the text as it is now. */
  @NotNull
  public LineList getLines() {
    List<Line> lines = new ArrayList<>();
    String content = text.getText();
    int start = 0;
    for( int i = 0; i < content.length(); i++ ) {
      char ch = content.charAt( i );
      if( ch == '\n' || ch == '\r' && ( i + 1 == content.length() || content.charAt( i + 1 ) != '\n' ) ) {
        lines.add( lineOf( content.substring( start, i + 1 ) ) );
        start = i + 1;
      }
    }
    if( start < content.length() ) {
      lines.add( lineOf( content.substring( start ) ) );
    }
    return new LineList( lines );
  }

  /** Shows the lines; they count as unmodified. */
  public void setLines( @NotNull List lines ) {
    StringBuilder content = new StringBuilder();
    for( Object line : lines ) {
      content.append( textOf( line ) );
    }
    loading = true;
    text.setText( content.toString() );
    loading = false;
  }
}
