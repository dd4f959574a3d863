/*
 * Reads the stream to its end into one byte array through BouncyCastle's Streams.readAll.
 */
package cn.org.bjca.wsecx.outter.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * 流工具。
 */
public class Streams {

	public static byte[] readAll(InputStream in) throws IOException {
		return org.bouncycastle.util.io.Streams.readAll(in);
	}
}
