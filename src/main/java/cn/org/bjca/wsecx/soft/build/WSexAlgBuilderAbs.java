/*
 * Shared base for the algorithm builders: random bytes, a certificate-support test and certificate
 * field extraction, on top of BouncyCastle's Certificate parser. getCertInfo and getExtCertInfo go
 * through parse, which turns any parsing failure into error 1014, while isCertSupported swallows
 * failures and answers false.
 */
package cn.org.bjca.wsecx.soft.build;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.encoder.Base64;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;

/**
 * 算法工厂的公共部分：随机数、证书检查和证书信息。
 */
public abstract class WSexAlgBuilderAbs implements IWSexAlgBuilder {

	/**
	 * One SecureRandom is shared by all instances of every subclass.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	@Override
	public byte[] genRandomNum(int len) {
		byte[] out = new byte[len];
		RANDOM.nextBytes(out);
		return out;
	}

	/**
	 * 能解析为X.509证书，且公钥为RSA或椭圆曲线（SM2）时返回true。
	 */
	@Override
	public boolean isCertSupported(byte[] cert) {
		try {
			// Only the key algorithm OID matters: rsaEncryption, or id-ecPublicKey, which covers
			// SM2 and any other EC curve alike.
			ASN1ObjectIdentifier keyAlg = Certificate.getInstance(cert).getSubjectPublicKeyInfo().getAlgorithm().getAlgorithm();
			return PKCSObjectIdentifiers.rsaEncryption.equals(keyAlg) || X9ObjectIdentifiers.id_ecPublicKey.equals(keyAlg);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 证书信息（文本），type：1 版本号，2 序列号（十六进制），3 签名算法OID，4 颁发者，
	 * 5 有效期起，6 有效期止（yyyy-MM-dd HH:mm:ss），7 主题，8 公钥（Base64），
	 * 9 主题CN，10 颁发者CN；其他返回null。
	 */
	@Override
	public Object getCertInfo(byte[] cert, byte type) {
		Certificate c = parse(cert);
		// A new formatter is made on each call because SimpleDateFormat keeps mutable state; dates
		// render in the JVM's default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		switch (type) {
		case 1:
			// BouncyCastle reports the version one-based, so a v3 certificate yields "3".
			return String.valueOf(c.getVersionNumber());
		case 2:
			// The serial is uppercase hex without leading zeros, e.g. 255 gives "FF".
			return c.getSerialNumber().getValue().toString(16).toUpperCase();
		case 3:
			return c.getSignatureAlgorithm().getAlgorithm().getId();
		case 4:
			return c.getIssuer().toString();
		case 5:
			return format.format(c.getStartDate().getDate());
		case 6:
			return format.format(c.getEndDate().getDate());
		case 7:
			return c.getSubject().toString();
		case 8:
			return Base64.encode(c.getSubjectPublicKeyInfo().getPublicKeyData().getBytes());
		case 9:
			// Both CN cases yield null when the name has no CN.
			return commonName(c.getSubject());
		case 10:
			return commonName(c.getIssuer());
		default:
			return null;
		}
	}

	/**
	 * 证书扩展项的值：值为字符串类型时返回其UTF-8字节，为OCTET STRING时返回其内容，
	 * 其他返回扩展值的原始字节；证书没有该扩展时返回null。
	 */
	@Override
	public byte[] getExtCertInfo(byte[] cert, String oid) {
		Extensions extensions = parse(cert).getTBSCertificate().getExtensions();
		if (extensions == null) {
			return null;
		}
		Extension ext = extensions.getExtension(new ASN1ObjectIdentifier(oid));
		if (ext == null) {
			return null;
		}
		// The octets of extnValue hold the DER encoding of the actual extension value, which is
		// parsed once more below.
		byte[] value = ext.getExtnValue().getOctets();
		try {
			ASN1Primitive p = ASN1Primitive.fromByteArray(value);
			if (p instanceof ASN1String) {
				// e.g. a UTF8String "abc" comes back as the three UTF-8 bytes of "abc".
				return ((ASN1String) p).getString().getBytes(Charset.forName("UTF-8"));
			}
			if (p instanceof ASN1OctetString) {
				return ((ASN1OctetString) p).getOctets();
			}
		} catch (Exception e) {
			// 不是ASN.1编码，返回原始字节
		}
		// Reached for bytes that do not parse and for parsed types other than strings and octet
		// strings.
		return value;
	}

	private static Certificate parse(byte[] cert) {
		try {
			return Certificate.getInstance(cert);
		} catch (Exception e) {
			throw new WSecurityEngineException(1014, "非法证书格式");
		}
	}

	private static String commonName(X500Name name) {
		RDN[] rdns = name.getRDNs(BCStyle.CN);
		if (rdns.length == 0) {
			return null;
		}
		// When several CN attributes exist, only the first is used, and a multi-valued RDN
		// contributes just its first value.
		return IETFUtils.valueToString(rdns[0].getFirst().getValue());
	}
}
