/*
 * Counts each line that LineReader reports, whatever its terminator.
 */
package nortania;

import org.jetbrains.annotations.Nullable;

final class LineCounter extends LineReader {

  int count;

  @Override
  protected void onLine( StringBuilder line, @Nullable String terminator ) {
    count++;
  }
}
