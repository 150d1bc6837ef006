package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * Recompare: compares the directories again, first asking for the compare settings where the profile wants that.
 */
public final class RefreshAction extends BackgroundTask<DirectoryCompareNode> {

  private final CompareListener listener;
  private final DirectoryCompare2 window;

  public RefreshAction( @NotNull DirectoryCompareNode context, @NotNull CompareListener listener,
                        @NotNull DirectoryCompare2 window ) {
    super( context );
    this.listener = listener;
    this.window = window;
    initialize();
  }

  @Override
  protected boolean canExecute( @NotNull DirectoryCompareNode context ) {
    return !context.isBusy();
  }

  @Override
  protected void performOn( @NotNull DirectoryCompareNode context ) {
    ProfileSettings settings = window.getProfile().getSettings();
    // a first compare that was stopped has left no directories: taking the profile again compares them
    Runnable compare = window.getCurrentModel() != null ? window::runCompare : () -> window.setProfile( window.getProfile() );
    if( !settings.isShowCompareSettingsOnRefresh() ) {
      compare.run();
      return;
    }
    new RefreshPage( settings.getCompare(), listener ).open( new Callback() {
      @Override
      protected void run() {
        compare.run();
      }
    } );
  }
}
