package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Chooses the encoding of a file: a labelled drop-down of the encodings offered, the first item the default
 * encoding (no name).
 */
public final class EncodingCombo {
  private static final String DEFAULT = "Default";
  private Combo combo;
  /**
   * Kept apart from the combo so a value set before createWidget survives and is applied at
   * creation.
   */
  @Nullable
  private String encoding;

  @NotNull
  public Composite createWidget( @NotNull String message, @NotNull ChooserOptions options,
                                 @NotNull Composite parent ) {
    Composite composite = new Composite( parent, SWT.NONE );
    GridLayout layout = new GridLayout( 2, false );
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    composite.setLayout( layout );
    new Label( composite, SWT.NONE ).setText( message + ":" );
    combo = new Combo( composite, SWT.DROP_DOWN | SWT.READ_ONLY );
    combo.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
    // Item 0 is the default, so an index above 0 is a named encoding.
    combo.add( DEFAULT );
    for( String name : options.getEncodings() ) {
      combo.add( name );
    }
    setEncoding( encoding );
    // Selecting the default item sets the encoding to null.
    combo.addListener( SWT.Selection, e -> encoding = combo.getSelectionIndex() > 0 ? combo.getText() : null );
    return composite;
  }

  /** The name of the encoding chosen, null for the default one. */
  @Nullable
  public String getEncoding() {
    return encoding;
  }

  public void setEncoding( @Nullable String encoding ) {
    this.encoding = encoding;
    if( combo != null ) {
      combo.setText( encoding != null ? encoding : DEFAULT );
    }
  }

  public void addListener( @NotNull ChangeListener listener ) {
    // Valid only after createWidget; combo is null before then.
    combo.addListener( SWT.Selection, e -> listener.onChange() );
  }

  /** The chooser keeps no window bounds. */
  public void setFileFilter( @Nullable FileFilter filter ) {
  }
}
