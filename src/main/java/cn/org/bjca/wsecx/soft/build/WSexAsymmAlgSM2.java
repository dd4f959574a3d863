/*
 * Software SM2 implementation of IWSexAsymmAlg built on the project's SM2Utils and SM2Engine.
 * Generated public keys are widened to the 65-byte 04||X||Y form and returned with the private key
 * in a map under the interface's key names. Encryption reads the recipient key from a certificate
 * parsed by getCert, and decryption takes a raw private key. Both turn a null result into
 * WSecurityEngineException.
 */
package cn.org.bjca.wsecx.soft.build;

import cn.org.bjca.wsecx.core.asn1.ASN1InputStream;
import cn.org.bjca.wsecx.core.asn1.ASN1Sequence;
import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.soft.bean.CertKey;
import cn.org.bjca.wsecx.soft.sm.sm2.SM2Engine;
import cn.org.bjca.wsecx.soft.sm.sm2.SM2KeyPair;
import cn.org.bjca.wsecx.soft.sm.sm2.SM2Utils;

import java.io.IOException;
import java.util.Hashtable;

/**
 * SM2非对称算法：公钥04||X||Y（65字节），私钥32字节。
 */
public class WSexAsymmAlgSM2 implements IWSexAsymmAlg {

	private ParamAsymm parm = null;

	@Override
	public void initParam(int algType, int keyLength) {
		// Each call replaces the stored parameters; algType is not used, and the hash name is
		// fixed to SM3WITHSM2.
		ParamAsymm parm = new ParamAsymm();
		parm.setDisymAlg("SM2");
		parm.setDisymLen(keyLength);
		parm.setDisymHashAlg("SM3WITHSM2");
		this.parm = parm;
	}

	@Override
	public Hashtable<String, byte[]> generateKeyPair() {
		SM2KeyPair keyPair = new SM2Utils().generateKeyPair();
		if (keyPair == null) {
			throw new WSecurityEngineException(1017, "SM2密钥对生成失败");
		}
		byte[] pub = new byte[65];
		pub[0] = 0x04;
		// The generator's public key is taken as 64 bytes of X||Y and copied behind the 0x04
		// prefix.
		System.arraycopy(keyPair.getPublicKey(), 0, pub, 1, 64);
		Hashtable<String, byte[]> keyPairsMap = new Hashtable<String, byte[]>();
		keyPairsMap.put(IWSexAsymmAlg.KEYNAME_PUBLIC, pub);
		keyPairsMap.put(IWSexAsymmAlg.KEYNAME_PRIVATE, keyPair.getPrivateKey());
		return keyPairsMap;
	}

	@Override
	public Hashtable<String, byte[]> generateKeyPairJNI() {
		// Runs the same Java generator as generateKeyPair.
		return generateKeyPair();
	}

	@Override
	public byte[] getPubKeyByCert(byte[] cert) {
		X509CertificateStructure structure = getCert(cert);
		if (structure == null) {
			return null;
		}
		// Returns the BIT STRING contents, i.e. the encoded point, or null if the certificate does
		// not parse.
		return structure.getSubjectPublicKeyInfo().getPublicKeyData().getBytes();
	}

	@Override
	public X509CertificateStructure getCert(byte[] cert) {
		ASN1InputStream ais = new ASN1InputStream(cert);
		try {
			// Any failure, including a top-level object that is not a SEQUENCE, yields null
			// instead of an exception.
			return new X509CertificateStructure((ASN1Sequence) ais.readObject());
		} catch (Exception e) {
			return null;
		} finally {
			try {
				// The stream is closed on every path, success or failure.
				ais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public byte[] encrypt(byte[] data, byte[] cert) {
		X509CertificateStructure structure = getCert(cert);
		if (structure == null) {
			// A certificate that does not parse and a failed encryption get distinct codes: 1014
			// and 1028.
			throw new WSecurityEngineException(1014, "证书解析失败");
		}
		byte[] out = new SM2Utils().encryptWithCertificate(structure, data);
		if (out == null) {
			throw new WSecurityEngineException(1028, "SM2加密失败");
		}
		return out;
	}

	/**
	 * @param data 密文
	 * @param key 32字节私钥
	 */
	@Override
	public byte[] decrypt(byte[] data, byte[] key) {
		byte[] out = new SM2Engine().decrypt(key, data);
		if (out == null) {
			throw new WSecurityEngineException(1025, "SM2解密失败");
		}
		return out;
	}

	@Override
	public CertKey parseP12(String cer, int linkType, byte[] appId, int sdkTimeOut, byte[] p12) {
		return null;
	}

	@Override
	public String getKeyAlg(byte[] key) {
		// The key bytes are not examined; every key reports "SM2-256".
		return "SM2-256";
	}
}
