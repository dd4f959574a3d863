/*
 * Computes SM3 hashes by collecting input in a 64-byte buffer and handing each full block to
 * SM3Core.compress, which folds it into the chaining state. update fills and drains the buffer.
 * finishDigest pads the leftover bytes with SM3Core.pad and compresses the result. doFinal copies
 * the 32-byte state out and then resets. initWithPublicKey resets first, so it discards anything
 * updated before it. It computes the SM2 Z value with a separate SM3Digest and preloads it as the
 * first 32 buffered bytes, making Z the prefix of the data hashed afterwards.
 */
package cn.org.bjca.wsecx.soft.sm;

import cn.org.bjca.wsecx.core.crypto.digests.GeneralDigest;

import java.math.BigInteger;

/**
 * SM3杂凑算法。
 */
public class SM3Digest extends GeneralDigest {

    /**
     * 默认的用户ID。
     */
    public static final byte[] defaultUserId = "1234567812345678".getBytes();

    // 待压缩的数据，每满64字节压缩一次
    private byte[] buffer = new byte[64];

    // 缓冲区中已有的字节数
    private int bufferOffset;

    // 当前的中间杂凑值
    private byte[] state = SM3Core.IV.clone();

    // 已压缩的分组数
    private int blockCount = 0;

    @Override
    public String getAlgorithmName() {
        return "SM3";
    }

    @Override
    public int getDigestSize() {
        return 32;
    }

    @Override
    protected void processWord(byte[] in, int inOff) {
        // 未使用，数据在update中处理
    }

    @Override
    protected void processLength(long bitLength) {
        // 未使用，填充在finishDigest中处理
    }

    /**
     * 处理缓存
     */
    private void processBuffer() {
        // buffer is always 64 bytes, so this loop runs once and compresses the whole buffer
        // through a scratch copy. Both callers in update invoke it only right after the buffer has
        // been filled to 64 bytes.
        byte[] arr = new byte[64];
        for (int i = 0; i < buffer.length; i = i + 64) {
            System.arraycopy(buffer, i, arr, 0, arr.length);
            compress(arr);
        }
        bufferOffset = 0;
    }

    /**
     * 压缩一个64字节的分组，更新中间杂凑值。
     * @param inBuf 64字节的分组
     */
    private void compress(byte[] inBuf) {
        byte[] retByte = SM3Core.compress(state, inBuf);
        // The result is copied into state rather than assigned, so state keeps its own array. This
        // is also why the field starts as a clone of SM3Core.IV: writing into the shared IV here
        // would corrupt every later hash.
        System.arraycopy(retByte, 0, state, 0, state.length);
        // blockCount counts every block compressed since the last reset and is later handed to
        // SM3Core.pad together with the leftover bytes.
        ++blockCount;
    }

    /**
     * 完成杂凑计算，将32字节的结果写入out。
     * @param out 保存结果的目标数组
     * @param outOff 目标起始偏移量
     */
    @Override
    public int doFinal(byte[] out, int outOff) {
        // finishDigest returns the state array itself, so it must be copied into out before reset
        // swaps in a fresh IV clone. out needs 32 free bytes from outOff.
        byte[] tmp = finishDigest();
        System.arraycopy(tmp, 0, out, outOff, tmp.length);
        reset();
        return 32;
    }

    @Override
    public void reset() {
        bufferOffset = 0;
        blockCount = 0;
        state = SM3Core.IV.clone();
    }

    @Override
    protected void processBlock() {
        // 未使用，分组在compress中处理
    }

    @Override
    public void update(byte in) {
        update(new byte[]{in}, 0, 1);
    }

    /**
     * 输入数据，缓冲区每满64字节压缩一次。
     */
    @Override
    public void update(byte[] inBuf, int inOff, int len) {
        // Example: with 40 bytes buffered and len 100, partLen is 24. The first 24 bytes fill the
        // buffer and it is compressed, leaving 76 bytes. The next 64 are copied and compressed,
        // leaving 12. Those 12 go to the tail copy, so bufferOffset ends at 12.
        int partLen = 64 - bufferOffset;
        int inputLen = len;
        int offset = inOff;
        // When the input exactly fills the remaining space (partLen equals len), this branch is
        // skipped and the tail copy leaves bufferOffset at 64. That full buffer is compressed at
        // the start of the next non-empty update, or padded by finishDigest.
        if (partLen < inputLen) {
            System.arraycopy(inBuf, offset, buffer, bufferOffset, partLen);
            inputLen -= partLen;
            offset += partLen;
            do {
            	//处理已满的缓冲区
                processBuffer();
                // Up to 64 remaining bytes, including exactly 64, are left for the tail copy;
                // processBuffer has already set bufferOffset to 0.
                if (inputLen <= 64) {
                    break;
                }
                System.arraycopy(inBuf, offset, buffer, 0, 64);
                inputLen -= 64;
                offset += 64;
            } while (true);
        }

        // 剩余数据放入缓冲区
        System.arraycopy(inBuf, offset, buffer, bufferOffset, inputLen);
        bufferOffset += inputLen;
    }

    /**
     * 初始化hash数据，以Z值作为待杂凑数据的前缀。
     * @param publicKeyX 公钥坐标的X部分
     * @param publicKeyY 公钥坐标的Y部分
     * @param publicId 使用者id
     */
    public void initWithPublicKey(BigInteger publicKeyX, BigInteger publicKeyY, byte[] publicId) {
        // computeZ hashes with its own SM3Digest, so this object is untouched until reset. reset
        // sets bufferOffset to 0, so Z is written at the start of the buffer. publicId must be
        // non-null, since computeZ reads its length.
        byte[] Z = computeZ(SM2CurveParams.bigIntegerToBytes(publicKeyX), SM2CurveParams.bigIntegerToBytes(publicKeyY), publicId);
        reset();
        System.arraycopy(Z, 0, buffer, bufferOffset, 32);
        bufferOffset = 32;
    }

    /**
     * Z = SM3(ENTLA || userId || a || b || xG || yG || xA || yA)。<br>
     * ENTLA为用户ID比特数，将其拆分为两个8位的高低部分。
     * @param xBytes  公钥X部分的二进制数据
     * @param yBytes  公钥Y部分的二进制数据
     * @param userId 使用者id
     * @return 结果
     */
    private byte[] computeZ(byte[] xBytes, byte[] yBytes, byte[] userId) {
        // Layout is two ENTLA bytes, userId, then six 32-byte values. For the 16-byte default id
        // that is 210 bytes: ENTLA (128 bits) at 0..1, id at 2..17, a at 18, b at 50, gx at 82, gy
        // at 114, x at 146, y at 178. Each coordinate array must hold at least 32 bytes.
        byte[] entla = SM2CurveParams.intToBytes(userId.length * 8);
        byte[] oldZ = new byte[2 + userId.length + 6 * 32];
        oldZ[0] = entla[1];
        oldZ[1] = entla[0];
        byte[] a = SM2CurveParams.getA();
        byte[] b = SM2CurveParams.getB();
        byte[] gx = SM2CurveParams.getGx();
        byte[] gy = SM2CurveParams.getGy();

        System.arraycopy(userId, 0, oldZ, 2, userId.length);
        System.arraycopy(a, 0, oldZ, 2 + userId.length, 32);
        System.arraycopy(b, 0, oldZ, 2 + userId.length + 32, 32);
        System.arraycopy(gx, 0, oldZ, 2 + userId.length + 32 * 2, 32);
        System.arraycopy(gy, 0, oldZ, 2 + userId.length + 32 * 3, 32);
        System.arraycopy(xBytes, 0, oldZ, 2 + userId.length + 32 * 4, 32);
        System.arraycopy(yBytes, 0, oldZ, 2 + userId.length + 32 * 5, 32);

        SM3Digest sm3 = new SM3Digest();
        sm3.update(oldZ, 0, oldZ.length);
        byte[] newZ = new byte[32];
        sm3.doFinal(newZ, 0);
        return newZ;
    }

    /**
     * 填充缓冲区中剩余的数据并压缩，返回杂凑值。
     */
    private byte[] finishDigest() {
        byte[] tmpBuf = new byte[64];
        byte[] in = new byte[bufferOffset];
        System.arraycopy(buffer, 0, in, 0, in.length);
        byte[] e = SM3Core.pad(in, blockCount);
        // The padded output is consumed in 64-byte steps, so its length must be a multiple of 64
        // for the copies to stay in bounds.
        for (int i = 0; i < e.length; i = i + 64) {
            System.arraycopy(e, i, tmpBuf, 0, tmpBuf.length);
            compress(tmpBuf);
        }
        return state;
    }
}
