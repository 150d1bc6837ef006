package nortania;

/**
 * An option whose value a system property named by its key sets; without it, the default.
 */
public abstract class IntOption {
	public int getValue() {
		OptionInfo info = getClass().getAnnotation(OptionInfo.class);
		if (info == null) {
			info = getClass().getAnnotatedSuperclass().getAnnotation(OptionInfo.class);
		}
		return Integer.getInteger(info.key(), info.def());
	}
}
