/*
 * WSecurityEngine variant for soft certificates. loadContext lazily creates a soft container
 * config and the JNISoftWirelessImpl interface, and setEnv calls it before delegating.
 * getDeviceInfo, getContainerList and setContainerName use those fields without that step. The
 * device methods do nothing: findDevices returns an empty list, connectDevice reports 1 and
 * disconnectDevice reports true.
 */
package cn.org.bjca.wsecx.core.impl;

import android.content.Context;

import cn.org.bjca.wsecx.core.jni.JNISoftWirelessImpl;
import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.BluetoothKeyListener;
import cn.org.bjca.wsecx.outter.res.ContainerConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 软证书引擎：密钥和证书保存在本机（JNISoftWirelessImpl），没有蓝牙设备。
 */
public class SoftSecurityEngine extends WSecurityEngine {

	@Override
	protected void loadContext() {
		// Only fields that are still null are filled, so an existing config or interface is kept
		// and repeated setEnv calls reuse them.
		if (this.config == null) {
			this.config = new ContainerConfig(BJCAWirelessInterface.SOFT);
		}
		if (this.bacaInterface == null) {
			this.bacaInterface = new JNISoftWirelessImpl();
		}
	}

	@Override
	public void register(Context context, BluetoothKeyListener bleKeyListener) {
		// 软证书没有蓝牙事件
	}

	@Override
	public int setEnv(Context context) {
		loadContext();
		return this.bacaInterface.setEnv(context);
	}

	@Override
	public String getDeviceInfo(int infoType) {
		return this.bacaInterface.getDeviceInfo(infoType);
	}

	@Override
	public Vector<String> getContainerList() {
		return this.bacaInterface.getContainerList();
	}

	@Override
	public void setContainerName(String containerAlias) {
		// The alias is kept only in config, which must already exist after loadContext, or this
		// throws NullPointerException.
		this.config.setContainerAlias(containerAlias);
	}

	@Override
	public List<Map<String, String>> findDevices() {
		// A new empty list is returned on each call, since there are no devices to scan.
		return new ArrayList<Map<String, String>>();
	}

	@Override
	public int connectDevice(String mac, String timeout) {
		// 软证书不需连接设备
		return 1;
	}

	@Override
	public boolean disconnectDevice() {
		return true;
	}
}
