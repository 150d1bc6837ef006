/*
 * Marker node type for file comparisons; it adds nothing to BaseNode.
 */
package nortania;

public final class CompareNode extends BaseNode {}
