package cn.org.bjca.mssp.clientalg.util;

import java.security.SecureRandom;

/**
 * Random keys, and the one-time-pad masking of a client secret with a factor both sides know: the
 * secret is XORed with SHA-256(factor || counter) blocks, so the same call unmasks it.
 */
public class SymKeyUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] GenRandomKey(int length) {
        byte[] key = new byte[length];
        RANDOM.nextBytes(key);
        return key;
    }

    public static byte[] encryptByOTP(byte[] factor, byte[] secret) throws Exception {
        if (factor == null || factor.length == 0) {
            throw new IllegalArgumentException("empty secret factor");
        }
        byte[] out = new byte[secret.length];
        int counter = 0;
        for (int offset = 0; offset < secret.length; offset += 32, counter++) {
            byte[] block = new byte[factor.length + 4];
            System.arraycopy(factor, 0, block, 0, factor.length);
            block[factor.length] = (byte) (counter >>> 24);
            block[factor.length + 1] = (byte) (counter >>> 16);
            block[factor.length + 2] = (byte) (counter >>> 8);
            block[factor.length + 3] = (byte) counter;
            byte[] pad = CipherUtil.hash("SHA256", block);
            for (int i = 0; i < 32 && offset + i < secret.length; i++) {
                out[offset + i] = (byte) (secret[offset + i] ^ pad[i]);
            }
        }
        return out;
    }
}
