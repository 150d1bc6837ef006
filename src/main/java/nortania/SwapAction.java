/*
 * Dialog action that exchanges the files shown in the left and right pickers.
 */
package nortania;

import java.io.File;

class SwapAction extends Action2 {

  final CompareDialog dialog;

  SwapAction( CompareDialog _dialog, String _label ) {
    super( _label );
    dialog = _dialog;
  }

  @Override
  protected void execute() {
    // Both files are read before either is written; otherwise the right picker would get its own
    // file back.
    File leftFile = dialog.leftPicker.getFile();
    File rightFile = dialog.rightPicker.getFile();
    dialog.leftPicker.setFile( rightFile );
    dialog.rightPicker.setFile( leftFile );
  }
}
