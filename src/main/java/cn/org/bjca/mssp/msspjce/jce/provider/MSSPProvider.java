package cn.org.bjca.mssp.msspjce.jce.provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Provider;
import java.security.Security;

/**
 * JCE provider "MSSP" of the co-signing client: the SM4 cipher (any mode and padding, e.g.
 * "SM4/CBC/PKCS5Padding") and the X.509 certificate factory for RSA and SM2 certificates, both served
 * by BouncyCastle's implementations.
 */
public class MSSPProvider extends Provider {

    public MSSPProvider() {
        super("MSSP", 1.0, "MSSP client provider (SM4, X.509)");
        put("Cipher.SM4", "org.bouncycastle.jcajce.provider.symmetric.SM4$ECB");
        put("CertificateFactory.X.509", "org.bouncycastle.jcajce.provider.asymmetric.x509.CertificateFactory");
        put("Alg.Alias.CertificateFactory.X509", "X.509");
        // SM2 public keys in certificates resolve through a registered BouncyCastle provider.
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
    }
}
