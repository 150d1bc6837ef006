/*
 * Carries an IOException from a background file-pair compare and reports it through ErrorReporter
 * with the listener passed to runInEdt.
 */
package nortania;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

class FilePairErrorHandler implements TaskResult {

  final IOException exception;
  final FilePairTask parent;

  FilePairErrorHandler( FilePairTask parent, IOException exception ) {
    this.parent = parent;
    this.exception = exception;
  }

  @Override
  public void runInEdt( @NotNull CompareListener uiContext ) {
    ErrorReporter.report( exception, uiContext );
  }

}
