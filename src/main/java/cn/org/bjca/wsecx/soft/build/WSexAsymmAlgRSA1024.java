/*
 * RSA implementation of the asymmetric contract, built on the library's RSA engine, block cipher
 * and key generator. Keys travel as byte arrays in a length-prefixed layout: generateKeyPair
 * writes both halves with the two serializer methods, and decrypt reads the private layout back,
 * so field order in writers and readers must stay identical. Public keys for encryption and
 * key-size detection come from X.509 certificates parsed through ASN.1. initParam must run before
 * either key-generation method, since both read the key length from the stored parameters.
 */
package cn.org.bjca.wsecx.soft.build;

import cn.org.bjca.wsecx.core.asn1.ASN1InputStream;
import cn.org.bjca.wsecx.core.asn1.ASN1Sequence;
import cn.org.bjca.wsecx.core.asn1.DERInteger;
import cn.org.bjca.wsecx.core.asn1.x509.RsaPublicKeyInfo;
import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import cn.org.bjca.wsecx.core.crypto.AsymmetricBlockCipher;
import cn.org.bjca.wsecx.core.crypto.AsymmetricKeyPair;
import cn.org.bjca.wsecx.core.crypto.CryptoException;
import cn.org.bjca.wsecx.core.crypto.encodings.RsaBlockCipher;
import cn.org.bjca.wsecx.core.crypto.engines.BasicRSAEngine;
import cn.org.bjca.wsecx.core.crypto.generators.RsaKeyPairGenerator;
import cn.org.bjca.wsecx.core.crypto.params.RSAKeyGenerationParameters;
import cn.org.bjca.wsecx.core.crypto.params.RSAKeyParameters;
import cn.org.bjca.wsecx.core.crypto.params.RSAPrivateCrtKeyParameters;
import cn.org.bjca.wsecx.core.keys.encoding.PrivateKeyInfoWriter;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.soft.bean.CertKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * RSA-1024非对称算法的实现类
 */
public class WSexAsymmAlgRSA1024 implements IWSexAsymmAlg {
	/**
	 * These names are only stored into the parameter object by initParam; nothing else in this
	 * class reads them.
	 */
	private static final String DISALG = "RSA";

	private static final String ALGSIGN = "SHA1WITHRSA";

	/**
	 * Set by initParam; the two key-generation methods are its only readers and take their key
	 * length from it, so they need initParam to have run first.
	 */
	private ParamAsymm parm = null;

	/**
	 * 根据二进制流获取RSA公钥
	 * 
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static RSAKeyParameters getRSAKeyParameters(ByteArrayInputStream is)
			throws IOException {

		// Each field is a 4-byte big-endian length followed by that many two's-complement bytes,
		// first the modulus, then the public exponent. For example a 1024-bit modulus with its top
		// bit set takes 129 bytes (a leading zero keeps it positive) and exponent 65537 takes 3,
		// so the blob is 4+129+4+3 = 140 bytes.
		DataInputStream dataInputStream = new DataInputStream(is);
		byte[] bModulus = new byte[dataInputStream.readInt()];
		dataInputStream.read(bModulus);
		BigInteger modulus = new BigInteger(bModulus);
		byte[] bPublicExponent = new byte[dataInputStream.readInt()];
		dataInputStream.read(bPublicExponent);
		BigInteger publicExponent = new BigInteger(bPublicExponent);
		RSAKeyParameters keyParameters = new RSAKeyParameters(false, modulus,
				publicExponent);

		dataInputStream.close();

		return keyParameters;
	}

	/**
	 * 根据RSA公钥获取二进制流
	 * 
	 * @param keyParameters
	 * @return
	 */
	private byte[] getRSAKeyParameters(RSAKeyParameters keyParameters) {
		// Writes the mirror of the static reader above; toByteArray keeps the sign byte, so a
		// length prefix can be one more than the key's plain byte size.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream os = new DataOutputStream(bos);
		try {
			byte[] bModulus = keyParameters.getModulus().toByteArray();
			os.writeInt(bModulus.length);
			os.write(bModulus);
			byte[] bPublicExponent = keyParameters.getExponent().toByteArray();
			os.writeInt(bPublicExponent.length);
			os.write(bPublicExponent);
			byte[] data = bos.toByteArray();
			bos.close();
			os.close();
			return data;
		} catch (IOException e) {
			try {
				bos.close();
				os.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 根据二进制流获取RSA私钥
	 * 
	 * @param is
	 * @return
	 * @throws IOException
	 */
	private RSAPrivateCrtKeyParameters getRSAPrivateCrtKeyParameters(
			ByteArrayInputStream is) throws IOException {
		// Reads eight length-prefixed integers in the fixed order modulus, public exponent,
		// private exponent, p, q, dP, dQ, qInv; the layout carries no field tags, so this order
		// must match the private writer below exactly.
		DataInputStream dataInputStream = new DataInputStream(is);
		byte[] bModulus = new byte[dataInputStream.readInt()];
		dataInputStream.read(bModulus);
		BigInteger modulus = new BigInteger(bModulus);
		byte[] bPublicExponent = new byte[dataInputStream.readInt()];
		dataInputStream.read(bPublicExponent);
		BigInteger publicExponent = new BigInteger(bPublicExponent);
		byte[] bPrivateExponent = new byte[dataInputStream.readInt()];
		dataInputStream.read(bPrivateExponent);
		BigInteger privateExponent = new BigInteger(bPrivateExponent);
		byte[] bP = new byte[dataInputStream.readInt()];
		dataInputStream.read(bP);
		BigInteger p = new BigInteger(bP);
		byte[] bQ = new byte[dataInputStream.readInt()];
		dataInputStream.read(bQ);
		BigInteger q = new BigInteger(bQ);
		byte[] bDP = new byte[dataInputStream.readInt()];
		dataInputStream.read(bDP);
		BigInteger dP = new BigInteger(bDP);
		byte[] bDQ = new byte[dataInputStream.readInt()];
		dataInputStream.read(bDQ);
		BigInteger dQ = new BigInteger(bDQ);
		byte[] bQInv = new byte[dataInputStream.readInt()];
		dataInputStream.read(bQInv);
		BigInteger qInv = new BigInteger(bQInv);

		RSAPrivateCrtKeyParameters keyParameters = new RSAPrivateCrtKeyParameters(
				modulus, publicExponent, privateExponent, p, q, dP, dQ, qInv);

		dataInputStream.close();

		return keyParameters;
	}

	/**
	 * 根据RSA私钥获取二进制流
	 * 
	 * @param keyParameters
	 * @return
	 */
	private byte[] getRSAPrivateCrtKeyParameters(
			RSAPrivateCrtKeyParameters keyParameters) {
		// Every CRT component uses the same length-plus-bytes form as the public key, so the
		// private blob begins with the same modulus and exponent fields as the public one.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream os = new DataOutputStream(bos);
		try {
			byte[] bModulus = keyParameters.getModulus().toByteArray();
			os.writeInt(bModulus.length);
			os.write(bModulus);
			byte[] bPublicExponent = keyParameters.getPublicExponent()
					.toByteArray();
			os.writeInt(bPublicExponent.length);
			os.write(bPublicExponent);
			byte[] bPrivateExponent = keyParameters.getPrivateExponent()
					.toByteArray();
			os.writeInt(bPrivateExponent.length);
			os.write(bPrivateExponent);
			byte[] bP = keyParameters.getP().toByteArray();
			os.writeInt(bP.length);
			os.write(bP);
			byte[] bQ = keyParameters.getQ().toByteArray();
			os.writeInt(bQ.length);
			os.write(bQ);
			byte[] bDP = keyParameters.getDP().toByteArray();
			os.writeInt(bDP.length);
			os.write(bDP);
			byte[] bDQ = keyParameters.getDQ().toByteArray();
			os.writeInt(bDQ.length);
			os.write(bDQ);
			byte[] bQInv = keyParameters.getQInv().toByteArray();
			os.writeInt(bQInv.length);
			os.write(bQInv);

			byte[] data = bos.toByteArray();
			bos.close();
			os.close();
			return data;
		} catch (IOException e) {
			try {
				bos.close();
				os.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * RSA私钥解密
	 * 
	 * @param digtalEnvelop
	 *            数字信封
	 * @param key
	 *            密钥
	 * @return
	 */
	@Override
	public byte[] decrypt(byte[] digtalEnvelop, byte[] key) {
		// The key must be in the length-prefixed private layout that generateKeyPair produces.
		ByteArrayInputStream is = new ByteArrayInputStream(key);
		try {
			RSAPrivateCrtKeyParameters keyParameters = getRSAPrivateCrtKeyParameters(is);
			BasicRSAEngine engine = new BasicRSAEngine();
			AsymmetricBlockCipher cipher = new RsaBlockCipher(engine);
			// false selects decryption with the private key, and the whole envelope goes through
			// one processBlock call as a single RSA block.
			cipher.init(false, keyParameters);
			byte[] buffer = cipher.processBlock(digtalEnvelop, 0,
					digtalEnvelop.length);
			return buffer;
		} catch (IOException e) {
			e.printStackTrace();
			throw new WSecurityEngineException(1017,e);
		} catch (CryptoException e) {
			e.printStackTrace();
			throw new WSecurityEngineException(1025,e);
		}

	}

	/**
	 * 使用RSA算法进行加密数据
	 * 
	 * @param data
	 *            待加密内容
	 * @param cert
	 *            公钥证书
	 * @return
	 */
	@Override
	public byte[] encrypt(byte[] data, byte[] cert) {
		// The first ASN.1 object of the certificate is read as the certificate structure, and its
		// subject public key is read as the RSA modulus and exponent sequence.
		ByteArrayInputStream bis = new ByteArrayInputStream(cert);
		ASN1InputStream ais = new ASN1InputStream(bis);
		try {
			ASN1Sequence as = (ASN1Sequence) ais.readObject();
			X509CertificateStructure x509CertStructure = new X509CertificateStructure(
					as);

			RsaPublicKeyInfo rsaSequence = new RsaPublicKeyInfo(
					(ASN1Sequence) x509CertStructure.getSubjectPublicKeyInfo()
							.getPublicKey());
			RSAKeyParameters keyParameters = new RSAKeyParameters(false,
					rsaSequence.getModulus(), rsaSequence.getPublicExponent());

			BasicRSAEngine engine = new BasicRSAEngine();
			AsymmetricBlockCipher cipher = new RsaBlockCipher(engine);
			cipher.init(true, keyParameters);
			// The data is handed to one processBlock call with no chunking, so it must fit in a
			// single RSA block.
			byte[] buffer = cipher.processBlock(data, 0, data.length);
			return buffer;

		} catch (IOException e) {
			e.printStackTrace();
			throw new WSecurityEngineException(1017,e);
		} catch (CryptoException e) {
			e.printStackTrace();
			throw new WSecurityEngineException(1028,e);
		}
	}

	/**
	 * 生成1024,RSA密钥
	 * 
	 * @return
	 */
	@Override
	public Hashtable<String, byte[]> generateKeyPair() {
		Hashtable<String, byte[]> keyPairsMap = new Hashtable<String, byte[]>();
		SecureRandom random = new SecureRandom();
		// 0x10001 is the public exponent 65537; the strength is the length initParam stored (1024
		// when built through buildAsymm(1)), and 20 is passed as the generator's certainty
		// setting.
		RSAKeyGenerationParameters keyParameters = new RSAKeyGenerationParameters(
				BigInteger.valueOf(0x10001), random, parm.getDisymLen(),
				20);

		RsaKeyPairGenerator keyGenerator = new RsaKeyPairGenerator();

		keyGenerator.init(keyParameters);

		AsymmetricKeyPair keyPair = keyGenerator.generateKeyPair();

		// The private half is taken in CRT form so all eight components can be serialized.
		RSAPrivateCrtKeyParameters privateKey = (RSAPrivateCrtKeyParameters) keyPair
				.getPrivate();

		byte[] publicKeyData = getRSAKeyParameters((RSAKeyParameters) keyPair
				.getPublic());
		byte[] privateKeyData = getRSAPrivateCrtKeyParameters(privateKey);

		// Both values are the length-prefixed layouts, the private one being exactly the input
		// decrypt expects.
		keyPairsMap.put(IWSexAsymmAlg.KEYNAME_PUBLIC, publicKeyData);
		keyPairsMap.put(IWSexAsymmAlg.KEYNAME_PRIVATE, privateKeyData);

		return keyPairsMap;

	}

	/**
	 * 生成1024,RSA密钥(JNI)
	 * 
	 * @return
	 */
	@Override
	public Hashtable<String, byte[]> generateKeyPairJNI() {
		// Generates exactly as generateKeyPair does; only the private key's encoding differs,
		// coming from PrivateKeyInfoWriter, while the public key keeps the length-prefixed form.
		Hashtable<String, byte[]> keyPairsMap = new Hashtable<String, byte[]>();
		SecureRandom random = new SecureRandom();
		RSAKeyGenerationParameters keyParameters = new RSAKeyGenerationParameters(
				BigInteger.valueOf(0x10001), random, parm.getDisymLen(),
				20);

		RsaKeyPairGenerator keyGenerator = new RsaKeyPairGenerator();

		keyGenerator.init(keyParameters);

		AsymmetricKeyPair keyPair = keyGenerator.generateKeyPair();

		RSAPrivateCrtKeyParameters privateKey = (RSAPrivateCrtKeyParameters) keyPair
				.getPrivate();

		byte[] publicKeyData = getRSAKeyParameters((RSAKeyParameters) keyPair
				.getPublic());
		
		PrivateKeyInfoWriter writer = new PrivateKeyInfoWriter(privateKey);
		byte[] privateKeyData = writer.getEncoded();

		keyPairsMap.put(IWSexAsymmAlg.KEYNAME_PUBLIC, publicKeyData);
		keyPairsMap.put(IWSexAsymmAlg.KEYNAME_PRIVATE, privateKeyData);

		return keyPairsMap;
	}

	@Override
	/**
	 * 获取证书
	 * 
	 * @param cert
	 *            证书
	 * @return
	 */
	public X509CertificateStructure getCert(byte[] cert) {
		// Any failure, including input that is not an ASN.1 sequence, yields null instead of an
		// exception, and the finally block closes the stream in every case.
		ByteArrayInputStream bis = new ByteArrayInputStream(cert);
		ASN1InputStream ais = new ASN1InputStream(bis);
		try {

			ASN1Sequence as = (ASN1Sequence) ais.readObject();
			X509CertificateStructure x509CertStructure = new X509CertificateStructure(
					as);
			return x509CertStructure;

		} catch (Exception e) {
			return null;
		} finally {
			try {
				ais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取密钥长度
	 * @param cert
	 * @return
	 */
	@Override
	public String getKeyAlg(byte[] cert) {
		// Despite its parameter name the input is a certificate; the result is "RSA-" plus the
		// modulus bit length, e.g. a 2048-bit modulus gives "RSA-2048", and a certificate whose
		// RSA key cannot be extracted gives "RSA-NULL".
		byte[] pubkey = getPubKeyByCert(cert);
		if (pubkey == null) {
			return "RSA-NULL";
		}
		int keybit = 0;
		ASN1InputStream ais = new ASN1InputStream(pubkey);
		try {
			ASN1Sequence as  = (ASN1Sequence)ais.readObject();
			Enumeration<?> elements = as.getObjects();
			// the first element of the public key sequence is the modulus
			DERInteger nextElement = DERInteger.getInstance(elements.nextElement());
			// Reading the value as positive means a modulus with its top bit set still counts its
			// full length, e.g. 1024 bits, rather than being taken as a negative number.
			BigInteger positiveValue = (nextElement).getPositiveValue();
			keybit = positiveValue.bitLength();
		} catch (IOException e) {
			e.printStackTrace();
			return "RSA-NULL";
		}
		return "RSA-"+keybit;
	}

	/**
	 * 获取公钥
	 * 
	 * @param cert
	 *            证书
	 * @return
	 */
	@Override
	public byte[] getPubKeyByCert(byte[] cert) {
		// Returns the DER encoding of the modulus and exponent sequence taken from the subject
		// public key, not the whole SubjectPublicKeyInfo; any parse or cast failure gives null,
		// which getKeyAlg turns into "RSA-NULL".
		ByteArrayInputStream bis = new ByteArrayInputStream(cert);
		ASN1InputStream ais = new ASN1InputStream(bis);
		try {

			ASN1Sequence as = (ASN1Sequence) ais.readObject();
			X509CertificateStructure x509CertStructure = new X509CertificateStructure(
					as);

			RsaPublicKeyInfo rsaSequence = new RsaPublicKeyInfo(
					(ASN1Sequence) x509CertStructure.getSubjectPublicKeyInfo()
							.getPublicKey());
			return rsaSequence.getEncoded();

		} catch (Exception e) {
			return null;
		} finally {
			try {
				ais.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void initParam(int asymmUlgType, int keyLen) {
		// Replaces any earlier parameters with a fresh object holding RSA, the given length and
		// SHA1WITHRSA; key generation reads only the length.
		ParamAsymm parm = new ParamAsymm();
		parm.setDisymAlg(DISALG);
		parm.setDisymLen(keyLen);
		parm.setDisymHashAlg(ALGSIGN);
		this.parm = parm;
	}

	@Override
	public CertKey parseP12(String serverUrl, int sdktimeout, byte[] appid, int keyIndex, byte[] p12) {
		return null;
	}

	/**
	 * 根据证书ID生成的p12是否支持获取公钥证书
	 * 
	 * @param p12
	 *            证书
	 * @param p12Pwd
	 *            p12口令
	 * @return
	 */
	public boolean isP12CertSupported(byte[] p12, byte[] p12Pwd) {
		// Loads the bytes as a PKCS#12 key store, turning the password bytes into characters with
		// the platform default charset, and decides on the first alias that is a key entry: true
		// if it has a certificate, false if it has none or no key entry exists.
		try {
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			InputStream ksin = new ByteArrayInputStream(p12);
			String tempP12Pwd = new String(p12Pwd);
			keyStore.load(ksin, tempP12Pwd.toCharArray());
			for (Enumeration<String> alias = keyStore.aliases(); alias
					.hasMoreElements();) {
				String keyAlias = alias.nextElement();
				if (keyStore.isKeyEntry(keyAlias)) {
					Certificate retrievedChain = keyStore
							.getCertificate(keyAlias);
					return retrievedChain != null;
				}
			}

		} catch (Exception e) {
			// Any load failure, such as a wrong password, is rethrown as code 1026.
			e.printStackTrace();
			throw new WSecurityEngineException(1026,e);
		}
		return false;
	}

}
