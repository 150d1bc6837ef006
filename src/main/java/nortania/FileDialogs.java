/*
 * Holds the settings of an SWT open or save dialog and shows it on demand. forOpen and forSave fix
 * the style. show builds a new FileDialog on each call, points it at the given file and hands the
 * chosen path to the consumer as a File.
 */
package nortania;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A file dialog to open or save a file, with the file types it offers (none: all files).
 */
public final class FileDialogs {
  private final int style;
  private final String[] extensions;
  private final String[] names;
  private final String title;

  private FileDialogs( int style, @Nullable String[] extensions, @Nullable String[] names, @NotNull String title ) {
    this.style = style;
    this.extensions = extensions;
    this.names = names;
    this.title = title;
  }

  @NotNull
  public static FileDialogs forOpen( @Nullable String[] extensions, @Nullable String[] names,
                                     @NotNull String title ) {
    return new FileDialogs( SWT.OPEN, extensions, names, title );
  }

  @NotNull
  public static FileDialogs forSave( @Nullable String[] extensions, @Nullable String[] names,
                                     @NotNull String title ) {
    return new FileDialogs( SWT.SAVE, extensions, names, title );
  }

  /** Shows the dialog at the file; the consumer gets the File chosen, nothing when the dialog is cancelled. */
  public void show( @Nullable File file, @NotNull CompareListener listener, @NotNull ResultConsumer consumer ) {
    // Falls back to the display's active shell when the listener has none.
    FileDialog dialog = new FileDialog( listener.getShell() != null ? listener.getShell()
                                                                    : Display.getDefault().getActiveShell(), style );
    dialog.setText( title );
    // On save, SWT asks before it overwrites a chosen file that exists.
    dialog.setOverwrite( true );
    // Without extensions the dialog offers no file types and shows every file.
    if( extensions != null ) {
      dialog.setFilterExtensions( extensions );
      dialog.setFilterNames( names );
    }
    if( file != null ) {
      // The dialog opens in the file's folder with the file's name filled in.
      dialog.setFilterPath( file.getParent() );
      dialog.setFileName( file.getName() );
    }
    String path = dialog.open();
    if( path != null ) {
      consumer.consume( new File( path ) );
    }
  }
}
