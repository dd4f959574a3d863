/*
 * Adapts SM2Engine to the Sm2Backend byte-array protocol. Each result starts with a 4-byte status
 * word built with MathUtil, 0 on success and 1 on failure, followed by the payload. Each operation
 * creates a new SM2Engine. The shared object comes from getInstance, which creates it lazily under
 * a class lock. SM2Utils checks the status word and reads the payload from offset 4.
 */
package cn.org.bjca.wsecx.soft.sm.sm2;

import cn.org.bjca.wsecx.core.math.ec.ECPoint;
import cn.org.bjca.wsecx.outter.util.MathUtil;

import java.io.IOException;
import java.math.BigInteger;

/**
 * SM2算法的软件实现，返回数据的前4字节为状态码，0表示成功。
 */
public class DefaultSm2Backend implements Sm2Backend {
	 private static DefaultSm2Backend instance;
		
		public static DefaultSm2Backend getInstance(){
			if(instance==null)
				synchronized (DefaultSm2Backend.class) {
					// The second null check, made inside the lock, stops two threads that both saw
					// null from each creating an instance.
					if(instance==null)
						instance=new DefaultSm2Backend();
				}
			return instance;
		}
	@Override
	public byte[] generateKeyPair() {
		 // 100 bytes: the status word, then 96 engine bytes that SM2Utils splits into a 64-byte
		 // public key and a 32-byte private key.
		 byte[] out=new byte[96+4];
        byte[] rv=MathUtil.intToByte(0);
        byte[] pk=new SM2Engine().generateKeyPair();
        System.arraycopy(rv,0,out,0,4);
        System.arraycopy(pk,0,out,4,96);
        return out;
	}

	@Override
	public byte[] sign(int hashVersion, byte[] data, byte[] signKey) {
        // 68 bytes: the status word, then 64 signature bytes that SM2Utils reads as r at offset 4
        // and s at offset 36.
        byte[] out=new byte[64+4];
        byte[] rv=MathUtil.intToByte(0);
        byte[] sign=new SM2Engine().sign(signKey,data);
        System.arraycopy(rv,0,out,0,4);
        System.arraycopy(sign,0,out,4,64);
        return out;
	}

	@Override
	public byte[] verify(int hashVersion, byte[] data, byte[] signData, byte[] verifyKey) {
        // Only the 4-byte status word is returned, with no payload.
        byte[] rv=MathUtil.intToByte(0);
        if (new SM2Engine().verify(verifyKey, data, signData))
            	return rv;
        return MathUtil.intToByteArray(1);
	}

	@Override
	public byte[] encrypt(byte[] pubKey, byte[] data) {
		byte[] encData=new SM2Engine().encrypt(pubKey,data);
		// When the engine returns null, the output is just the status word 1.
		byte[] out=new byte[(encData!=null?encData.length:0)+4];
		if(encData!=null)
			System.arraycopy(MathUtil.intToByteArray(0), 0, out, 0, 4);
		else
			System.arraycopy(MathUtil.intToByteArray(1), 0, out, 0, 4);
		if(encData!=null)
			System.arraycopy(encData, 0, out, 4, encData.length);
		return out;
	}

	@Override
	public byte[] digest(byte[] data, byte[] pubKey, byte[] userId) {
		 byte[] Z = new byte[32];
	     SM2Engine ecCipher = new SM2Engine();
	     cn.org.bjca.wsecx.soft.sm.SM3Digest sm3 = new cn.org.bjca.wsecx.soft.sm.SM3Digest();
	        // Without a public key, data is hashed with plain SM3 and no Z prefix. With one,
	        // userId must be non-null, because computeZ reads its length.
	        if (pubKey != null) {
	            ECPoint pk = ecCipher.decodePoint(pubKey);
	            // 用公钥点的x、y坐标计算Z值
	            BigInteger x = pk.getX().toBigInteger();
	            BigInteger y = pk.getY().toBigInteger();
	            sm3.initWithPublicKey(x, y, userId);
	        }


		sm3.update(data, 0, data.length);
		sm3.doFinal(Z, 0);
		// The result is 36 bytes: status 0 followed by the 32-byte hash. This method has no path
		// that reports status 1.
		byte[] out=new byte[Z.length+4];
		System.arraycopy(MathUtil.intToByteArray(0),0,out,0,4);
		System.arraycopy(Z,0,out,4,Z.length);
		return out;
	}

	@Override
	public byte[] encryptWithPublicKey(byte[] pubKey, byte[] data) {
		 SM2Engine ecCipher = new SM2Engine();
		 byte[] encData = null;
        try {
            encData = ecCipher.encryptWithPublicKey(pubKey, data);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        byte[] out=new byte[(encData!=null?encData.length:0)+4];
        if(encData!=null)
        	System.arraycopy(MathUtil.intToByteArray(0),0,out,0,4);
        else
        	System.arraycopy(MathUtil.intToByteArray(1), 0, out, 0, 4);
        if(encData!=null)
        	System.arraycopy(encData, 0, out, 4, encData.length);
        return out;
	}

}
