/*
 * Supplies the updater's hooks to BaseApplication. Lock-file lookup and exit requests for an
 * Installation go through InstanceServer, while release and the icon use the shared Resources.
 */
package unnamed;

import java.io.File;

import org.eclipse.swt.graphics.Image;
import org.jetbrains.annotations.NotNull;

import nortania.BaseApplication;
import nortania.Installation;
import nortania.InstanceServer;
import nortania.ProductDetails;
import nortania.Resources;

final class UpdaterApp extends BaseApplication {
  UpdaterApp(final ProductDetails releaseInfo) {
    super(releaseInfo);
  }

  @Override
  protected File getLockFile(final Installation request) {
    return InstanceServer.getLockFile(request);
  }

  @Override
  protected void requestExit(final Installation request) {
    InstanceServer.sendExit(request);
  }

  /**
   * Clears the shared Resources state when the application releases.
   */
  @Override
  protected void release() {
    Resources.clear();
  }

  /**
   * The NotNull contract means the icon from Resources is expected to be present.
   */
  @Override
  @NotNull
  public Image getIcon() {
    return Resources.getAppIcon();
  }
}
