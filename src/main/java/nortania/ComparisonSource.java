package nortania;

/**
 * Something that loads a file comparison, such as the preview of a directory compare's file.
 */
public interface ComparisonSource
{
    Location getLocation();

    ComparisonResult createComparison(boolean full, ProgressPresenter display);
}
