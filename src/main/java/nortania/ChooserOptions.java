package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The encodings an encoding chooser offers besides the default one.
 */
public class ChooserOptions {
  private static final String[] ENCODINGS = { "UTF-8", "UTF-16", "UTF-16BE", "UTF-16LE", "ISO-8859-1", "ISO-8859-15",
                                              "windows-1252", "US-ASCII" };

  @NotNull
  public String[] getEncodings() {
    return ENCODINGS;
  }
}
