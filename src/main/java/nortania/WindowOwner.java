package nortania;

import org.jetbrains.annotations.Nullable;

/**
 * A window that may hold a file compare, which the New File Compare dialog starts from.
 */
public interface WindowOwner {
  @Nullable
  FileCompareWindow getCompareWindow();
}
