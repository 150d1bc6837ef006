package nortania;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The digest of the given bytes, to be read as a stream (the installation id is derived from the machine id's digest).
 */
final class ByteInput extends ByteArrayInputStream {
   ByteInput(byte[] bytes) throws NoSuchAlgorithmException {
      super(MessageDigest.getInstance("MD5").digest(bytes));
   }
}
