package cn.org.bjca.wsecx.interfaces;

import android.content.Context;

import java.util.Vector;

/**
 * 无线密码设备接口定义
 */
public interface BJCAWirelessInterface {

	/**
	 * These text names sit beside the integer codes RSA_1024, RSA_2048 and SM2_256 further down,
	 * so one algorithm has a string form and a separate numeric form.
	 */
	String RSA_1024_ALG = "RSA-1024";
	String RSA_2048_ALG = "RSA-2048";
	String SM2_256_ALG = "SM2-256";

	/**
	 * These match the keyUsage parameter of the key, certificate and crypto methods below, where 1
	 * means encryption and 2 means signing. The value 0 is not a valid usage.
	 */
	int KEY_ENCRYPT = 1;
	int KEY_SIGN = 2;

	/**
	 * UNKNOW and FAIL share the value -1, so a returned -1 cannot tell the two apart.
	 */
	int UNKNOW = -1;
	int SUCESS = 1; // 成功 数字是1
	int FAIL = -1; // 失败 数字是-1
	/**
	 * For login this value is 0, unlike the 1 that SUCESS uses for the other calls. Comparing a
	 * login result against SUCESS would not detect success.
	 */
	int LOGIN_SUCESS = 0; // 登录成功 数字是0

	// ================ 通信方式 ======================
	int OTG = 1;
	int BLE = 2;
	int SD = 3;
	int SOFT = 4;
	int BLE_OTG = 5;

	// ================ 摘要算法 ======================
	int MD5 = 0;
	/**
	 * These values are the digest indexes listed in the algorithm parameter of signData and
	 * verifySignedData: 0 MD5, 1 SHA-1, 2 SHA-256, 3 SM3.
	 */
	int SHA_1 = 1;
	int SHA_256 = 2;
	int SM3 = 3;

	// ================ 非对称密钥算法 ======================
	int RSA_1024 = 1;
	/**
	 * The key-kind codes do not follow key size. SM2_256 takes 2 and RSA_2048 takes 3, so do not
	 * renumber them or treat them as ordered.
	 */
	int RSA_2048 = 3;
	int SM2_256 = 2; // 国密

	// ================ 对称算法 ======================
	int TDES = 1;
	/**
	 * TDES is 1, which matches the "1:3DES" note on symEncrypt and symDecrypt. No symmetric
	 * algorithm uses 0.
	 */
	int SM4 = 2;

	// ================ 模式-只针对分组密码算法 ======================
	// 目前只支持ECB\CBC
	int ECB = 0;
	/**
	 * ECB is 0, so a mode that is left unset as an int field means ECB.
	 */
	int CBC = 1;

	// ================ 填充算法-只针对分组密码算法 ======================
	// 目前只支持PKCS5Padding\NoPadding
	int PKCS5Padding = 0;
	/**
	 * PKCS5Padding is 0, so a padding value that is left unset as an int field means PKCS5 padding
	 * rather than none.
	 */
	int NoPadding = 1;

	// ======================= 字符编码 === 预留 =========================
	String DEFAULT_CHAESET = "UTF-8";

	/**
	 * 设置环境变量
	 * 
	 * @param _context
	 *            上下文
	 * @return 返回1标识成功 返回-1标识失败
	 */
	int setEnv(Context _context);

	/**
	 * 结束环境变量
	 * 
	 * @return 返回调用成功与否
	 */
	boolean finalizeEnv();

	/**
	 * 获取设备信息
	 * 
	 * @param deviceType
	 *            设备类型
	 * @return 设备信息
	 */
	String getDeviceInfo(int deviceType);

	/**
	 * 初始化密码设备
	 * 
	 * @param SOPin
	 *            SO管理密码
	 * @param userPin
	 *            用户密码
	 * @param devLabel
	 *            sde名称
	 * @param totalCount
	 *            重试次数 建议10次
	 * @return 返回1标识成功 返回0标识失败
	 */
	int initDevice(String SOPin, String userPin, String devLabel,
			int totalCount);

	/**
	 * 登录用户权限
	 * 
	 * @param Auth
	 *            用户密码
	 * @return >0 ，标识用户认证密码错误， 可操作次数, = 0 标识用户认证密码被锁死，不能继续操作
	 */
	int login(String Auth);

	/**
	 * 解锁密码设备
	 * 
	 * @param SOPin
	 *            SO管理密码
	 * @param userPin
	 *            用户密码
	 * @return 返回1标识成功 返回0标识失败
	 */
	int unLockDevice(String SOPin, String userPin);

	/**
	 * 用户退出操作
	 * 
	 * @return 返回调用成功与否
	 */
	boolean logout();

	/**
	 * 修改管理员密码
	 * 
	 * @param oldSOPin
	 *            原管理密码
	 * @param newSOPin
	 *            新管理密码
	 * @return 返回1标识成功 返回0标识失败
	 */
	int modifyAdminPin(String oldSOPin, String newSOPin);

	/**
	 * 修改用户密码
	 * 
	 * @param oldUserPin
	 *            原用户密码
	 * @param newUserPin
	 *            新用户密码
	 * @return 返回1标识成功 返回0标识失败
	 */
	int modifyUserPin(String oldUserPin, String newUserPin);

	/**
	 * 生成密钥对
	 * 
	 * @param keyId
	 *            密钥ID
	 * @param keyKind
	 *            密钥类型 RSA_1024 RSA_2048 SM2_256
	 * @return 生成结果
	 */
	int generateKeyPair(String keyId, int keyKind);
	
	/**
	 * 删除密钥
	 * 
	 * @param keyId
	 *            密钥ID
	 * @return 删除密钥  1：删除成功；-1：删除失败；-2：用户权限未登录验证；-3:keyId不能为空;-4:删除key容器不存在;
	 */
	int deleteContainer(String keyId);
	
	/**
	 * 删除文件
	 * 
	 * @param fileName
	 *            文件名称
	 * @return 返回1标识成功 返回0标识失败
	 */
	int deleteFile(String fileName);

	/**
	 * 导出公钥
	 * 
	 * @param keyId
	 *            密钥ID
	 * @param keyUsage
	 *            密钥用法 1：加密；2：签名
	 * @return 公钥模数
	 */
	byte[] exportPubKey(String keyId, int keyUsage);

	/**
	 * 导出证书
	 * 
	 * @param keyId
	 *            密钥ID
	 * @param keyUsage
	 *            密钥用法 1：加密；2：签名
	 * @return 证书BASE64数据
	 */
	byte[] exportCertificate(String keyId, int keyUsage);

	/**
	 * 导入证书
	 * 
	 * @param keyId
	 *            密钥ID
	 * @param keyUsage
	 *            密钥用法 1：加密；2：签名
	 * @param certificate
	 *            证书BASE64数据
	 * @return >0 证书编号， =－1标识失败 －2：证书的算法与key不匹配
	 */
	int importCertificate(String keyId, int keyUsage, byte[] certificate);

	/**
	 * 写入文件数据
	 * 
	 * @param fileName
	 *            文件存储名称
	 * @param fileData
	 *            文件数据
	 * @return 返回1标识成功 返回0标识失败
	 */
	int writeFile(String fileName, byte[] fileData);

	/**
	 * 读取文件数据
	 * 
	 * @param fileName
	 *            文件存储名称
	 * @return 文件数据
	 */
	byte[] readFile(String fileName);

	/**
	 * 生成随机数
	 * 
	 * @param iLength
	 *            随机数长度
	 * @return 随机数
	 */
	byte[] genRandom(int iLength);

	/**
	 * 获取文件列表
	 * 
	 * @return 返回文件列表
	 */
	Vector<String> getFileList();

	/**
	 * 获取密钥对容器列表
	 * 
	 * @return 返回密钥对容器列表
	 */
	Vector<String> getContainerList();

	/**
	 * 导入密钥P12
	 * 
	 * @param keyId
	 *            密钥存储编号
	 * @param keyUsage
	 *            密钥用法1：加密；2：签名；
	 * @param p12
	 *            p12数据
	 * @param Password
	 *            p12密码
	 * @return >0 密钥ID , =－1标识失败
	 */
	int importP12(String keyId, int keyUsage, byte[] p12,byte[] Password);

	/**
	 * 导入双证书
	 * 
	 * @param keyId
	 *            密钥存储编号
	 * @param encCert
	 *            加密证书数据
	 * @param encKey
	 *            加密密钥数据
	 * @param signKey
	 *            的签名密钥数据
	 * @return = 1标识成功 ＝－1标识失败
	 */
	int importEncryptionKeyPair(String keyId, byte[] encCert, byte[] encKey,
			byte[] signKey, int ivLength);

	/**
	 * 对数据做签名
	 * 
	 * @param keyId
	 *            密钥ID
	 * @param keyUsage
	 *            密钥用法1：加密；2：签名；
	 * @param algorithm
	 *            签名算法 0：MD5 1：SHA-1 2：SHA-256 3:SM3
	 * @param toSignData
	 *            原文数据
	 * @param isDetached
	 *            是否分离的签名 true，false
	 * @return 数字签名结果
	 */
	byte[] signData(String keyId, int keyUsage, int algorithm, byte[] toSignData,
			boolean isDetached);

	/**
	 * 验证签名信息
	 * 
	 * @param SourceData
	 *            原文
	 * @param SignData
	 *            数字签名结果
	 * @param SignCert
	 *            证书base64数据
	 * @param algorithm
	 *            签名算法 0：MD5 1：SHA-1 2：SHA-256 3:SM3
	 * @param isDetached
	 *            是否分离的签名 true，false
	 * @return 验证签名结果 true ：成功 ；false ：失败
	 */
	boolean verifySignedData(byte[] SourceData, byte[] SignData,
			byte[] SignCert, int algorithm, boolean isDetached);

	/**
	 * 公钥加密
	 * 
	 * @param keyId
	 *            密钥ID
	 * @param keyUsage
	 *            密钥用法1：加密；2：签名；
	 * @param plain
	 *            待加密数据
	 * @return 加密结果
	 */
	byte[] pubKeyEncryption(String keyId, int keyUsage, byte[] plain);

	/**
	 * 使用外部传入的证书做公钥加密
	 * 
	 * @param cert
	 *            证书数据
	 * @param plain
	 *            待加密数据
	 * @return 加密结果
	 */
	byte[] pubKeyEncryption(byte[] cert, byte[] plain);

	/**
	 * 私钥解密
	 * 
	 * @param keyId
	 *            密钥ID
	 * @param keyUsage
	 *            密钥用法1：加密；2：签名；
	 * @param encData
	 *            加密数据
	 * @return 解密结果
	 */
	byte[] priKeyDecryption(String keyId, int keyUsage, byte[] encData);

	/**
	 * 对称加密操作
	 * 
	 * @param SYMMETRIC_KEY
	 *            密钥因子数据
	 * @param IV
	 *            算法IV
	 * @param algorithm
	 *            算法名称1:3DES；
	 * @param mode
	 *            分组算法模式ECB、CBC
	 * @param plain
	 *            待加密数据
	 * @return 对称操作结果
	 */
	byte[] symEncrypt(byte[] SYMMETRIC_KEY, byte[] IV, int algorithm,
			int mode, byte[] plain);

	/**
	 * 对称解密操作
	 * 
	 * @param SYMMETRIC_KEY
	 *            密钥因子
	 * @param IV
	 *            算法IV
	 * @param algorithm
	 *            算法名称1:3DES；
	 * @param mode
	 *            分组算法模式ECB、CBC
	 * @param encData
	 *            因该加密数据
	 * @return 对称操作结果
	 */
	byte[] symDecrypt(byte[] SYMMETRIC_KEY, byte[] IV, int algorithm,
			int mode, byte[] encData);

}
