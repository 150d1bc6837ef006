/*
 * Builds a two-column row with "label:" and a read-only text that takes the remaining width and
 * shows a file's absolute path.
 */
package nortania;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The header of a side of the file compare: its label and the path of its file.
 */
public final class FilePanel extends Composite {
  private final Text path;

  private FilePanel( @NotNull String label, @NotNull Composite parent ) {
    super( parent, SWT.NONE );
    GridLayout layout = new GridLayout( 2, false );
    // Zero margins, so the row adds no space of its own around the label and path.
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    setLayout( layout );
    new Label( this, SWT.NONE ).setText( label + ":" );
    path = new Text( this, SWT.READ_ONLY | SWT.BORDER );
    path.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
  }

  @NotNull
  public static FilePanel create( @NotNull String label, @NotNull Composite parent ) {
    return new FilePanel( label, parent );
  }

  public void setFile( @Nullable File file ) {
    // A null file clears the path to empty text.
    path.setText( file != null ? file.getAbsolutePath() : "" );
  }
}
