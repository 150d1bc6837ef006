package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * What a task hands back to be done in the UI thread once it has finished.
 */
public interface TaskResult {

  void runInEdt( @NotNull CompareListener listener );

}
