/*
 * Starts the main program by passing the command-line arguments to NortaNiaMain.
 */
package unnamed;

import nortania.NortaNiaMain;

public final class NortaNia {
  public static void main(final String[] args) {
    new NortaNiaMain(args).start();
  }
}
