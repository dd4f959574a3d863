package cn.org.bjca.wsecx.soft.build;

/**
 * RSA-2048非对称算法；密钥长度由initParam给出。
 */
public class WSexAsymmAlgRSA2048 extends WSexAsymmAlgRSA1024 {
}
