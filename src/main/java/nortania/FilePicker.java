/*
 * Pairs a TextEditor with a Browse button, both added to the parent in that order. The button
 * opens an open dialog filtered by the FilePatterns and starting at the file typed. It writes the
 * chosen file's absolute path into the editor. getFile reads the path back from the text, so typed
 * and chosen paths are handled alike.
 */
package nortania;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A file field of a dialog: a labelled text field for the path and a button that opens a file dialog.
 */
public final class FilePicker {
  private final TextEditor editor;
  private final Button browseButton;

  private FilePicker( TextEditor editor, Button browseButton ) {
    this.editor = editor;
    this.browseButton = browseButton;
  }

  @NotNull
  public static FilePicker create( @NotNull String label, @NotNull FilePatterns patterns,
                                   @NotNull CompareListener listener, @NotNull Composite parent ) {
    FilePicker picker = new FilePicker( TextEditor.create( label, parent ), new Button( parent, SWT.PUSH ) );
    picker.browseButton.setText( "Browse..." );
    picker.browseButton.addListener( SWT.Selection, e -> FileDialogs.forOpen( patterns.extensions, patterns.names,
                                                                             "Select " + label )
      .show( picker.getFile(), listener, value -> picker.setFile( (File)value ) ) );
    return picker;
  }

  @NotNull
  public TextEditor getTextEditor() {
    return editor;
  }

  @NotNull
  public Button getBrowseButton() {
    return browseButton;
  }

  /** The file of the path entered, null where there is none. */
  @Nullable
  public File getFile() {
    String path = editor.getText();
    // Null only when the editor returns a null text.
    return path != null ? new File( path ) : null;
  }

  public void setFile( @Nullable File file ) {
    // Stores the absolute path, so a relative File is shown resolved against the working
    // directory.
    setPath( file != null ? file.getAbsolutePath() : null );
  }

  public void setPath( @Nullable String path ) {
    editor.setText( path );
  }

  public void focus() {
    editor.focus();
  }

  public void addListener( @NotNull ChangeListener listener ) {
    editor.addListener( listener );
  }
}
