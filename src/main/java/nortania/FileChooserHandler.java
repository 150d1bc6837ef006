/*
 * Applies a history entry from HistoryMenuBuilder to the compare dialog's two file pickers.
 */
package nortania;

import java.io.File;

import org.eclipse.swt.widgets.Shell;

class FileChooserHandler extends HistoryMenuBuilder {

  final CompareDialog dialog;

  FileChooserHandler(    CompareDialog _dialog,
                         boolean _includeLeft,
                         boolean _includeRight,
                         Shell _shell )
  {
    super( _includeLeft, _includeRight, _shell );
    dialog = _dialog;
  }

  @Override
  protected void applyEntry(    String _leftFile,
                                    String _rightFile,
                                    boolean _isEnabled,
                                    boolean _isNeutral )
  {
    // A neutral entry copies both paths unchanged and focuses the left picker. Otherwise each path
    // is kept only if it names an existing regular file; for example, a deleted left file empties
    // the left picker while an existing right file still fills the right one.
    dialog.leftPicker.setPath( _isNeutral || isExistingFile( _leftFile ) ? _leftFile
                                                                                    : null );
    dialog.rightPicker.setPath( _isNeutral || isExistingFile( _rightFile ) ? _rightFile
                                                                                     : null );
    if( _isNeutral ) {
      dialog.leftPicker.focus();
    }
  }

  private boolean isExistingFile( String _path ) {
    // A null path counts as missing, and so does a directory.
    return _path != null && new File( _path ).isFile();
  }
}
