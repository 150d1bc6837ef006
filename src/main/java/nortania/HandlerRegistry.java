package nortania;

/**
 * The state that the actions of the merge windows share: none beyond their own.
 */
public final class HandlerRegistry
{
}
