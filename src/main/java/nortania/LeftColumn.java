package nortania;

import java.text.DateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * When the left file of a pair was last modified. The profile settings hold no date format: the locale's short one
 * is used.
 */
public class LeftColumn extends Column<FileItem>
{
  public LeftColumn( @NotNull ProfileSource profiles ) {
    this( "Left" );
  }

  protected LeftColumn( @NotNull String label ) {
    super( label );
  }

  @Nullable
  protected Long timeOf( @NotNull FileItem item ) {
    return item.getLeftModified();
  }

  @Override
  protected String getText( @NotNull FileItem item ) {
    Long time = timeOf( item );
    return time != null ? DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.SHORT ).format( new Date( time ) ) : null;
  }

  @Override
  public int compare( @NotNull FileItem item1, @NotNull FileItem item2, boolean ascending ) {
    Long time1 = timeOf( item1 );
    Long time2 = timeOf( item2 );
    return Ints.applyDirection( Long.compare( time1 != null ? time1 : 0, time2 != null ? time2 : 0 ), ascending );
  }
}
