/*
 * Builds the context-menu entry that copies whole lines of a block from the left document over the
 * matching lines of the right document. addMenuItems creates a ResolvedBlockMenuBuilder, whose
 * createMenuItems checks that the right document can take edits, resolves the line range with
 * computeRange, and adds a MenuBlockAction that is enabled only when a range was found. Subclasses
 * supply convert, which maps each left element to its right counterpart.
 */
package nortania;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Menu;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BlockMenuBuilder implements MenuContributor {
    /**
     * Handed to the listener when the menu action runs.
     */
    final boolean reverse;
    private final Document left;
    private final Document right;
    private final String title;

    /**
     * Maps an element of the left document to its counterpart in the right document.
     */
    protected abstract Element convert(Element src);

    /**
     * A null title adds no item at all.
     */
    public static void addMenuItems(@Nullable String title, int charIndex, @Nullable Integer pos, @NotNull Menu menu, @NotNull ActionGroup group, Document left, Document right, boolean reverse, BlockListener listener) {
        if (title == null) {
            return;
        }

        ResolvedBlockMenuBuilder builder = new ResolvedBlockMenuBuilder(reverse, left, right, title, listener);
        builder.createMenuItems(charIndex, pos, menu, group);
    }

    protected BlockMenuBuilder(boolean reverse, @NotNull Document left, @NotNull Document right, @NotNull String title) {
        this.reverse = reverse;
        this.left = left;
        this.right = right;
        this.title = title;
    }

    @Override
    public void createMenuItems(int charIndex, @Nullable Integer pos, @NotNull Menu menu, @NotNull ActionGroup group) {
        // Adds nothing unless the right document is editable, has a block type other than NONE, is
        // enabled and is initialized.
        if (this.right.isEditable() && this.right.getBlockType() != BlockType.NONE && this.right.isEnabled() && this.right.isInitialized()) {
            String title = this.getTitle();
            if (title == null) {
                return;
            }

            TextReplaceRunnable replacer = this.computeRange(charIndex);
            // A range of more than one line appends "s" to the title to make it plural.
            if (replacer != null && replacer.length > 1) {
                title = title + "s";
            }

            // The item is added even when no range was found, but then it is disabled.
            Action2 takeBlock = new MenuBlockAction(this, title, replacer);
            takeBlock.setEnabledRequested(replacer != null);
            group.add(takeBlock);
        }
    }

    protected BlockListener getListener() {
        return BlockListener.DUMMY;
    }

    @Nullable
    protected String getTitle() {
        return this.title;
    }

    /**
     * Returns a runnable that replaces right-document lines with left-document lines, or null when
     * the caret line or selection does not map to elements with valid lines on both sides.
     */
    @Nullable
    private TextReplaceRunnable computeRange(int line) {
        WordIndex leftWords = this.left.getWordIndex();
        WordIndex rightWords = this.right.getWordIndex();
        Point sourceRange = this.left.getSelection();
        int lineStart;
        int lineEnd;
        // A non-empty selection covers the lines of its two ends; otherwise only the given line is
        // used.
        if (sourceRange.x != sourceRange.y) {
            lineStart = this.left.getLineAtOffset(sourceRange.x);
            lineEnd = this.left.getLineAtOffset(sourceRange.y);
        } else {
            lineStart = line;
            lineEnd = line;
        }

        ElementPair blockRange = this.left.getElementRange(lineStart, lineEnd);
        if (blockRange == null) {
            return null;
        } else {
            Element blockStart = blockRange.getFirst();
            Element blockEnd = blockRange.getSecond();
            int start = leftWords.getStartLine(blockStart);
            int end = leftWords.getEndLine(blockEnd);
            if (!WordIndex.isValid(start)) {
                return null;
            } else if (!WordIndex.isValid(end)) {
                return null;
            } else {
                Element rightStart = this.convert(blockStart);
                Element rightEnd = this.convert(blockEnd);
                int rightFirst = rightWords.getStartLine(rightStart);
                int rightLast = rightWords.getEndLine(rightEnd);
                if (!WordIndex.isValid(rightFirst)) {
                    return null;
                } else if (!WordIndex.isValid(rightLast)) {
                    return null;
                } else {
                    int lineLeft = Math.max(start, lineStart);
                    int lineRight = Math.min(end, lineEnd + 1);
                    int leftFirstCount = leftWords.getLineCount(blockStart);
                    int leftLastCount = leftWords.getLineCount(blockEnd);
                    int rightFirstCount = rightWords.getLineCount(rightStart);
                    int rightLastCount = rightWords.getLineCount(rightEnd);
                    // Left elements with lines against right ones with none: the clamped left
                    // lines replace the range from rightFirst to rightLast.
                    if (leftFirstCount > 0 && leftLastCount > 0 && rightFirstCount == 0 && rightLastCount == 0) {
                        return new TextReplaceRunnable(lineLeft, lineRight - lineLeft, this.left, rightFirst, rightLast - rightFirst, this.right);
                    } else if (lineStart == lineEnd && leftFirstCount > 0 && leftFirstCount == rightFirstCount) {
                        return new TextReplaceRunnable(lineLeft, 1, this.left, rightFirst + lineLeft - start, 1, this.right);
                    } else {
                        return null;
                    }
                }
            }
        }
    }
}
