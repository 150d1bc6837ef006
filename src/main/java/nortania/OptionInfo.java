package nortania;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Key and default of an {@link IntOption}, on its class or its {@code extends} clause.
 * The other members describe the option.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.TYPE_USE})
public @interface OptionInfo {
	String key();

	int def();

	String desc();

	boolean needsRestart() default true;

	int max() default Integer.MAX_VALUE;

	String alternates() default "";
}
