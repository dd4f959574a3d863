package cn.org.bjca.wsecx.interfaces;

/**
 * 已绑定的蓝牙Key。
 */
public interface ConnectionDevice {

	/** Base64证书，没有时为"null" */
	public String getCert();

	/** Base64签章图片 */
	public String getPicBase();
}
