/*
 * Forwards container, device and PIN management calls to BJCAWirelessInterface after null-argument
 * checks, each of which throws WSecurityEngineException 1020. Results are the device's int codes.
 * initDevice is the only method that reads the shared ContainerConfig, and no method here checks
 * the login flag.
 */
package cn.org.bjca.wsecx.core.impl;

import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecXDevicePinInterface;
import cn.org.bjca.wsecx.outter.res.ContainerConfig;

public class WSecXDevicePinInterfaceImpl implements WSecXDevicePinInterface {
	private BJCAWirelessInterface wirelessInterface;
	private ContainerConfig config;

	public WSecXDevicePinInterfaceImpl(BJCAWirelessInterface wsecCardIntf,
			ContainerConfig iConfig) {
		super();
		this.wirelessInterface = wsecCardIntf;
        this.config = iConfig;
	}

    @Override
    public int deleteContainer(String containerName) {
    	if ((containerName == null)) {
    		throw new WSecurityEngineException(1020,"deleteContainer参数输入为空");
		}
        return this.wirelessInterface.deleteContainer(containerName);
    }

	/**
	 * Only userPin and retryTimes (at least 1) are validated; adminPin and label may be null. The
	 * early return of 1 for the skipped device types happens after validation, so bad arguments
	 * still throw for those types.
	 */
	@Override
	public int initDevice(String adminPin, String label, String userPin, int retryTimes) {
		if (userPin == null) {
			throw new WSecurityEngineException(1020,label+"initDevice参数输入为空 userPin"+userPin);
		} else if (retryTimes < 1) {
			throw new WSecurityEngineException(1020,"initDevice参数错误retryNum："+retryTimes);
		}
		// 设备类型 1、2 不进行初始化
		if ( this.config.getDeviceType() == 1
				|| this.config.getDeviceType() == 2) {
			return 1;
		}
		return this.wirelessInterface.initDevice(adminPin, label, userPin, retryTimes);
	}

	/**
	 * Both PINs go straight to the device; no length or format check is made here.
	 */
	@Override
	public int modifyAdminPin(String adminPin, String newAdminPin) {
		if ((adminPin == null) || (newAdminPin == null)) {
			throw new WSecurityEngineException(1020,"参数输入为空 newAdminPin");
		}
		return this.wirelessInterface.modifyAdminPin(adminPin, newAdminPin);
	}

	@Override
	public int modifyUserPin(String oldUserPin, String newUserPin) {
		if ((oldUserPin == null) || (newUserPin == null)) {
			throw new WSecurityEngineException(1020,"参数输入为空 oldUserPin");
		}
		return this.wirelessInterface.modifyUserPin(oldUserPin, newUserPin);
	}

	/**
	 * adminPin and userPin must both be non-null; the outcome is whatever code the device returns.
	 */
	@Override
	public int unLockDevice(String adminPin, String userPin) {
		if ((adminPin == null) || (userPin == null)) {
			throw new WSecurityEngineException(1020,"unLockDevice参数输入为空 userPin");
		}
		return this.wirelessInterface.unLockDevice(adminPin, userPin);
	}

}
