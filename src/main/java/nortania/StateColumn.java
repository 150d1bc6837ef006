package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The state of a file pair; with details, which file of a modified pair is newer.
 */
public final class StateColumn extends Column<FileItem>
{
  private boolean showDetails;

  public StateColumn() {
    super( "State" );
  }

  public void setShowDetails( boolean showDetails ) {
    this.showDetails = showDetails;
  }

  @Override
  protected String getText( @NotNull FileItem item ) {
    CompareResult result = item.getResult();
    // Details change only MODIFIED rows; where neither side is newer the plain label shows.
    if( showDetails && result == CompareResult.MODIFIED ) {
      if( FileItem.isLeftNewer( item ) ) {
        return result + ", left newer";
      }
      if( FileItem.isRightNewer( item ) ) {
        return result + ", right newer";
      }
    }
    return result.getLabel();
  }

  @Override
  public int compare( @NotNull FileItem item1, @NotNull FileItem item2, boolean ascending ) {
    // Sorts by the results' own order, not by the shown text; the newer side plays no part.
    return Ints.applyDirection( item1.getResult().compareTo( item2.getResult() ), ascending );
  }
}
