/*
 * Holds a loaded file comparison together with the load problem of its left and of its right side.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * A loaded file comparison, with the problems of loading its sides.
 */
public final class ComparisonResult
{
    private final FileComparison comparison;
    /**
     * Both problems are kept, but only the comparison has a getter.
     */
    private final LoadProblem leftProblem;
    private final LoadProblem rightProblem;

    public ComparisonResult(@NotNull FileComparison comparison, @NotNull LoadProblem leftProblem,
        @NotNull LoadProblem rightProblem)
    {
        this.comparison = comparison;
        this.leftProblem = leftProblem;
        this.rightProblem = rightProblem;
    }

    @NotNull
    public FileComparison getComparison()
    {
        return comparison;
    }
}
