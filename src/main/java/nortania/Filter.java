package nortania;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Lets through the items whose name holds the filter text (ignoring case); an empty text lets all through.
 */
public final class Filter {

  private String text = "";

  public void setText( @NotNull String text ) {
    this.text = text.toLowerCase( Locale.ROOT );
  }

  public boolean accepts( @NotNull Named item ) {
    return item.getName().toLowerCase( Locale.ROOT ).contains( text );
  }
}
