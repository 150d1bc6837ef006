/*
 * A label and a text field placed in the same parent, the label showing the given text plus a
 * colon. Values are trimmed on read and blank ones reported as null, while setText writes null as
 * empty text, so null passes through setText and getText unchanged.
 */
package nortania;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A labelled text field of a dialog.
 */
public class TextEditor {
  private final Label label;
  private final Text text;

  @NotNull
  public static TextEditor create( @NotNull String label, @NotNull Composite parent ) {
    return new TextEditor( label, SWT.BORDER | SWT.SINGLE, parent );
  }

  /**
   * The label is created before the field, so it comes first in the parent's layout; subclasses
   * choose other field styles.
   */
  protected TextEditor( @NotNull String label, int style, @NotNull Composite parent ) {
    this.label = new Label( parent, SWT.NONE );
    this.label.setText( label + ":" );
    this.text = new Text( parent, style );
  }

  @NotNull
  public Label getLabel() {
    return label;
  }

  @NotNull
  public Text getControl() {
    return text;
  }

  /** The text, null where it is empty. */
  @Nullable
  public String getText() {
    // E.g. "  a " gives "a", and "   " gives null.
    String value = text.getText().trim();
    return value.isEmpty() ? null : value;
  }

  public void setText( @Nullable String value ) {
    text.setText( value != null ? value : "" );
  }

  public void addListener( @NotNull ChangeListener listener ) {
    // Fires on every edit, including those made by setText.
    text.addListener( SWT.Modify, e -> listener.onChange() );
  }

  /** Label and field take the dialog's font. */
  public void attach( @NotNull DialogContext context ) {
    label.setFont( context.getFont() );
    text.setFont( context.getFont() );
  }

  public void focus() {
    text.setFocus();
  }
}
