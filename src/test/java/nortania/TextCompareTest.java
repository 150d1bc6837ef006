package nortania;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The file compare's text view, its take-block menus, and reading, saving and exporting the compared files. */
class TextCompareTest {
  @TempDir
  Path dir;
  private final Shell shell = new Shell( Display.getDefault() );

  @AfterEach
  void dispose() {
    shell.dispose();
  }

  private TextCompareView view( String left, String right ) {
    TextCompareView view = new TextCompareView( shell, true, true, true, false, true, true, new CompareContext() {},
                                                  new ViewModel( "l", "r" ), new Preferences() {} ) {
      @Override
      protected Control createLeftHeader( Composite composite ) {
        return new Label( composite, SWT.NONE );
      }

      @Override
      protected Control createRightHeader( Composite composite ) {
        return new Label( composite, SWT.NONE );
      }
    };
    view.compare( lines( left ), lines( right ), false, Granularity.CHARACTERS, Granularity.CHARACTERS, null, null,
                  ChangeMode.TO_FIRST_CHANGE, true, null, null );
    return view;
  }

  private static List lines( String text ) {
    List lines = new ArrayList();
    for( String line : text.split( "(?<=\n)" ) ) {
      lines.add( CompareSide.lineOf( line ) );
    }
    return lines;
  }

  // the menu items that the context menu of the side adds at the caret
  private static void takeFromContextMenu( CompareSide side, int item ) {
    side.getControl().notifyListeners( SWT.MenuDetect, new org.eclipse.swt.widgets.Event() );
    Menu menu = side.getControl().getMenu();
    menu.getItem( item ).notifyListeners( SWT.Selection, new org.eclipse.swt.widgets.Event() );
  }

  @Test
  void changedLinesAndCharactersAreMarkedAndVisitedInTurn() {
    TextCompareView view = view( "same\nabc\nkept\nold\n", "same\nabX\nkept\n" );
    CompareSide left = view.getLeftEditor();
    CompareSide right = view.getRightEditor();
    assertNull( left.getControl().getLineBackground( 0 ) );
    assertNotNull( left.getControl().getLineBackground( 1 ) );
    assertNotNull( left.getControl().getLineBackground( 3 ) );
    assertNull( right.getControl().getLineBackground( 2 ) );
    StyleRange[] leftStyles = left.getControl().getStyleRanges();
    assertEquals( 1, leftStyles.length );
    assertEquals( 7, leftStyles[ 0 ].start );
    assertEquals( 1, leftStyles[ 0 ].length );
    assertEquals( 2, view.getDocument().getChanges().size() );
    // the first change is shown first; then the next, then there is none
    assertEquals( 1, left.getLineAtOffset( left.getControl().getCaretOffset() ) );
    assertTrue( view.goToNextChange() );
    assertEquals( 3, left.getLineAtOffset( left.getControl().getCaretOffset() ) );
    assertFalse( view.goToNextChange() );
    assertTrue( view.goToPreviousChange() );
    assertEquals( 1, left.getLineAtOffset( left.getControl().getCaretOffset() ) );
  }

  @Test
  void contextMenusTakeLinesAndSelectedTextToTheOtherSide() {
    TextCompareView view = view( "same\nabc\nkept\nold\n", "same\nabX\nkept\n" );
    CompareSide left = view.getLeftEditor();
    CompareSide right = view.getRightEditor();
    // a line the right side lacks
    left.getControl().setSelection( left.getLineStartOffset( 3 ) );
    takeFromContextMenu( left, 0 );
    assertEquals( "same\nabX\nkept\nold\n", right.getControl().getText() );
    // a changed line facing one line
    view.recompare();
    right.getControl().setSelection( right.getLineStartOffset( 1 ) );
    takeFromContextMenu( right, 0 );
    assertEquals( "same\nabX\nkept\nold\n", left.getControl().getText() );
    // selected characters
    left.replaceText( 5, 1, "Z" );
    view.recompare();
    left.setSelection( 5, 7 );
    takeFromContextMenu( left, 1 );
    assertEquals( "same\nZbX\nkept\nold\n", right.getControl().getText() );
    // characters up to the end of a line whose last one the other side lacks: the line end stays
    view = view( "ab\nc\n", "a\nc\n" );
    view.getLeftEditor().setSelection( 0, 2 );
    takeFromContextMenu( view.getLeftEditor(), 1 );
    assertEquals( "ab\nc\n", view.getRightEditor().getControl().getText() );
    // the last line of texts without a final line end
    view = view( "a\nb\nc", "a\nb\nX" );
    view.getLeftEditor().getControl().setSelection( 4 );
    takeFromContextMenu( view.getLeftEditor(), 0 );
    assertEquals( "a\nb\nc\n", view.getRightEditor().getControl().getText() );
  }

  @Test
  void aTypedLineBreakTakesTheLineEndingOfTheText() {
    CompareSide left = view( "a1\r\nb1\r\n", "a1\r\n" ).getLeftEditor();
    left.getControl().setCaretOffset( 2 );
    org.eclipse.swt.widgets.Event enter = new org.eclipse.swt.widgets.Event();
    enter.keyCode = enter.character = SWT.CR;
    left.getControl().notifyListeners( SWT.KeyDown, enter );
    assertEquals( "a1\r\n\r\nb1\r\n", left.getControl().getText() );
  }

  @Test
  void filesAreReadAndSavedInTheirEncodingAndMixedLineEndingsAreFound() throws Exception {
    File file = Files.write( dir.resolve( "latin" ), "caf\u00e9\r\nb\n".getBytes( StandardCharsets.ISO_8859_1 ) ).toFile();
    CompareFile latin = new CompareFile( file, EncodingSpec.forEncoding( "ISO-8859-1" ) );
    List lines = latin.readLines( ProgressMonitor.NONE );
    assertEquals( "caf\u00e9\r\n", CompareSide.textOf( lines.get( 0 ) ) );
    assertTrue( latin.hasMixedLineEndings() );
    File unix = Files.writeString( dir.resolve( "unix" ), "a\nb" ).toFile();
    CompareFile utf = new CompareFile( unix, EncodingSpec.forEncoding( "UTF-8" ) );
    assertEquals( 2, utf.readLines( ProgressMonitor.NONE ).size() );
    assertFalse( utf.hasMixedLineEndings() );
    boolean[] done = new boolean[ 1 ];
    utf.save( new LineList( lines( "x\u00e9\ny" ) ), () -> shell, new Continuation() {
      @Override
      public void onDone() {
        done[ 0 ] = true;
      }

      @Override
      public void onCancel() {
      }
    } );
    assertTrue( done[ 0 ] );
    assertArrayEquals( "x\u00e9\ny".getBytes( StandardCharsets.UTF_8 ), Files.readAllBytes( unix.toPath() ) );
  }

  @Test
  void exportShowsBothSidesLineByLineWithTheChangesMarked() {
    TextCompareView view = view( "a\n<b>\n", "a\n" );
    String html = CompareExport.toHtml( "left.txt", "right.txt", view.getLeftEditor(), view.getRightEditor() );
    assertTrue( html.contains( "<th>left.txt</th><th>right.txt</th>" ) );
    assertTrue( html.contains( "<tr><td>a</td><td>a</td></tr>" ) );
    assertTrue( html.contains( "<tr><td class=\"changed\">&lt;b&gt;</td><td class=\"changed\"></td></tr>" ) );
  }
}
