/*
 * Hosts the directory-compare window's actions and builds its toolbars and context-menu groups
 * from them. The public constructor takes the keystrokes and the CompareActions menu from the
 * update manager. The private one then registers one action per id, wiring each to the item
 * selector, the session, file locks, settings or the listener. createControl, addViewActions and
 * the action-group factories only name ids and resolve them through actionLookup, so they depend
 * on the registrations made in the constructor. While the selector reports busy, getSession
 * returns null.
 */
package nortania;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompareView extends ViewBase implements HostView {

  /**
   * One shared descriptor, passed both to the base class and to the tree actions.
   */
  private static final ViewDescriptor EMPTY_DESCRIPTOR = new ViewDescriptor();

  private final DirectoryCompare2 session;
  private final CompareSession context;
  private final CompareActions actions;

  /**
   * Public entry point: takes the directory-compare accelerators and the action set from the
   * update manager and delegates to the private constructor.
   */
  public CompareView( @NotNull DirectoryCompare2 session,
                      @NotNull UpdateManager updateManager,
                      @NotNull DirectoryCompareController directoryController,
                      @NotNull DirectoryTree directoryTree,
                      @NotNull ProgressController progressController,
                      @NotNull FileLockRegistry fileLockRegistry,
                      @NotNull CompareListener listener ) {
    this( session,
          updateManager,
          directoryController,
          directoryTree,
          progressController,
          fileLockRegistry,
          listener,
          updateManager.getSession().getAccelerators().getDirectoryCompareAccelerators(),
          updateManager.getStateHolder().getActions() );
  }

  private CompareView( @NotNull DirectoryCompare2 session,
                       @NotNull UpdateManager updateManager,
                       @NotNull DirectoryCompareController directoryController,
                       @NotNull DirectoryTree directoryTree,
                       @NotNull ProgressController progressController,
                       @NotNull FileLockRegistry fileLockRegistry,
                       @NotNull CompareListener listener,
                       @NotNull KeyStrokeStore keyStrokes,
                       @NotNull CompareActions actions )
  {
    // The command registry passed to the base belongs to the same CompareActions whose menus name
    // the ids registered below.
    super( actions.getCommandRegistry(), EMPTY_DESCRIPTOR, keyStrokes );
    this.session = session;
    this.actions = actions;
    // context is the session's item selector; most actions below read the current selection
    // through it.
    this.context = session.getItemSelector();
    Display display = session.getShell().getDisplay();

    // The same file filter is shared by the tree actions, the item table and synchronize.
    FileFilter fileFilter = updateManager.getSession().getUiSettings().getBounds();
    putAction( TreeActions.KEY, TreeActions.create( context,
                                                    actions.getMainMenu(),
                                                    actions.getCommandRegistry(),
                                                    EMPTY_DESCRIPTOR,
                                                    fileFilter,
                                                    listener ) );
    putAction( ItemTable.KEY, new ItemTable( this, actions.getMenuBar(), fileFilter, listener ) );
    DirectorySettings directorySettings = updateManager.getSession().getAppSettings().getDirectoryCompare();
    ProfileManager profileManager = updateManager.getSession().getProfileManager();
    // First bind, with this view passed twice and before the file actions are registered; a second
    // bind with other arguments runs at the end.
    ViewWiring.bind( this, this, session, updateManager, listener );
    putAction( CompareActions.SYNCHRONIZE, new SynchronizeAction( context,
                                                            directorySettings,
                                                            session,
                                                            profileManager,
                                                            fileLockRegistry,
                                                            fileFilter,
                                                            listener ) );
    putAction( CompareActions.SAVE_PROFILE, new SaveAsNewProfileAction( context, profileManager, session ) );
    putAction( CompareActions.PROFILE_MANAGER, new ProfileLoadAction( profileManager, updateManager.getUiHost(), context, listener ) );
    putAction( CompareActions.PROFILE_SETTINGS, new ProfileSettingsAction( profileManager, directoryController, session, listener ) );
    // Stop reuses the progress controller's action instead of a new one.
    putAction( CompareActions.STOP, progressController.getStopAction() );
    putAction( CompareActions.IGNORE, new IgnoreAction( context, session, listener ) );
    // Take left and take right come from mirrored factory methods that share the directory
    // settings and file locks.
    putAction( CompareActions.TAKE_LEFT, CopyMoveTask.createTakeLeft( context, session, directorySettings, fileLockRegistry, listener ) );
    putAction( CompareActions.TAKE_RIGHT, CopyMoveTask.createTakeRight( context, session, directorySettings, fileLockRegistry, listener ) );
    putAction( CompareActions.COMPARE, new FilePairCompareAction( context,
                                                                  session.getLeftFileProvider(),
                                                                  session.getRightFileProvider(),
                                                                  updateManager,
                                                                  session,
                                                                  fileLockRegistry,
                                                                  listener ) );
    putAction( CompareActions.SELECT_ALL, new FilterEnabledAction( context, session ) );
    putAction( CompareActions.SELECT_NON_EQUAL, new RemoveIdenticalAction( context, session ) );
    putAction( CompareActions.COPY_CONTENT, new CopyContentAction( context, display ) );
    putAction( CompareActions.COPY_NAME, PathTreeSource.createNameSource( context, display ) );
    putAction( CompareActions.COPY_LEFT_PATH, PathTreeSource.createLeftPathSource( context, display ) );
    putAction( CompareActions.COPY_RIGHT_PATH, PathTreeSource.createRightPathSource( context, display ) );
    // The preferences entry is registered only when the platform is not minimal.
    if( !Platform.isMinimalPlatform() ) {
      putAction( CompareActions.editPreferencesId, new OpenPreferencesItem( updateManager, listener ) );
    }
    // Focus search and the view toggles all act on the session's tree view, and each toggle also
    // receives the directory tree.
    TreeView view = session.getCompareView();
    putAction( CompareActions.FOCUS_SEARCH, view.getFocusSearchAction() );
    putAction( CompareActions.VIEW_RECURSIVE, OptionToggleTask.createRecursiveView( context, directoryTree, view ) );
    putAction( CompareActions.VIEW_UNCHANGED, OptionToggleTask.createShowUnchangedFiles( context, directoryTree, view ) );
    putAction( CompareActions.VIEW_LEFT_ONLY, OptionToggleTask.createShowLeftOnlyFiles( context, directoryTree, view ) );
    putAction( CompareActions.VIEW_RIGHT_ONLY, OptionToggleTask.createShowRightOnlyFiles( context, directoryTree, view ) );
    putAction( CompareActions.VIEW_EOL_CHANGED, OptionToggleTask.createShowEolChangedFiles( context, directoryTree, view ) );
    putAction( CompareActions.VIEW_REFRESH, new RefreshAction( context, listener, session ) );
    // The directory controller adds its own actions once the built-in ones are in place, and the
    // final bind runs after every registration.
    directoryController.installActions( this );
    ViewWiring.bind( this, updateManager, listener );
  }

  /**
   * No toolbar is supplied here; the toolbars come from createControl and the populate methods.
   */
  @Nullable
  @Override
  public ViewToolBar getToolBar() {
    return null;
  }

  /**
   * Returns null while the selector is busy, so callers that reach the session through this host
   * must handle null.
   */
  @Nullable
  @Override
  public DirectoryCompare2 getSession() {
    return context.isBusy() ? null : session;
  }

  @Nullable
  @Override
  public MergeEditor getMergeEditor() {
    return null;
  }

  /**
   * Sets the busy flag on the shared selector; FilePairCompareAction and IgnoreAction check it
   * before acting, and getSession returns null while it is set.
   */
  public void setBusy( boolean busy ) {
    context.setBusy( busy );
  }

  public Action2 getCompareItem() {
    return actionLookup().get( CompareActions.COMPARE );
  }

  /**
   * Builds the main toolbar from ids in display order: stop and recompare, a boolean entry, then
   * compare, synchronize, take right and take left.
   */
  public Control createControl( Shell shell ) {
    ActionList group = new ActionList();
    group.add( CompareActions.STOP );
    group.add( CompareActions.VIEW_REFRESH );
    group.add( false );
    group.add( CompareActions.COMPARE );
    group.add( CompareActions.SYNCHRONIZE );
    group.add( CompareActions.TAKE_RIGHT );
    group.add( CompareActions.TAKE_LEFT );
    return ActionBars.createToolBar( group, actionLookup(), shell );
  }

  /**
   * Adds the five view toggles to the given bars, resolved through this view's action lookup.
   */
  public void addViewActions( ActionBars bars ) {
    ActionList group = new ActionList();
    group.add( CompareActions.VIEW_RECURSIVE );
    group.add( CompareActions.VIEW_UNCHANGED );
    group.add( CompareActions.VIEW_LEFT_ONLY );
    group.add( CompareActions.VIEW_RIGHT_ONLY );
    group.add( CompareActions.VIEW_EOL_CHANGED );
    bars.populate( group, actionLookup() );
  }

  /**
   * Adds only the default selection entries from ToolBarDefaults.
   */
  public void addSelectionActions( ActionBars bars ) {
    ActionList group = new ActionList();
    ToolBarDefaults.addDefaults( group );
    bars.populate( group, actionLookup() );
  }

  /**
   * Shows the menu of the actions object for this session over the given shell, whatever the
   * method's name suggests.
   */
  public void showPreferences( Shell shell ) {
    actions.showMenu( actionLookup(), session, shell );
  }

  /**
   * Both factories give the groups this view and its lookup, so their entries resolve to the
   * actions registered in the constructor.
   */
  public ActionGroup createEditActionGroup() {
    return new EditActionGroup( this, actionLookup() );
  }

  public ActionGroup createCompareActionGroup() {
    return new CompareActionGroup( this, actionLookup() );
  }

}
