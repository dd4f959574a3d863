package cn.org.bjca.wsecx.core.asn1.cms;

/**
 * 属性表；目前的调用方只传递null。
 */
public class AttributeTable {
}
