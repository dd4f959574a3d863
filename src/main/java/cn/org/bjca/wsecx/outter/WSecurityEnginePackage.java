/*
 * Lazy holder of one process-wide engine: init creates a SoftSecurityEngine, runs setEnv with the
 * given context and only then stores it, so the static field stays null until the first init.
 */
package cn.org.bjca.wsecx.outter;

import android.content.Context;

import cn.org.bjca.wsecx.core.impl.SoftSecurityEngine;
import cn.org.bjca.wsecx.interfaces.ConnectionDevice;

/**
 * 安全引擎的入口：init一次创建软证书引擎。
 */
public class WSecurityEnginePackage {

	public static IWSecurityEngine constainer;

	/**
	 * 创建并初始化软证书引擎；已创建时不再重复。
	 */
	public static synchronized void init(Context context) {
		// The check runs under the class lock, so concurrent first calls through init build only
		// one engine.
		if (constainer == null) {
			IWSecurityEngine engine = new SoftSecurityEngine();
			engine.setEnv(context);
			constainer = engine;
		}
	}

	public static IWSecurityEngine getConstainer() {
		return constainer;
	}

	/**
	 * 已绑定的蓝牙Key；软证书版本中没有，返回null。
	 */
	public static ConnectionDevice getBinderDevice() {
		return null;
	}
}
