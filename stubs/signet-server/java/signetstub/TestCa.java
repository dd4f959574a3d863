/*
 * Part of the stand-in for the signing services (business server + signet co-signing server), which
 * can't be had. A test certificate authority made at start (RSA 2048, self-signed) that issues the
 * users' certificates; each carries the openId ("<userId>@ywx") and msspId in extension
 * 2.16.840.1.113732.2 as "openId&&msspId".
 */
package signetstub;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.Date;

/**
 * The key pair made in the constructor signs both the CA certificate and every certificate issue()
 * builds, through signer() with SHA256withRSA. issued() accepts a certificate only when its issuer
 * equals the CA subject and its signature verifies against the CA certificate, and it returns
 * false on any exception. Issued certificates get random 64-bit serials with the top bit set and
 * start one minute in the past.
 */
class TestCa {
  static final Provider BC = new BouncyCastleProvider();
  static final String OPENID_EXTENSION = "2.16.840.1.113732.2";
  private static final long DAY = 24L * 60 * 60 * 1000;

  private final KeyPair keyPair;
  private final X509CertificateHolder caCert;
  private final SecureRandom random = new SecureRandom();

  TestCa() throws Exception {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", BC);
    generator.initialize(2048);
    keyPair = generator.generateKeyPair();
    X500Name name = new X500Name("C=CN,O=Signet Stand-in,CN=Signet Stand-in Test CA");
    long now = System.currentTimeMillis();
    X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
        new Date(now - DAY), new Date(now + 3650 * DAY), name, keyPair.getPublic());
    builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
    builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign));
    caCert = builder.build(signer());
  }

  /** A user certificate for this subject and key, valid for the given days from now. */
  X509CertificateHolder issue(X500Name subject, SubjectPublicKeyInfo publicKey, String openId, String msspId,
      int days) throws Exception {
    long now = System.currentTimeMillis();
    X509v3CertificateBuilder builder = new X509v3CertificateBuilder(caCert.getSubject(),
        new BigInteger(64, random).setBit(63), new Date(now - 60_000), new Date(now + days * DAY), subject,
        publicKey);
    builder.addExtension(Extension.keyUsage, true,
        new KeyUsage(KeyUsage.digitalSignature | KeyUsage.nonRepudiation));
    builder.addExtension(new ASN1ObjectIdentifier(OPENID_EXTENSION), false,
        new DERUTF8String(openId + "&&" + msspId));
    return builder.build(signer());
  }

  boolean issued(X509CertificateHolder cert) {
    try {
      return cert.getIssuer().equals(caCert.getSubject()) && cert.isSignatureValid(
          new org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder().setProvider(BC)
              .build(caCert));
    } catch (Exception e) {
      return false;
    }
  }

  private ContentSigner signer() throws Exception {
    return new JcaContentSignerBuilder("SHA256withRSA").setProvider(BC).build(keyPair.getPrivate());
  }
}
