/*
 * Factory that turns numeric codes or certificates into algorithm objects: asymmetric codes 1, 2
 * and 3 give RSA-1024, SM2 and RSA-2048, digest codes 1 and 2 give SHA-1 and SHA-256, and
 * symmetric codes 1 and 2 give 3DES and SM4. Any other code throws WSecurityEngineException 1002.
 * The certificate overloads pick the class from the key size found in the certificate, and
 * initParam is called only on the numeric paths.
 */
package cn.org.bjca.wsecx.soft.build;

import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.encoder.Base64;

public class WSexAlgBuilder extends WSexAlgBuilderAbs {

	@Override
	public IWSexAsymmAlg buildAsymm(int asymmAlgType) {
		int keylen = 0;
		IWSexAsymmAlg iWSexAsymmAlg = null;
		switch (asymmAlgType) {
			case 1: // RSA-1024
				iWSexAsymmAlg = new WSexAsymmAlgRSA1024();
				keylen = 1024;
				break;
			case 2: // SM2
				iWSexAsymmAlg = new WSexAsymmAlgSM2();
				keylen = 256;
				break;
			case 3: // RSA-2048
				iWSexAsymmAlg = new WSexAsymmAlgRSA2048();
				keylen = 2048;
				break;
			default:
				throw new WSecurityEngineException(1002,"no match algType===" + asymmAlgType);
		}
		// The code itself is passed on as the algorithm type together with the length chosen in
		// the switch, e.g. code 3 gives initParam(3, 2048).
		iWSexAsymmAlg.initParam(asymmAlgType, keylen);
		return iWSexAsymmAlg;
	}

	@Override
	public IWSexAsymmAlg buildAsymm(String b64Cert) {
		return buildAsymm(Base64.decode(b64Cert));
	}

	@Override
	public IWSexAsymmAlg buildAsymm(byte[] cert) {
		// A throwaway RSA-1024 instance only reads the modulus size; "RSA-1024" and "RSA-2048" map
		// to their RSA classes, and everything else, including "RSA-NULL" for a certificate
		// without a parsable RSA key or an RSA key of any other size, falls to SM2.
		IWSexAsymmAlg abs = new WSexAsymmAlgRSA1024();
		String keyAlg = abs.getKeyAlg(cert);
		if(keyAlg.equals("RSA-1024")) {
			return new WSexAsymmAlgRSA1024();
		}else if(keyAlg.equals("RSA-2048")) {
			return new WSexAsymmAlgRSA2048();
		}else {
			return new WSexAsymmAlgSM2();
		}
	}

	@Override
	public IWSexDigestAlg buildDigest(int digestAlgType) {
		IWSexDigestAlg iWSexDigestAlg = null;
		switch (digestAlgType) {
		case 1: // SHA1
			iWSexDigestAlg = new WSexSHA1Alg();
			break;
		case 2: // SHA256
			iWSexDigestAlg = new WSexSHA256Alg();
			break;
		default:
			throw new WSecurityEngineException(1002,"no match buildDigest algType===" + digestAlgType);
		}
		return iWSexDigestAlg;
	}

	@Override
	public IWSexSymAlg buildSymm(int symmAlgType) {
		IWSexSymAlg iWSexSymAlg = null;
		switch (symmAlgType) {
			case 1: // 3DES
				iWSexSymAlg = new WSexTDESymAlg();
				break;
			case 2: // SM4
				iWSexSymAlg = new WSexSM4SymAlg();
				break;
			default:
				throw new WSecurityEngineException(1002,"no match algType===" + symmAlgType);
		}
		iWSexSymAlg.initParam(symmAlgType, 0);
		return iWSexSymAlg;
	}

}
