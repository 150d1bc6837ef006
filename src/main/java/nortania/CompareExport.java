package nortania;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.jetbrains.annotations.NotNull;

/**
 * Exports a file compare as a plain HTML page: the two files side by side, line by line, the changed lines marked.
 */
public final class CompareExport {
  public static void export( @NotNull String leftPath, @NotNull String rightPath, @NotNull TextCompareView view,
                             @NotNull CompareListener listener ) {
    // Filters and names are parallel arrays: "*.html" goes with "HTML Files".
    FileDialogs.forSave( new String[] { "*.html", "*" }, new String[] { "HTML Files", "All Files" }, "Export as HTML" )
      .show( null, listener, file -> {
        try {
          // Writes UTF-8 to match the charset that the page declares. A write failure is reported
          // to the listener, not thrown.
          Files.writeString( ( (File)file ).toPath(), toHtml( leftPath, rightPath, view.getLeftEditor(),
                                                              view.getRightEditor() ), StandardCharsets.UTF_8 );
        }
        catch( IOException e ) {
          ErrorReporter.reportWriteError( e, listener );
        }
      } );
  }

  /** The page of the compared sides (as compared last). */
  @NotNull
  static String toHtml( @NotNull String leftPath, @NotNull String rightPath, @NotNull CompareSide left,
                        @NotNull CompareSide right ) {
    StringBuilder html = new StringBuilder();
    html.append( "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>File Compare</title>\n<style>" )
      .append( "table{border-collapse:collapse;font-family:monospace;width:100%}td{vertical-align:top;" )
      .append( "white-space:pre;border-left:1px solid #ccc}.changed{background:#ffeec8}</style></head><body>\n" )
      .append( "<table>\n<tr><th>" ).append( escape( leftPath ) ).append( "</th><th>" ).append( escape( rightPath ) )
      .append( "</th></tr>\n" );
    LineList leftLines = left.getLines();
    LineList rightLines = right.getLines();
    // Walks the left blocks. Each block's opposite gives the matching right lines, so both columns
    // stay aligned.
    for( TextElement block : left.elements ) {
      TextElement opposite = block.getOpposite();
      String style = block.getChangeType() == BlockType.CHANGED ? " class=\"changed\"" : "";
      // Each block gives as many rows as its longer side; here end is exclusive. With 3 left lines
      // and 1 right line there are 3 rows, and the last two right cells are empty.
      for( int i = 0; i < Math.max( block.end - block.start, opposite.end - opposite.start ); i++ ) {
        html.append( "<tr><td" ).append( style ).append( '>' ).append( cell( leftLines, block.start + i, block.end ) )
          .append( "</td><td" ).append( style ).append( '>' )
          .append( cell( rightLines, opposite.start + i, opposite.end ) ).append( "</td></tr>\n" );
      }
    }
    return html.append( "</table>\n</body></html>\n" ).toString();
  }

  private static String cell( LineList lines, int line, int end ) {
    // Trailing line breaks are cut so that white-space:pre adds no blank line. A line at or past
    // end gives an empty cell.
    return line < end ? escape( CompareSide.textOf( lines.get( line ) ).replaceAll( "[\r\n]+$", "" ) ) : "";
  }

  private static String escape( String text ) {
    // & is replaced first, so the entities added for < and > are not escaped again.
    return text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" );
  }
}
