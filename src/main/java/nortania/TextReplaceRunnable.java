/*
 * Copies whole lines from one document over lines of another: length lines from line start of doc
 * replace targetLength lines from line targetStart of targetDoc. The stamps taken by the
 * constructor tie the copy to both documents as they were when it was built.
 */
package nortania;

class TextReplaceRunnable implements Runnable {
    private final int start;
    /**
     * At least one, checked by the constructor; the block menu reads it to decide on a plural
     * title.
     */
    final int length;
    private final int targetStart;
    private final int targetLength;
    private final Document doc;
    private final Document targetDoc;
    private final long docStamp;
    private final long targetStamp;

    public TextReplaceRunnable(int start, int length, Document doc, int targetStart, int targetLength, Document targetDoc) {
        Assertions.check(length > 0);
        this.start = start;
        this.length = length;
        this.targetStart = targetStart;
        this.targetLength = targetLength;
        this.doc = doc;
        this.targetDoc = targetDoc;
        this.docStamp = doc.getModificationStamp();
        this.targetStamp = targetDoc.getModificationStamp();
    }

    @Override
    public void run() {
        // only apply when neither document was modified since this runnable was created
        if (this.docStamp != this.doc.getModificationStamp()) {
            return;
        }

        if (this.targetStamp != this.targetDoc.getModificationStamp()) {
            return;
        }

        int startOffset = this.doc.getLineStartOffset(this.start);
        // The end is the start of the line after the range, so the copied lines keep their line
        // breaks.
        int endOffset = this.doc.getLineStartOffset(this.start + this.length);
        // The source lines are read through the selection, which run leaves set in doc.
        this.doc.setSelection(startOffset, endOffset);
        String text = this.doc.getSelectionText();
        // A range ending at the last line has no line break of its own, so one is appended.
        if (this.start + this.length == this.doc.getLineCount()) {
            text = text + '\n';
        }

        int targetStartOffset = this.targetDoc.getLineStartOffset(this.targetStart);
        int targetEndOffset;
        // Zero target lines inserts at targetStartOffset without removing text; otherwise the end
        // becomes a length, e.g. line starts at offsets 30 and 55 give 25 characters replaced.
        if (this.targetLength > 0) {
            targetEndOffset = this.targetDoc.getLineStartOffset(this.targetStart + this.targetLength);
            targetEndOffset -= targetStartOffset;
        } else {
            targetEndOffset = 0;
        }

        this.targetDoc.replaceText(targetStartOffset, targetEndOffset, text);
    }
}
