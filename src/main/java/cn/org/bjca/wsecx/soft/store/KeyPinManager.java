/*
 * Contract for counting wrong PIN entries against a maximum and reporting when that maximum locks
 * the PIN.
 */
package cn.org.bjca.wsecx.soft.store;

/**
 * 用户PIN的错误计数，达到最大次数后锁定。
 */
public interface KeyPinManager {

	public int getMaxRetryCount();

	/** 错误次数加1，返回新的次数 */
	public int increaseErrorCount();

	public void resetErrorCount();

	public void setErrorCount(byte count);

	public boolean isLocked();
}
