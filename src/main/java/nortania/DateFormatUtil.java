/*
 * Wraps a DateFormat so that format and parse, the only two methods forwarded, are synchronized on
 * the wrapper. Threads that share one wrapper therefore never run the wrapped format at the same
 * time through it.
 */
package nortania;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class DateFormatUtil {
    /**
     * The format made safe for use from several threads.
     */
    @NotNull
    public static DateFormat wrap(@NotNull DateFormat format) {
        return new DateFormat() {
            @Override
            public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
                return format.format(date, toAppendTo, fieldPosition);
            }

            @Override
            public synchronized Date parse(String source, ParsePosition pos) {
                return format.parse(source, pos);
            }
        };
    }
}
