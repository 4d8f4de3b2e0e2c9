// Stand-in for agraham's ByteConverter library: bytes to hexadecimal text.
package anywheresoftware.b4a.agraham.byteconverter;

public class ByteConverter {
	public String HexFromBytes(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data)
			sb.append(String.format("%02X", b & 0xff));
		return sb.toString();
	}
}
