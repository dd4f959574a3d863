package cn.org.bjca.wsecx.core.asn1.cipher;

import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;

/**
 * 对称算法OID。目前的代码只在RecipientBuilder中读取其字符串，没有按算法使用；
 * 这里取常见分组算法的标准OID。
 */
public interface CipherObjectIdentifiers {

	/** DES-CBC */
	public static final DERObjectIdentifier oidAlgC = new DERObjectIdentifier("1.3.14.3.2.7");

	/** RC2-CBC */
	public static final DERObjectIdentifier oidAlgD = new DERObjectIdentifier("1.2.840.113549.3.2");

	/** RC4 */
	public static final DERObjectIdentifier oidAlgE = new DERObjectIdentifier("1.2.840.113549.3.4");

	/** AES-128-CBC */
	public static final DERObjectIdentifier oidAlgG = new DERObjectIdentifier("2.16.840.1.101.3.4.1.2");

	/** AES-192-CBC */
	public static final DERObjectIdentifier oidAlgH = new DERObjectIdentifier("2.16.840.1.101.3.4.1.22");

	/** AES-256-CBC */
	public static final DERObjectIdentifier oidAlgI = new DERObjectIdentifier("2.16.840.1.101.3.4.1.42");
}
