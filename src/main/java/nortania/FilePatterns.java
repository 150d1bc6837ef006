package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The file types a file dialog offers: the given ones (extension patterns such as "*.txt" with their names), then
 * all files under the default name.
 */
public final class FilePatterns {
  final String[] extensions;
  final String[] names;

  private FilePatterns( String[] extensions, String[] names ) {
    this.extensions = extensions;
    this.names = names;
  }

  @NotNull
  public static FilePatterns of( @Nullable String[] extensions, @Nullable String[] names,
                                 @NotNull String defaultName ) {
    return new FilePatterns( append( extensions, "*" ), append( names, defaultName ) );
  }

  private static String[] append( @Nullable String[] values, String value ) {
    String[] result = java.util.Arrays.copyOf( values != null ? values : new String[ 0 ],
                                               values != null ? values.length + 1 : 1 );
    result[ result.length - 1 ] = value;
    return result;
  }
}
