/*
 * Routes an application's crypto requests either to the BJCAWirelessInterface device layer or to
 * local software builders. The requests cover signing, hashing, enveloping, encryption,
 * certificate lookup and random bytes. A ContainerConfig is shared across calls and supplies the
 * container alias, login state, hash setting and symmetric settings. Several methods require
 * isLogin() first, and some write the chosen key algorithm back into that config. The key-type
 * name the asymmetric builder reports ("RSA-1024", "RSA-2048" or "SM2-256") decides between
 * signing type 1 and 3, and between plain and SM2 CMS object identifiers. The stamp methods build
 * a "````"-separated record that getSignEleStamp and verifyEleStamp later split using the
 * StampSection ordinals.
 */
package cn.org.bjca.wsecx.core.impl;

import cn.org.bjca.wsecx.core.asn1.DERObjectIdentifier;
import cn.org.bjca.wsecx.core.asn1.pkcs.ObjectIds;
import cn.org.bjca.wsecx.core.asn1.x509.X509CertificateStructure;
import cn.org.bjca.wsecx.core.math.ec.EcPoint;
import cn.org.bjca.wsecx.core.crypto.digests.Digest;
import cn.org.bjca.wsecx.core.crypto.digests.MD5Digest;
import cn.org.bjca.wsecx.core.crypto.digests.SHA1Digest;
import cn.org.bjca.wsecx.core.crypto.digests.SHA256Digest;
import cn.org.bjca.wsecx.core.envelope.recipient.RecipientBuilder;
import cn.org.bjca.wsecx.core.envelope.recipient.SymmetricRecipientBuilder;
import cn.org.bjca.wsecx.core.envelope.recipient.Sm4RecipientBuilder;
import cn.org.bjca.wsecx.core.envelope.EnvelopeBase;
import cn.org.bjca.wsecx.core.envelope.EnvelopedDataGenerator;
import cn.org.bjca.wsecx.core.envelope.EnvelopedDataParser;
import cn.org.bjca.wsecx.core.envelope.KeyEncryptor;
import cn.org.bjca.wsecx.core.envelope.OctetKey;
import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.ConnectionDevice;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecXAppInterface;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;
import cn.org.bjca.wsecx.outter.encoder.Base64;
import cn.org.bjca.wsecx.outter.res.ContainerConfig;
import cn.org.bjca.wsecx.outter.util.ByteUtil;
import cn.org.bjca.wsecx.outter.util.CryptoUtil;
import cn.org.bjca.wsecx.soft.build.IWSexAlgBuilder;
import cn.org.bjca.wsecx.soft.build.IWSexAsymmAlg;
import cn.org.bjca.wsecx.soft.build.WSexAlgBuilder;
import cn.org.bjca.wsecx.soft.build.sign.IWSexSignBuilder;
import cn.org.bjca.wsecx.soft.build.sign.WSexSignBuilder;
import cn.org.bjca.wsecx.soft.sm.sm2.Sm2PointDecoder;
import cn.org.bjca.wsecx.soft.sm.SM3Digest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.cert.CertStore;
import java.security.cert.X509Certificate;
import java.util.Iterator;

/**
 * Holds one device interface and one replaceable config. Methods read the alias and algorithm
 * settings from the config on every call, so a setConfig takes effect immediately.
 */
public class WSecXAppInterfaceImpl implements WSecXAppInterface {

	/**
	 * Shared builder that inspects a Base64 certificate to give its key-algorithm name, public key
	 * bytes and parsed structure.
	 */
	private IWSexAlgBuilder algBuilder = new WSexAlgBuilder();

	private ContainerConfig config;

	/**
	 * Used only by verifySignedData, to obtain a verifier for a key-algorithm name and signing
	 * type.
	 */
	private IWSexSignBuilder signBuilder = new WSexSignBuilder();

	/**
	 * Device layer that does the work needing the container's keys: signing, private-key
	 * decryption, key and certificate export, symmetric crypto and random generation.
	 */
	private BJCAWirelessInterface wireless;

	/**
	 * Stores both collaborators as given without checking them. Most methods dereference config,
	 * so it must be set before use.
	 */
	public WSecXAppInterfaceImpl(BJCAWirelessInterface wireless,
			ContainerConfig config) {
		this.wireless = wireless;
		this.config = config;
	}
	/**
	 * Signs with the configured container's key, but chooses the signing type from the caller's
	 * certificate rather than the container's. RSA-1024 and RSA-2048 give 1, SM2-256 gives 3, and
	 * anything else throws 1015. Unlike signData it does not check the login state. A null device
	 * result also throws 1015; otherwise the result is Base64.
	 */
	private String signWithAlias(byte[] inData, String cert, int hashAlg, boolean isDetach){
	      if (inData == null
	              || this.config.getContainerAlias() == null)
	        {
	          throw new WSecurityEngineException(1020, "signData参数输入为空:" + 
	            this.config.getContainerAlias());
	        }
	      String ct = this.algBuilder.buildAsymm(cert)
	        .getKeyAlg(Base64.decode(cert));
	      int alg = 0;
	      if ((ct.equals("RSA-1024")) || (ct.equals("RSA-2048"))) {
	        alg = 1;
	      } else if (ct.equals("SM2-256")) {
	        alg = 3;
	      } else {
	        throw new WSecurityEngineException(1015, ct + " :ALG no found");
	      }
	      byte[] outData = this.wireless.signData(this.config.getContainerAlias(), hashAlg, alg, inData, isDetach);

	      if (outData == null){
	        throw new WSecurityEngineException(1015, "signDataByInner签名失败" + 
	          this.config.getContainerAlias());
	      }
	      return new String(Base64.encode(outData));
	}
	/**
	 * Computes a 32-byte SM3 hash with the signer's public key and user ID mixed in through
	 * initWithPublicKey before the data is added.
	 */
	private byte[] hashWithPublicKey(byte[] inData, X509CertificateStructure cert, byte[] useId){
		byte[] temp = cert.getSubjectPublicKeyInfo().getPublicKeyData().getBytes();
		byte[] pub = new byte[64];
		// Skips the first byte of the key bit string and copies the next 64 bytes, so the key data
		// must hold at least 65 bytes or arraycopy throws.
		System.arraycopy(temp, 1, pub, 0, pub.length);
		byte[] hashData = new byte[32];
		Sm2PointDecoder sm2 = new Sm2PointDecoder();
		SM3Digest sm3 = new SM3Digest();
		// The 64 bytes are decoded as a curve point, and its x and y values become part of the
		// hash initialisation.
		EcPoint pubPoint = sm2.decodePoint(pub);
		sm3.initWithPublicKey(pubPoint.getX().getValue(), pubPoint.getY().getValue(), useId);
		sm3.update(inData, 0, inData.length);
		sm3.doFinal(hashData, 0);
		return hashData;
	}
	@Override
	public String decodeP7EnvelopedData(String data, String alias) {

		throw new WSecurityEngineException(1999, "decodeP7EnvelopedData no impl");
	}

	/**
	 * Envelopes inData for the holder of the given certificate. RSA keys use
	 * SymmetricRecipientBuilder with the plain envelopedData OID. SM2 keys use Sm4RecipientBuilder
	 * with sm2EnvelopedData. Any other key name, or a null builder, throws 1040.
	 */
	@Override
	public String encodeP7EnvelopedData(byte[] inData, String cert) {
		if (inData == null) {
			throw new WSecurityEngineException(1020, "signData参数输入为空");
		}

		RecipientBuilder recBuilder = null;

		DERObjectIdentifier edOid = ObjectIds.envelopedData;

		IWSexAsymmAlg alg;

		if ((alg = algBuilder.buildAsymm(cert)) == null)
			throw new WSecurityEngineException(1040, "ALG no found");

		String alg_name = alg.getKeyAlg(Base64.decode(cert));
		if  (alg_name.equals("RSA-1024") || alg_name.equals("RSA-2048")){			
			recBuilder = new SymmetricRecipientBuilder();			
			recBuilder.addCertificate(cert);
			edOid = ObjectIds.envelopedData;
		}
		else if (alg_name.equals("SM2-256")){			
			recBuilder = new Sm4RecipientBuilder();			
			recBuilder.addCertificateStructure(cert);
			edOid = ObjectIds.sm2EnvelopedData;
		}
		else{
			throw new WSecurityEngineException(1040, "ALG no found");
		}

		// Records the certificate's key algorithm in the shared config while keeping its existing
		// hash setting. The change persists for later calls on this instance.
		getConfig().setAsymmAlg(alg_name, getConfig().getAlgHash());

		// This object is passed to buildRecipient as the crypto provider. Any failure while
		// building or encoding is rewrapped as 1040.
		try {
			return Base64.encode(recBuilder
					.buildRecipient(edOid, this, new OctetKey(inData), null)
					.getEncoded());
		} catch (Exception e) {

			throw new WSecurityEngineException(1040, e);
		}
	}

	@Override
	public boolean finalizeEnv() {
		return wireless.finalizeEnv();
	}

	/**
	 * Rejects zero or negative lengths before calling the device, and turns a null device result
	 * into error 1020.
	 */
	@Override
	public byte[] genRandom(int number) {
		if (number <= 0)
			throw new WSecurityEngineException(
					1020, "产生的随机数长度不能小于零");
		byte[] rndb = null;

		rndb = wireless.genRandom(number);

		if (rndb == null)
			throw new WSecurityEngineException(
					1020, "产生的随机数错误:"
							+ rndb);

		return rndb;
	}

	/**
	 * 获取证书
	 * 
	 * @param alias
	 *            (可选) 容器名称,不填去config里的
	 * @param keyType
	 *            密钥类型
	 * @return 证书Base64
	 */
	@Override
	public String getCert(String alias, int keyType) {

		// A null alias falls back to the configured container, and if that is also null the call
		// fails with 1021.
		if (alias == null) {
			alias = this.config.getContainerAlias();
		}

		if (alias == null) {
			throw new WSecurityEngineException(
					1021,
					"getCert没有查找到证书容器别名 ");
		}
		// 判断蓝牙绑定后是否有usbkey内的证书
		ConnectionDevice binder_device = WSecurityEnginePackage.getBinderDevice();
		// For keyType 2, a bound device's certificate takes precedence over the container's. The
		// exception is when the device reports the literal text "null", in which case the device
		// layer's export is used.
		if (binder_device != null && keyType == 2) {
			if(!binder_device.getCert().equals("null")){
				return binder_device.getCert();
			}
		}
		byte[] certb = null;

		// The exported bytes are Base64-encoded for the caller, and a null export throws 1004
		// instead of returning null.
		certb = wireless.exportCertificate(alias, keyType);

		if (certb == null)
			throw new WSecurityEngineException(1004,
					"getCert 无法获取证书 " + certb + "name==" + alias + "==" + "keyType=="
							+ keyType);

		return Base64.encode(certb);
	}

	/**
	 * 根据不同的证书扩展字段名称，获取相关扩展信息【扩展用】
	 */
	@Override
	public byte[] getExtCertInfo(String cert, String extensionName) {

		// Decodes the certificate and hands it to a fresh WSexAlgBuilder rather than the shared
		// one. A null decode result throws 1014.
		byte baseCert[] = null;
		baseCert = Base64.decode(cert);
		if (baseCert == null) {
			throw new WSecurityEngineException(
					1014,
					"非法证书base64格式");
		}

		return new WSexAlgBuilder().getExtCertInfo(baseCert, extensionName);
	}

	@Override
	public ContainerConfig getConfig() {
		return config;
	}

	/**
	 * When the decoded data starts with the two characters "ES" (case-insensitive), it reads a
	 * 4-byte length at offset 12 using byteTOIntR. It then returns that many bytes from offset
	 * 328, re-encoded in Base64. For example, a length of 1000 yields bytes 328 to 1327. Any other
	 * input is returned unchanged. The three stamp-signing overloads repeat this extraction.
	 */
	@Override
	public String getEleStamp(String cert) {
		String b64ElecStamp = cert;

		byte[] source = Base64.decode(b64ElecStamp);

		String constant = ByteUtil.byteTOString(source, 0, 2);

		if (constant.equalsIgnoreCase("ES")) {
			int p7Len = ByteUtil.byteTOIntR(source, 12, 4);

			byte[] facade = new byte[p7Len];

			System.arraycopy(source, 328, facade, 0, facade.length);

			b64ElecStamp = Base64.encode(facade);
		}

		return b64ElecStamp;
	}

	/**
	 * Same alias fallback as getCert. When the device returns no key, it returns null rather than
	 * throwing.
	 */
	@Override
	public String getPubKey(String alias, int keyType) {

		if (alias == null) {
			alias = this.config.getContainerAlias();
		}
		byte[] keyb = null;
		if (alias != null) {
			keyb = wireless.exportPubKey(alias, keyType);
		} else {
			throw new WSecurityEngineException(
					1021,
					"getCert 没有查找到证书容器别名 ");
		}
		if (keyb != null)
			return new String(Base64.encode(keyb));
		else
			return null;
	}

	/**
	 * Parses a record built by signEleStamp. There must be exactly six "````" fields, matching
	 * END's ordinal, or 1020 is thrown.
	 */
	@Override
	public String getSignEleStamp(String input) {

		String[] inList = null;
		inList = input.split("````");
		if (inList == null || input == null
				|| inList.length != StampSection.END.ordinal()) {
			throw new WSecurityEngineException(1020, "电子签章格式错误"
					+ inList.length);
		}
		// The PICTURE field is stored as "[`~][`~]" + picture + "[`~]". The two substring(4) calls
		// strip the leading eight characters, and the cut below removes the trailing marker. For
		// example, "[`~][`~]QUJD[`~]" becomes "QUJD[`~]" and then "QUJD".
		String realStamp = inList[StampSection.PICTURE.ordinal()]
				.substring(4).substring(4);

		int splitIndex = realStamp.indexOf("[`~]");

		if (splitIndex != -1) {

			realStamp = realStamp.substring(0, splitIndex);
		}

		return getEleStamp(realStamp);
	}

	/**
	 * Hash type 3 requires pkOrcert to be a certificate the builder recognises. All arrays are
	 * concatenated and hashed once by hashWithPublicKey with SM3Digest.defaultUserId. Other types
	 * ignore pkOrcert.
	 */
	@Override
	public String hash(int hashAlg, String pkOrcert, byte[]... byteArray) {
		Digest mDigest = null;
		if (hashAlg == 3) {
			IWSexAsymmAlg alg = null;
			if ((alg = algBuilder.buildAsymm(pkOrcert)) == null)
				throw new WSecurityEngineException(1040, alg + " :ALG no found");
			X509CertificateStructure cert = alg.getCert(Base64.decode(pkOrcert));
			ByteArrayOutputStream allData = new ByteArrayOutputStream();
			// Concatenates the arrays in order, because the keyed SM3 path takes a single buffer.
			for (int index = 0; index < byteArray.length; index++) {
				allData.write(byteArray[index], 0, byteArray[index].length);
			}
			return Base64.encode(hashWithPublicKey(allData.toByteArray(), cert, SM3Digest.defaultUserId));
		} else
			mDigest = new MD5Digest();
		// 0 selects MD5, 1 SHA-1 and 2 SHA-256; any other value throws 1002. Arrays are fed in
		// order, so hash(1, null, a, b) equals the SHA-1 of a followed by b.
		switch (hashAlg) {
		case 0:
			mDigest = new MD5Digest();
			break;
		case 1:
			mDigest = new SHA1Digest();
			break;
		case 2:
			mDigest = new SHA256Digest();
			break;
		default:
			throw new WSecurityEngineException(1002, "no match algType===" + hashAlg);
		}
		for (int index = 0; index < byteArray.length; index++) {
			mDigest.update(byteArray[index], 0, byteArray[index].length);
		}
		// The output size comes from the chosen digest: 16, 20 or 32 bytes.
		byte[] res = new byte[mDigest.getDigestSize()];
		mDigest.doFinal(res, 0);
		return Base64.encode(res);
	}

	@Override
	public boolean isEleStampFormat(String base64ElecStamp) {
		// Only the first two decoded characters are checked, compared case-insensitively against
		// "ES". Nothing else in the layout is validated.
		String constant = ByteUtil.byteTOString(Base64.decode(base64ElecStamp), 0, 2);
		if (constant.equalsIgnoreCase("ES"))
			return true;
		else
			return false;
	}

	/**
	 * Requires a logged-in config and uses the configured container's private key of the given
	 * type.
	 */
	@Override
	public byte[] priKeyDecrypt(byte[] inData, int priKeyType) {
		if (!this.config.isLogin()){
			throw new WSecurityEngineException(1001, "请重新pin码登录");
		}
		if(inData == null){
			throw new WSecurityEngineException(1020, "参数输入为空");
		}
		return wireless.priKeyDecryption(this.config.getContainerAlias(), priKeyType,
				inData);
	}

	/**
	 * Encrypts with the configured container's public key through the device, without a login
	 * check. Input longer than 117 bytes is rejected with 1020 before the device is called.
	 */
	@Override
	public byte[] pubKeyEncrypt(int pubKeyType, byte[] inData) {
		if(this.config==null){
			throw new WSecurityEngineException(1001, "请重新pin码登录(pubKeyEncrypt)");
		}
		if (inData == null
				|| this.config.getContainerAlias() == null) {
			throw new WSecurityEngineException(1020, "参数输入为空:"
					+ this.config.getContainerAlias());
		}
		if (inData.length > 117) {
			throw new WSecurityEngineException(1020,
					"加密数据不能大于117个字节:" + inData.length);
		}
		return wireless.pubKeyEncryption(this.config.getContainerAlias(), pubKeyType,
				inData);
	}

	@Override
	public byte[] pubKeyEncrypt(String cert, byte[] inData) {
		if (cert == null || inData == null) {
			throw new WSecurityEngineException(1020, "参数输入为空");
		}
		if (inData.length > 117) {
			throw new WSecurityEngineException(1020,
					"加密数据不能大于117个字节:" + inData.length);
		}
		byte baseCert[] = null;
		baseCert = Base64.decode(cert);
		if (baseCert == null) {
			throw new WSecurityEngineException(
					1014,
					"非法证书base64格式");
		}
		return wireless.pubKeyEncryption(baseCert, inData);
	}

	@Override
	public void setConfig(ContainerConfig conf) {
		this.config = conf;
	}

	/**
	 * Requires login and a container alias. The result is the device signature in Base64, and a
	 * null signature throws 1015.
	 */
	@Override
	public String signData(byte[] inData, int hashAlg, int alg, boolean isDetach) {


		if (!this.config.isLogin()){
			throw new WSecurityEngineException(1001, "请重新pin码登录");
		}
		if (inData == null
				|| this.config.getContainerAlias() == null) {
			throw new WSecurityEngineException(1020, "signData参数输入为空:"
					+ this.config.getContainerAlias());
		}
		// Reads the container's keyType 2 certificate, which may come from a bound device (see
		// getCert), only to learn its key algorithm name.
		String cert = getCert(this.config.getContainerAlias(), 2);
		String ct = algBuilder.buildAsymm(cert).getKeyAlg(Base64.decode(cert));

		byte[] outData;

		// An alg of -1 means auto-select: an RSA key gives 1 and an SM2 key gives 3. Explicit
		// values go to the device unchanged.
		if (alg == -1) {
			if (ct.equals("RSA-1024") || ct.equals("RSA-2048"))
				alg = 1;
			else if (ct.equals("SM2-256"))
				alg = 3;
			else
				throw new WSecurityEngineException(1015, ct + " :ALG no found");
			
			outData = wireless.signData(this.config.getContainerAlias(), hashAlg, alg, inData, isDetach);
		} else
			outData = wireless.signData(this.config.getContainerAlias(), hashAlg, alg, inData, isDetach);

		if (outData != null) {
			return new String(Base64.encode(outData));
		} else
			throw new WSecurityEngineException(1015, "signData签名失败"
					+ this.config.getContainerAlias());
	}

	@Override
	public String signData(byte[] inData, int hashAlg, boolean isDetach) {

		return signData(inData, hashAlg, -1, isDetach);
	}

	/**
	 * Builds a stamp record from the picture held by the bound device. The device must be bound
	 * and the config logged in, pin must be non-null and the picture non-blank. The alg argument
	 * serves both as the keyType for getCert and as the hashAlg passed to signData.
	 */
	@Override
	public String signEleStamp(String pin, long time, int alg, int signType, String enc) {
		ConnectionDevice binder_device = WSecurityEnginePackage.getBinderDevice();
		if(binder_device == null){
			throw new WSecurityEngineException(1093, "蓝牙数据没有绑定");
		}
		String pic = binder_device.getPicBase();
		if (!this.config.isLogin()){
			throw new WSecurityEngineException(1001, "请重新pin码登录");
		}
		if (pin == null)
			throw new WSecurityEngineException(1020, "参数输入为空" + pin);

		if (pic == null || pic.trim().equals(""))
			throw new WSecurityEngineException(1041, "介质中未发现图片");

		byte[] temp = Base64.decode(pic);

		String constant = ByteUtil.byteTOString(temp, 0, 2);

		// An "ES" container picture is reduced to its embedded part with the same offsets as
		// getEleStamp. The reduced form is both signed and stored in the record.
		if (constant.equalsIgnoreCase("ES")) {
			int p7Len = ByteUtil.byteTOIntR(temp, 12, 4);

			byte[] facade = new byte[p7Len];

			System.arraycopy(temp, 328, facade, 0, facade.length);

			pic = Base64.encode(facade);
		}

		// The signed text is "[`~]" + pin + "[`~]" + picture + "[`~]". verifyEleStamp rebuilds
		// exactly this string, so the markers must stay unchanged.
		String input = "[`~]" + pin + "[`~]" + pic + "[`~]";

		String signature = "";

		String publicKey = "";

		String certificate = "";

		long currentTime = time;

		String alias = this.config.getContainerAlias();

		String seed = "";

		String output = "";
		certificate = getCert(alias, alg);
		IWSexAsymmAlg alg_builder = algBuilder.buildAsymm(certificate);
		if (alg_builder == null)
			throw new WSecurityEngineException(1040, alg_builder + " :ALG no found");
		try {
			// The public key is derived locally from the certificate, not exported from the
			// device.
			publicKey = Base64.encode(alg_builder.getPubKeyByCert(Base64.decode(certificate)));

			if (publicKey == null || certificate == null)
				throw new WSecurityEngineException(1020, "读取公钥或证书错误");

			signature = signData(input.getBytes(enc), alg, false);

		} catch (Exception e) {
			// Any failure, including an unsupported encoding name in enc, is rewrapped as 1015.
			// The alias and the encoding appear in the message.
			throw new WSecurityEngineException(1015, this.config
					.getContainerAlias()
					+ "===" + enc + "==签名底层错误：" + e.getMessage());
		}

		if (signature == null)
			throw new WSecurityEngineException(1020, "厂商签名发生错误");
		// A negative time uses the current clock; otherwise milliseconds are divided by 1000. For
		// example, 90500 gives the seed "90".
		seed = (currentTime < 0 || currentTime == -1) ? String.valueOf(System.currentTimeMillis() / 1000) : String.valueOf(currentTime / 1000);
		// Field order follows StampSection: signature, public key, certificate, seed, alias, then
		// "[`~][`~]" + picture + "[`~]". Six fields result, which is the count the parsers
		// require.
		StringBuffer buf = new StringBuffer(1024);
		buf.append(signature).append("````").append(publicKey).append("````")
				.append(certificate).append("````").append(seed).append("````")
				.append(this.config.getContainerAlias()).append("````").append(
						"[`~][`~]").append(pic).append("[`~]");

		output = buf.toString();
		return output;
	}

	@Override
	public String signEleStamp(String encName, String enpPin, int signType, String initKey) {
		if (!this.config.isLogin()){
			throw new WSecurityEngineException(1001, "请重新pin码登录");
		}
		if (initKey == null)
			initKey = "UTF-8";

		return signEleStamp(encName, enpPin, -1L, signType, initKey);
	}

	/**
	 * The caller supplies the picture in enpPin instead of the bound device, and this overload
	 * performs no login check itself. alg again serves as both the hash type for signing and the
	 * key type for the exported key and certificate.
	 */
	@Override
	public String signEleStamp(String pin, String enpPin, long time, int alg, String initKey) {

		if (pin == null || enpPin == null)
			throw new WSecurityEngineException(1020, "参数输入为空" + pin);

		byte[] temp = Base64.decode(enpPin);

		String constant = ByteUtil.byteTOString(temp, 0, 2);

		if (constant.equalsIgnoreCase("ES")) {
			int p7Len = ByteUtil.byteTOIntR(temp, 12, 4);

			byte[] facade = new byte[p7Len];

			System.arraycopy(temp, 328, facade, 0, facade.length);

			enpPin = Base64.encode(facade);
		}

		String input = "[`~]" + pin + "[`~]" + enpPin + "[`~]";

		String signature = "";

		String publicKey = "";

		String certificate = "";

		long currentTime = time;

		String seed = "";

		String output = "";
		try {
			signature = signData(input.getBytes(initKey), alg, false);

		} catch (Exception e) {
			throw new WSecurityEngineException(1015, this.config
					.getContainerAlias()
					+ "===" + initKey + "==签名底层错误：" + e.getMessage());
		}

		if (signature == null)
			throw new WSecurityEngineException(1020, "厂商签名发生错误");
		seed = (currentTime < 0 || currentTime == -1) ? String.valueOf(System.currentTimeMillis() / 1000) : String.valueOf(currentTime / 1000);

		// After signing, the public key and certificate are exported from the container. getCert
		// throws rather than returning null, so the null check below catches only a missing public
		// key.
		publicKey = getPubKey(this.config.getContainerAlias(), alg);
		certificate = getCert(this.config.getContainerAlias(), alg);

		if (publicKey == null || certificate == null)
			throw new WSecurityEngineException(1020, "读取公钥或证书错误");
		StringBuffer buf = new StringBuffer(1024);
		buf.append(signature).append("````").append(publicKey).append("````")
				.append(certificate).append("````").append(seed).append("````")
				.append(this.config.getContainerAlias()).append("````").append(
						"[`~][`~]").append(enpPin).append("[`~]");

		output = buf.toString();
		return output;
	}

	@Override
	public String signEleStamp(String encName, String PINName, String pkOrCert, long time, String initKey) {
		if (!this.config.isLogin()){
			throw new WSecurityEngineException(1001, "请重新pin码登录");
		}
		if (encName == null || PINName == null || pkOrCert == null)
			throw new WSecurityEngineException(1020, "参数输入为空" + encName);

		byte[] temp = Base64.decode(PINName);

		String constant = ByteUtil.byteTOString(temp, 0, 2);

		if (constant.equalsIgnoreCase("ES")) {
			int p7Len = ByteUtil.byteTOIntR(temp, 12, 4);

			byte[] facade = new byte[p7Len];

			System.arraycopy(temp, 328, facade, 0, facade.length);

			PINName = Base64.encode(facade);
		}

		String input = "[`~]" + encName + "[`~]" + PINName + "[`~]";

		String signature = "";

		String publicKey = "";

		String certificate = "";

		long currentTime = time;

		String seed = "";

		String output = "";
		try {
			signature = signWithAlias(input.getBytes(initKey), pkOrCert, 2, false);

		} catch (Exception e) {
			throw new WSecurityEngineException(1015, this.config
					.getContainerAlias()
					+ "===" + initKey + "==签名底层错误：" + e.getMessage());
		}

		if (signature == null)
			throw new WSecurityEngineException(1020, "厂商签名发生错误");
		seed = (currentTime < 0 || currentTime == -1) ? String.valueOf(System.currentTimeMillis() / 1000) : String.valueOf(currentTime / 1000);
		IWSexAsymmAlg alg_builder;
		if ((alg_builder = algBuilder.buildAsymm(pkOrCert)) == null)
			throw new WSecurityEngineException(1040, alg_builder + " :ALG no found");
		// The public key is extracted from pkOrCert locally, and the certificate field stores
		// pkOrCert exactly as given.
		byte[] keyuudata = Base64.decode(pkOrCert);
		publicKey = Base64.encode(alg_builder.getPubKeyByCert(keyuudata));
		certificate = pkOrCert;
		if (publicKey == null || keyuudata == null)
			throw new WSecurityEngineException(1020, "读取公钥或证书错误");
		StringBuffer buf = new StringBuffer(1024);
		buf.append(signature).append("````").append(publicKey).append("````")
				.append(certificate).append("````").append(seed).append("````")
				.append(this.config.getContainerAlias()).append("````").append(
						"[`~][`~]").append(PINName).append("[`~]");

		output = buf.toString();
		return output;
	}

	/**
	 * Builds a CMS signed-data structure using the given certificate for both algorithm choice and
	 * the embedded certificate, with no login check. RSA uses rsaSignatureOid with the signedData
	 * OID. SM2 uses "1.2.156.10197.1.501" with sm2SignedData.
	 */
	@Override
	public String signSignedDataPkcs7(byte[] inData, String cert, int hashAlg) {

		if (inData == null || cert == null) {
			throw new WSecurityEngineException(1020, "signedDataPk1 参数输入为空");
		}

		EnvelopedDataGenerator envGen = new EnvelopedDataGenerator();

		IWSexAlgBuilder alg_builder = this.algBuilder;

		IWSexAsymmAlg alg;

		if ((alg = alg_builder.buildAsymm(cert)) == null)
			throw new WSecurityEngineException(1040, alg + " :ALG no found");

		byte keyuudata[] = Base64.decode(cert);

		String algName = alg.getKeyAlg(keyuudata);

		String signDigestOID = EnvelopeBase.rsaSignatureOid;

		DERObjectIdentifier edOid = ObjectIds.signedData;

		if (algName.equals("RSA-1024") || algName.equals("RSA-2048")) {
			signDigestOID = EnvelopeBase.rsaSignatureOid;
			edOid = ObjectIds.signedData;
		} else if (algName.equals("SM2-256")) {
			signDigestOID = "1.2.156.10197.1.501";
			edOid = ObjectIds.sm2SignedData;
		} else
			throw new WSecurityEngineException(1039, algName + " :Asymm ALG no found");

		String digestAlg = null;

		// Accepts hash types 1, 2 and 3 only. Type 0, which hash() maps to MD5, throws 1039 here.
		switch (hashAlg) {
		case 1:
			digestAlg = EnvelopeBase.sha1Oid;
			break;
		case 2:
			digestAlg = EnvelopeBase.sha256Oid;
			break;
		case 3:
			digestAlg = "1.2.156.10197.1.401";
			break;
		default:
			throw new WSecurityEngineException(1039, hashAlg + " :hashAlg no found");
		}

		// Writes the key algorithm and hash type into the shared config before generation, so the
		// change persists afterwards.
		getConfig().setAsymmAlg(algName, hashAlg);

		try {

			X509CertificateStructure x509Cert = alg.getCert(keyuudata);

			if (x509Cert == null)
				throw new WSecurityEngineException(1014, "signSignedDataPkcs7 证书解析失败");

			envGen.addCertificates(new X509CertificateStructure[] { x509Cert });

			envGen.addRecipient(x509Cert, signDigestOID, digestAlg, null, null);

			// This object is passed as the signing provider. Compared with the login overload,
			// fixed false and true fill the positions that overload takes from isCert and
			// isDetach. The final flag is true here and false there. Any failure becomes 1039.
			byte[] p7 = envGen.generate(edOid, new OctetKey(inData), false, true, this, false, true).getEncoded();

			if (p7 != null)
				return Base64.encode(p7);
			else
				return null;
		} catch (Exception e) {
			throw new WSecurityEngineException(1039, e);
		}
	}

	/**
	 * Signs with the container's keyType 2 certificate after a login check. The hash type comes
	 * from config.getAlgHash() instead of a parameter. isCert and isDetach pass straight to
	 * generate.
	 */
	@Override
	public String signSignedDataPkcs7(byte[] inData, boolean isCert, boolean isDetach) {
		if (!this.config.isLogin()){
			throw new WSecurityEngineException(1001, "请重新pin码登录");
		}
		if (inData == null) {
			throw new WSecurityEngineException(1020, "inData 参数输入为空");
		}

		String cert = getCert(this.config.getContainerAlias(), 2);

		EnvelopedDataGenerator envGen = new EnvelopedDataGenerator();

		IWSexAlgBuilder alg_builder = this.algBuilder;

		IWSexAsymmAlg alg;

		if ((alg = alg_builder.buildAsymm(cert)) == null)
			throw new WSecurityEngineException(1040, alg + " :ALG no found");

		byte keyuudata[] = Base64.decode(cert);

		String algName = alg.getKeyAlg(keyuudata);

		String signDigestOID = EnvelopeBase.rsaSignatureOid;

		DERObjectIdentifier edOid = ObjectIds.signedData;

		if (algName.equals("RSA-1024") || algName.equals("RSA-2048")) {
			signDigestOID = EnvelopeBase.rsaSignatureOid;
			edOid = ObjectIds.signedData;
		} else if (algName.equals("SM2-256")) {
			signDigestOID = "1.2.156.10197.1.501";
			edOid = ObjectIds.sm2SignedData;
		} else
			throw new WSecurityEngineException(1039, algName + " :Asymm ALG no found");

		int hashAlg = this.config.getAlgHash();

		String digestAlg = null;

		switch (hashAlg) {
		case 1:
			digestAlg = EnvelopeBase.sha1Oid;
			break;
		case 2:
			digestAlg = EnvelopeBase.sha256Oid;
			break;
		case 3:
			digestAlg = "1.2.156.10197.1.401";
			break;
		default:
			throw new WSecurityEngineException(1039, hashAlg + " :hashAlg no found");
		}

		getConfig().setAsymmAlg(algName, hashAlg);

		try {

			X509CertificateStructure x509Cert = alg.getCert(keyuudata);

			if (x509Cert == null)
				throw new WSecurityEngineException(1014, "signSignedDataPkcs7 证书解析失败");

			envGen.addCertificates(new X509CertificateStructure[] { x509Cert });

			envGen.addRecipient(x509Cert, signDigestOID, digestAlg, null, null);

			byte[] p7 = envGen.generate(edOid, new OctetKey(inData), isCert, isDetach, this, false, false).getEncoded();

			if (p7 != null)
				return Base64.encode(p7);
			else
				return null;
		} catch (Exception e) {
			throw new WSecurityEngineException(1039, e);
		}
	}

	/**
	 * Uses the config's symmetric algorithm and mode together with the IV that
	 * CryptoUtil.getDefaultIV derives from them. Device exceptions become 1028, and a null result
	 * is returned as null.
	 */
	@Override
	public String symmDecryptData(byte[] inData, byte[] key) {
		byte[] result = null;
		byte[] iv = null;
		if (key == null || inData == null) {
			throw new WSecurityEngineException(1020, "参数输入为空");
		}
		iv = CryptoUtil.getDefaultIV(this.config.getSymm(), this.config.getSymmMode());
		try {
			result = wireless.symDecrypt(inData, key, this.config
					.getSymm(), this.config.getSymmMode(), iv);
		} catch (Exception e) {
			throw new WSecurityEngineException(1028, "厂商对称加解密失败：" + e.getMessage());
		}
		if (result != null)
			return Base64.encode(result);
		else
			return null;
	}

	@Override
	public String symmDecryptData(byte[] inData, byte[] key, int alg, int mode, byte[] iv) {
		byte[] result = null;
		if (key == null || inData == null) {
			throw new WSecurityEngineException(1020, "参数输入为空");
		}
		try {
			result = wireless.symDecrypt(inData, key, alg, mode, iv);
		} catch (Exception e) {
			throw new WSecurityEngineException(1028, "厂商对称加解密失败：" + e.getMessage());
		}
		if (result != null)
			return Base64.encode(result);
		else
			return null;
	}

	/**
	 * Type 21 returns the key algorithm name, or the string "NULL" when the builder does not
	 * recognise the certificate. Other types are narrowed to byte before delegating, so 200 would
	 * arrive as -56.
	 */
	@Override
	public Object getCertInfo(String cert, int infoType) {

		byte baseCert[] = null;
		if (cert == null) {
			throw new WSecurityEngineException(
					1004,
					"非法证书base64格式");
		}
		baseCert = Base64.decode(cert);
		if (baseCert == null) {
			throw new WSecurityEngineException(
					1004,
					"非法证书格式");
		}
		if (infoType == 21) {
			IWSexAsymmAlg alg_builder = algBuilder.buildAsymm(baseCert);
			if (alg_builder != null) {
				return alg_builder.getKeyAlg(baseCert);
			} else
				return "NULL";
		} else 
			return  algBuilder.getCertInfo(baseCert,(byte)infoType);

	}

	@Override
	public String symmEncryptData(byte[] inData, byte[] key) {
		byte[] result = null;
		byte[] iv = null;
		if (key == null || inData == null) {
			throw new WSecurityEngineException(
					1020, "参数输入为空 key" + inData);
		}
		iv = CryptoUtil.getDefaultIV(this.config.getSymm(), this.config.getSymmMode());
		try {
			result = wireless.symEncrypt(inData, key, this.config.getSymm(),
					this.config.getSymmMode(), iv);
		} catch (Exception e) {
			throw new WSecurityEngineException(
					1028, "厂商对称加解密失败：" + e.getMessage());
		}
		if (result != null)
			return Base64.encode(result);
		else
			return null;
	}

	@Override
	public String symmEncryptData(byte[] inData, byte[] key, int alg, int mode,
			byte[] iv) {
		byte[] result = null;

		if (key == null || inData == null) {
			throw new WSecurityEngineException(
					1020, "参数输入为空 key" + inData);
		}
		try {
			result = wireless.symEncrypt(inData, key, alg, mode, iv);
		} catch (Exception e) {
			throw new WSecurityEngineException(
					1028, "厂商对称加解密失败：" + e.getMessage());
		}
		if (result != null)
			return Base64.encode(result);
		else
			return null;
	}

	/**
	 * image is a full stamp record and stamp is the text that was signed as the pin or name. The
	 * record must split into exactly six fields.
	 */
	@Override
	public boolean verifyEleStamp(String stamp, String image, String initKey) {

		String[] inList = null;

		inList = image.split("````");

		if (inList == null || image == null
				|| inList.length != StampSection.END.ordinal()) {
			throw new WSecurityEngineException(1020, "电子签章格式错误"
					+ inList.length);
		}

		// PICTURE minus its first "[`~]" is "[`~]" + picture + "[`~]". Prefixing "[`~]" + stamp
		// reproduces the exact string signEleStamp signed.
		String input = "[`~]" + stamp
				+ inList[StampSection.PICTURE.ordinal()].substring(4);

		Boolean result = false;

		try {
			// Verifies against the record's CERT field and the decoded SIGNDATA field, letting the
			// signing type be auto-selected from the certificate.
			result = verifySignedData(inList[StampSection.CERT.ordinal()], input
					.getBytes(initKey), Base64
					.decode(inList[StampSection.SIGNDATA.ordinal()]), false);
		} catch (UnsupportedEncodingException e) {
			throw new WSecurityEngineException(1020, "字符集非法"
					+ initKey);
		}

		return result;
	}

	/**
	 * An alg of -1 picks 1 for RSA keys and 3 for SM2 keys; other values go to the sign builder
	 * unchanged. Only WSecurityEngineException is rewrapped, as 1027, so other runtime exceptions
	 * propagate as they are.
	 */
	@Override
	public boolean verifySignedData(String cert, byte[] orginData,
			byte[] signedData, int alg, boolean isDetach) {
		if (cert == null || orginData == null || signedData == null) {
			throw new WSecurityEngineException(1020, "verifySignedData参数输入为空");
		}

		byte[] pub = null;
		byte[] baseCert = null;
		baseCert = Base64.decode(cert);
		if (baseCert == null) {
			throw new WSecurityEngineException(
					1014,
					"verifySignedData非法证书base64格式");
		}
		IWSexAsymmAlg alg_builder = algBuilder.buildAsymm(baseCert);
		if (alg_builder == null)
			throw new WSecurityEngineException(1040, "ALG no found");
		try {
			IWSexSignBuilder signBuilder = this.signBuilder;
			pub = alg_builder.getPubKeyByCert(baseCert);
			Base64.encode(pub);
			String algName = alg_builder.getKeyAlg(baseCert);
			if (alg == -1) {
				if (algName.equals("RSA-1024")
						|| algName.equals("RSA-2048"))
					alg = 1;
				else if (algName.equals("SM2-256"))
					alg = 3;
				else
					throw new WSecurityEngineException(1015, algName + " :ALG no found");
			}
			// The verifier is chosen by the key algorithm name plus alg, and it checks signedData
			// against orginData with the certificate's public key.
			return signBuilder.buildSign(algName, alg).verify(orginData, signedData, pub, isDetach);
		} catch (WSecurityEngineException e) {
			throw new WSecurityEngineException(
					1027, "验签不成功：" + e);
		}
	}

	@Override
	public boolean verifySignedData(String cert, byte[] orginData,
			byte[] sign, boolean isDetach) {

		return verifySignedData(cert, orginData, sign, -1, isDetach);
	}

	@Override
	public boolean verifySignedDataPkcs7(String signData) {
		throw new WSecurityEngineException(1999, "verifySignedDataPkcs7 no impl");
	}

	/**
	 * Parses a Base64 CMS structure and tries each signer entry in turn. The entry's digest OID is
	 * mapped to type 1, 2 or 3, and an unknown OID throws.
	 */
	@Override
	public boolean verifySignedDataPkcs7(String pk7, byte[] leg, boolean isDetach) {

		try {
			byte[] base64P7 = Base64.decode(pk7);

			ByteArrayInputStream bais = new ByteArrayInputStream(base64P7);

			EnvelopedDataParser epv = new EnvelopedDataParser(bais);

			CertStore certs = epv.getCertStore("Collection");

			for (Iterator i = epv.getRecipients().getRecipientInfos().iterator(); i.hasNext();) {
				KeyEncryptor kekr = (KeyEncryptor) i.next();

				String digestAlgOid = kekr.getDigestAlgorithm().getObjectId().getId();

				int hashAlg;

				if (EnvelopeBase.sha1Oid.equals(digestAlgOid)) {
					hashAlg = 1;
				} else if (EnvelopeBase.sha256Oid.equals(digestAlgOid)) {
					hashAlg = 2;
				} else if ("1.2.156.10197.1.401".equals(digestAlgOid)) {
					hashAlg = 3;
				} else {
					throw new WSecurityEngineException(1039, digestAlgOid + " :getDigestAlgorithmID no found");
				}

				// only the first certificate matching the signer is checked
				X509Certificate cert = (X509Certificate) certs.getCertificates(kekr.getIssuerSelector()).iterator().next();

				byte[] signature = kekr.getSignature();

				String cert_b64 = Base64.encode(cert.getEncoded());

				// The digest type is passed in verifySignedData's alg position. The first signer
				// that verifies returns true; with no signers, or none verifying, the result is
				// false.
				if (verifySignedData(cert_b64, leg, signature, hashAlg, isDetach)) {
					return true;
				}
			}

			return false;
		} catch (Exception e) {
			e.printStackTrace();
			throw new WSecurityEngineException(1039, e.getMessage());
		}

	}

	/**
	 * Field order of a stamp record. END's ordinal, 6, is the field count the parsers check.
	 */
	private static enum StampSection {
		SIGNDATA, PUBLICKEY, CERT, CURRENTTIME, ALIAS, PICTURE, END
	}
}
