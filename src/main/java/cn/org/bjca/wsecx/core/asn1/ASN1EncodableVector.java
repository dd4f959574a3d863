package cn.org.bjca.wsecx.core.asn1;

/**
 * 同DEREncodableVector。
 */
public class ASN1EncodableVector extends DEREncodableVector {
}
