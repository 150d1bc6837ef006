package nortania;

import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * The menu actions that a window's view has besides its own: those of its window (New File Compare, New 3-Way
 * Merge, Close) and those of the program (Exit, Check for Updates, About).
 */
public final class ViewWiring {

  public static void bind( @NotNull ViewBase view, @NotNull HostView host, @NotNull ToolWindow window,
                           @NotNull UpdateManager updateManager, @NotNull CompareListener listener ) {
    view.putAction( MainMenuBase.NEW_FILE_COMPARE, new CompareLauncher( null, updateManager, listener ) );
    view.putAction( MainMenuBase.NEW_MERGE, new MergeDialogLauncher( null, updateManager, listener ) );
    view.putAction( MainMenuBase.CLOSE, new Action2() {
      @Override
      protected void execute() {
        window.getShell().close();
      }
    } );
  }

  public static void bind( @NotNull ViewBase view, @NotNull UpdateManager updateManager,
                           @NotNull CompareListener listener ) {
    view.putAction( MainMenuBase.EXIT, new Action2() {
      @Override
      protected void execute() {
        for( Shell shell : listener.getShell().getDisplay().getShells() ) {
          shell.close();
        }
      }
    } );
    view.putAction( MainMenuBase.CHECK_FOR_UPDATES, updateManager.getChecker().createCheckAction( listener ) );
    view.putAction( MainMenuBase.ABOUT, new LicenseUpdateTask( updateManager.getDownloader(), listener ) );
  }

  /** The 3-way merge's view: its View menu declares no items beyond those DiffView adds itself. */
  public static void install( @NotNull ContextProvider provider, @NotNull CompareListener listener,
                              @NotNull DiffSource source, @NotNull ActionSourceBase actions,
                              @NotNull ActionRegistry commands ) {
  }
}
