/*
 * Adds the selected file or directory name to the profile's compare filters after a confirmation
 * dialog. The action is enabled when the selector is idle and either a file or a non-root folder
 * is selected. The dialog is opened with a save callback that carries this action, the filter
 * patterns and the name. addIgnoreEntry appends a name only once and reruns the comparison.
 */
package nortania;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class IgnoreAction extends BackgroundTask {

  private final CompareListener listener;
  private final DirectoryCompare2 session;

  public IgnoreAction( CompareSession session, DirectoryCompare2 compareSession, CompareListener listener ) {
    super( session );
    this.session = compareSession;
    this.listener = listener;
    initialize();
  }

  protected boolean canIgnore( @NotNull CompareSession session ) {
    if( session.isBusy() ) {
      return false;
    }
    if( session.isFileSelection() ) {
      return session.getSelectedFile() != null;
    }
    FolderNode folder = session.getSelectedFolder();
    // The root folder can't be ignored, and with no folder selected the action stays disabled.
    return folder != null && !folder.getPathInfo().isRoot();
  }

  protected void ignoreSelection( @NotNull CompareSession session ) {
    // The patterns come from the compare session's profile through this.session, not from the
    // selector parameter that has the same name.
    FilterPatterns patterns
      = this.session.getProfile().getSettings().getCompare().getFilters();
    if( session.isFileSelection() ) {
      // canIgnore has already required a selected file, so the assertion holds whenever the action
      // was enabled.
      FileItem file = Assertions.notNull( session.getSelectedFile() );
      String fileName = file.getPathInfo().getName();
      new QuestionDialog( "Ignore",
                          "Do you want to ignore file '" + fileName + "'?",
                          "This will add this file to the list of ignored files.",
                          "Ignore",
                          false,
                          null,
                          listener ).open( new LeftSaveAction( this, patterns, fileName ) );
    } else {
      FolderNode folder = Assertions.notNull( session.getSelectedFolder() );
      String folderName = folder.getPathInfo().getName();
      new QuestionDialog( "Ignore",
                          "Do you want to ignore directory '" + folderName + "'?",
                          "This will add this directory to the list of ignored directories.",
                          "Ignore",
                          false,
                          null,
                          listener ).open( new RightSaveAction( this, patterns, folderName ) );
    }
  }

  final void addIgnoreEntry( IgnoreFile fileSource, String entry ) {
    // Works on a copy of the lines; for example, adding 'build' to ['tmp'] writes ['tmp', 'build']
    // and reruns the compare, while adding 'tmp' again changes nothing and skips the rerun.
    List lines = new ArrayList( fileSource.getLines() );
    if( !lines.contains( entry ) ) {
      lines.add( entry );
      fileSource.setLines( lines );
      session.runCompare();
    }
  }

  @Override
  protected void performAction( @NotNull Object o ) {
    ignoreSelection( ( CompareSession )o );
  }

  @Override
  protected boolean canPerformAction( @NotNull Object o ) {
    return canIgnore( ( CompareSession )o );
  }

}
