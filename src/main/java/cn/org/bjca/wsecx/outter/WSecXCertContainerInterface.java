package cn.org.bjca.wsecx.outter;

import cn.org.bjca.wsecx.outter.res.ContainerConfig;

/**
 * 证书容器相关接口定义
 */
public interface WSecXCertContainerInterface {

    /**
     * 配置证书容器相关参数
     *
     * @param config 传入参数对象
     */
    public abstract void setConfig(ContainerConfig config);

    /**
     * 获取配置后的参数对象
     *
     * @return 获取修改后的配置参数信息对象
     */
    public abstract ContainerConfig getConfig();

    /**
     * 生成密钥对
     *
     * @param keyName 生成密钥对的别名
     * @param keyKind 计划生成密钥对的类型
     * @return 大于0表示成功；等于0表示失败；小于0表示错误码
     */
    int generateKeyPair(String keyName, int keyKind);

    /**
     * 生成p10证书请求
     *
     * @param subjectDn 传入证书Subject Dn
     * @param keyName   开始以密钥对的形式生成，此处填写密钥对别名
     * @param keyKind   密钥类型，请注意与之前保持一致
     * @return p10证书请求
     */
    String genP10CertRequest(String subjectDn, String keyName, int keyKind);

    /**
     * 导出签名、加密公钥信息
     *
     * @param keyName  密钥对别名
     * @param keyUsage key usage，1为加密密钥，2为签名密钥
     * @return 公钥信息
     */
    public abstract String exportPubKey(String keyName, int keyUsage);

    /**
     * 导入证书
     *
     * @param cert 证书数据
     * @param flag 为1时，加密证书；为2时，签名证书
     * @return 导入结果，正值为证书编号，可以唯一标识该证书，负值位错误码
     */
    public abstract int importCertificate(byte[] cert, int flag);

    /**
     * 导入p12证书
     *
     * @param p12Data     p12数据
     * @param p12PassWord p12密码
     * @param flag        密钥用法
     * @return 导入结果
     */
    int importP12(byte[] p12Data, byte[] p12PassWord, int flag);

    /**
     * 导入加解密私钥
     *
     * @param encCert  加密证书对象base64编码 长度最大或不操作8096
     * @param encPri   加密公钥对应的密文私钥 base64编码 长度最大或不操作4096
     * @param signPri  签名私钥 base64编码 长度最大或不操作4096
     * @param flag     为1时，加密私钥；为2时，签名私钥
     * @return 导入结果
     */
    public abstract int importEncryptionKeyPair(byte[] encCert, byte[] encPri, byte[] signPri, int flag);
}
