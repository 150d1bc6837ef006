package nortania;

/**
 * The base of the nodes that the compare windows' actions work on.
 */
public abstract class BaseNode {
}
