/*
 * Builds the context-menu entry that copies the selected text of the left document over the
 * matching text of the right document. createMenuItems checks the right document can take edits,
 * then createRunnable maps both selection ends to right-document offsets through computeOffset,
 * which works with whole-element offsets where it can and matches span by span in findOffsetInLine
 * otherwise. The runnable it returns edits only when neither document changed after the menu was
 * built.
 */
package nortania;

import java.util.List;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Menu;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TextMenuBuilder implements MenuContributor {
    final boolean reverse;
    private final Document left;
    private final Document right;
    private final String title;

    /**
     * Maps a left element to its counterpart in the right document.
     */
    protected abstract Element convert(Element src);

    /**
     * A null title adds nothing; listener and reverse come in the reverse order of the block
     * builder's addMenuItems.
     */
    public static void addMenuItems(@Nullable String title, int charIndex, @Nullable Integer pos, @NotNull Menu menu, @NotNull ActionGroup group, Document left, Document right, BlockListener listener, boolean reverse) {
        if (title == null) {
            return;
        }

        ResolvedTextMenuBuilder builder = new ResolvedTextMenuBuilder(reverse, left, right, title, listener);
        builder.createMenuItems(charIndex, pos, menu, group);
    }

    protected TextMenuBuilder(boolean reverse, @NotNull Document left, @NotNull Document right, @NotNull String title) {
        this.reverse = reverse;
        this.left = left;
        this.right = right;
        this.title = title;
    }

    @Override
    public void createMenuItems(int charIndex, @Nullable Integer pos, @NotNull Menu menu, @NotNull ActionGroup group) {
        // Same gate as the block builder: the right document must be editable, of a block type
        // other than NONE, enabled and initialized.
        if (this.right.isEditable() && this.right.getBlockType() != BlockType.NONE && this.right.isEnabled() && this.right.isInitialized()) {
            String title = this.getTitle();
            if (title == null) {
                return;
            }

            Runnable run = this.createRunnable();
            Action2 takeBlock = new TextMenuAction(this, title, run);
            // Added even when the selection cannot be mapped, but then disabled.
            takeBlock.setEnabledRequested(run != null);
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
     * Returns null when the selection is empty, either end cannot be mapped, or the mapped right
     * range is empty or inverted.
     */
    @Nullable
    private Runnable createRunnable() {
        Point sourceRange = this.left.getSelection();
        if (sourceRange.x == sourceRange.y) {
            return null;
        } else {
            int start = this.computeOffset(sourceRange.x);
            int end = this.computeOffset(sourceRange.y);
            if (start < 0) {
                return null;
            } else if (end < 0) {
                return null;
            } else {
                // The source length comes from the selection and the target length from the mapped
                // offsets, so the two can differ.
                int length = sourceRange.y - sourceRange.x;
                Assertions.check(length > 0);
                int targetLength = end - start;
                if (targetLength <= 0) {
                    return null;
                }
                // Stamps taken now are compared when the runnable runs; any edit in between makes
                // it do nothing.
                long docStamp = this.left.getModificationStamp();
                long targetStamp = this.right.getModificationStamp();
                return () -> {
                    if (docStamp == this.left.getModificationStamp()) {
                        if (targetStamp == this.right.getModificationStamp()) {
                            String text = this.left.getText(sourceRange.x, length);
                            // A selection reaching the very end of the left document gets a
                            // newline appended.
                            if (sourceRange.x + length == this.left.getCharCount()) {
                                text = text + '\n';
                            }

                            this.right.replaceText(start, targetLength, text);
                        }
                    }
                };
            }
        }
    }

    // maps an offset of the left document to the matching offset of the right one, -1 if there is none
    private int computeOffset(int pos) {
        WordIndex leftWords = this.left.getWordIndex();
        WordIndex rightWords = this.right.getWordIndex();
        int line = this.left.getLineAtOffset(pos);
        Element leftElement = this.left.getElementAtLine(line);
        if (leftElement == null) {
            return -1;
        } else {
            Element rightElement = this.convert(leftElement);
            int leftFirst = leftWords.getStartLine(leftElement);
            int rightFirst = rightWords.getStartLine(rightElement);
            if (!WordIndex.isValid(leftFirst)) {
                return -1;
            } else if (!WordIndex.isValid(rightFirst)) {
                return -1;
            } else {
                int leftStart = this.left.getOffsetOfLine(leftFirst);
                int rightStart = this.right.getOffsetOfLine(rightFirst);
                Assertions.check(leftStart <= pos);
                // Inside an unchanged element the text matches character for character: e.g.
                // leftStart 100, rightStart 250 and pos 107 map to 257.
                if (leftElement.getChangeType().isEqual()) {
                    return rightStart + pos - leftStart;
                } else if (pos == leftStart) {
                    return rightStart;
                } else if (rightWords.getLineCount(rightElement) == 0) {
                    return rightStart + pos - leftStart;
                } else {
                    return this.findOffsetInLine(pos, line, leftWords, rightWords);
                }
            }
        }
    }

    /**
     * Walks the line's spans in order, pairing each left span with the first span of its
     * counterpart. A pos past a span is only remembered relative to that span's end, so the last
     * such span wins; a pos at or inside a span returns at once, and -1 means no mapping.
     */
    private int findOffsetInLine(int pos, int line, WordIndex leftWords, WordIndex rightWords) {
        List spans = leftWords.getSpans(line);
        if (spans == null) {
            return -1;
        } else {
            int result = -1;

            for (Span leftSpan : (List<Span>) spans) {
                int start = leftWords.getSpanStart(leftSpan);
                int end = leftWords.getSpanEnd(leftSpan);
                if (!WordIndex.isValid(start)) {
                    return -1;
                }

                if (!WordIndex.isValid(end)) {
                    return -1;
                }

                Span rightSpan = leftSpan.getOwner().getCounterpart().getFirstSpan();
                int rightStart = rightWords.getSpanStart(rightSpan);
                int rightEnd = rightWords.getSpanEnd(rightSpan);
                if (!WordIndex.isValid(rightStart)) {
                    return -1;
                }

                if (!WordIndex.isValid(rightEnd)) {
                    return -1;
                }

                // E.g. left span 10 to 15, right span 40 to 48 and pos 18 give 51, unless a later
                // span takes pos.
                if (pos > end) {
                    result = rightEnd + pos - end;
                } else {
                    // E.g. pos 8, left start 10 and right start 40 give 38.
                    if (pos <= start) {
                        return rightStart + pos - start;
                    }

                    // An empty counterpart takes every position inside the span to its start.
                    if (rightEnd - rightStart == 0) {
                        return rightStart;
                    }

                    // A pos strictly inside a span whose counterpart is not empty has no matching
                    // offset.
                    if (pos != end) {
                        return -1;
                    }

                    return rightEnd;
                }
            }

            return result;
        }
    }
}
