package nortania;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * A grid layout whose controls are attached to a row and column (even indices; the odd ones stay empty and only
 * keep the controls apart), optionally spanning several. Extra width goes to the fill columns (else the first),
 * extra height to the first row with a control that fills its cell vertically. Rows and columns without controls
 * take no room. The row methods move a current row that the int methods hand out.
 */
public final class AttachLayout extends Layout {
  private static final int SPACING = 5;
  private static final int INDENT = 16;
  private static final int FILL = 0;
  private static final int BEGIN = 1;
  private static final int CENTER = 2;

  private final Set<Integer> fillColumns = new HashSet<>();
  private final Set<Integer> indentColumns = new HashSet<>();
  private int columns;
  private int row;

  public static AttachLayout create( Composite composite ) {
    AttachLayout layout = new AttachLayout();
    composite.setLayout( layout );
    return layout;
  }

  public static AttachLayout of( Composite composite ) {
    return create( composite );
  }

  public static AttachLayout on( Composite composite ) {
    return create( composite );
  }

  /** The control fills its parent. */
  public static void apply( Control control ) {
    create( control.getParent() ).attach( control, 0, 0 );
  }

  public void addIndentColumn() {
    indentColumns.add( columns++ );
  }

  public void addDefaultColumn() {
    columns++;
  }

  public void addGapColumn() {
    columns++;
  }

  public void addFillColumn() {
    fillColumns.add( columns++ );
  }

  public void addRow() {
  }

  public void addGapRow() {
  }

  public void add( Control control, int row, int column ) {
    attach( control, row, column );
  }

  public void add( Control control, int row, int column, int rowSpan, int columnSpan ) {
    attach( control, row, column, rowSpan, columnSpan );
  }

  /** The editor's label goes to the column, its field two columns further. */
  public void add( TextEditor editor, int row, int column ) {
    attach( editor, row, column );
  }

  public void attach( TextEditor editor, int row, int column ) {
    attach( editor.getLabel(), row, column, 1, 1, false, false, true, false );
    attach( editor.getControl(), row, column + 2 );
  }

  public void attach( Control control, int row, int column ) {
    attach( control, row, column, 1, 1 );
  }

  public void attach( Control control, int row, int column, int rowSpan, int columnSpan ) {
    control.setLayoutData( new int[] { row, column, rowSpan, columnSpan, FILL, FILL } );
  }

  public void attach( Control control, int row, int column, boolean centerH, boolean fillH, boolean centerV,
                      boolean fillV ) {
    attach( control, row, column, 1, 1, centerH, fillH, centerV, fillV );
  }

  public void attach( Control control, int row, int column, int rowSpan, int columnSpan, boolean centerH,
                      boolean fillH, boolean centerV, boolean fillV ) {
    control.setLayoutData( new int[] { row, column, rowSpan, columnSpan, align( fillH, centerH ),
                                       align( fillV, centerV ) } );
  }

  public void reset() {
    row = 0;
  }

  public void initGrid() {
    reset();
  }

  public void begin() {
    reset();
  }

  public void beginLayout() {
    reset();
  }

  public void startRow() {
    row += 2;
  }

  public void startSection() {
    startRow();
  }

  public void endRow() {
    startRow();
  }

  public void endSection() {
    startRow();
  }

  public void endAttach() {
    startRow();
  }

  public void addGap() {
    startRow();
  }

  public int currentTop() {
    return row;
  }

  public int labelAlignment() {
    return row;
  }

  public int fieldAlignment() {
    return row;
  }

  public int leftEdge() {
    return row;
  }

  public int rightEdge() {
    return row;
  }

  public int buttonEdge() {
    return row;
  }

  /** The current row; the next call hands out the row after. */
  public int nextSlot() {
    int result = row;
    startRow();
    return result;
  }

  public int spacing() {
    return nextSlot();
  }

  public int getTop() {
    return 0;
  }

  public int getMiddle() {
    return 2;
  }

  public int getBottom() {
    return 4;
  }

  // the structure that the attached controls already give
  public void beginRow() {
  }

  public void beginColumn() {
  }

  public void beginSection() {
  }

  public void beginGroup() {
  }

  public void startColumn() {
  }

  public void finish() {
  }

  public void addBreak() {
  }

  public void addFill() {
  }

  public void addStretch() {
  }

  public void addSpacing() {
  }

  public void fill() {
  }

  public void space() {
  }

  @Override
  protected Point computeSize( Composite composite, int wHint, int hHint, boolean flushCache ) {
    int[][] sizes = measure( composite, flushCache );
    return new Point( total( sizes[ 0 ] ), total( sizes[ 1 ] ) );
  }

  @Override
  protected void layout( Composite composite, boolean flushCache ) {
    Rectangle area = composite.getClientArea();
    int[][] sizes = measure( composite, flushCache );
    int stretchColumn = fillColumns.isEmpty() ? 0 : -1;
    int extraWidth = area.width - total( sizes[ 0 ] );
    for( int column = 0; column < sizes[ 0 ].length; column++ ) {
      if( column == stretchColumn || fillColumns.contains( column ) ) {
        sizes[ 0 ][ column ] = Math.max( 0, sizes[ 0 ][ column ] + extraWidth / Math.max( 1, fillColumns.size() ) );
      }
    }
    int stretchRow = Integer.MAX_VALUE;
    for( Control child : composite.getChildren() ) {
      int[] data = dataOf( child );
      if( data != null && data[ 5 ] == FILL ) {
        stretchRow = Math.min( stretchRow, data[ 0 ] );
      }
    }
    if( stretchRow < sizes[ 1 ].length ) {
      sizes[ 1 ][ stretchRow ] = Math.max( 0, sizes[ 1 ][ stretchRow ] + area.height - total( sizes[ 1 ] ) );
    }
    int[] x = offsets( sizes[ 0 ], area.x );
    int[] y = offsets( sizes[ 1 ], area.y );
    for( Control child : composite.getChildren() ) {
      int[] data = dataOf( child );
      if( data == null ) {
        continue;
      }
      int cellWidth = total( Arrays.copyOfRange( sizes[ 0 ], data[ 1 ], data[ 1 ] + data[ 3 ] ) );
      int cellHeight = total( Arrays.copyOfRange( sizes[ 1 ], data[ 0 ], data[ 0 ] + data[ 2 ] ) );
      Point size = child.computeSize( SWT.DEFAULT, SWT.DEFAULT, flushCache );
      int width = data[ 4 ] == FILL ? cellWidth : Math.min( size.x, cellWidth );
      int height = data[ 5 ] == FILL ? cellHeight : Math.min( size.y, cellHeight );
      child.setBounds( x[ data[ 1 ] ] + ( data[ 4 ] == CENTER ? ( cellWidth - width ) / 2 : 0 ),
                       y[ data[ 0 ] ] + ( data[ 5 ] == CENTER ? ( cellHeight - height ) / 2 : 0 ), width, height );
    }
  }

  private static int align( boolean fill, boolean center ) {
    return fill ? FILL : center ? CENTER : BEGIN;
  }

  private static int[] dataOf( Control control ) {
    return control.getLayoutData() instanceof int[] data && control.getVisible() ? data : null;
  }

  // the widths and heights of the columns and rows, from the controls that span one
  private int[][] measure( Composite composite, boolean flushCache ) {
    List<int[]> all = new ArrayList<>();
    int columnCount = columns;
    int rowCount = 0;
    for( Control child : composite.getChildren() ) {
      int[] data = dataOf( child );
      if( data != null ) {
        Point size = child.computeSize( SWT.DEFAULT, SWT.DEFAULT, flushCache );
        all.add( new int[] { data[ 0 ], data[ 1 ], data[ 2 ], data[ 3 ], size.x, size.y } );
        rowCount = Math.max( rowCount, data[ 0 ] + data[ 2 ] );
        columnCount = Math.max( columnCount, data[ 1 ] + data[ 3 ] );
      }
    }
    int[] widths = new int[ columnCount ];
    int[] heights = new int[ rowCount ];
    for( int column : indentColumns ) {
      widths[ column ] = INDENT;
    }
    for( int span = 1; span <= Math.max( columnCount, rowCount ); span++ ) {
      for( int[] cell : all ) {
        if( cell[ 3 ] == span ) {
          grow( widths, cell[ 1 ], span, cell[ 4 ] );
        }
        if( cell[ 2 ] == span ) {
          grow( heights, cell[ 0 ], span, cell[ 5 ] );
        }
      }
    }
    return new int[][] { widths, heights };
  }

  // makes the tracks from start on as large as the size, growing the last one
  private static void grow( int[] sizes, int start, int span, int size ) {
    int current = total( Arrays.copyOfRange( sizes, start, start + span ) );
    if( current < size ) {
      sizes[ start + span - 1 ] += size - current;
    }
  }

  private static int total( int[] sizes ) {
    int result = 0;
    for( int size : sizes ) {
      result += size > 0 ? size + SPACING : 0;
    }
    return Math.max( 0, result - SPACING );
  }

  // the start of each track; a track without room starts where the next one does
  private static int[] offsets( int[] sizes, int start ) {
    int[] result = new int[ sizes.length + 1 ];
    int position = start;
    for( int i = 0; i < sizes.length; i++ ) {
      result[ i ] = position;
      position += sizes[ i ] > 0 ? sizes[ i ] + SPACING : 0;
    }
    result[ sizes.length ] = position;
    return result;
  }
}
