package nortania;

/**
 * What building a view's items hands back beyond the items; the directory tree hands back nothing (null).
 */
public final class TreeResult {
}
