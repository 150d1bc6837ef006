/*
 * Computes a line diff of two sides and splits both texts into equal and changed blocks that are
 * paired across the sides. Inside each changed block it diffs the lines that face each other
 * character by character. compare stores the left changed blocks in changes and then writes line
 * backgrounds, character style ranges, the block list and a span index into each Document. The
 * goToChange methods later read changes to move both carets and scroll positions together. compare
 * must run before navigation, since changes stays empty until then and is rebuilt on each compare.
 */
package nortania;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.github.difflib.DiffUtils;
import com.github.difflib.patch.AbstractDelta;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The compare of two texts with their names: finds the changed lines (DiffEngine) and, within the changed lines
 * that face each other, the changed characters (CharSegmenter), marks them in both sides and moves between them.
 */
public final class ViewModel {
  /**
   * The light colour is the background of whole changed lines; the stronger one marks the changed
   * characters within them.
   */
  private static final Color CHANGED_LINE = new Color( 255, 238, 200 );
  private static final Color CHANGED_CHARACTERS = new Color( 255, 190, 120 );

  @Nullable
  private final String leftName;
  @Nullable
  private final String rightName;
  // the changed blocks of the left side, paired with those of the right side
  private final List<TextElement> changes = new ArrayList<>();

  public ViewModel( @Nullable String leftName, @Nullable String rightName ) {
    this.leftName = leftName;
    this.rightName = rightName;
  }

  /** A new compare of the two texts. */
  @NotNull
  public ViewModel createDiff( @Nullable String leftName, @Nullable String rightName ) {
    // Uses nothing of this instance; the result has its own empty change list.
    return new ViewModel( leftName, rightName );
  }

  @Nullable
  public String getLeftName() {
    return leftName;
  }

  @Nullable
  public String getRightName() {
    return rightName;
  }

  /** The changed blocks of the left side; their opposites are those of the right side. */
  @NotNull
  public List<TextElement> getChanges() {
    return changes;
  }

  /** Compares the texts of the sides as they are now and marks the changes. */
  public void compare( @NotNull CompareSide left, @NotNull CompareSide right ) {
    LineList leftLines = left.getLines();
    LineList rightLines = right.getLines();
    Diff diff;
    try {
      // A cancelled diff is rethrown unchecked as WrappedException.
      diff = DiffEngine.diff( leftLines, rightLines, 0, null );
    }
    catch( CancelledException e ) {
      throw new WrappedException( e );
    }
    // Cleared only after the diff succeeds, so a failed diff leaves the earlier changes in place.
    changes.clear();
    List<TextElement> leftElements = new ArrayList<>();
    List<TextElement> rightElements = new ArrayList<>();
    Map<Integer, List<Span>> leftSpans = new HashMap<>();
    Map<Integer, List<Span>> rightSpans = new HashMap<>();
    List<StyleRange> leftStyles = new ArrayList<>();
    List<StyleRange> rightStyles = new ArrayList<>();
    // Per-side cursors just past the previous change; the gap up to the next change's start
    // becomes an equal block.
    int leftLine = 0;
    int rightLine = 0;
    for( Change change : diff.getChanges() ) {
      addBlock( leftElements, rightElements, leftLine, change.getLeftStart(), rightLine, change.getRightStart(),
                BlockType.EQUAL );
      // Change ends are inclusive, so +1 turns them into half-open block ranges; only the left
      // element is kept, and its opposite is the right block.
      changes.add( addBlock( leftElements, rightElements, change.getLeftStart(), change.getLeftEnd() + 1,
                             change.getRightStart(), change.getRightEnd() + 1, BlockType.CHANGED ) );
      for( int i = 0; i <= Math.min( change.getLeftEnd() - change.getLeftStart(),
                                     change.getRightEnd() - change.getRightStart() ); i++ ) {
        markCharacters( left, change.getLeftStart() + i, leftSpans, leftStyles, right, change.getRightStart() + i,
                        rightSpans, rightStyles );
      }
      leftLine = change.getLeftEnd() + 1;
      rightLine = change.getRightEnd() + 1;
    }
    // Trailing equal block from the last change to the end of each text.
    addBlock( leftElements, rightElements, leftLine, leftLines.size(), rightLine, rightLines.size(), BlockType.EQUAL );
    // Applied only after all blocks and spans are collected, because apply replaces the side's
    // whole background, style and index state.
    apply( left, leftElements, leftSpans, leftStyles );
    apply( right, rightElements, rightSpans, rightStyles );
  }

  /**
   * Shows the change after (forward) or before the caret line of the active side in both sides.
   *
   * @return whether there was one
   */
  public boolean goToChange( @NotNull Document left, @NotNull Document right, boolean leftActive, boolean forward ) {
    Document active = leftActive ? left : right;
    // The caret line is compared with each change's start on the active side, which for the right
    // side is the opposite block's start.
    int caretLine = active.getLineAtOffset( active.text.getCaretOffset() );
    for( int i = 0; i < changes.size(); i++ ) {
      // A backward search walks from the last change, so the first hit is the nearest change
      // before the caret.
      TextElement change = changes.get( forward ? i : changes.size() - 1 - i );
      int start = leftActive ? change.start : change.getOpposite().start;
      // The comparisons are strict, so a change that begins on the caret line is skipped and
      // repeated calls move past it.
      if( forward ? start > caretLine : start < caretLine ) {
        show( left, right, change );
        return true;
      }
    }
    return false;
  }

  /** Shows the first (or the last) change in both sides. */
  public void goToChange( @NotNull Document left, @NotNull Document right, boolean first ) {
    // Does nothing when there are no changes.
    if( !changes.isEmpty() ) {
      show( left, right, changes.get( first ? 0 : changes.size() - 1 ) );
    }
  }

  private static void show( Document left, Document right, TextElement change ) {
    for( Document document : Arrays.asList( left, right ) ) {
      // Every entry of changes is a left block, so the right document gets its opposite.
      TextElement element = document == left ? change : change.getOpposite();
      // A block starting at the text's end is clamped to the last line.
      int line = Math.min( element.start, document.getLineCount() - 1 );
      document.text.setSelection( document.getLineStartOffset( line ) );
      // Scrolls so that up to three lines of context show above the change.
      document.text.setTopIndex( Math.max( 0, line - 3 ) );
    }
  }

  private static TextElement addBlock( List<TextElement> leftElements, List<TextElement> rightElements, int leftStart,
                                       int leftEnd, int rightStart, int rightEnd, BlockType type ) {
    TextElement left = new TextElement( leftStart, leftEnd, type );
    TextElement right = new TextElement( rightStart, rightEnd, type );
    TextElement.pair( left, right );
    // Both elements are always paired and the left one returned; an empty equal block is left out
    // of the lists, while changed blocks are added even when empty.
    if( type != BlockType.EQUAL || leftEnd > leftStart ) {
      leftElements.add( left );
      rightElements.add( right );
    }
    return left;
  }

  // the changed characters of two lines that face each other
  private static void markCharacters( Document left, int leftLine, Map<Integer, List<Span>> leftSpans,
                                      List<StyleRange> leftStyles, Document right, int rightLine,
                                      Map<Integer, List<Span>> rightSpans, List<StyleRange> rightStyles ) {
    // Delta positions are relative to the line, so the line's start offset turns them into
    // document offsets.
    int leftOffset = left.getLineStartOffset( leftLine );
    int rightOffset = right.getLineStartOffset( rightLine );
    Segmenter segmenter = new CharSegmenter();
    List<String> leftChars = Arrays.asList( segmenter.segment( left.text.getLine( leftLine ) ).getWords() );
    List<String> rightChars = Arrays.asList( segmenter.segment( right.text.getLine( rightLine ) ).getWords() );
    for( AbstractDelta<String> delta : DiffUtils.diff( leftChars, rightChars ).getDeltas() ) {
      Span leftSpan = span( leftOffset + delta.getSource().getPosition(), delta.getSource().size(), leftLine, leftSpans,
                            leftStyles );
      Span rightSpan = span( rightOffset + delta.getTarget().getPosition(), delta.getTarget().size(), rightLine,
                             rightSpans, rightStyles );
      // Pairing links each span to its counterpart, even when one of them has zero length.
      Span.pair( leftSpan, rightSpan );
    }
  }

  private static Span span( int start, int length, int line, Map<Integer, List<Span>> spans, List<StyleRange> styles ) {
    Span span = new Span( start, start + length );
    // Spans are indexed by line even at zero length; only spans with a length get a style range.
    spans.computeIfAbsent( line, key -> new ArrayList<>() ).add( span );
    if( length > 0 ) {
      styles.add( new StyleRange( start, length, null, CHANGED_CHARACTERS ) );
    }
    return span;
  }

  private static void apply( Document document, List<TextElement> elements, Map<Integer, List<Span>> spans,
                             List<StyleRange> styles ) {
    StyledText text = document.text;
    // Clears every line background first, so marks from an earlier compare don't remain.
    text.setLineBackground( 0, text.getLineCount(), null );
    boolean changed = false;
    for( TextElement element : elements ) {
      if( element.getChangeType() == BlockType.CHANGED ) {
        changed = true;
        // A changed block that is empty on this side has no lines to colour, yet it still makes
        // the side count as changed.
        if( element.end > element.start ) {
          text.setLineBackground( element.start, element.end - element.start, CHANGED_LINE );
        }
      }
    }
    // Replaces every style range on the text with this compare's character marks.
    text.setStyleRanges( styles.toArray( new StyleRange[ 0 ] ) );
    document.elements = elements;
    document.wordIndex = new WordIndex( spans );
    document.blockType = changed ? BlockType.CHANGED : BlockType.EQUAL;
  }
}
