package nortania;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The text of one side of a compare as its text widget holds it, with the blocks and changed characters the last
 * compare found in it. Each change of the text counts up its modification stamp.
 */
public class Document {
  final StyledText text;
  private long modificationStamp;
  long loadedStamp;
  boolean loading;
  List<TextElement> elements = List.of();
  WordIndex wordIndex;
  BlockType blockType = BlockType.NONE;

  Document( @NotNull StyledText text ) {
    this.text = text;
    text.addListener( SWT.Modify, e -> {
      modificationStamp++;
      if( loading ) {
        loadedStamp = modificationStamp;
      }
    } );
  }

  @NotNull
  public StyledText getControl() {
    return text;
  }

  public long getModificationStamp() {
    return modificationStamp;
  }

  public boolean isEditable() {
    return text.getEditable();
  }

  public boolean isEnabled() {
    return text.isEnabled();
  }

  /** Whether the text has been compared since it was loaded. */
  public boolean isInitialized() {
    return wordIndex != null;
  }

  @NotNull
  public BlockType getBlockType() {
    return blockType;
  }

  public WordIndex getWordIndex() {
    return wordIndex;
  }

  public int getCharCount() {
    return text.getCharCount();
  }

  public int getLineCount() {
    return text.getLineCount();
  }

  public int getLineAtOffset( int offset ) {
    return text.getLineAtOffset( offset );
  }

  public int getLineStartOffset( int line ) {
    return line < text.getLineCount() ? text.getOffsetAtLine( line ) : text.getCharCount();
  }

  public int getOffsetOfLine( int line ) {
    return getLineStartOffset( line );
  }

  public String getText( int start, int length ) {
    return text.getTextRange( start, length );
  }

  public Point getSelection() {
    return text.getSelection();
  }

  public void setSelection( int start, int end ) {
    text.setSelection( start, end );
  }

  public String getSelectionText() {
    return text.getSelectionText();
  }

  public void replaceText( int start, int length, String replacement ) {
    text.replaceTextRange( start, length, replacement );
  }

  /** The block with the line, null where there is none. */
  @Nullable
  public Element getElementAtLine( int line ) {
    for( TextElement element : elements ) {
      if( line >= element.start && line < element.end ) {
        return element;
      }
    }
    return null;
  }

  /** The blocks with the first and the last line, null where one of them has none. */
  @Nullable
  public ElementPair getElementRange( int firstLine, int lastLine ) {
    Element first = getElementAtLine( firstLine );
    Element last = getElementAtLine( lastLine );
    return first != null && last != null ? new ElementPair( first, last ) : null;
  }
}
