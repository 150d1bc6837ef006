package nortania;

/**
 * An option whose value a system property named by its key sets; without it, the default.
 */
public abstract class BooleanSetting {
	public boolean getValue() {
		Option option = getClass().getAnnotatedSuperclass().getAnnotation(Option.class);
		return SystemProperties.getBoolean(option.key(), option.def());
	}
}
