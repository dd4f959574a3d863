/*
 * Lets DERObject.toASN1Primitive accept any implementer by calling getDERObject.
 */
package cn.org.bjca.wsecx.core.asn1;

/**
 * 可转换为ASN.1基本对象的类型。
 */
public interface DEREncodable {

	public DERObject getDERObject();
}
