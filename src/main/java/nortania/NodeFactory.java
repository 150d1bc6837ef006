/*
 * Shared creation contract for file and folder nodes in directory comparison; create may throw
 * IOException while reading.
 */
package nortania;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface NodeFactory {

  @NotNull
  Object create( String leftName,
                 String rightName,
                 @NotNull FolderNode parentNode,
                 ProgressMonitor progress )
    throws IOException;
}
