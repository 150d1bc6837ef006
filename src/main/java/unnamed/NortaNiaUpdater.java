/*
 * Starts the updater: it loads the native library, registers the product names and contacts, then
 * runs UpdaterApp with the build information and the arguments.
 */
package unnamed;

import java.io.IOException;

import nortania.BuildInfo;
import nortania.NativeLoader;

public class NortaNiaUpdater {
  public static void main(final String[] args) throws IOException {
    // The native library is loaded before registration and before the app runs.
    NativeLoader.load("nortania");
    nortania.ProductInfo.register("NortaNia", "NortaNia", "support@vendor.example", "sales@vendor.example", "vendor", "vendor");
    new UpdaterApp(BuildInfo.getInstance()).run(args);
  }
}
