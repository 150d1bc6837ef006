package nortania;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * Copy in the preview: the selected text of the focused side to the clipboard.
 */
public final class PreviewAction extends Action2 {

  public PreviewAction() {
    super( "Copy" );
  }

  @Override
  protected void execute() {
    Control focused = Display.getCurrent().getFocusControl();
    if( focused instanceof StyledText ) {
      ( ( StyledText )focused ).copy();
    }
  }
}
