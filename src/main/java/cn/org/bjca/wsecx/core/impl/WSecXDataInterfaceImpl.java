/*
 * Maps named data operations onto the device's file calls. Only deleteData requires login.
 * Argument failures return codes 1001 or 1020, except in readData, which throws 1020 instead.
 */
package cn.org.bjca.wsecx.core.impl;

import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecXDataInterface;
import cn.org.bjca.wsecx.outter.res.ContainerConfig;

import java.util.Vector;

public class WSecXDataInterfaceImpl implements WSecXDataInterface {
	private BJCAWirelessInterface wirelessInterface;
	private ContainerConfig config;

	public WSecXDataInterfaceImpl(BJCAWirelessInterface wsecCardIntf, ContainerConfig iConfig) {
		super();
		this.wirelessInterface = wsecCardIntf;
        this.config = iConfig;
	}

	@Override
	public int deleteData(String dataName) {
		if(this.config.isLogin() != true){
			return 1001;
		}
		if ((dataName == null) || (dataName.equals(""))) {
			return 1020;
		}
		return this.wirelessInterface.deleteFile(dataName);
	}

	/**
	 * Never returns null: a null list from the device becomes an empty Vector.
	 */
	@Override
	public Vector<String> findDataList() {
		Vector<String> result = this.wirelessInterface.getFileList();
		if (result == null) {
			result = new Vector<String>();
		}
		return result;
	}

	@Override
	public byte[] readData(String dataName) {
		if ((dataName == null) || (dataName.equals(""))) {
			throw new WSecurityEngineException(1020,"readData param error");
		}
		byte[] result = this.wirelessInterface.readFile(dataName);
		return result;
	}

	/**
	 * There is no login check here, unlike deleteData. An empty name or null data returns 1020
	 * without reaching the device.
	 */
	@Override
	public int writeData(String dataName, byte[] data) {
		if ((dataName == null) || (dataName.equals("")) || (data == null)) {
			return 1020;
		}
		int result = this.wirelessInterface.writeFile(dataName, data);
		return result;
	}

}
