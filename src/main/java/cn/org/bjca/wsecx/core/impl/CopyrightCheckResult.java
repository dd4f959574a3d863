/*
 * Holds a SEQUENCE as given; the private constructor makes getInstance the only way in, and it
 * wraps the value without checking its contents.
 */
package cn.org.bjca.wsecx.core.impl;

import cn.org.bjca.wsecx.core.asn1.ASN1Sequence;

/**
 * 版权保护标识属性的值（一个SEQUENCE）。
 */
public class CopyrightCheckResult {

	private final ASN1Sequence value;

	private CopyrightCheckResult(ASN1Sequence value) {
		this.value = value;
	}

	public static CopyrightCheckResult getInstance(ASN1Sequence value) {
		return new CopyrightCheckResult(value);
	}
}
