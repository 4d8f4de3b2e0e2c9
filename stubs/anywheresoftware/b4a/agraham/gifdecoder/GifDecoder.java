// Stand-in for agraham's GifDecoder library: decodes the frames of an animated GIF into bitmaps (a small GIF/LZW reader).
package anywheresoftware.b4a.agraham.gifdecoder;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import anywheresoftware.b4a.objects.streams.File;

/**
 * Load reads the whole file, and decode walks its blocks. Each image is drawn onto a full-screen
 * ARGB buffer after the previous frame's disposal is applied: 2 clears that frame's rectangle and
 * 3 restores the screen saved before it was drawn. The transparent index comes from the graphic
 * control extension. One bitmap is kept per image. lzw expands each image's variable-width codes
 * into colour indexes.
 */
public class GifDecoder {
	private final ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
	private byte[] in;
	private int pos;

	public void Load(String dir, String fileName) throws IOException {
		InputStream s = File.open(dir, fileName);
		try {
			in = s.readAllBytes();
		} finally {
			s.close();
		}
		frames.clear();
		decode();
		in = null;
	}

	public void DisposeFrames() {
		frames.clear();
	}

	public int getFrameCount() {
		return frames.size();
	}

	public Bitmap Frame(int index) {
		return frames.get(index);
	}

	private int u8() {
		return in[pos++] & 0xff;
	}

	private int u16() {
		return u8() | u8() << 8;
	}

	private int[] colorTable(int packed) {
		int[] t = new int[2 << (packed & 7)];
		for (int i = 0; i < t.length; i++)
			t[i] = 0xff000000 | u8() << 16 | u8() << 8 | u8();
		return t;
	}

	private byte[] subBlocks() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int n = u8(); n > 0; n = u8()) {
			out.write(in, pos, n);
			pos += n;
		}
		return out.toByteArray();
	}

	private void decode() throws IOException {
		if (in.length < 13 || in[0] != 'G' || in[1] != 'I' || in[2] != 'F')
			throw new IOException("Not a GIF file.");
		pos = 6;
		int width = u16(), height = u16(), packed = u8();
		pos += 2;
		int[] global = (packed & 0x80) != 0 ? colorTable(packed) : null;
		int[] screen = new int[width * height];
		int[] saved = null;
		int transparent = -1, disposal = 0;
		int[] last = null; // x, y, w, h, disposal of the previous frame
		while (pos < in.length) {
			int block = u8();
			if (block == 0x21) {
				if (u8() == 0xf9) {
					byte[] gce = subBlocks();
					disposal = (gce[0] >> 2) & 7;
					transparent = (gce[0] & 1) != 0 ? gce[3] & 0xff : -1;
				} else
					subBlocks();
			} else if (block == 0x2c) {
				int x = u16(), y = u16(), w = u16(), h = u16(), p = u8();
				int[] colors = (p & 0x80) != 0 ? colorTable(p) : global;
				if (last != null && last[4] == 2)
					clear(screen, width, height, last);
				else if (last != null && last[4] == 3 && saved != null)
					System.arraycopy(saved, 0, screen, 0, screen.length);
				if (disposal == 3)
					saved = screen.clone();
				int minCode = u8();
				byte[] pixels = lzw(subBlocks(), minCode, w * h);
				for (int i = 0; i < h; i++) {
					int row = (p & 0x40) != 0 ? interlacedRow(i, h) : i;
					for (int j = 0; j < w; j++) {
						int index = pixels[i * w + j] & 0xff;
						int sx = x + j, sy = y + row;
						if (index != transparent && sx < width && sy < height && colors != null && index < colors.length)
							screen[sy * width + sx] = colors[index];
					}
				}
				frames.add(Bitmap.createBitmap(screen, width, height, Bitmap.Config.ARGB_8888));
				last = new int[] {x, y, w, h, disposal};
				transparent = -1;
				disposal = 0;
			} else
				break;
		}
	}

	private static void clear(int[] screen, int width, int height, int[] r) {
		for (int sy = r[1]; sy < Math.min(height, r[1] + r[3]); sy++)
			for (int sx = r[0]; sx < Math.min(width, r[0] + r[2]); sx++)
				screen[sy * width + sx] = 0;
	}

	/** The image row that the i-th stored row of an interlaced image belongs to. */
	private static int interlacedRow(int i, int h) {
		int[] start = {0, 4, 2, 1}, step = {8, 8, 4, 2};
		for (int pass = 0; pass < 4; pass++) {
			int n = (h - start[pass] + step[pass] - 1) / step[pass];
			if (i < n)
				return start[pass] + i * step[pass];
			i -= n;
		}
		return 0;
	}

	private static byte[] lzw(byte[] data, int minCode, int count) {
		byte[] out = new byte[count];
		int clear = 1 << minCode, size = minCode + 1, next = clear + 2, prev = -1, first = 0, n = 0;
		int[] prefix = new int[4096];
		byte[] suffix = new byte[4096], stack = new byte[4097];
		for (int i = 0; i < clear; i++)
			suffix[i] = (byte) i;
		int acc = 0, bits = 0, p = 0;
		while (n < count) {
			while (bits < size && p < data.length) {
				acc |= (data[p++] & 0xff) << bits;
				bits += 8;
			}
			if (bits < size)
				break;
			int code = acc & ((1 << size) - 1);
			acc >>>= size;
			bits -= size;
			if (code == clear) {
				size = minCode + 1;
				next = clear + 2;
				prev = -1;
				continue;
			}
			if (code == clear + 1)
				break;
			if (prev == -1) {
				out[n++] = suffix[code];
				prev = code;
				first = code;
				continue;
			}
			int c = code, sp = 0;
			if (code >= next) {
				stack[sp++] = (byte) first;
				c = prev;
			}
			while (c >= clear) {
				stack[sp++] = suffix[c];
				c = prefix[c];
			}
			stack[sp++] = suffix[c];
			first = suffix[c] & 0xff;
			while (sp > 0 && n < count)
				out[n++] = stack[--sp];
			if (next < 4096) {
				prefix[next] = prev;
				suffix[next++] = (byte) first;
				if (next == 1 << size && size < 12)
					size++;
			}
			prev = code;
		}
		return out;
	}
}
