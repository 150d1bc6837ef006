package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The encoding of a side of a directory compare's file pairs, as the profile currently has it.
 */
public interface FileProvider extends ValueHolder {
  @Override
  @NotNull
  EncodingSpec getObject();
}
