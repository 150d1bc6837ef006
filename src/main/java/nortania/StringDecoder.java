package nortania;

import java.math.BigInteger;

/**
 * Reads the program's written-out numbers: digits of base 64 (0-9, A-Z, a-z, '&lt;', '&gt;'),
 * in groups of five from the right, joined by '-'. Gives the number in decimal.
 */
public final class StringDecoder {
    private static final String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz<>";

    public static String decode(String text) {
        BigInteger value = BigInteger.ZERO;
        BigInteger base = BigInteger.valueOf(DIGITS.length());
        for (char c : text.replace("-", "").toCharArray()) {
            int digit = DIGITS.indexOf(c);
            if (digit < 0) {
                throw new IllegalArgumentException("Not a digit: '" + c + "'");
            }
            value = value.multiply(base).add(BigInteger.valueOf(digit));
        }
        return value.toString();
    }
}
