package cn.org.bjca.wsecx.interfaces;

/**
 * 蓝牙Key的设备接口；软证书版本中没有实现。
 */
public interface BJCABLEWirelessInterface {
}
