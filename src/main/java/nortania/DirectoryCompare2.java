/*
 * Opens the directory compare window for one profile and keeps its panes, tree view, progress
 * display and title in step with that profile. createContents builds the shared tree view first
 * and then docks the Directories, Files and Preview panes around it. Those panes write back into
 * package fields such as filesToolbar, previewToolbar and previewPresenter, and initButtons later
 * reads them. setProfile records the directory pair and starts runCompare. runCompare computes the
 * tree on compareRunner, and its result callback installs the root, counts included files and
 * queues change checks on statusUpdater.
 */
package nortania;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The main window showing the compare result.
 */
public final class DirectoryCompare2 extends ToolWindow implements ProgressListener
{
  private static final Log log = LogFactory.getLog( "nortania.directoryCompare" );
  /**
   * The value is read once, when this class is initialized, so later changes to the setting do not
   * reach windows opened afterwards.
   */
  private static final boolean restoreBoundsOnSwitch = new RestoreBoundsSetting().getValue();

  final StatusBar progressBar = new StatusBar();
  /**
   * The same registry is passed to the changes thread, the button panel and the preview presenter.
   */
  final FileLockRegistry fileLocks = new FileLockRegistry();
  /**
   * The selection counter is registered here as a listener, and the preview presenter receives
   * this hub through getEventHub.
   */
  private final SyncNotifier eventHub = new SyncNotifier();
  final ChangeImageProvider nameColumn = new ChangeImageProvider();
  final StateColumn stateColumn = new StateColumn();
  private final WindowState settings;
  private final TaskRunner compareRunner;
  private final ProgressController progressTracker;
  private final DirectoryTree directoryTree;
  final DisplayOptions displayOptions = DisplayOptions.create();
  private final BusyIndicator busyIndicator;
  private final ChangesThread statusUpdater;
  /**
   * Holds null when StatusIndicator.create returns null. setStatus then does nothing, and no
   * ProgressReporter is made.
   */
  final StatusIndicator statusIndicator;
  private final Bounds boundsTemplate = bounds; // this instance must not be replaced
  Toolbar filesToolbar;
  Toolbar previewToolbar;
  TreeView compareView;
  DirectoryCompareController previewPresenter;
  private CompareView contentPanel;
  private TabbedPane dockLayout;
  private Pane previewPane;
  private CompareSession itemSelector;
  private SelectionCounter selectionCounter;
  private Project profile;
  /**
   * These fields hold the directory pair of the last compare that was started. setProfile compares
   * against them to decide whether a new compare is needed, and runCompare reads them when the
   * task runs.
   */
  private File leftDirectory;
  private File rightDirectory;



  // static methods
  public static void open( UpdateManager updateManager, Project profile ) {
    new DirectoryCompare2( updateManager, profile ).show();
  }

  /**
   * Returns true only when both profile directories exist. Otherwise it opens a question dialog
   * whose Remove action deletes the profile and runs onRemove, and it returns false at once
   * whatever the user answers.
   */
  public static boolean validateProfile( Project profile,
                                         CompareListener listener,
                                         ProfileManager manager,
                                         Runnable onRemove )
  {
    File leftDir = profile.getLeft();
    File rightDir = profile.getRight();
    if( leftDir.isDirectory() && rightDir.isDirectory() ) {
      return true;
    } else {
      new QuestionDialog( "Invalid Profile",
                          "Do you want to remove this profile?",
                          "Cannot find one or both profile directories.",
                          "Remove",
                          true,
                          null,
                          listener ).open( new RemoveProfileAction( manager, profile, onRemove ) );
      return false;
    }
  }

  /**
   * The order matters here. The progress chain and the runner must exist before initialize().
   * setProfile comes last because it starts the first compare.
   */
  private DirectoryCompare2( @NotNull UpdateManager updateManager, @NotNull Project project ) {
    super( updateManager, "directoryCompare" );
    directoryTree = new DirectoryTree( updateManager.getSession().getAppSettings().getDirectoryCompare() );
    settings = updateManager.getSettingsFile().getWindowState( "directory-compare" );
    // Progress goes straight to the status bar by default. When a status indicator exists, a
    // ProgressReporter takes its place; it feeds the same bar and also drives the throttled
    // indicator.
    ProgressMonitor progressMonitor = progressBar;
    Shell shell = getShell();
    statusIndicator = StatusIndicator.create( shell );
    if( statusIndicator != null ) {
      progressMonitor = new ProgressReporter( this, shell );
    }
    progressTracker = new ProgressController( progressMonitor );
    compareRunner = new TaskRunner( progressTracker, this, getResultListener() );
    busyIndicator = BusyIndicatorFactory.create( shell );
    statusUpdater = new ChangesThread( fileLocks, eventHub, this );
    initialize();
    setProfile( project );
  }

  @NotNull
  protected Composite createContents( @NotNull Composite parent )
  {
    Composite panel = Composites.create( parent );
    dockLayout = new TabbedPane( panel );
    PaneGroup primaryGroup = new PaneGroup();
    Sorter compareSorter = new Sorter();
    // The tree view is created before any pane is added, because each pane's content reads
    // owner.compareView.
    compareView = TreeView.create( new FileLabelProvider(),
                                          directoryTree.createTreeBuilder(),
                                          new TreeCallbacks( new Sorter(), new Filter() ),
                                          compareSorter
                                         );
    compareView.setExpandAll( true );
    dockLayout.addPane( createDirectoriesPane( "directories", primaryGroup ) );
    dockLayout.addPane( createFilesPane( "files",
                                                primaryGroup,
                                                directoryTree.createRelativeDirectoryColumn() ) );
    compareView.expandAll();
    compareView.setEnabled( false );
    // itemSelector must be assigned before the preview pane is added, since PreviewPane passes
    // getItemSelector() into the presenter.
    itemSelector = new CompareSession( compareView );
    selectionCounter = new SelectionCounter( this );
    eventHub.addListener( selectionCounter );
    dockLayout.addPane( createPreviewPane( "preview", primaryGroup ) );
    // This relies on previewPresenter already being assigned by PreviewPane.createContent. The
    // first updatePreview call then sets the initial preview title.
    previewPresenter.addSelectionListener( item -> updatePreview() );
    updatePreview();
    ControlContainer controls = new ControlContainer( updateManager.getSettingsFile(), settings );
    AttachLayout layout = AttachLayout.create( panel );
    layout.beginLayout();
    // Only on Mac is the layout opened as a group before the dock, controls row and progress bar
    // are attached.
    if( Platform.isMac() ) {
      layout.beginGroup();
    }
    layout.attach( dockLayout.create(), layout.getTop(), 0 );
    layout.attach( controls.create()
                          .createObject( panel ),
                          layout.getMiddle(),
                          0,
                          false,
                          false,
                          true,
                          true );
    layout.attach( progressBar.createControl( controls, panel ), layout.getBottom(), 0 );
    return panel;
  }

  @Override
  protected Control createButtons( @NotNull Shell parent ) {
    return contentPanel.createControl( parent );
  }

  @Override
  protected void layoutButtons( @NotNull Shell parent )
  {
    contentPanel.showPreferences( parent );
  }

  /**
   * Must run on the UI thread. It shows the busy state and disables the tree while a compare runs,
   * and onFinish undoes each of these steps.
   */
  @Override
  public void onStart() {
    Background.assertUiThread();
    busyIndicator.setVisible( true );
    contentPanel.setBusy( true );
    compareView.setEnabled( false );
  }

  @Override
  public void onFinish() {
    Background.assertUiThread();
    busyIndicator.setVisible( false );
    contentPanel.setBusy( false );
    compareView.setEnabled( true );
  }

  /**
   * Only resets the preview presenter's filter.
   */
  public void perform() {
    previewPresenter.resetFilter();
  }

  /**
   * This uses previewPresenter, previewToolbar and filesToolbar, so the pane contents and toolbars
   * must already have been created. The button panel then supplies the tree's action groups, its
   * context menu and both toolbars' actions.
   */
  @Override
  protected void initButtons( Shell parent )
  {
    contentPanel = new CompareView( this,
                                updateManager,
                                previewPresenter,
                                directoryTree,
                                progressTracker,
                                fileLocks,
                                getSessionStore() );
    compareView.setActionGroups( contentPanel.createEditActionGroup(),
                                 contentPanel.createCompareActionGroup() );
    compareView.setContextMenu( contentPanel.getCompareItem() );
    contentPanel.addSelectionActions( previewToolbar );
    contentPanel.addViewActions( filesToolbar );
  }

  /**
   * For example, profile "Work" with both directories set gives "Work [left - right] - NortaNia
   * <version> (Directory Compare)", where left and right are the shortened paths. The space is
   * added only if the builder already holds text.
   */
  @Override
  protected void appendTitle( StringBuilder builder ) {
    String profileName = profile != null ? profile.getName() : null;
    String left = leftDirectory != null ? PathFormatter.shorten( leftDirectory ) : null;
    String right = rightDirectory != null ? PathFormatter.shorten( rightDirectory ) : null;
    if( profileName != null ) {
      builder.append( profileName );
    }
    if( left != null && right != null ) {
      if( builder.length() > 0 ) {
        builder.append( " " );
      }
      builder   .append( "[" )
                .append( left )
                .append( " - " )
                .append( right )
                .append( "] - " );
    }
    builder   .append( "NortaNia " )
              .append( BuildInfo.getInstance().getVersion() )
              .append( " (Directory Compare)" );
    super.appendTitle( builder );
  }

  @Override
  protected void afterOpen( @NotNull Shell shell ) {
    super.afterOpen( shell );
    restoreLayout();
    contentPanel.loadState();
  }

  @Override
  protected void register() {
    super.register();
  }

  /**
   * Reports BUSY while compareRunner has a task running, and READY otherwise.
   */
  @Override
  @NotNull
  protected WindowState getWindowState() {
    if( !compareRunner.isBusy() ) {
      return WindowState.READY;
    }
    return WindowState.BUSY;
  }

  /**
   * Stores the current bounds into the shared template and into the profile. It also persists the
   * dock layout text and the tree's table layout through the recorder, then releases the panel and
   * saves window settings before the superclass releases the rest.
   */
  @Override
  protected void releaseResources()
  {
    boundsTemplate.copyFrom( bounds );
    if( profile != null ) {
      profile.getBounds().copyFrom( bounds );
    }
    dockLayout.saveLayout();
    getManager().getRecorder().setLayoutText( Layouts.toText( dockLayout.getState() ) );
    compareView.setDisplayState( getManager().getRecorder().getTableLayout() );
    contentPanel.release();
    settings.save();
    super.releaseResources();
  }

  @Override
  @NotNull
  protected Control createControl( @NotNull Composite parent )
  {
    return createContents( parent );
  }

  public TaskSource getCompareRunner() {
    return compareRunner;
  }

  /**
   * The lambda reads profile each time it is called, so it follows later profile switches. The
   * right provider below works the same way.
   */
  public FileProvider getLeftFileProvider() {
    return () -> profile.getSettings().getEncoding().getLeftEncoding();
  }

  public FileProvider getRightFileProvider() {
    return () -> profile.getSettings().getEncoding().getRightEncoding();
  }

  public Project getProfile() {
    return profile;
  }

  /**
   * On a switch, the outgoing profile receives the current bounds. The incoming profile's
   * remembered rectangle is then applied only if the restore setting is on and a rectangle exists.
   */
  public void setProfile( @NotNull Project profile ) {
    if( this.profile != null ) {
      // saves current open project window bounds
      storeBounds();
      this.profile.getBounds().copyFrom( bounds );
      if( restoreBoundsOnSwitch ) {
        Bounds projectBounds = profile.getBounds();
        Rectangle oldBounds = projectBounds.getRectangle();
        if( oldBounds != null ) {
          restoreBounds( oldBounds );
        }
      }
    } else {
      // Only the first profile set on this window can supply the starting bounds, and only when
      // they are defined.
      Bounds initialBounds = profile.getBounds();
      if( initialBounds.isDefined() ) {
        // use bounds of first opened profile as initial bounds
        bounds = new Bounds();
        bounds.copyFrom( initialBounds );
      }
    }
    this.profile = profile;
    File leftDir = profile.getLeft();
    File rightDir = profile.getRight();
    // The left and right directories must not resolve to the same file.
    Assertions.check( !StreamUtils.isSameFile( leftDir, rightDir, log ) );
    // If the directory pair is unchanged, only the title is refreshed and no new compare starts.
    if( Objects.equals( leftDir, leftDirectory ) && Objects.equals( rightDir, rightDirectory ) )
    {
      Background.runAsync( () -> refreshTitle() );
    } else {
      leftDirectory = leftDir;
      rightDirectory = rightDir;
      // This clears and refilters the view asynchronously. The tree is enabled only when both
      // directories exist.
      Background.runAsync( () -> {
        compareView.setRoot( null );
        compareView.setEnabled( leftDir != null && leftDir.isDirectory()
                                && rightDir != null && rightDir.isDirectory() );
        compareView.setFilter( profile.getFilterConfiguration() );
        refreshTitle();
      }, compareView );
      // runCompare is called after the fields are updated, because the task reads leftDirectory
      // and rightDirectory when it runs.
      runCompare();
      updateManager.getSession().getProfileManager().setLastUsedProject( profile );
    }
  }

  public SyncNotifier getEventHub() {
    return eventHub;
  }

  public TreeView getCompareView() {
    return compareView;
  }

  public CompareSession getItemSelector() {
    return itemSelector;
  }

  /**
   * Returns null once the tree widget is disposed.
   */
  @Nullable
  public FolderNode getCurrentModel() {
    return compareView.isDisposed() ? null : compareView.getRoot();
  }

  /**
   * The task computes the tree off the UI path and returns a callback that installs the result. On
   * TaskException, the directory fields are cleared if no tree is shown yet, so a later setProfile
   * with the same pair will compare again instead of only refreshing the title.
   */
  public void runCompare()
  {
    compareRunner.execute( ( ( monitor, canceller ) -> {
      Background.runAsync( () -> setStatus( null ) );
      ProfileSettings profileSettings;
      FolderNode root;
      try {
        TaskContext context = TaskContext.create( monitor, canceller );
        profileSettings = profile.getSettings();
        CompareSettings compareSettings = profileSettings.getCompare();
        root = DirectoryCompare.compare( leftDirectory,
                                            rightDirectory,
                                            compareSettings,
                                            context,
                                            getSessionStore() );
      } catch( TaskException ex ) {
        Background.runAsync( () -> {
          if( getCurrentModel() == null ) {
            leftDirectory = null;
            rightDirectory = null;
          }
        });
        throw new TaskException();
      }
      // profileSettings is read again inside the callback, so the file-time display and the
      // end-of-line inspection follow the settings current at that point.
      return listener -> {
        boolean displayFileTime = profileSettings.isDisplayFileTimeState();
        nameColumn.setShowDetails( displayFileTime );
        stateColumn.setShowDetails( displayFileTime );
        if( root == null ) {
          compareView.setRoot( null );
        } else {
          compareView.setRoot( root, true );
          selectionCounter.countIncludedFiles( root );
          refreshTitle();
          CompareSettings currentCompareSettings = profileSettings.getCompare();
          statusUpdater.queueChanges( root, currentCompareSettings.getInspectEOLForChangeOverview() );
        }
      };
    } ) );
  }

  /**
   * A positive value is shown as its number, for example 42 becomes "42". Zero or a negative value
   * shows "=".
   */
  public void setProgress( int progress ) {
    setStatus( progress > 0 ? String.valueOf( progress ) : "=" );
  }

  private void setStatus( @Nullable String label ) {
    Background.assertUiThread();
    if( statusIndicator == null ) {
      return;
    }
    statusIndicator.setText( label );
  }

  /**
   * A saved layout is used only if it parses, validates and is accepted by the dock. A parse
   * failure is logged, and the default layout is used instead: a left column with directories and
   * files, and preview beside it.
   */
  private void restoreLayout() {
    LayoutNode layout = null;
    String layoutText = getManager().getRecorder().getLayoutText();
    if( layoutText != null ) {
      try {
        layout = Layouts.parse( layoutText );
        layout.validate();
      } catch( IOException ex ) {
        log.warn( "Could not parse layout '" + layoutText + "'", ex );
      }
    }
    if( layout == null || !dockLayout.isValid( layout ) ) {
      layout = Layouts.create();
      LayoutNode leftColumn = new LayoutNode();
      leftColumn.addItem( "directories", 1, 1, true );
      leftColumn.addItem( "files", 9, 3, true );
      layout.addGroup( leftColumn );
      layout.addItem( "preview", 9, 3, true );
    }
    dockLayout.applyLayout( layout );
  }

  private Pane createDirectoriesPane( String id, PaneGroup group ) {
    return new DirectoriesPane( this, id, "Directories", group );
  }

  private Pane createFilesPane( String id, PaneGroup group, Column columns )
  {
    return new FilesPane( this, id, "Files", group, columns );
  }

  private Pane createPreviewPane( String id, PaneGroup group ) {
    previewPane = new PreviewPane( this, id, "Preview", group );
    return previewPane;
  }

  /**
   * Builds the preview pane title from the presenter's current item, adding line-ending details
   * when a comparison task exists. With no item, it shows the placeholder text.
   */
  private void updatePreview() {
    Background.assertUiThread();
    FileItem item = ( FileItem )previewPresenter.getCurrentItem();
    StringBuilder title = new StringBuilder();
    if( item != null ) {
      title.append( "Preview for " );
      title.append( PathFormatter.format( item.getPathInfo() ) );
      FileComparisonTask task = ( FileComparisonTask )previewPresenter.getComparisonTask();
      if( task != null ) {
        task.appendLineEndings( title );
      }
    } else {
      title.append( "No file selected for preview" );
    }
    previewPane.setText( title.toString() );
  }
}
