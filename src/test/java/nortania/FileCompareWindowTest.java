package nortania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** File Compare opened as UpdateManager opens it: the changed lines are marked, and File | Save writes an edit. */
class FileCompareWindowTest {
  @TempDir
  Path dir;

  /**
   * The 20 ms timer wakes sleep() so the condition is rechecked when no events come; a timeout
   * fails the final assertion.
   */
  private static void waitFor( BooleanSupplier condition ) {
    Display display = Display.getDefault();
    long end = System.currentTimeMillis() + 10000;
    while( !condition.getAsBoolean() && System.currentTimeMillis() < end ) {
      if( !display.readAndDispatch() ) {
        display.timerExec( 20, () -> {} );
        display.sleep();
      }
    }
    assertTrue( condition.getAsBoolean() );
  }

  /**
   * else-if: the children of a StyledText are not searched.
   */
  private static void collectTexts( Control control, List<StyledText> texts ) {
    if( control instanceof StyledText text ) {
      texts.add( text );
    }
    else if( control instanceof Composite composite ) {
      for( Control child : composite.getChildren() ) {
        collectTexts( child, texts );
      }
    }
  }

  @Test
  void twoFilesAreComparedAndAnEditIsSaved() throws Exception {
    File left = Files.writeString( dir.resolve( "left.txt" ), "same\nold\n" ).toFile();
    File right = Files.writeString( dir.resolve( "right.txt" ), "same\nnew\n" ).toFile();
    SettingsStore settings = SettingsStore.load( dir.resolve( "settings" ).toFile(), new HashSet() );
    File license = dir.resolve( "license" ).toFile();
    UpdateManager manager = new UpdateManager( new Installation( dir.toFile(), dir.toFile() ),
        new VersionSourceImpl( LicenseSource.create( license, BuildInfo.getInstance() ), BuildInfo.getInstance() ),
        new Lifecycle( license ), null, settings, new SettingsFile( settings ), new Preferences() {},
        Display.getDefault(), new Clock() );
    FileCompareWindow.openOrCreate( manager, left, EncodingSpec.defaultEncoding(), right,
                                    EncodingSpec.defaultEncoding(), null, Runnables.EMPTY );
    // The window is found by the suffix of its title.
    Shell shell = java.util.Arrays.stream( Display.getDefault().getShells() )
        .filter( s -> s.getText().endsWith( "(File Compare)" ) ).findFirst().orElseThrow();
    List<StyledText> texts = new java.util.ArrayList<>();
    collectTexts( shell, texts );
    // Controls are collected in order, so the left text comes first.
    StyledText leftText = texts.get( 0 );
    waitFor( () -> leftText.getText().equals( "same\nold\n" ) && leftText.getLineBackground( 1 ) != null );
    assertNull( leftText.getLineBackground( 0 ) );
    assertNotNull( texts.get( 1 ).getLineBackground( 1 ) );
    assertEquals( "[left.txt - right.txt] - NortaNia " + BuildInfo.getInstance().getVersion() + " (File Compare)",
                  shell.getText() );

    // Offset 5 is just past "same\n" (4 + 1), so replacing 3 characters turns "old" into "edited".
    leftText.replaceTextRange( 5, 3, "edited" );
    // The asterisk marks the left side as unsaved.
    assertTrue( shell.getText().startsWith( "[*left.txt - right.txt]" ) );
    // Menu 0 is File; the Save item's text is followed by a tab and its accelerator.
    for( MenuItem item : shell.getMenuBar().getItem( 0 ).getMenu().getItems() ) {
      if( item.getText().startsWith( "Save\t" ) ) {
        item.notifyListeners( SWT.Selection, new org.eclipse.swt.widgets.Event() );
      }
    }
    // Saving finishes later; the asterisk is gone once it is written.
    waitFor( () -> shell.getText().startsWith( "[left.txt" ) );
    assertEquals( "same\nedited\n", Files.readString( left.toPath() ) );
    // The edit is saved, so closing disposes the shell at once.
    shell.close();
    assertTrue( shell.isDisposed() );
  }
}
