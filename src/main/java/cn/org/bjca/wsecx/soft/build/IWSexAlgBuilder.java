package cn.org.bjca.wsecx.soft.build;

public interface IWSexAlgBuilder {

	/**
	 * 可验证证书签发者
	 */
	public final static String[] issuers = new String[] { "BJCA", "SCCA","BeiJing GCA","BeiJing ROOT CA","Public Trust CA","Public Trust Root CA","Public Trust CA-1","Public Trust CA-2","UTrust Root CA","BJCA TEST CA", "ZIT CA","AXTX CA-1"};

	/**
	 * 随机数生成
	 * 
	 * @param len
	 *            长度 单位：byte
	 * @return
	 */
	public byte[] genRandomNum(int len);

	/**
	 * 创建非对称算法实例
	 * 
	 * @param asymmAlgType
	 * @return
	 */
	public IWSexAsymmAlg buildAsymm(int asymmAlgType);

	/**
	 * 创建流水非对称算法实例
	 * 
	 * @param cert
	 *            证书
	 * @return
	 */
	public IWSexAsymmAlg buildAsymm(byte[] cert);
	
	/**
	 * 创建流水非对称算法实例
	 * 
	 * @param cert
	 *            Base64证书
	 * @return
	 */
	public IWSexAsymmAlg buildAsymm(String cert);

	/**
	 * 创建对称算法
	 * 
	 * @param symmAlgType
	 * @return
	 */
	public IWSexSymAlg buildSymm(int symmAlgType);
	
	/**
	 * 检查证书是否支持
	 *  
	 * @param cert 证书
	 * @return  
	 */
	public boolean isCertSupported(byte[] cert);
	
	/**
	 * 获取证书信息
	 * 
	 * @param cert
	 * @param type
	 * @return
	 */
	public Object getCertInfo(byte[] cert, byte type);

	/**
	 * 摘要算法生成
	 * 
	 * @param digestAlgType
	 * @return
	 */
	public IWSexDigestAlg buildDigest(int digestAlgType);

	/**
	 * 获取证书扩展域信息
	 * 
	 * @param cert
	 *            证书
	 * @param oid
	 *            扩展项信息OID
	 * @return
	 */
	public byte[] getExtCertInfo(byte[] cert, String oid);

}
