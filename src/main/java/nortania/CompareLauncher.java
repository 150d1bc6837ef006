/*
 * Action that opens the new-compare dialog, seeding it from the owner's current compare window
 * when there is one. It hands the confirmed choice to StartCompareCallback together with that
 * window, which may be null.
 */
package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompareLauncher extends Action2 {

  private final WindowOwner parent;
  final UpdateManager context;
  final CompareListener sink;

  public CompareLauncher(@Nullable WindowOwner _parent,
      @NotNull UpdateManager _context, @NotNull CompareListener _sink)
  {
    this.parent = _parent;
    this.context = _context;
    this.sink = _sink;
  }

  @Override
  protected void execute() {
    FileCompareWindow provider;
    CompareDialog dialog;
    // With an owner, the encoding option appears only if the owner's compare window exists and is
    // ACTIVE, and that window's files are preselected. Without an owner the dialog starts empty
    // and the provider is null.
    if (parent != null) {
      provider = parent.getCompareWindow();
      dialog = new CompareDialog((provider != null)
                                && (provider.getWindowState() == WindowState.ACTIVE),
                            provider != null ? provider.getLeftFile() : null,
                            provider != null ? provider.getRightFile() : null,
                            context.getSession().getCompareHistory(),
                            sink);
    } else {
      provider = null;
      dialog = new CompareDialog(context.getSession().getCompareHistory(), sink);
    }
    dialog.open( new StartCompareCallback( this, dialog, provider ) );
  }

}
