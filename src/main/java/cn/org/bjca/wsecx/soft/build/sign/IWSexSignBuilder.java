package cn.org.bjca.wsecx.soft.build.sign;

/**
 * 验签算法工厂。
 */
public interface IWSexSignBuilder {

	/**
	 * @param keyAlg "RSA-1024"、"RSA-2048"或"SM2-256"
	 * @param hashAlg 0 MD5、1 SHA1、2 SHA256、3 SM3（SM2总是SM3）
	 */
	public IWSexSign buildSign(String keyAlg, int hashAlg);
}
