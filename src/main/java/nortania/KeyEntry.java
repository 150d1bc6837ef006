package nortania;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A public key of the vendor (modulus and exponent, written as StringDecoder reads them) that licence files are signed for.
 * The two flags of the vendor's key table are not read by this program.
 */
public final class KeyEntry {
    private final BigInteger modulus;
    private final BigInteger exponent;

    public KeyEntry(String modulus, String exponent, boolean flag1, boolean flag2) {
        this.modulus = new BigInteger(StringDecoder.decode(modulus));
        this.exponent = new BigInteger(StringDecoder.decode(exponent));
    }

    /**
     * Whether the signature, raised to the exponent modulo the modulus, gives the SHA-256 hash of the data.
     */
    public boolean verify(byte[] data, BigInteger signature) {
        try {
            BigInteger hash = new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(data));
            return signature.modPow(exponent, modulus).equals(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new WrappedException(e);
        }
    }
}
