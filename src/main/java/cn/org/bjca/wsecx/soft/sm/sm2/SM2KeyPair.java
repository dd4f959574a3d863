package cn.org.bjca.wsecx.soft.sm.sm2;

/**
 * SM2密钥对。
 */
public class SM2KeyPair {

    private byte[] publicKey;
    private byte[] privateKey;

    /**
     * 设置公钥数据。
     *
     * @param publicKey 公钥。公钥长度为64字节，顺序X->Y。
     */
    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * 得到公钥数据。
     *
     * @return 公钥。公钥长度为64字节，顺序X->Y。
     */
    public byte[] getPublicKey() {
        return publicKey;
    }

    /**
     * 设置私钥数据
     *
     * @param privateKey 私钥。
     */
    public void setPrivateKey(byte[] privateKey) {
        this.privateKey = privateKey;
    }

    /**
     * 得到私钥。
     *
     * @return 私钥。
     */
    public byte[] getPrivateKey() {
        return privateKey;
    }

}
