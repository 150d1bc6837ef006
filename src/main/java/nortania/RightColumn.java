package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * When the right file of a pair was last modified.
 */
public final class RightColumn extends LeftColumn
{
  public RightColumn( @NotNull ProfileSource profiles ) {
    super( "Right" );
  }

  @Override
  @Nullable
  protected Long timeOf( @NotNull FileItem item ) {
    return item.getRightModified();
  }
}
