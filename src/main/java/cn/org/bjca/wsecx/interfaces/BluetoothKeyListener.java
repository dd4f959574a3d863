package cn.org.bjca.wsecx.interfaces;

/**
 * 蓝牙Key事件的监听接口；软证书版本中没有事件。
 */
public interface BluetoothKeyListener {
}
