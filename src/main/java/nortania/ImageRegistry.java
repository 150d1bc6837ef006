/*
 * Named accessors for the images of Directory Compare's actions and entries. Each one asks Images
 * for a fixed name at the default 16 x 16 size, so repeated calls return the same Image.
 */
package nortania;

import org.eclipse.swt.graphics.Image;

/**
 * The images of Directory Compare's actions, of file and folder entries and of synchronize actions.
 */
public final class ImageRegistry {

  /**
   * The name is the key in Images' cache; two accessors that use the same name share one image.
   */
  public static Image synchronize() { return Images.get( "synchronize" ); }

  public static Image stop() { return Images.get( "stop" ); }

  public static Image compare() { return Images.get( "compare" ); }

  public static Image recompare() { return Images.get( "recompare" ); }

  public static Image recursive() { return Images.get( "recursive" ); }

  public static Image unchanged() { return Images.get( "unchanged" ); }

  public static Image leftOnly() { return Images.get( "left-only" ); }

  public static Image rightOnly() { return Images.get( "right-only" ); }

  public static Image eolChanged() { return Images.get( "eol-changed" ); }

  public static Image reload() { return Images.get( "reload" ); }

  public static Image fileImage() { return Images.get( "file" ); }

  public static Image folderImage() { return Images.get( "folder" ); }

  public static Image getToRightImage() { return Images.get( "to-right" ); }

  public static Image getToLeftImage() { return Images.get( "to-left" ); }

  public static Image getConflictImage() { return Images.get( "conflict" ); }
}
