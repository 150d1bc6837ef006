package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The header of the table column of the same label: whether a click sorts by it.
 */
public final class ColumnHeader
{
  final String text;
  final boolean sortable;

  public ColumnHeader( @NotNull String text, boolean sortable ) {
    this.text = text;
    this.sortable = sortable;
  }
}
