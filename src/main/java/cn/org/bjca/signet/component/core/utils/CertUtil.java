/*
 * Makes soft key pairs with a BouncyCastle provider and turns each into a Base64 PKCS#10 request.
 * Both generators hand their pair to p10. p10 first stores the private key in CoreDataBaseDao
 * under the caller's storeKey, after SymKeyUtil.encryptByOTP has processed it with the PIN bytes.
 * It then signs the request with that same private key.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;

import cn.org.bjca.mssp.clientalg.util.SymKeyUtil;
import cn.org.bjca.signet.component.core.database.CoreDataBaseDao;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.spec.ECGenParameterSpec;

/**
 * Requests for the soft (device-held) certificates: a key pair made here, its private key kept in
 * CoreDataBaseDao under storeKey masked with the PIN, and a PKCS#10 request signed by it.
 */
public class CertUtil {
    /**
     * The provider is passed explicitly to each call, so key generation and signing work without
     * registering BouncyCastle with java.security.Security.
     */
    private static final Provider BC = new BouncyCastleProvider();

    public static String genRSAP10(Context context, String dn, int keyLength, String msspId, String storeKey,
                                   String pin) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", BC);
        generator.initialize(keyLength);
        return p10(context, generator.generateKeyPair(), "SHA256withRSA", dn, msspId, storeKey, pin);
    }

    public static String genSM2P10(Context context, String dn, int keyLength, String msspId, String storeKey,
                                   String pin) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", BC);
        generator.initialize(new ECGenParameterSpec("sm2p256v1"));
        return p10(context, generator.generateKeyPair(), "SM3withSM2", dn, msspId, storeKey, pin);
    }

    private static String p10(Context context, KeyPair keyPair, String signAlg, String dn, String msspId,
                              String storeKey, String pin) throws Exception {
        byte[] masked = SymKeyUtil.encryptByOTP(pin.getBytes("utf-8"), keyPair.getPrivate().getEncoded());
        // The key is saved before the request is built, so a failure while building leaves the new
        // key stored under storeKey.
        CoreDataBaseDao.getDaoInstance(context).updateInfo(msspId, storeKey, StringUtil.base64Encode(masked));
        // X500Name expects commas between parts, so a DN written with semicolons, such as
        // CN=a;O=b, becomes CN=a,O=b.
        X500Name subject = new X500Name(dn.replace(';', ','));
        byte[] request = new JcaPKCS10CertificationRequestBuilder(subject, keyPair.getPublic())
                .build(new JcaContentSignerBuilder(signAlg).setProvider(BC).build(keyPair.getPrivate()))
                .getEncoded();
        return StringUtil.base64Encode(request);
    }
}
