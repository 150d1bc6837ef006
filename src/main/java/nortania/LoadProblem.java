package nortania;

/**
 * What went wrong loading a side of a comparison.
 */
public final class LoadProblem
{
    public static final LoadProblem NONE = new LoadProblem();

    private LoadProblem()
    {
    }
}
