/*
 * Encrypts and decrypts with SM4 in ECB (feedback 1) or CBC (feedback 2). Encryption applies
 * PKCS#7 padding; decryption checks and removes it. Every 16-byte block goes through one SM4Engine
 * shared by all instances, called as processBlock(forEncryption, key, block) with the key passed
 * on each call. Parameter problems raise a checked Exception with a message. Bad padding found
 * after decryption raises IllegalArgumentException instead.
 */
package cn.org.bjca.wsecx.soft.sm;

/**
 * SM4分组密码算法。
 */
public class SM4Cipher {

    private static final SM4Engine engine = new SM4Engine();

    /**
     * 将another逐字节异或到one上。
     * @param one 数据分组，结果写回此数组
     * @param another 与之异或的分组
     */
    private byte[] xor(byte[] one, byte[] another) {
        // Works in place on one, and another must be at least as long. Only the CBC paths call it,
        // always with the data block as one, so the saved chaining value in buf is not changed.
        for (int i = 0; i < one.length; ++i) {
            one[i] ^= another[i];
        }
        return one;
    }

    /**
     * SM4加密，加密前对明文做PKCS7填充。 <br>
     * feedback为1代表电子代码本模式(ECB),
     * 为2代表分组密码链接模式(CBC)
     *
     * @param feedback 反馈模式，1为ECB，2为CBC
     * @param key 16字节密钥
     * @param iv 初始化向量，CBC模式下必须为16字节
     * @param plaintText 明文
     * @return 密文
     * @throws Exception 参数非法时抛出
     */
    public byte[] encrypt(int feedback, byte[] key, byte[] iv, byte[] plaintText) throws Exception {
        // Padding always adds 1 to 16 bytes. For example, a 20-byte plaintext becomes 32 bytes,
        // which are encrypted as two blocks.
        byte[] data = pad(plaintText);
        if (1 != feedback && 2 != feedback) {
            throw new Exception("不支持的反馈(" + feedback + ")");
        }
        if (key == null) {
            throw new Exception("密钥参数为空");
        }
        if (key.length != 16) {
            throw new Exception("密钥长度(" + key.length + ")非法");
        }
        if (data == null) {
            throw new Exception("明文参数为空");
        }
        if (data.length % 16 != 0) {
            throw new Exception("明文长度(" + data.length + ")不是分组长度整数倍");
        }
        if (1 != feedback) {
            if (iv == null) {
                throw new Exception("初始化向量参数为空");
            }
            if (iv.length != 16) {
                throw new Exception("初始化向量长度(" + iv.length + ")非法");
            }
        }
        // ECB模式下不使用初始化向量
        byte[] buf = iv == null ? null : iv.clone();
        byte[] ciphertext = new byte[data.length];
        byte[] block = new byte[16];
        // In CBC each plaintext block is XORed with buf before encryption. buf starts as a copy of
        // iv and afterwards holds the previous ciphertext block.
        for (int i = 0; i < data.length; i += 16) {
            System.arraycopy(data, i, block, 0, 16);
            if (feedback == 2) {// CBC：先与前一个密文分组异或
                block = xor(block, buf);
            }
            block = engine.processBlock(true, key, block);
            if (feedback == 2) {
                // Cloned because the next iteration copies plaintext into this same array before
                // the XOR. Sharing the array would XOR the block with itself.
                buf = block.clone();
            }
            System.arraycopy(block, 0, ciphertext, i, 16);
        }
        return ciphertext;
    }

    /**
     * 对明文使用PKCS7填充法进行长度补齐。
     * @param source 明文
     * @return 补齐后的数据
     */
    public byte[] pad(byte[] source) {
        int lenSrc = source.length;
        // When lenSrc is below 16, lenSrc % 16 equals lenSrc, so both branches compute 16 - lenSrc
        // % 16. For example, 5 bytes get 11 bytes of value 11, and 20 bytes get 12 bytes of value
        // 12.
        int lenPad = lenSrc < 16 ? 16 - lenSrc : 16 - lenSrc % 16;
        // A length that is a multiple of 16, including empty input, gets a full extra block of
        // sixteen bytes of value 16. The last byte therefore always carries the pad length that
        // unpad reads.
        if (lenPad == 0) {
            lenPad = 16;
        }
        byte[] p = new byte[lenPad];
        for (int i = 0; i < lenPad; ++i) {
            p[i] = (byte) lenPad;
        }
        byte[] d = new byte[lenSrc + lenPad];
        System.arraycopy(source, 0, d, 0, lenSrc);
        System.arraycopy(p, 0, d, lenSrc, lenPad);
        return d;
    }

    /**
     * SM4解密，解密后脱去PKCS7填充。 <br>
     * feedback为1代表电子代码本模式(ECB),
     * 为2代表分组密码链接模式(CBC)
     *
     * @param feedback 反馈模式，1为ECB，2为CBC
     * @param key 16字节密钥
     * @param iv 初始化向量，CBC模式下必须为16字节
     * @param cipherText 密文
     * @return 明文
     * @throws Exception 参数非法时抛出
     */
    public byte[] decrypt(int feedback, byte[] key, byte[] iv, byte[] cipherText) throws Exception {
        if (1 != feedback && 2 != feedback) {
            throw new Exception("不支持的反馈(" + feedback + ")");
        }
        if (key == null) {
            throw new Exception("密钥参数为空");
        }
        if (key.length != 16) {
            throw new Exception("密钥长度(" + key.length + ")非法");
        }
        if (cipherText == null) {
            throw new Exception("密文参数为空");
        }
        if (cipherText.length % 16 != 0) {
            throw new Exception("密文长度(" + cipherText.length + ")不是分组长度整数倍");
        }
        if (1 != feedback) {
            if (iv == null) {
                throw new Exception("初始化向量参数为空");
            }
            if (iv.length != 16) {
                throw new Exception("初始化向量长度(" + iv.length + ")非法");
            }
        }
        // ECB模式下不使用初始化向量
        byte[] buf = iv == null ? null : iv.clone();
        byte[] plaintext = new byte[cipherText.length];
        byte[] block = new byte[16];
        // CBC decryption XORs the decrypted block with the previous ciphertext block. buf is
        // refreshed from cipherText only after that XOR, because it must still hold the preceding
        // block. Working on a clone of iv keeps the caller's array from being overwritten by that
        // refresh.
        for (int i = 0; i < cipherText.length; i += 16) {
            System.arraycopy(cipherText, i, block, 0, 16);
            block = engine.processBlock(false, key, block);
            if (feedback == 2) {
                block = xor(block, buf);
                System.arraycopy(cipherText, i, buf, 0, 16);
            }
            System.arraycopy(block, 0, plaintext, i, 16);
        }
        // Empty ciphertext passes the length check and reaches unpad with zero bytes, which throws
        // IllegalArgumentException.
        return unpad(plaintext);
    }

    /**
     * 对明文使用PKCS7方式脱去填充。
     * @param source 明文
     * @return 脱去填充的数据
     */
    public byte[] unpad(byte[] source) {
        int n = source.length;
        // The last byte is read as unsigned. It must be in 1..16 and no larger than the data; for
        // example, a final byte of 3 asks to strip three bytes.
        int lenPad = n == 0 ? 0 : source[n - 1] & 0xff;
        if (lenPad < 1 || lenPad > 16 || lenPad > n) {
            throw new IllegalArgumentException("填充数据非法");
        }
        int diff = 0;
        // Differences from every padding byte are ORed together, so the loop scans all lenPad
        // bytes and any mismatch leaves diff nonzero.
        for (int i = n - lenPad; i < n; ++i) {
            diff |= (source[i] & 0xff) ^ lenPad;
        }
        if (diff != 0) {
            throw new IllegalArgumentException("填充数据非法");
        }
        byte[] p = new byte[n - lenPad];
        for (int i = 0; i < p.length; ++i) {
            p[i] = source[i];
        }
        return p;
    }
}
