/*
 * Encodes bytes to standard Base64 text and decodes it back, using the 64-character table below.
 * The encoder works in 3-byte groups and breaks lines every 76 output characters. It then pads a
 * final 1- or 2-byte group with '='. The decoder strips trailing whitespace and '=' first,
 * counting the padding. It then packs 6-bit values into 24-bit groups and returns null as soon as
 * it meets a character outside the alphabet or whitespace.
 */
package com.baidu.speech.device;

import java.io.UnsupportedEncodingException;

public final class Base64Codec {

	/**
	 * Index is a 6-bit value (0 to 63); the decoder's arithmetic mapping mirrors this order:
	 * 'A'-'Z', 'a'-'z', '0'-'9', '+', '/'.
	 */
	private static final byte base64Alphabet[] = { (byte) 'A', (byte) 'B',
			(byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G',
			(byte) 'H', (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L',
			(byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P', (byte) 'Q',
			(byte) 'R', (byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V',
			(byte) 'W', (byte) 'X', (byte) 'Y', (byte) 'Z', (byte) 'a',
			(byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f',
			(byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j', (byte) 'k',
			(byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o', (byte) 'p',
			(byte) 'q', (byte) 'r', (byte) 's', (byte) 't', (byte) 'u',
			(byte) 'v', (byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z',
			(byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4',
			(byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9',
			(byte) '+', (byte) '/' };

	public static String encodeBase64(byte data[], String charsetName)
			throws UnsupportedEncodingException {
		// Sized for the 4/3 expansion, one newline per 76 characters and 3 spare bytes; for 3
		// input bytes that is 4 + 0 + 3 = 7.
		byte buf[] = new byte[(data.length * 4) / 3 + data.length * 4 / 3 / 76
				+ 3];
		int ndx = 0;
		int end = data.length - data.length % 3;
		int cntr = 0;
		for (int i = 0; i < end; i += 3) {
			buf[ndx++] = base64Alphabet[(data[i] & 0xff) >> 2];
			buf[ndx++] = base64Alphabet[((data[i] & 3) << 4)
					| ((data[i + 1] & 0xff) >> 4)];
			buf[ndx++] = base64Alphabet[((data[i + 1] & 0xf) << 2)
					| ((data[i + 2] & 0xff) >> 6)];
			buf[ndx++] = base64Alphabet[data[i + 2] & 0x3f];
			// ndx minus cntr counts Base64 characters without the newlines, so a newline (byte 10)
			// follows every 76th character: after 19 groups ndx is 76 and a newline goes to index
			// 76.
			if ((ndx - cntr) % 76 != 0 || ndx == 0)
				continue;
			buf[ndx++] = 10;
			cntr++;
		}

		// The 1 or 2 leftover bytes are zero-filled to a full group, and the missing characters
		// become '=' (byte 61).
		switch (data.length % 3) {
		case 1:
			buf[ndx++] = base64Alphabet[(data[end] & 0xff) >> 2];
			buf[ndx++] = base64Alphabet[(data[end] & 3) << 4];
			buf[ndx++] = 61;
			buf[ndx++] = 61;
			break;

		case 2:
			buf[ndx++] = base64Alphabet[(data[end] & 0xff) >> 2];
			buf[ndx++] = base64Alphabet[((data[end] & 3) << 4)
					| ((data[end + 1] & 0xff) >> 4)];
			buf[ndx++] = base64Alphabet[(data[end + 1] & 0xf) << 2];
			buf[ndx++] = 61;
			break;
		}
		return new String(buf, 0, ndx, charsetName);
	}

	public static byte[] decodeBase64(byte[] data) {
		return decodeBase64(data, data.length);
	}

	public static byte[] decodeBase64(byte data[], int len) {
		// Inputs shorter than 4 bytes give an empty array before any byte is read.
		byte buf[] = new byte[len / 4 * 3];
		if (buf.length == 0)
			return new byte[0];
		int fillbytes = 0;
		do {
			// Scans backward, dropping trailing whitespace and counting '=' bytes until the first
			// data character, then decodes only data[0..len).
			byte b = data[len - 1];
			if (b == 10 || b == 13 || b == 32 || b == 9)
				len--;
			else if (b == 61) {
				fillbytes++;
				len--;
			} else {
				int i = 0;
				int ndx = 0;
				int bits = 0;
				for (int cntr = 0; cntr < len; cntr++) {
					byte c = data[cntr];
					if (c == 10 || c == 13 || c == 32 || c == 9)
						continue;
					// 'a' minus 71 gives 26 and '0' plus 4 gives 52, matching the positions in the
					// encoding table.
					if (c >= 65 && c <= 90)
						c -= 65;
					else if (c >= 97 && c <= 122)
						c -= 71;
					else if (c >= 48 && c <= 57)
						c += 4;
					else if (c == 43)
						c = 62;
					else if (c == 47)
						c = 63;
					else
						return null;
					i <<= 6;
					i |= c;
					// Every fourth character completes 24 bits, which are written out as three
					// bytes; higher bits in i are masked off.
					if (ndx % 4 == 3) {
						buf[bits++] = (byte) ((i & 0xff0000) >> 16);
						buf[bits++] = (byte) ((i & 0xff00) >> 8);
						buf[bits++] = (byte) (i & 0xff);
					}
					ndx++;
				}

				// Shifts the partial group as if the padded characters were zeros: "QQ==" gives i
				// = 1040, shifted by 12 to 0x410000, yielding one byte 0x41.
				if (fillbytes > 0) {
					i <<= fillbytes * 6;
					buf[bits++] = (byte) ((i & 0xff0000) >> 16);
					if (fillbytes == 1)
						buf[bits++] = (byte) ((i & 0xff00) >> 8);
				}
				byte res[] = new byte[bits];
				System.arraycopy(buf, 0, res, 0, bits);
				return res;
			}
		} while (true);
	}

}
