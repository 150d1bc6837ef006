package nortania;

/**
 * The state of a window's text parts that the common edit actions share: none beyond the texts' own.
 */
public final class UiState
{
}
