package nortania;

/**
 * The rank of a status text: the text of the highest priority is shown.
 */
public final class Priority implements Comparable {
	private final int value;

	public Priority(int value) {
		this.value = value;
	}

	@Override
	public int compareTo(Object other) {
		return Integer.compare(value, ((Priority) other).value);
	}
}
