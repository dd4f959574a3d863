/*
 * Top-level engine contract: environment setup, PIN login and logout, container listing and
 * selection, device discovery and connection, and factory methods for the app,
 * certificate-container, device-PIN, data and counter-signer interfaces.
 */
package cn.org.bjca.wsecx.outter;

import android.content.Context;

import cn.org.bjca.wsecx.interfaces.BluetoothKeyListener;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 安全引擎：设备环境、登录，以及各功能接口的入口。
 */
public interface IWSecurityEngine {

	/**
	 * WSecurityEnginePackage.init calls this once, right after constructing the engine and before
	 * storing it in its static field.
	 */
	public abstract int setEnv(Context context);

	public abstract boolean finalizeEvn();

	public abstract void register(Context context, BluetoothKeyListener listener);

	public abstract String getDeviceInfo(int infoType);

	public abstract int login(String pin);

	public abstract boolean logout();

	public abstract boolean isLogin();

	public abstract Vector<String> getContainerList();

	public abstract void setContainerName(String containerAlias);

	public abstract List<Map<String, String>> findDevices();

	public abstract int connectDevice(String mac, String timeout);

	public abstract boolean disconnectDevice();

	public abstract WSecXAppInterface loadWSecXAppInterface();

	public abstract WSecXCertContainerInterface loadWSecXCertContainerInterface();

	public abstract WSecXDevicePinInterface loadWSecXDevicePinInterface();

	public abstract WSecXDataInterface loadWSecXDataInterface();

	public abstract WSecXCounterSignerInterface loadWSecXCounterSignerInterface();
}
