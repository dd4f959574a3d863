/*
 * Converts each object through DERObject.toASN1Primitive and writes its DER encoding straight to
 * the wrapped stream.
 */
package cn.org.bjca.wsecx.core.asn1;

import org.bouncycastle.asn1.ASN1Encoding;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 将ASN.1对象按DER编码写入输出流。
 */
public class DEROutputStream extends FilterOutputStream {

	public DEROutputStream(OutputStream os) {
		super(os);
	}

	public void writeObject(Object obj) throws IOException {
		if (obj == null) {
			throw new IOException("null object detected");
		}
		// An unsupported object type surfaces as an unchecked IllegalArgumentException rather than
		// an IOException; nothing is flushed here.
		out.write(DERObject.toASN1Primitive(obj).getEncoded(ASN1Encoding.DER));
	}
}
