/*
 * Implements AttributeProvider by keeping the given table in a final field; null is accepted and
 * stored as is.
 */
package cn.org.bjca.wsecx.core.envelope;

import cn.org.bjca.wsecx.core.asn1.cms.AttributeTable;

/**
 * 持有一个属性表（可为null）。
 */
public class CertKeyEncryptor implements AttributeProvider {

	private final AttributeTable attributes;

	public CertKeyEncryptor(AttributeTable attributes) {
		this.attributes = attributes;
	}
}
