package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The menu actions that a window's view has besides its own: those of its window (New File Compare, New 3-Way
 * Merge, Close) and those of the program (Exit, Check for Updates, About).
 */
public final class ViewWiring {

  public static void bind( @NotNull ViewBase view, @NotNull HostView host, @NotNull ToolWindow window,
                           @NotNull UpdateManager updateManager, @NotNull CompareListener listener ) {
    CommonActions.registerWindowActions( view::putAction, null, null, () -> window.getShell().close(), updateManager,
                                         listener );
  }

  public static void bind( @NotNull ViewBase view, @NotNull UpdateManager updateManager,
                           @NotNull CompareListener listener ) {
    view.putAction( MainMenuBase.EXIT, CommonActions.exit() );
    CommonActions.registerHelpActions( view::putAction, updateManager, listener );
  }

  /** The 3-way merge's view: its View menu declares no items beyond those DiffView adds itself. */
  public static void install( @NotNull ContextProvider provider, @NotNull CompareListener listener,
                              @NotNull DiffSource source, @NotNull ActionSourceBase actions,
                              @NotNull ActionRegistry commands ) {
  }
}
