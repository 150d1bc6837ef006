package nortania;

/**
 * What a view tells its standard actions about itself; the directory compare view tells nothing.
 */
public final class ViewDescriptor {
}
