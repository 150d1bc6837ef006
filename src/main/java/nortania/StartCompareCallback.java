/*
 * Runs after the compare dialog is confirmed and starts the comparison it describes. It reads both
 * files and both encodings from the dialog. It then either restarts the existing compare window or
 * opens a new compare through the launcher's update manager.
 */
package nortania;

import java.io.File;

class StartCompareCallback extends Callback {

  final CompareDialog dialog;
  final FileCompareWindow provider;
  final CompareLauncher launcher;

  StartCompareCallback( CompareLauncher outerThis,
                CompareDialog _dialog,
                FileCompareWindow _provider )
  {
    launcher = outerThis;
    dialog = _dialog;
    provider = _provider;
  }

  @Override
  protected void call() {
    File left = dialog.getLeftFile();
    EncodingSpec leftSpec = dialog.getLeftSpec();
    File right = dialog.getRightFile();
    EncodingSpec rightSpec = dialog.getRightSpec();
    // Reusing the window needs both a window and an active option. For example, when the owner's
    // window was not ACTIVE, the dialog was built without the option, so isEncodingActive is false
    // and a new compare opens.
    if( provider != null && dialog.isEncodingActive() ) {
      provider.startCompare( left,
                             leftSpec,
                             right,
                             rightSpec,
                             NoOp.RUNNABLE,
                             NoOp.RUNNABLE );
    } else {
      // The new compare reports to the launcher's sink, while the reused window gets only no-op
      // callbacks.
      launcher.context.openFileCompare( left,
                            leftSpec,
                            right,
                            rightSpec,
                            launcher.sink,
                            NoOp.RUNNABLE );
    }
  }
}
