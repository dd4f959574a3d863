/*
 * Contract for storing, reading, comparing and wiping byte blobs, keyed by an integer type.
 */
package cn.org.bjca.wsecx.soft.store;

/**
 * 设备用户数据：类型1为加密的用户PIN校验数据，2为管理员口令杂凑，3为安全管理员杂凑。
 */
public interface UserManager {

	public void saveUserData(byte[] data, int type);

	/** 没有时返回null */
	public byte[] loadUserData(int type);

	/** 数据的十六进制文本，没有时返回null */
	public String loadUserString(int type);

	public boolean verifyUserData(byte[] data, int type);

	public void clearUsers();
}
