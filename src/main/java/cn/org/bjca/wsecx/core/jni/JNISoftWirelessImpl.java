/*
 * Software key store: it keeps certificates, user records, PIN error counts and data files on the
 * device through the store objects. It runs private-key and PIN operations through SecurityNative,
 * using keys derived from the device serial and the PIN. setEnv must run first, because it sets
 * context and creates the builders and stores; while context is null, most methods return 1010 or
 * throw. initDevice wipes the stores and writes the initial user records. login checks a PIN
 * against those records and caches it, and key generation, signing and decryption then reuse the
 * cached PIN.
 */
package cn.org.bjca.wsecx.core.jni;

import android.content.Context;
import android.os.Build;

import cn.org.bjca.wsecx.core.asn1.x509.RsaPublicKeyInfo;
import cn.org.bjca.wsecx.core.crypto.params.RSAKeyParameters;
import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.encoder.Base64;
import cn.org.bjca.wsecx.outter.util.CryptoUtil;
import cn.org.bjca.wsecx.soft.bean.CertKey;
import cn.org.bjca.wsecx.soft.bean.CertKeyBuild;
import cn.org.bjca.wsecx.soft.build.IWSexAlgBuilder;
import cn.org.bjca.wsecx.soft.build.IWSexAsymmAlg;
import cn.org.bjca.wsecx.soft.build.WSexAlgBuilder;
import cn.org.bjca.wsecx.soft.build.sign.IWSexSignBuilder;
import cn.org.bjca.wsecx.soft.build.sign.WSexSignBuilder;
import cn.org.bjca.wsecx.soft.cache.CertCache;
import cn.org.bjca.wsecx.soft.cache.CertStore2;
import cn.org.bjca.wsecx.soft.core.KeyParamConvert;
import cn.org.bjca.wsecx.soft.db.CertRecord;
import cn.org.bjca.wsecx.soft.store.DataManager;
import cn.org.bjca.wsecx.soft.store.DataStore;
import cn.org.bjca.wsecx.soft.store.KeyPinManager;
import cn.org.bjca.wsecx.soft.store.KeyPinStore;
import cn.org.bjca.wsecx.soft.store.UserManager;
import cn.org.bjca.wsecx.soft.store.UserStore;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  软证书接口实现
 *
 */
public class JNISoftWirelessImpl implements BJCAWirelessInterface{
	
	/**
	 * Set by setEnv and nulled by finalizeEnv; most methods treat null here as "not initialised".
	 */
	private Context context;
	
	private static final String PIDVID = "0000_0000";
	
	/**
	 * Fixed plaintext encrypted under the user PIN and stored in user slot 0x1; login later hands
	 * the stored ciphertext to the native check.
	 */
	private static final String INITDATA ="ACME" ;
	
	/**
	 * Plain PIN cached by a successful login; signData, priKeyDecryption and generateKeyPair
	 * derive their key from it, and logout empties it.
	 */
	private String pin;
	
	/**
	 * Build.SERIAL, captured in setEnv and mixed into both getDeviceID and getEncodePin, so every
	 * encrypted record is tied to this value.
	 */
	private String deviceID;
	
	/**
	 * Required by generateKeyPair, importCertificate, signData, priKeyDecryption and deleteFile.
	 */
	private boolean isLogin = false;

	private IWSexAlgBuilder algBuild = null;
	
	private IWSexSignBuilder signBuild = null;
	
	private CertStore2 certManager = null;
	
	private UserManager userManager = null;
	
	private KeyPinManager keyPinManager=null;

	private DataManager dataManager=null;
	
	private SecurityNative sec = null;
	
    public JNISoftWirelessImpl(){
       // Only the native helper is obtained here; the stores and builders exist only after setEnv.
       this.sec = SecurityNative.getInstance();
    }

	
	 /**
	  * Removes the leading zero sign byte that BigInteger.toByteArray adds. For example, 255 gives
	  * {0x00,0xFF}, which becomes {0xFF}, while 127 stays {0x7F}; zero gives {0}, which becomes an
	  * empty array.
	  */
	 private static byte[] asUnsignedByteArray(BigInteger value){
	        byte[] bytes = value.toByteArray();

	        if (bytes[0] == 0)
	        {
	            byte[] tmp = new byte[bytes.length - 1];

	            System.arraycopy(bytes, 1, tmp, 0, tmp.length);

	            return tmp;
	        }

	        return bytes;
	    }
	/**
	 * 设置环境变量
	 */
	@Override
	public int setEnv(Context context) {
		this.context = context;
		this.deviceID = Build.SERIAL;
		
		algBuild = new WSexAlgBuilder();
		signBuild = new WSexSignBuilder();
		
		this.certManager = new CertCache(this.context);
		userManager = new UserStore(this.context);
		this.keyPinManager = new KeyPinStore(context);
		this.dataManager = new DataStore(context);

		// Success here is reported as 1, while login and modifyUserPin report success as 0.
		return 1;
	}
	
	/**
	 * 初始化设备
	 */
	@Override
	public int initDevice(String securityOfficerName, String auth2Name,
			String pin, int uMaxRetryCount) {

		if(context == null){
			return 1010;
		}
		if(pin == null){
			return 1006;
		}
		// The PIN must be 4 to 16 characters; a 3-character PIN returns 1006 before anything is
		// cleared.
		if(pin.length()<4||pin.length()>16){
			return 1006;
		}

		// All certificates, user records and files are erased, and the error count is reset,
		// before the new records are written.
		this.certManager.clearAll();
		this.keyPinManager.resetErrorCount();
		userManager.clearUsers();
		dataManager.clearFiles();
		// A null name falls back to a built-in default, and that default's digest becomes the
		// admin record used later by modifyAdminPin and unLockDevice.
		if(securityOfficerName == null) {
			securityOfficerName="acmeSuper";
		}
		if(auth2Name == null) {
			auth2Name="acmeAdmin";
		}
		


		//安全管理员信息摘要
		byte[] superUserdata = algBuild.buildDigest(0x1).hash(securityOfficerName.getBytes());
		// User slots: 0x3 holds the officer digest, 0x2 the admin digest, and 0x1 the
		// PIN-encrypted marker.
		userManager.saveUserData(superUserdata, 0x3);
		
		//普通管理员信息摘要
		byte[]  bopeciaidData = algBuild.buildDigest(0x1).hash(auth2Name.getBytes()) ;
		userManager.saveUserData(bopeciaidData, 0x2);
		
		
		//加密用户 pin
		byte[] userPinData = this.priEncrypt(pin, INITDATA.getBytes());
		userManager.saveUserData(userPinData, 0x1);
		// Re-initialising always leaves the session logged out.
		this.isLogin = false;
		return 1;
	}

	/**
	 * 修改 用户 pin
	 */
	@Override
	public int modifyUserPin(String oldPin, String newPin) {
		if(context == null){
			return 1010;
		}
		if( (newPin == null) || (oldPin == null) ){
			return 1006;
		}
		if((newPin.length()<4||newPin.length()>16)){
			return 1006;
		}
		
		
		//验证pin 是否能够正常登录
	    
		int rv = this.login(oldPin);
		// The old PIN is checked through the normal login, so a wrong PIN also raises the error
		// count and returns login's code, such as a remaining-retry count or 1009.
		if(rv != 0 ){
			return rv;
		}
       
		/*
		 * 1，查找 证书容器
		 * 2，遍历每个容器，修改容器的pin码
		 * 3，替换修改之后的信息
		 */
		HashMap<String, Integer> datamap =  this.certManager.countRecords() ;
		if(datamap == null ) {
			return -1;
		}
		
		// changedKeys maps each container already rewritten to its old private key, so that a
		// failed write or an exception can put every earlier container back.
		boolean   isSave   =true;
		HashMap<String, byte[]> changedKeys = new HashMap<String, byte[]>();
		for(String key :datamap.keySet()) {			
			try {
				CertRecord record =this.certManager.loadRecord(key, 0x2);
				if(record == null) {
					throw new WSecurityEngineException(1005, "没有找到匹配的证书："+key );
				}
				
				byte[] priKey =CertKeyBuild.getCert(record.getRecord()).getPriKey();
				byte[] oldPriKey = priKey;
				// The native layer re-encrypts the usage-0x2 private key from the old PIN-derived
				// key to the new one.
				priKey = sec.modifyPriEncrypt(getDeviceID(), getEncodePin(oldPin), getEncodePin(newPin), priKey, priKey.length) ;
				if(priKey == null) {
					throw new WSecurityEngineException(1005, "私钥解密失败："+key );
				}
				isSave = this.certManager.setPriKey(key, 0x2, priKey) ;
				// On a failed write, the keys changed so far are restored and the loop stops.
				// isSave stays false, so the method returns -1 and the PIN record is left
				// unchanged.
				if(!isSave) {
					restorePriKeys(changedKeys);
					break ;
				}
				changedKeys.put(key, oldPriKey);
				
			}catch(WSecurityEngineException  wse) {
				restorePriKeys(changedKeys);
				throw wse;
			}catch(IOException  ioe) {
				restorePriKeys(changedKeys);
				throw new  WSecurityEngineException(1005,ioe.getMessage());
			}
		}
		
		// The new PIN record is written and cached only after every container succeeds; with no
		// containers, the PIN changes directly.
		if(isSave) {
			byte[] userPinData = this.priEncrypt(newPin, INITDATA.getBytes());
			userManager.saveUserData(userPinData, 0x1);
			this.pin = newPin ;
			return  0 ;
		}
		
		return -1;
	}

	/**
	 * 修改管理员 pin
	 */
	@Override
	public int modifyAdminPin(String oldAdminPin, String newAdminPin) {
		if(context == null){
			return 1010;
		}
		if( (newAdminPin == null) || (oldAdminPin == null) ){
			return 1006;
		}
		//普通管理员信息摘要
		byte[]  bopeciaidData = algBuild.buildDigest(0x1).hash(oldAdminPin.getBytes()) ;
		// The old value is compared as a digest with slot 0x2; no length rule applies here, unlike
		// the user PIN.
		boolean  isMatched = userManager.verifyUserData(bopeciaidData,0x2);
		if(isMatched) {			
			//普通管理员信息摘要
			bopeciaidData = algBuild.buildDigest(0x1).hash(newAdminPin.getBytes());
			userManager.saveUserData(bopeciaidData,0x2);
			return  0 ;
		}
		
		return -1;
		
	}

	/**
	 * 解锁 pin
	 */
	@Override
	public int unLockDevice(String puk, String newPin) {
		if(context == null){
			return 1010;
		}
		if(puk == null){
			return 1006;
		}
		
		// The PUK is checked against the same slot-0x2 admin digest that modifyAdminPin uses; a
		// mismatch returns 1007.
		byte[] pukData = algBuild.buildDigest(0x1).hash(puk.getBytes());
		if(!userManager.verifyUserData(pukData, 0x2)){
			return 1007;
		}

		// Both admin records are read before clearUsers and written back afterwards, so only the
		// user PIN slot is replaced, and the error count is reset along the way.
		byte[] superUserdata = this.userManager.loadUserData(0x3);
		byte[] bopeciaidData = this.userManager.loadUserData(0x2);
		this.userManager.clearUsers();
		this.keyPinManager.resetErrorCount();
		userManager.saveUserData(superUserdata, 0x3);
		userManager.saveUserData(bopeciaidData, 0x2);

		byte[] userPinData = this.priEncrypt(newPin, INITDATA.getBytes());
		userManager.saveUserData(userPinData, 0x1);
		return 1;
	}

	/**
	 * 控件登录
	 */
	@Override
	public int login(String pin) {

		if(context == null){
			return 1010;
		}
		// No stored PIN record means the device was never initialised, which returns 1008.
		String adminPinData = userManager.loadUserString(0x1) ;
		
		if(adminPinData ==null ){
			return	1008;
		}
		
		
		boolean  isLock=true ;
		try{
			// A failure while reading the lock state also returns 1008, and a locked state returns
			// 1009 before the PIN is tried.
			isLock = this.keyPinManager.isLocked();
			
		}catch(Exception e){
			return	1008;
		}
		
		if(isLock){
			return 1009;
		}

		byte[]  pinData = this.userManager.loadUserData(0x1);
		// The native check returns a value above 0 when the PIN-derived key opens the stored
		// marker.
		int      iLogin = sec.login(getDeviceID(), getEncodePin(pin), pinData, pinData.length);

		if(iLogin > 0){
			this.keyPinManager.setErrorCount((byte) 0);
			this.isLogin  = true ;
			this.pin = pin;
			return 0;
		}else{
			this.isLogin  = false ;
			// 剩余可重试次数
			int returnPin = (9-keyPinManager.increaseErrorCount())+1;
			
			// Remaining tries equal 10 minus the value from increaseErrorCount. For example, 3
			// returns 7, and a value of 10 or more returns 1009.
			if(returnPin <= 0){
				return 1009;
			}else{
				return returnPin;
			}
		}

	}
	/**
	 * 注销
	 */
	@Override
	public boolean logout() {
		this.isLogin = false;
		// Only session state is cleared; stored keys and records stay untouched.
		this.pin = "";
		return true;
	}
	
	/**
	 * 清除设备
	 */
	@Override
	public boolean finalizeEnv() {
		this.isLogin = false;
		// Once context is null, guarded methods fail with 1010 or throw until setEnv runs again.
		this.context = null;
		return true;
	}

	@Override
	public int generateKeyPair(String uniqueID, int keyUsage) {
		  int rs = -1;
		if(!this.isLogin){
			return 1001;
		}

		try{
			// keyUsage picks the algorithm here and is also saved as the certificate type;
			// exportPubKey later reads that type to decide the public-key encoding.
			Hashtable<String, byte[]> keyHT = this.algBuild.buildAsymm(keyUsage).generateKeyPairJNI();
			CertKey  certKey = new CertKey() ;		
			certKey.setCertType(keyUsage) ;
			certKey.setKeyUse(0x2);
			byte[] pubKey = keyHT.get("PUBLICKEY");
			byte[] priKey = keyHT.get("PRIVATEKEY");
			// The private key is stored encrypted under the cached PIN; replaceCertPair receives
			// null in place of a certificate.
			priKey = this.priEncrypt(pin, priKey);
			certKey.setPriKey(priKey);
			certKey.setPubKey(pubKey);
			boolean isSucess = this.certManager.replaceCertPair(uniqueID, CertKeyBuild.getByteCert(certKey), null);
			if (isSucess) {
				rs = 1;
			}	

		}catch(IOException e){
			e.printStackTrace();
			throw new WSecurityEngineException(1017 , e );
		}
		return rs;
	}

	@Override
	public int importCertificate(String certInfo, int IUKeyUsage, byte[] zs_cert) {
		if(!this.isLogin){
			return 1001;
		}
		// Usage must be 1 or 2; otherwise the method returns 1003. An unsupported certificate
		// returns 1004, and a failed or throwing store returns 1005.
		if(IUKeyUsage!=2&&IUKeyUsage!=1){
			return 1003;
		}
		if(!this.algBuild.isCertSupported(zs_cert)){
			return 1004;
		}
		try{
			//替换本地 入库的 容器信息
			boolean isSet =  this.certManager.setCert(certInfo, IUKeyUsage, zs_cert);
			if(isSet){
				return 1;
			}
			
		}catch(Exception e){		
			e.printStackTrace();
			return 1005;
		}
		return 1005;
	}

	@Override
	public int importEncryptionKeyPair(String uniqueID, byte[] zg_prime, byte[] zg_backup,
			byte[] zg_encryptscert, int zg_uMaxRetryCount) {
		return 1;
	}

	@Override
	public int importP12(String pfxPassword, int IUKeyUsage, byte[] zs_P12,
			byte[] bsPin) {
		throw new  WSecurityEngineException(1999, "importP12 no impl");
	}

	@Override
	public boolean verifySignedData(byte[] zs_cert, byte[] bsPlain,
			byte[] bsSigned, int isServer, boolean zs_Boolean) {
		// Needs neither login nor context. The algorithm and public key come from the certificate.
		// Only WSecurityEngineException becomes false; other runtime exceptions propagate.
		try{
			IWSexAsymmAlg alg =this.algBuild.buildAsymm(zs_cert) ;
			byte[] publicKey  =alg.getPubKeyByCert(zs_cert);
			if(publicKey == null ) {
				return false ;
			}
			String keyAlg =alg.getKeyAlg(zs_cert);
			return this.signBuild.buildSign(keyAlg, isServer).verify( bsPlain, bsSigned, publicKey, zs_Boolean);
		}catch(WSecurityEngineException wse) {
			return false;
		}
	}

	public byte[] encryptPin(String adminPin, String plainPin) {
		// Lengths are passed as character counts of the strings.
		return sec.encryptPin(adminPin,adminPin.length(), plainPin, plainPin.length());
	}

	/**
	 * 
	 * @param adminPin
	 * @param encryptedPin
	 */
	public byte[] decryptPin(String adminPin, byte[] encryptedPin) {
		return sec.decryptPin(adminPin,adminPin.length(),encryptedPin, encryptedPin.length);		
	}

	@Override
	public byte[] pubKeyEncryption(byte[] cert, byte[] bsPlain) {
		// Needs no login; the algorithm is chosen from the certificate, which also supplies the
		// public key.
		IWSexAsymmAlg alg =this.algBuild.buildAsymm(cert) ;		
		return alg.encrypt(bsPlain, cert);
	}

	/**
	 * 私钥解密
	 */
	@Override
	public byte[] priKeyDecryption(String uniqueID, int IUKeyUsage,
			byte[] bsCipher) {
		if(!this.isLogin){
			throw new  WSecurityEngineException(1001, "priKeyDecryption login error");
		}
		// Usage must be 1 or 2, or the method throws 1003; a missing record throws 1005.
		if(IUKeyUsage!=2&&IUKeyUsage!=1){
			throw new  WSecurityEngineException(1003, "no keyuse match type");
		}
		try{
			CertRecord  record =this.certManager.loadRecord(uniqueID, IUKeyUsage);
			if(record == null ) {
				throw new WSecurityEngineException(1005,"没有找到匹配的证书："+uniqueID+"=keyType="+IUKeyUsage );
			}
			CertKey  certKey = CertKeyBuild.getCert(record.getRecord());
			int      certType = certKey.getCertType();
			byte[] pripkBytes = certKey.getPriKey();
			byte[] pubKeyBytes=certKey.getPubKey();
			byte[] cipherBytes =bsCipher ;
			// The native call decrypts the stored private key with the device-derived ID and the
			// cached PIN, and then decrypts the cipher; certType fills both type arguments.
			return sec.priKeyDecryption(pripkBytes, pripkBytes.length, pubKeyBytes, pubKeyBytes.length, cipherBytes, cipherBytes.length, getDeviceID(), getEncodePin(pin), certType, certType);			
		}catch(IOException ioe) {
			throw new  WSecurityEngineException(1017, ioe);
		}
		

		
	}
	
	/**
	 * 私钥加密
	 * @param pin
	 * @param origData
	 */
	private byte[] priEncrypt(String  pin,byte[] origData){
			
		// Key material comes from the device-derived ID plus a digest of the PIN and serial, so
		// the same PIN on another serial gives a different key.
		return sec.priEncrypt(this.getDeviceID(), this.getEncodePin(pin), origData, origData.length);
	}
	
	@Override
	public byte[] pubKeyEncryption(String uniqueID, int IUKeyUsage, byte[] bsPlain) {
		throw new  WSecurityEngineException(1999, "pubKeyEncryption no impl");
	}

	@Override
	public byte[] signData(String uniqueID, int IUKeyUsage, int keyAlg,
			byte[] bsData, boolean isHash) {
		// Unlike priKeyDecryption, IUKeyUsage is not range-checked here; a usage with no record
		// throws 1005.
		if(!this.isLogin){
			throw new  WSecurityEngineException(1001, "signData login error");
		}
		
		try {
			CertRecord  record =this.certManager.loadRecord(uniqueID, IUKeyUsage);
			if(record == null ) {
				throw new WSecurityEngineException(1005,"没有找到匹配的证书："+uniqueID+"=keyType="+IUKeyUsage );
			}
			CertKey  certKey = CertKeyBuild.getCert(record.getRecord());			
			
			int certType = certKey.getCertType();
			byte[] pripkBytes = certKey.getPriKey();
			byte[] pubKeyBytes = certKey.getPubKey();		
			// isHash is passed to the native layer as 1 for true and 0 for false.
			return sec.signData(pripkBytes, pripkBytes.length, pubKeyBytes, pubKeyBytes.length, bsData, bsData.length, getDeviceID(), getEncodePin(pin), certType, keyAlg,isHash==true?1:0);
		}catch(IOException e) {
			throw new  WSecurityEngineException(1027,e);
		}

	}

	@Override
	public byte[] genRandom(int iRandomBytes) {
		// Needs neither context nor login.
		return this.algBuild.genRandomNum(iRandomBytes) ;
	}

	@Override
	public byte[] symEncrypt(byte[] symKey, byte[] plainData, int alg,
			int flag, byte[] iv) {
		// A missing context throws 1010 here, but symDecrypt throws 1008 for the same case.
		if(context == null){
			throw new WSecurityEngineException(1010, "symEncrypt error");

		}
		if(symKey == null || plainData == null){
			throw new WSecurityEngineException(1020, "input param is null"+symKey);
		}
		
		return this.algBuild.buildSymm(alg).encrypt(plainData, symKey, alg, flag, iv);
	}

	@Override
	public byte[] symDecrypt(byte[] symKey, byte[] cipherData, int alg,
			int flag, byte[] iv) {
		if(context == null){
			throw new WSecurityEngineException(1008, "symDecrypt error");
		}
		if(symKey == null || cipherData == null){
			throw new WSecurityEngineException(1020, "input param is null"+symKey);
		}
		return this.algBuild.buildSymm(alg).decrypt(cipherData, symKey, alg, flag, iv);
	}

	@Override
	public int deleteContainer(String uniqueID) {
		if(context == null){
			return 1010;
		}
		// Returns 1 whatever deleteType does.
		certManager.deleteType(uniqueID);
		return 1;
	}

	@Override
	public byte[] exportPubKey(String uniqueID, int iUKeyUsage) {
		if(context == null){
			throw new WSecurityEngineException(1008, "exportPubKey context error");
		}
		if(iUKeyUsage!=2&&iUKeyUsage!=1){
			throw new WSecurityEngineException(1003, "exportPubKey keyType error");
		}
		try {
			CertRecord  record =this.certManager.loadRecord(uniqueID, iUKeyUsage);
			if(record == null ) {
				throw new WSecurityEngineException(1017,"exportPubKey is null");
			}
			CertKey  certKey = CertKeyBuild.getCert(record.getRecord()) ;
			int certType = certKey.getCertType() ;
			byte[]  pubKey = certKey.getPubKey();
			switch(certType){
			// RSA 公钥需转换编码
			case  1:
			case  3: {
				RSAKeyParameters rsaKeyParameters =KeyParamConvert.getRSAKeyParameters(new ByteArrayInputStream(pubKey));
				RsaPublicKeyInfo rsaPublicKeyInfo = new RsaPublicKeyInfo(rsaKeyParameters.getModulus(), rsaKeyParameters.getExponent());				
				return rsaPublicKeyInfo.getEncoded();
			}
			case 2:
				
				return pubKey;
			default:
				throw new WSecurityEngineException(1002, "没有匹配的非对称算法=="+certType) ;
			}	
		}catch(Exception e){
			e.printStackTrace();
			throw new WSecurityEngineException(1017,e);
		}
		
	}
	

	@Override
	public byte[] exportCertificate(String uniqueID, int iUKeyUsage) {
		if(context == null){
			throw new WSecurityEngineException(1008, "exportCertificate error");
		}
		if(iUKeyUsage!=2&&iUKeyUsage!=1){
			throw new WSecurityEngineException(1003, "no keyuse match type");
		}
		try{
			CertRecord  record =this.certManager.loadRecord(uniqueID, iUKeyUsage);
			// A missing record returns null rather than throwing.
			if(record != null ) {
				CertKey  certKey = CertKeyBuild.getCert(record.getRecord()) ;
				byte[] cert = certKey.getCert();
				return cert ;
			}
			
		}catch(Exception e){
			e.printStackTrace();
			throw new WSecurityEngineException(1017,e);
		}
		
		return null ;
	}

	@Override
	public int writeFile(String fileName, byte[] fileData) {
		// Reading and writing files need no login, but deleteFile returns -1 when logged out.
		return this.dataManager.writeFile(fileName,fileData);
	}

	@Override
	public byte[] readFile(String fileName) {
		return dataManager.readFile(fileName);
	}

	@Override
	public int deleteFile(String fileName) {
		if(isLogin==false){
			return -1;
		}
		return this.dataManager.deleteFile(fileName);
	}

	@Override
	public String getDeviceInfo(int dUAttribute) {
		// An unknown attribute returns "no match"; before setEnv, a fixed message string is
		// returned.
		String str = "no match" ;
		if(this.context == null ) {
			return "系统未初始化 " ;
		}
		
		switch(dUAttribute){
			case 1:
				str = "SOFT";
			    break;
			case 2:
				str = "ACMESOFT_MATCH";
			    break;
			case 3:
				str = Build.SERIAL;
			    break;
			case 4:
				str = "10";
			    break;
			case 5:
				// The maximum retry count comes from the PIN store, not from the retry arithmetic
				// in login.
				str = keyPinManager.getMaxRetryCount()+"";
			    break;
			case 6:
				str = PIDVID+"";
			    break;
		}
	    

		return str;
	}

	@Override
	public Vector<String> getFileList() {
		return this.dataManager.getFileList();
	}

	@Override
	public Vector<String> getContainerList() {
		// Before setEnv, and when the certificate store is absent, an empty list is returned;
		// otherwise the names are the keys of countRecords.
		if(context == null){
			return new Vector<String>();
		}
		HashMap<String, Integer> datamap ;
		if(this.certManager != null) {
		   datamap =  this.certManager.countRecords() ;
		}else {
		   return new Vector<String>();
		}
		
		Vector<String>  vector   = new Vector<String>(datamap.keySet());
		return vector;
	}

	private String getDeviceID() {		
		// Base64 of an SM3-derived key over the serial with fixed text on each side; it depends
		// only on deviceID, so it stays the same for a given device.
		return Base64.encode(CryptoUtil.generateSM3Key(("ACME"+this.deviceID+"LYDHXW").toCharArray())) ;
	}
	
	private String getEncodePin(String pin) {
		
		// Base64 of an SM3-derived key over the PIN followed by the serial.
		return Base64.encode(CryptoUtil.generateSM3Key((pin+this.deviceID).toCharArray())) ;
	}

	private void restorePriKeys(HashMap<String, byte[]> changedKeys) {
		// Best effort: a restore that fails is printed and skipped, and the remaining containers
		// are still restored.
		for(String key : changedKeys.keySet()) {
			try {
				this.certManager.setPriKey(key, 0x2, changedKeys.get(key));
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
}
