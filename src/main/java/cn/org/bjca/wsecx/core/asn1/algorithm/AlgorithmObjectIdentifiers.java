package cn.org.bjca.wsecx.core.asn1.algorithm;

import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;

/**
 * 国密分组算法OID。目前的代码只在RecipientBuilder中读取其字符串，没有按算法使用。
 */
public interface AlgorithmObjectIdentifiers {

	/** SM1 */
	public static final DERObjectIdentifier oidAlgJ = new DERObjectIdentifier("1.2.156.10197.1.102");

	/** SSF33 */
	public static final DERObjectIdentifier oidAlgK = new DERObjectIdentifier("1.2.156.10197.1.103");
}
