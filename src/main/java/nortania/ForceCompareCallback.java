/*
 * Dialog callback that passes the stored list straight to compareFiles, so no text filtering is
 * applied.
 */
package nortania;

import java.util.List;

class ForceCompareCallback extends Callback {

  final List files;
  final FilePairCompareAction owner;

  ForceCompareCallback( FilePairCompareAction owner, List files ) {
    this.owner = owner;
    this.files = files;
  }

  @Override
  protected void run() {
    owner.compareFiles( files );
  }

}
