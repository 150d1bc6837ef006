/*
 * Builds a comparison tree for two directory roots. compare checks both roots and then calls
 * compareInto, which lists each side of a folder, pairs files and subfolders by normalized name
 * through FileIndex, and creates nodes with the file and directory factories; file nodes are
 * content-compared as they are created. A folder's files are attached only when the folder is
 * selected by the path filter, and a subfolder is kept only if it or a descendant is selected. One
 * ErrorState is shared across the whole walk so that read errors can be ignored from some point
 * on. Progress is split evenly among subfolders, and cancellation is checked before each descent.
 */
package nortania;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DirectoryCompare {

  private static final Log log = LogFactory.getLog( "nortania.directoryCompare" );
  /**
   * Read once at class load under the key directoryCompare.detectRecursion, with true passed as
   * the fallback value.
   */
  private static final boolean detectRecursion
    = NativeLoader.getBoolean( "directoryCompare.detectRecursion", true );

  public static final FileComparator defaultComparator
    = new DefaultFileComparator( new FileTypeDetector( 1024 ) );

  /**
   * Returns null without touching progress when either argument is null or not a directory. The
   * right root is built only after the left root passes its check.
   */
  @Nullable
  public static FolderNode compare( File leftDir,
                                    File rightDir,
                                    CompareSettings settings,
                                    ProgressUI progress,
                                    CompareListener listener ) throws TaskException {
    RootFolder leftRoot;
    RootFolder rightRoot;
    if( leftDir == null || rightDir == null ) {
      return null;
    } else {
      leftRoot = new RootFolder( leftDir );
      if( !leftRoot.isDirectory() ) {
        return null;
      } else {
        rightRoot = new RootFolder( rightDir );
        if( !rightRoot.isDirectory() ) {
          return null;
        }
      }
    }
    progress.setText( Messages.get( "Comparing" ) );
    FolderNode root = FolderNode.createRoot( leftRoot, rightRoot );
    NodeFactory files = new FileNodeFactory( createComparator( settings ) );
    NodeFactory dirs = new DirectoryNodeFactory();
    PathFilter filter = settings.getFilters().getPathFilter();
    // A single instance shared by the whole recursion, so a choice to ignore read errors applies
    // to every folder compared after it.
    ErrorState errors = new ErrorState();
    compareInto( root, files, dirs, filter, errors, progress, listener );
    root.refreshTree();
    return root;
  }

  /**
   * Returns true when this folder or any descendant is selected; the caller attaches a subfolder
   * only in that case, which prunes branches with no filter match.
   */
  private static boolean compareInto( FolderNode parent,
                                      NodeFactory fileNodeFactory,
                                      NodeFactory dirNodeFactory,
                                      PathFilter filter,
                                      ErrorState errors,
                                      ProgressUI progress,
                                      CompareListener listener )
    throws TaskException
  {
    FileIndex leftFiles = new FileIndex();
    FileIndex leftDirs = new FileIndex();
    collectEntries( parent.getLeftFile(), parent.getKind(), filter, leftFiles, leftDirs );
    FileIndex rightFiles = new FileIndex();
    FileIndex rightDirs = new FileIndex();
    collectEntries( parent.getRightFile(), parent.getKind(), filter, rightFiles, rightDirs );
    // Selection is inherited from the parent, so once a folder is selected all folders below it
    // are selected as well.
    boolean selected = matchesFilter( parent, filter );
    parent.setSelected( selected );
    if( selected ) {
      List files = compareFileSets( leftFiles,
                                    rightFiles,
                                    parent,
                                    fileNodeFactory,
                                    errors,
                                    listener );
      parent.setEntries( files );
    }
    boolean result = selected;
    // Subfolders are compared even when this folder is unselected, so a deeper folder that matches
    // the filter can still be found.
    List subfolders = compareFileSets( leftDirs,
                                       rightDirs,
                                       parent,
                                       dirNodeFactory,
                                       errors,
                                       listener );
    // The subfolder list is emptied first, so only subfolders whose recursion returns true end up
    // attached.
    parent.clearSubfolders();
    int i = 0;
    for( Iterator iter = subfolders.iterator(); iter.hasNext(); i++ ) {
      FolderNode subfolder = ( FolderNode )iter.next();
      progress.setText( Messages.get( "Comparing " + PathUtil.getDisplayName( parent.getKind() ) ) );
      // Subfolder i of n reports progress i/n and passes its slice of the range to the recursive
      // call, and cancellation is checked before each descent.
      progress.setProgress( i, subfolders.size() );
      progress.checkCancelled();
      ProgressUI subProgress = progress.subProgress( i, subfolders.size() );
      if( compareInto( subfolder,
                       fileNodeFactory,
                       dirNodeFactory,
                       filter,
                       errors,
                       subProgress,
                       listener ) )
      {
        parent.addSubfolder( subfolder );
        result = true;
      }
    }
    return result;
  }

  /**
   * The filter is consulted only while no ancestor is selected; a selected parent makes the child
   * selected regardless of what the filter says.
   */
  private static boolean matchesFilter( FolderNode node, PathFilter filter ) {
    FolderNode parent = node.getParent();
    if( parent != null && parent.isSelected() ) {
      return true;
    }
    return filter.accepts( node.getKind() );
  }

  /**
   * Left entries are processed first, each matched to the right entry with the same normalized
   * name; renamedTo supplies the right-side spelling when the two names differ. The second loop
   * adds only right-only entries, with a null newName, so a pair present on both sides produces
   * one node, created from the left name.
   */
  private static List/*<FileItem>*/ compareFileSets( FileIndex leftFiles,
                                                     FileIndex rightFiles,
                                                     FolderNode parentNode,
                                                     NodeFactory fileNodeFactory,
                                                     ErrorState errors,
                                                     CompareListener listener )
  {
    ArrayList/*<FileItem>*/ result = new ArrayList();
    for( Iterator iterator = leftFiles.getFiles().iterator(); iterator.hasNext(); ) {
      File leftFile = ( File )iterator.next();
      String newName = renamedTo( leftFile, rightFiles.getFile( leftFile.getName() ) );
      addComparison( leftFile,
                     newName,
                     parentNode,
                     fileNodeFactory,
                     errors,
                     result,
                     listener );
    }
    for( Iterator iterator = rightFiles.getFiles().iterator(); iterator.hasNext(); ) {
      File rightFile = ( File )iterator.next();
      File leftFile = leftFiles.getFile( rightFile.getName() );
      if( leftFile == null ) {
        addComparison( rightFile, null, parentNode, fileNodeFactory, errors, result, listener );
      }
    }
    return result;
  }

  /**
   * When the factory throws IOException the node is left out of the target list and the error is
   * reported, unless errors is already set to ignored.
   */
  private static void addComparison( File file,
                                     @Nullable String newName,
                                     FolderNode parentNode,
                                     NodeFactory fileNodeFactory,
                                     ErrorState errors,
                                     List/*<FileItem>*/ target,
                                     CompareListener listener )
  {
    try {
      Object fileNode = fileNodeFactory.create( file.getName(), newName, parentNode, ProgressMonitor.NONE );
      target.add( fileNode );
    } catch( IOException exception ) {
      if( !errors.isIgnored() ) {
        errors.report( ErrorReporter.create( exception,
                                             "Compare Directories",
                                             "Failed to read '" + FileNames.getPath( file ) + "'.",
                                             "Ignore further read errors",
                                             listener ) );
      }
    }
  }

  /**
   * A null directory, meaning that side is missing, leaves both indexes empty. Entries that are
   * neither regular files nor directories are skipped, and files and directories are checked
   * against the filter's separate exclusion rules.
   */
  private static void collectEntries( File parentDir,
                                      Location parentPath,
                                      PathFilter filter,
                                      FileIndex files,
                                      FileIndex dirs )
  {
    if( parentDir == null ) {
      return;
    }
    // The parent's canonical location is computed lazily, at most once per call, and only when a
    // directory entry is met.
    Location parentLocation = null;
    for( File file : StreamUtils.listFiles( parentDir ) ) {
      if( file.isFile() ) {
        if( !filter.isFileExcluded( parentPath, file.getName() ) ) {
          files.add( file );
        }
      } else if( file.isDirectory() ) {
        if( detectRecursion && Platform.supportsCanonicalPaths() ) {
          try {
            if( parentLocation == null ) {
              parentLocation = Location.create( parentDir.getCanonicalPath() );
            }
            Location canonicalPath = Location.create( file.getCanonicalPath() );
            // skip directory links that would lead to endless recursion
            if( canonicalPath.isWithin( parentLocation ) ) {
              log.warn( "Skipping " + file + ", because of detected recursion" );
              continue;
            }
          } catch( IOException canonicalPathException ) {
            // When the canonical path cannot be read, the directory is not skipped and falls
            // through to the normal exclusion check.
            log.warn( "failed to detect canonical path - can't detect recursion",
                      canonicalPathException );
          }
        }
        if( !filter.isDirectoryExcluded( parentPath, file.getName() ) ) {
          dirs.add( file );
        }
      }
    }
  }

  /**
   * Quick comparison takes a cutoff time in milliseconds, or 0 when the age threshold is off. The
   * threshold is in days: 7 gives now minus 7 * 86,400 * 1000 = 604,800,000 ms. The long literals
   * keep the product from overflowing int.
   */
  private static FileComparator createComparator( CompareSettings settings ) {
    if( !settings.isQuickCompare() ) {
      return defaultComparator;
    }
    long predate = 0;
    if( settings.isUseFileAgeThreshold() ) {
      predate = System.currentTimeMillis()
                - settings.getFileAgeThreshold() * 86_400L * 1000L;
    }
    return new QuickFileComparator( predate );
  }

  @Nullable
  private static String renamedTo( File left, File right ) {
    if( left == null || right == null ) {
      return null;
    }
    String leftName = left.getName();
    String rightName = right.getName();
    if( leftName.equals( rightName ) ) {
      return null;
    }
    return right.getName();
  }
}
