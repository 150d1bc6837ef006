/*
 * Keeps entries both in listing order and keyed by the FileNames.normalize form of their name. If
 * two added files normalize to the same key, getFile returns the later one while getFiles keeps
 * both.
 */
package nortania;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

final class FileIndex {

  private final Collection/*<File>*/ files;
  private final Map/*<String, File>*/ filesByName;

  public FileIndex() {
    this.files = new ArrayList();
    this.filesByName = new HashMap();
  }

  public Collection/*<File>*/ getFiles() {
    return files;
  }

  public File getFile( String name ) {
    String normalizedName = FileNames.normalize( name );
    return ( File )filesByName.get( normalizedName );
  }

  public void add( @NotNull File file ) {
    files.add( file );
    String normalizedName = FileNames.normalize( file.getName() );
    filesByName.put( normalizedName, file );
  }
}
