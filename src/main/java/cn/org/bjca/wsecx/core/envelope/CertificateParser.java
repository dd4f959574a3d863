/*
 * Static helpers for the ASN.1 side of signed data. createSet packs a list of encodable objects
 * into a DER SET. parseContentInfo and readContentInfo read one ContentInfo from bytes or from a
 * stream. getTbsCertificate rebuilds the to-be-signed part of a JCA certificate in this package's
 * structure type. Read failures surface as EnvelopeException, and bad TBS bytes as
 * CertificateEncodingException.
 */
package cn.org.bjca.wsecx.core.envelope;

import cn.org.bjca.wsecx.core.asn1.ASN1EncodableVector;
import cn.org.bjca.wsecx.core.asn1.ASN1InputStream;
import cn.org.bjca.wsecx.core.asn1.ASN1Set;
import cn.org.bjca.wsecx.core.asn1.DEREncodable;
import cn.org.bjca.wsecx.core.asn1.DERObject;
import cn.org.bjca.wsecx.core.asn1.DERSet;
import cn.org.bjca.wsecx.core.asn1.cms.ContentInfo;
import cn.org.bjca.wsecx.core.asn1.x509.TBSCertificateStructure;

import org.bouncycastle.asn1.x509.TBSCertificate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * 证书集合和ContentInfo的解析工具。
 */
public class CertificateParser {

	/**
	 * 由ASN.1对象（如X509CertificateStructure）列表构造SET。
	 */
	public static ASN1Set createSet(List list) {
		ASN1EncodableVector v = new ASN1EncodableVector();
		for (Object o : list) {
			// Every element must be a DEREncodable; anything else throws ClassCastException.
			v.add((DEREncodable) o);
		}
		return new DERSet(v);
	}

	public static ContentInfo parseContentInfo(byte[] data) throws EnvelopeException {
		return readContentInfo(new ByteArrayInputStream(data));
	}

	public static ContentInfo readContentInfo(InputStream in) throws EnvelopeException {
		try {
			// Only the first object is read; any bytes after it are left unread.
			DERObject obj = new ASN1InputStream(in).readObject();
			// Empty input makes readObject return null, which is raised as an IOException so it is
			// reported like other read errors.
			if (obj == null) {
				throw new IOException("no content found");
			}
			return ContentInfo.getInstance(obj);
		} catch (IOException e) {
			throw new EnvelopeException("IOException reading content.", e);
		} catch (RuntimeException e) {
			throw new EnvelopeException("Malformed content.", e);
		}
	}

	public static TBSCertificateStructure getTbsCertificate(X509Certificate cert) throws CertificateEncodingException {
		try {
			return new TBSCertificateStructure(TBSCertificate.getInstance(cert.getTBSCertificate()));
		} catch (IllegalArgumentException e) {
			throw new CertificateEncodingException(e.getMessage());
		}
	}
}
