/*
 * The array is stored by reference at construction, so later changes to the caller's array show
 * through getContent.
 */
package cn.org.bjca.wsecx.core.envelope;

/**
 * 字节数组内容，getContent()返回该数组本身。
 */
public class OctetKey implements ContentSource {

	private final byte[] data;

	public OctetKey(byte[] data) {
		this.data = data;
	}

	@Override
	public Object getContent() {
		return data;
	}
}
