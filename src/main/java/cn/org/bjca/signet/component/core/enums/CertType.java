package cn.org.bjca.signet.component.core.enums;

/**
 * Certificates a signet user can hold; ALL_CERT asks for all of them at once.
 */
public enum CertType {
    ALL_CERT,
    RSA_SIGN_CERT,
    RSA_AUTH_CERT,
    SM2_SIGN_CERT,
    SM2_AUTH_CERT
}
