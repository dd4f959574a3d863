package cn.org.bjca.wsecx.core.asn1.cms;

import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;

/**
 * CMS内容类型OID。
 */
public interface CmsObjectIdentifiers {

	/** PKCS#7 data */
	public static final DERObjectIdentifier data = new DERObjectIdentifier("1.2.840.113549.1.7.1");
}
