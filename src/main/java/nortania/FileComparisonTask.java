/*
 * Compares one pair of files: the item is locked in the registry while both sides are read, the
 * documents come from the two value holders, and the line endings found on each side are kept for
 * later display. createComparison must finish before appendLineEndings can add anything, because
 * lineEndings stays null until a comparison succeeds.
 */
package nortania;

import java.io.File;

/**
 * Task for creating single-file comparison.
 */
public final class FileComparisonTask implements ComparisonSource
{

    private final FileItem item;
    private final FileLockRegistry context;
    private final ValueHolder leftContent;
    private final ValueHolder rightContent;
    private final CompareListener listener;
    /**
     * Null until createComparison completes; after that it holds one line-ending name, or both
     * names joined by vs.
     */
    private String lineEndings;

    /**
     * Constructor.
     *
     * @param item items to compare
     * @param context lock context
     * @param leftContent left content
     * @param rightContent right content
     * @param listener compare listener
     */
    public FileComparisonTask(FileItem item, FileLockRegistry context,
    	ValueHolder leftContent, ValueHolder rightContent, CompareListener listener)
    {
        this.item = item;
        this.context = context;
        this.leftContent = leftContent;
        this.rightContent = rightContent;
        this.listener = listener;
    }

    @Override
    public Location getLocation()
    {
        return item.getPathInfo();
    }

    @Override
    public ComparisonResult createComparison(boolean full, ProgressPresenter display)
    {
        File leftFile = this.item.getLeftFile();
        File rightFile = this.item.getRightFile();

        // The unlock is in finally, so the lock is released even if reading or comparing throws.
        context.lock(item);
        try
        {
            // A side that is not a regular file, such as a missing path or a directory, gets a
            // null stream.
            FileStream leftInput = leftFile.isFile() ? new FileStream(leftFile) : null;
            FileStream rightInput = rightFile.isFile() ? new FileStream(rightFile) : null;
            // Both holders must contain DocumentSource objects, or these casts throw
            // ClassCastException.
            FileComparison comparison = FileComparison.compare(
                ((DocumentSource) leftContent.getObject()).createDocument(),
                ((DocumentSource) rightContent.getObject()).createDocument(), leftInput, rightInput, new FileTypeDetector(
                    512 * 1024), listener);

            lineEndings = describeLineEndings(comparison.getFirst().getLineEnding(), comparison.getSecond()
                .getLineEnding());
            return new ComparisonResult(comparison, LoadProblem.NONE, LoadProblem.NONE);
        }
        finally
        {
            context.unlock(item);
        }
    }

    public void appendLineEndings(StringBuilder comparisonName)
    {
        if (lineEndings != null)
        {
            comparisonName.append(" (Line-endings: ");
            comparisonName.append(lineEndings);
            comparisonName.append(")");
        }
    }

    private String describeLineEndings(LineEnding endings1, LineEnding endings2)
    {
        // Equal endings are named only once; different endings give the first, then vs., then the
        // second.
        if (endings1 == endings2)
        {
            return endings1.toString();
        }

        StringBuilder buffer = new StringBuilder();
        buffer.append(endings1);
        buffer.append(" vs. ");
        buffer.append(endings2);
        return buffer.toString();
    }
}
