/*
 * Offers SM2 key generation, encryption, signing, verification and Z-prefixed SM3 hashing on top
 * of an Sm2Backend, which the constructor sets to the DefaultSm2Backend singleton. A nonzero
 * 4-byte status word from the backend makes a method return null or false. Otherwise the first 4
 * bytes are stripped to get the payload. Signatures cross the backend as 64 raw bytes r||s and
 * leave or enter this class as a DER SEQUENCE of two INTEGERs, converted with encodeAsn1 and
 * decodeAsn1. sign and verify always hash with the 16-byte default user id.
 */
package cn.org.bjca.wsecx.soft.sm.sm2;

import cn.org.bjca.wsecx.core.asn1.ASN1EncodableVector;
import cn.org.bjca.wsecx.core.asn1.ASN1InputStream;
import cn.org.bjca.wsecx.core.asn1.ASN1Sequence;
import cn.org.bjca.wsecx.core.asn1.DEREncodable;
import cn.org.bjca.wsecx.core.asn1.DEREncodableVector;
import cn.org.bjca.wsecx.core.asn1.DERInteger;
import cn.org.bjca.wsecx.core.asn1.DERObject;
import cn.org.bjca.wsecx.core.asn1.DEROutputStream;
import cn.org.bjca.wsecx.core.asn1.DERSequence;
import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import cn.org.bjca.wsecx.outter.util.BigIntegers;
import cn.org.bjca.wsecx.outter.util.MathUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

/**
 * SM2工具类。
 */
public class SM2Utils {
	private static final byte[] defaultUserId = "1234567812345678".getBytes();
	private Sm2Backend provider = null;
	
	public SM2Utils(){
		provider = DefaultSm2Backend.getInstance();
	}

    /**
     * 解码asn.1格式的字节数组。
     * @param data 字节数组。
     * @return 解码后的ASN.1对象。
     */
    public static DERObject decodeAsn1(byte data[]) throws IOException
    {
        ByteArrayInputStream is = new ByteArrayInputStream(data);
        ASN1InputStream dis =new ASN1InputStream(is);
        // Only the first ASN.1 object in data is read; any bytes after it are ignored.
        return dis.readObject();
    }

    /**
     * 将ASN.1对象按DER编码为字节数组。
     * @param obj ASN.1对象。
     * @return 编码后的字节数组。
     */
    public static byte[] encodeAsn1(DEREncodable obj) throws IOException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        DEROutputStream der = new DEROutputStream(bos);

        der.writeObject(obj);

        byte[] ret =  bos.toByteArray();

        bos.close();

        return ret;
    }

    /**
     * 产生SM2公钥和私钥对。
     * @return SM2密钥对。
     */
    public SM2KeyPair generateKeyPair(){
    	 SM2KeyPair keyPair=new SM2KeyPair();
         byte[] publicKey = new byte[64];
         byte[] privateKey = new byte[32];
        byte[] buf=provider.generateKeyPair();
        // The status word is read from the first 4 bytes. On failure the code is printed to stderr
        // in hex and null is returned.
        int rv = MathUtil.getFirstIntFromByteArray(buf, 0);
        if (rv != 0)
        {
            System.err.println("sm2GenKeyPair failed, rv[0x" + Integer.toHexString(rv) + "]");
            return null;
        }
        // Payload layout after the status word: public key X||Y at bytes 4..67, private key at
        // bytes 68..99.
        System.arraycopy(buf, 4, publicKey, 0, 64);
        System.arraycopy(buf, 68, privateKey, 0, 32);
        keyPair.setPrivateKey(privateKey);
        keyPair.setPublicKey(publicKey);
        return keyPair;
    }

    /**
     * 用证书中的公钥加密数据。
     * @param cert  {@code X509CertificateStructure}的对象。
     * @param data  原文数据。
     * @return 密文数据。
     */
    public byte[] encryptWithCertificate(X509CertificateStructure cert, byte[] data)
    {
        // The first byte of the certificate's key data is skipped and the next 64 are taken as the
        // X||Y public key. The key bit string must therefore hold at least 65 bytes.
        byte[] publicKey=cert.getSubjectPublicKeyInfo().getPublicKeyData().getBytes();
        byte []pk=new byte[64];
        System.arraycopy(publicKey,1,pk,0,pk.length);
        byte[] rv=provider.encrypt(pk,data);
        if(MathUtil.byte2int(rv,0)!=0)
            return null;
        byte[] out=new byte[rv.length-4];
        System.arraycopy(rv,4,out,0,out.length);
        return out;
    }

    /**
     * 用公钥加密数据。
     * @param publicKey 64字节公钥。
     * @param data  原文数据。
     * @return 密文数据。
     */
    public byte[] encryptWithPublicKey(byte[] publicKey, byte[] data)
    {
        byte[] rv=provider.encryptWithPublicKey(publicKey,data);
        if(MathUtil.byte2int(rv,0)!=0)
            return null;
        byte[] out=new byte[rv.length-4];
        System.arraycopy(rv,4,out,0,out.length);
        return out;
    }

    /**
     * 用私钥签名数据。
     * @param data  原文数据；isTBS为true时直接对其签名，否则先计算带Z值的SM3杂凑值再签名。
     * @param publicKey    公钥。
     * @param privateKey  私钥。
     * @param isTBS data是否已是待签名数据。
     * @return ASN.1格式的签名数据。
     */
    public byte[] sign(byte[] data, byte[] publicKey, byte[] privateKey,boolean isTBS) throws IOException
    {
        // The Z-prefixed hash is computed and its status checked even when isTBS is true. In that
        // case data is signed as given and the hash is not used.
        byte[] rv=provider.digest(data,publicKey,defaultUserId);
        if(MathUtil.byte2int(rv,0)!=0)
            return null;
        byte[] pk=new byte[rv.length-4];
        System.arraycopy(rv,4,pk,0,pk.length);
        byte[] pri=data;
        if(!isTBS)
            pri=pk;
        byte[] signData=provider.sign(257,pri,privateKey);
        if(MathUtil.byte2int(signData,0)!=0)
            return null;
        byte[] r=new byte[32],s=new byte[32];
        System.arraycopy(signData,4,r,0,32);
        System.arraycopy(signData,36,s,0,32);
        // BigInteger(1, ...) reads r and s as unsigned, so a leading byte of 0x80 or more still
        // gives a positive INTEGER.
        DERInteger R=new DERInteger(new BigInteger(1,r));
        DERInteger S=new DERInteger(new BigInteger(1,s));
        DEREncodableVector v2 = new ASN1EncodableVector();
        v2.add(R);
        v2.add(S);
        DERSequence der = new DERSequence(v2);
        return encodeAsn1(der);
    }

    /**
     * 用公钥验证数据签名。
     * @param data  原文数据。
     * @param publicKey 带1字节前缀的公钥，使用其后的64字节。
     * @param signData  ASN.1格式的签名数据。
     * @param isTBS 未使用。
     * @return 验证通过返回true。
     */
    public boolean verify(byte[] data, byte[] publicKey, byte[] signData,boolean isTBS) throws IOException
    {
        byte [] pubkey=new byte[64];
        // Unlike sign, which passes publicKey to digest unchanged, verify skips the first byte and
        // uses the next 64. publicKey therefore needs at least 65 bytes.
        System.arraycopy(publicKey,1,pubkey,0,pubkey.length);
        byte[] rv=provider.digest(data,pubkey,defaultUserId);
        if(MathUtil.byte2int(rv,0)!=0)
            return false;
        byte[] pk=new byte[rv.length-4];
        System.arraycopy(rv,4,pk,0,pk.length);
        // signData must decode to a sequence whose first two elements are INTEGERs; any other
        // shape fails with ClassCastException.
        ASN1Sequence asn1=(ASN1Sequence)decodeAsn1(signData);
        DERInteger R=(DERInteger)asn1.getObjectAt(0);
        DERInteger S=(DERInteger)asn1.getObjectAt(1);
        byte[] r = BigIntegers.asUnsignedByteArray(R.getValue());
        byte[] s = BigIntegers.asUnsignedByteArray(S.getValue());
        byte[] signature=new byte[32*2];
        // Each value is right-aligned in its 32-byte half, with zeros in front from the fresh
        // array; for example, a 31-byte r is copied to offset 1. A value longer than 32 bytes
        // makes the copy throw.
        System.arraycopy(r,0,signature,32-r.length,r.length);
        System.arraycopy(s,0,signature,32*2-s.length,s.length);
        rv=provider.verify(257,pk,signature,pubkey);
        return MathUtil.byte2int(rv,0)==0;
    }

    /**
     * 计算数据的SM3杂凑值，以公钥和默认用户ID算出的Z值为前缀。
     * @param data  原文数据。
     * @param publicKey  公钥。
     * @return 32字节杂凑值
     */
    public byte[] decryptWithPrivateKey(byte[] data, byte[] publicKey)
    {
        // Returns null on a nonzero status. A null publicKey yields plain SM3 of data with no Z
        // prefix.
        byte[] rv=provider.digest(data,publicKey,defaultUserId);
        if(MathUtil.byte2int(rv,0)!=0)
            return null;
        byte[] out=new byte[rv.length-4];
        System.arraycopy(rv,4,out,0,out.length);
        return out;
    }
}
