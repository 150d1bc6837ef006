package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * What the file compare gets from the application: the model of its view, which also makes the model of each
 * new compare (ViewModel.createDiff).
 */
public interface CompareContext extends SessionContext {
  @NotNull
  default ViewModel getViewModel() {
    return new ViewModel( null, null );
  }

  @NotNull
  default ViewModel getDocumentFactory() {
    return getViewModel();
  }
}
