/*
 * Shared algorithm OID constants; each getId returns the dotted string written here, e.g.
 * "1.2.156.10197.1.104" for oidSm4.
 */
package cn.org.bjca.wsecx.core.asn1.pkcs;

import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;

/**
 * 数字信封用到的算法OID。oidAlgA是SymmetricRecipientBuilder的内容加密算法
 * （24字节密钥、8字节IV：3DES-CBC），oidSm4为SM4；oidAlgF目前没有代码读取，取RSA加密的OID。
 */
public interface PkcsObjectIdentifiers {

	public static final DERObjectIdentifier oidAlgA = new DERObjectIdentifier("1.2.840.113549.3.7");

	public static final DERObjectIdentifier oidAlgF = new DERObjectIdentifier("1.2.840.113549.1.1.1");

	public static final DERObjectIdentifier oidSm4 = new DERObjectIdentifier("1.2.156.10197.1.104");
}
