package nortania;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The checked text fields of a dialog, and the dialog's context for them (the shell of their file choosers).
 */
public final class EditorRegistry implements CompareListener {
  private final Map<TextEditor, EditorValidator> validators = new LinkedHashMap<>();
  private final BaseDialog dialog;

  EditorRegistry( @NotNull BaseDialog dialog ) {
    this.dialog = dialog;
  }

  /** The dialog checks the field whenever it changes. */
  public void registerCheckingEditor( @NotNull TextEditor editor, @NotNull EditorValidator validator ) {
    validators.put( editor, validator );
    editor.addListener( dialog.changeListener );
  }

  /** Checks the fields in the order they were registered; the first that fails throws. */
  public void validate() throws ValidationException {
    for( Map.Entry<TextEditor, EditorValidator> entry : validators.entrySet() ) {
      entry.getValue().validate( entry.getKey() );
    }
  }

  @Override
  @Nullable
  public Shell getShell() {
    return dialog.getShell();
  }
}
