/*
 * Reads two blocks, each after a big-endian int length from readInt, as two's-complement
 * BigIntegers and returns them as modulus and exponent in RSAKeyParameters with the flag false.
 */
package cn.org.bjca.wsecx.soft.core;

import cn.org.bjca.wsecx.core.crypto.params.RSAKeyParameters;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

/**
 * 读取软证书保存的RSA公钥：[4字节长度][模数][4字节长度][公钥指数]（WSexAsymmAlgRSA1024的格式）。
 */
public class KeyParamConvert {

	public static RSAKeyParameters getRSAKeyParameters(InputStream is) throws IOException {
		DataInputStream in = new DataInputStream(is);
		byte[] modulus = new byte[in.readInt()];
		in.readFully(modulus);
		byte[] exponent = new byte[in.readInt()];
		in.readFully(exponent);
		// Closing the DataInputStream closes the caller's stream as well.
		in.close();
		return new RSAKeyParameters(false, new BigInteger(modulus), new BigInteger(exponent));
	}
}
