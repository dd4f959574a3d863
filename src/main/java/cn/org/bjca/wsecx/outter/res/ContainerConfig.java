/*
 * Mutable settings of the current container: an alias and login flag set by callers, a device type
 * fixed at construction, and hash, symmetric-algorithm and block-mode codes that default to SHA1,
 * SM4 and CBC.
 */
package cn.org.bjca.wsecx.outter.res;

/**
 * 当前容器的配置：容器名、登录状态、算法。
 */
public class ContainerConfig {

	private String containerAlias;

	private boolean login;

	/** 设备类型：1 OTG、2 BLE、3 SD、4 软证书、5 BLE_OTG */
	private int deviceType;

	/** 非对称算法名，如"RSA-1024"、"SM2-256" */
	private String asymmAlg;

	/** 摘要算法：1 SHA1、2 SHA256、3 SM3 */
	private int algHash = 1;

	/** 对称算法：1 3DES、2 SM4 */
	private int symm = 2;

	/** 分组模式：0 ECB、1 CBC */
	private int symmMode = 1;

	/**
	 * The alias starts null and login starts false until their setters run.
	 */
	public ContainerConfig(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getContainerAlias() {
		return containerAlias;
	}

	public void setContainerAlias(String containerAlias) {
		this.containerAlias = containerAlias;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public int getAlgHash() {
		return algHash;
	}

	public int getSymm() {
		return symm;
	}

	public int getSymmMode() {
		return symmMode;
	}

	/**
	 * 设置非对称算法名和摘要算法。
	 */
	public void setAsymmAlg(String asymmAlg, int algHash) {
		this.asymmAlg = asymmAlg;
		this.algHash = algHash;
	}
}
