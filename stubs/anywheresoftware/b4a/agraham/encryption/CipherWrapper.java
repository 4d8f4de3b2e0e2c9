// Stand-in for agraham's Encryption library: the message digest (java.security.MessageDigest).
package anywheresoftware.b4a.agraham.encryption;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CipherWrapper {
	public static class MessageDigestWrapper {
		public byte[] GetMessageDigest(byte[] data, String algorithm) throws NoSuchAlgorithmException {
			return MessageDigest.getInstance(algorithm).digest(data);
		}
	}
}
