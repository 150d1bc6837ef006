package nortania;

/**
 * What a change of a 3-way merge is: a change of one side, the same change on both sides, or changes of both
 * sides on the same lines (a conflict, left for the user).
 */
public enum DiffType
{
	LEFT, RIGHT, BOTH, CONFLICT
}
