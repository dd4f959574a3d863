/*
 * Puts one IWSecurityEngine front over a back end held in bacaInterface and the key settings held
 * in config. Subclasses must assign both fields before use: login, logout and finalizeEvn throw
 * code 1010 while bacaInterface is null. The five load methods each build their helper object on
 * the first call and return that same object afterwards. Login state is kept in config: login sets
 * it, logout and finalizeEvn clear it, and isLogin reads it.
 */
package cn.org.bjca.wsecx.core.impl;

import android.content.Context;

import cn.org.bjca.wsecx.interfaces.BJCABLEWirelessInterface;
import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.BluetoothKeyListener;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.IWSecurityEngine;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.WSecXCertContainerInterface;
import cn.org.bjca.wsecx.outter.WSecXCounterSignerInterface;
import cn.org.bjca.wsecx.outter.WSecXDataInterface;
import cn.org.bjca.wsecx.outter.WSecXDevicePinInterface;
import cn.org.bjca.wsecx.outter.res.ContainerConfig;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 *  蓝牙Key和软证书统一的适配器
 * 
 */
public abstract class WSecurityEngine implements IWSecurityEngine{

	
	/**
	 * 保存当前key的配置信息
	 */
	protected ContainerConfig config;
	
	/**
	 * Back end that every call in this class is sent to; it stays null until a subclass assigns
	 * it.
	 */
	protected BJCAWirelessInterface bacaInterface = null;
	
	protected BJCABLEWirelessInterface bleInterface = null;
	
	/**
	 * These five helper objects start as null; each is built by its load method on the first call
	 * and then reused.
	 */
	private WSecXAppInterface appInterface = null;
	
	private WSecXCertContainerInterface containerInterface = null;
	
	private WSecXDevicePinInterface devicePinInterface = null;
	
	private WSecXDataInterface dataInterface = null;
	
	private WSecXCounterSignerInterface counterSignerInterface = null;
	
	
	/**
	 * 获取应用管理接口
	 */
	@Override
	public WSecXAppInterface loadWSecXAppInterface() {
		// The helper receives the bacaInterface and config references current at this first call,
		// so it does not see a later reassignment of either field.
		if(this.appInterface == null ) {
			this.appInterface = new WSecXAppInterfaceImpl(this.bacaInterface,this.config);
		}
		return this.appInterface ;
	}

	/**
	 * 获取证书容器管理接口
	 */
	@Override
	public WSecXCertContainerInterface loadWSecXCertContainerInterface() {
		if(this.containerInterface == null) {
			this.containerInterface = new WSecXCertContainerInterfaceImpl(this.bacaInterface,this.config);
		}
		return this.containerInterface ;
	}

	/**
	 * 获取设备口令管理接口
	 */
	@Override
	public WSecXDevicePinInterface loadWSecXDevicePinInterface() {
		if(this.devicePinInterface == null) {
			this.devicePinInterface = new WSecXDevicePinInterfaceImpl(this.bacaInterface,this.config);
		}
		return this.devicePinInterface ;
	}

	/**
	 * 获取设备数据管理接口
	 */
	@Override
	public WSecXDataInterface loadWSecXDataInterface() {
		if(this.dataInterface == null) {
			this.dataInterface = new WSecXDataInterfaceImpl(this.bacaInterface,this.config);
		}
		return this.dataInterface ;
	}

	/**
	 * 获取协同签名接口
	 */
	@Override
	public WSecXCounterSignerInterface loadWSecXCounterSignerInterface() {
		if(this.counterSignerInterface == null ) {
			this.counterSignerInterface = new WSecXCounterSignerInterfaceImpl(this.bacaInterface,config);
		}
		return this.counterSignerInterface;
	}
	
	
    /**
     * Checks run in this order: a null pin returns 1020, a null config throws 1020, and a null
     * back end throws 1010.
     */
    @Override
    public int login(String pin) {
    	if(pin == null) {
    		return 1020 ;
    	}
    	if(this.config == null) {
    		throw new WSecurityEngineException(1020, "login ContainerConfig 为空");
    	}
    	if(this.bacaInterface == null) {
    		throw new WSecurityEngineException(1010, "请先执行 setEnv 初始化");
    	}
    	
    	int returnvalue = this.bacaInterface.login(pin);
    	// Only a back-end result of 0 marks config as logged in.
    	if(returnvalue == 0) {
    		this.config.setLogin(true);
    	}
 
    	
    	// Negative back-end codes are mapped: -1 becomes 1009, -2 becomes 1008, and any other
    	// negative becomes 1006. Non-negative values pass through unchanged, so a remaining-retry
    	// count such as 7 from JNISoftWirelessImpl.login reaches the caller as 7.
    	if(returnvalue < 0){
    		if(returnvalue == -1) { 				 
    			return 1009;
    		}else if(returnvalue == -2) { 
    			return 1008;
    		}else {
    			return 1006;
    		}
    	}else {
    		return returnvalue ;
    	}
    	
	}
    
    
	@Override
	public boolean logout() {
		if(this.bacaInterface == null) {
    		throw new WSecurityEngineException(1010, "请先执行 init 初始化");
    	}
		// The login flag is cleared before the back end is asked, so it stays cleared even if the
		// back-end logout returns false.
		this.config.setLogin(false);
		return this.bacaInterface.logout();
	}

	
	@Override
	public boolean isLogin() {
		// Reports logged in only when the back end still lists at least one container and a
		// container alias is set. Any exception while listing counts as not logged in.
		if(this.config == null || this.bacaInterface == null) {
			return false ;
		}
		try {
			List<String>  containers  = this.bacaInterface.getContainerList();
			if(containers == null || containers.size() == 0) {
				return false ;
			}
			if(this.config.getContainerAlias() == null) {
				return false ;
			}
			
		}catch(Exception e) {
			return false ;
		}	
		return this.config.isLogin();
	}

	@Override
	public boolean finalizeEvn() {
		if(bacaInterface == null) {
    		throw new WSecurityEngineException(1010, "请先执行 init 初始化");
    	}
		// Clears the login flag and then asks the back end to release its environment.
		this.config.setLogin(false);
		return bacaInterface.finalizeEnv();
	}
	
	
	
	/**
	 * 加载应用环境
	 */
	protected abstract void loadContext();
	
	
	/**
	 * 蓝牙key注册
	 * 
	 * @param context
	 * @param bleKeyListener
	 */
	@Override
	public abstract void register(Context context, BluetoothKeyListener bleKeyListener);
	
		
	/**
	 * 设置应用的环境变量
	 * @param context
	 */
	@Override
	public abstract int setEnv(Context context) ;

	/**
	 * 获取设备信息
	 * @param infoType
	 */
	@Override
	public abstract String getDeviceInfo(int infoType) ;
	
	/**
	 * 获取容器列表
	 */
	@Override
	public abstract Vector<String> getContainerList();
	
	/**
	 * 设置容器的别名
	 * @param containerAlias
	 */
	@Override
	public abstract void setContainerName(String containerAlias);
	
	
	
	
	/***************+蓝牙 设备的方法 ************************/
	
	/**
	 * 查找 Ble Bluetooth key
	 */
	@Override
	public abstract List<Map<String, String>> findDevices();
	
	
	
	/**
	 * 连接
	 * @param mac
	 * @param timeout
	 */
    @Override
    public abstract int connectDevice(String mac, String timeout);
    
    /**
     * 断开链接
     */
    @Override
    public abstract boolean disconnectDevice();

}
