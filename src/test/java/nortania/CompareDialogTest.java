package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The New File Compare dialog: history, validation, swap and its result. */
class CompareDialogTest {
  @TempDir
  Path dir;

  /**
   * Depth-first search for the first button with this text; null if none matches.
   */
  private static Button button( Control control, String text ) {
    if( control instanceof Button button && text.equals( button.getText() ) ) {
      return button;
    }
    if( control instanceof Composite composite ) {
      for( Control child : composite.getChildren() ) {
        Button found = button( child, text );
        if( found != null ) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  void theDialogOffersTheLastPairChecksTheFilesSwapsThemAndHandsThemOn() throws Exception {
    File left = Files.writeString( dir.resolve( "left.txt" ), "a" ).toFile();
    File right = Files.writeString( dir.resolve( "right.txt" ), "b" ).toFile();
    CompareHistory history = new CompareHistory();
    // The pair in the history is what the dialog offers when it opens.
    history.add( new FilePair( left, right, false ), 10 );
    Shell parent = new Shell( Display.getDefault() );
    CompareDialog dialog = new CompareDialog( history, () -> parent );
    // One-element array so the anonymous callback can record that it ran.
    boolean[] accepted = new boolean[ 1 ];
    dialog.open( new Callback() {
      @Override
      protected void call() {
        accepted[ 0 ] = true;
      }
    } );
    assertEquals( left, dialog.leftPicker.getFile() );
    assertEquals( right, dialog.rightPicker.getFile() );
    assertTrue( dialog.getOkButton().isEnabled() );

    // A missing file disables OK.
    dialog.rightPicker.setFile( new File( dir.toFile(), "missing.txt" ) );
    assertFalse( dialog.getOkButton().isEnabled() );
    // The same file on both sides disables OK too.
    dialog.rightPicker.setFile( left );
    assertFalse( dialog.getOkButton().isEnabled() );
    dialog.rightPicker.setFile( right );
    assertTrue( dialog.getOkButton().isEnabled() );

    // Swap is pressed by firing its Selection event directly.
    button( dialog.getShell(), "Swap" ).notifyListeners( SWT.Selection, new org.eclipse.swt.widgets.Event() );
    // Runs OK's action without a click; the callback and the swapped files are checked below.
    dialog.getOkButton().performWithoutWidget();
    assertTrue( accepted[ 0 ] );
    assertEquals( right, dialog.getLeftFile() );
    assertEquals( left, dialog.getRightFile() );
    // No encoding was chosen, so the left side keeps the default.
    assertEquals( EncodingSpec.defaultEncoding(), dialog.getLeftSpec() );
    parent.dispose();
  }
}
