/*
 * Hashes a list of strings with SHA-256 and hands the digest back wrapped in a Hash, which gives
 * it as a non-negative BigInteger.
 */
package nortania;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HashUtil {
    /**
     * The SHA-256 hash of the strings.
     */
    @NotNull
    public static Hash hash(@NotNull List<String> values) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The bytes go to a null output stream, so they only feed the digest.
            try (DataOutputStream output = new DataOutputStream(new DigestOutputStream(OutputStream.nullOutputStream(), digest))) {
                for (String value : values) {
                    // writeUTF puts a two-byte length before each string, so ["ab","c"] and
                    // ["a","bc"] hash differently. A string longer than 65535 encoded bytes makes
                    // it throw UTFDataFormatException, which is an IOException.
                    output.writeUTF(value);
                }
            }
            // Taken after the stream is closed, so every written byte has reached the digest.
            return new Hash(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Reports a missing SHA-256 provider as an IOException, the one checked exception that
            // callers already handle.
            throw new IOException(e);
        }
    }

    public static final class Hash {
        private final byte[] bytes;

        private Hash(byte[] bytes) {
            this.bytes = bytes;
        }

        @NotNull
        public BigInteger toBigInteger() {
            // Signum 1 reads the bytes as a positive number, even when the first byte's high bit
            // is set.
            return new BigInteger(1, bytes);
        }
    }
}
