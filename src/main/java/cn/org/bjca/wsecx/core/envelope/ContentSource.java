/*
 * Content to be processed, returned as a plain Object, so callers cast it to the concrete type,
 * such as OctetKey's byte array.
 */
package cn.org.bjca.wsecx.core.envelope;

/**
 * 待处理的内容。
 */
public interface ContentSource {

	public Object getContent();
}
