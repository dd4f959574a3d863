/*
 * Provides the SM3 steps without any buffering. A caller starts from IV, passes each full 64-byte
 * block to compress and feeds each 32-byte result back as the next v, then compresses the one or
 * two blocks that pad returns for the remaining bytes. compress expands the block into 68 words W
 * and 64 words W', runs 64 rounds over eight registers, and XORs the result into v.
 */
package cn.org.bjca.wsecx.soft.sm;

/**
 * SM3杂凑算法的压缩函数和填充（GB/T 32905-2016）。
 */
public class SM3Core {

	/**
	 * 初始值IV。
	 */
	public static final byte[] IV = {
			(byte) 0x73, (byte) 0x80, (byte) 0x16, (byte) 0x6f, (byte) 0x49, (byte) 0x14, (byte) 0xb2, (byte) 0xb9,
			(byte) 0x17, (byte) 0x24, (byte) 0x42, (byte) 0xd7, (byte) 0xda, (byte) 0x8a, (byte) 0x06, (byte) 0x00,
			(byte) 0xa9, (byte) 0x6f, (byte) 0x30, (byte) 0xbc, (byte) 0x16, (byte) 0x31, (byte) 0x38, (byte) 0xaa,
			(byte) 0xe3, (byte) 0x8d, (byte) 0xee, (byte) 0x4d, (byte) 0xb0, (byte) 0xfb, (byte) 0x0e, (byte) 0x4e };

	/**
	 * Round constant for rounds 0 to 15, rotated left by the round number.
	 */
	private static final int T_LOW = 0x79cc4519;

	/**
	 * Round constant for rounds 16 to 63.
	 */
	private static final int T_HIGH = 0x7a879d8a;

	/**
	 * 压缩函数CF(V, B)。
	 * @param v 32字节的中间杂凑值
	 * @param b 64字节的消息分组
	 * @return 新的32字节中间杂凑值
	 */
	public static byte[] compress(byte[] v, byte[] b) {
		int[] w = new int[68];
		int[] w1 = new int[64];
		for (int j = 0; j < 16; j++) {
			// The first 16 words are the block read as big-endian ints.
			w[j] = toInt(b, j * 4);
		}
		for (int j = 16; j < 68; j++) {
			w[j] = p1(w[j - 16] ^ w[j - 9] ^ Integer.rotateLeft(w[j - 3], 15))
					^ Integer.rotateLeft(w[j - 13], 7) ^ w[j - 6];
		}
		// W'[j] reads W[j+4], so W needs 68 entries for 64 values of W'.
		for (int j = 0; j < 64; j++) {
			w1[j] = w[j] ^ w[j + 4];
		}

		// v must hold at least 32 bytes; it is read as eight big-endian registers.
		int a = toInt(v, 0);
		int bb = toInt(v, 4);
		int c = toInt(v, 8);
		int d = toInt(v, 12);
		int e = toInt(v, 16);
		int f = toInt(v, 20);
		int g = toInt(v, 24);
		int h = toInt(v, 28);

		for (int j = 0; j < 64; j++) {
			int t = j < 16 ? T_LOW : T_HIGH;
			int a12 = Integer.rotateLeft(a, 12);
			// Integer.rotateLeft uses only the low five bits of the distance, so round 40 rotates
			// t by 8.
			int ss1 = Integer.rotateLeft(a12 + e + Integer.rotateLeft(t, j), 7);
			int ss2 = ss1 ^ a12;
			int tt1 = ff(j, a, bb, c) + d + ss2 + w1[j];
			int tt2 = gg(j, e, f, g) + h + ss1 + w[j];
			// Each register is assigned before the one it is copied from, so every line still
			// reads the value from the start of this round.
			d = c;
			c = Integer.rotateLeft(bb, 9);
			bb = a;
			a = tt1;
			h = g;
			g = Integer.rotateLeft(f, 19);
			f = e;
			e = p0(tt2);
		}

		int[] words = { a, bb, c, d, e, f, g, h };
		byte[] out = new byte[32];
		for (int i = 0; i < 8; i++) {
			// The final XOR with the input words makes this a feed-forward; the result is written
			// back big-endian.
			int x = words[i] ^ toInt(v, i * 4);
			out[i * 4] = (byte) (x >>> 24);
			out[i * 4 + 1] = (byte) (x >>> 16);
			out[i * 4 + 2] = (byte) (x >>> 8);
			out[i * 4 + 3] = (byte) x;
		}
		return out;
	}

	/**
	 * 填充最后不足（或正好）一个分组的数据。
	 * @param in 剩余的0到64字节数据
	 * @param blockCount 已压缩的64字节分组数
	 * @return 填充后的一个或两个分组，末尾8字节为消息总比特数
	 */
	public static byte[] pad(byte[] in, int blockCount) {
		// Computed in long so a large blockCount cannot overflow; e.g. 3 blocks plus 10 bytes
		// gives (192 + 10) * 8 = 1616 bits.
		long bitLength = ((long) blockCount * 64 + in.length) * 8;
		// The 0x80 byte and the 8-byte length must fit after the data: up to 55 bytes gives one
		// block, 56 to 64 bytes gives two.
		int len = in.length + 1 + 8 <= 64 ? 64 : 128;
		// The new array is zero-filled, which supplies the zero bytes between 0x80 and the length.
		byte[] out = new byte[len];
		System.arraycopy(in, 0, out, 0, in.length);
		out[in.length] = (byte) 0x80;
		for (int i = 0; i < 8; i++) {
			// The bit length fills the last 8 bytes big-endian, i = 0 being the lowest byte.
			out[len - 1 - i] = (byte) (bitLength >>> (8 * i));
		}
		return out;
	}

	private static int toInt(byte[] b, int off) {
		return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
	}

	private static int ff(int j, int x, int y, int z) {
		// XOR in rounds 0 to 15, majority of the three bits afterwards.
		return j < 16 ? x ^ y ^ z : (x & y) | (x & z) | (y & z);
	}

	private static int gg(int j, int x, int y, int z) {
		// XOR in rounds 0 to 15; afterwards each bit of x picks the bit of y or of z.
		return j < 16 ? x ^ y ^ z : (x & y) | (~x & z);
	}

	/**
	 * Permutation applied to TT2 to give the new E.
	 */
	private static int p0(int x) {
		return x ^ Integer.rotateLeft(x, 9) ^ Integer.rotateLeft(x, 17);
	}

	/**
	 * Permutation used in message expansion.
	 */
	private static int p1(int x) {
		return x ^ Integer.rotateLeft(x, 15) ^ Integer.rotateLeft(x, 23);
	}
}
