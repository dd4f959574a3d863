/*
 * Wraps a BJCAWirelessInterface device handle with argument checks and a shared ContainerConfig.
 * Public-key export, PKCS#10 request building, key-pair generation and certificate or key import
 * each validate keyType, resolve a container alias and then delegate to the device. The config
 * holds the login flag, which is checked before request building, generation and import. It also
 * holds the current container alias: generateKeyPair stores it on success, and importCertificate
 * and importEncryptionKeyPair read it back. A key pair must therefore be generated, or the alias
 * set in the config, before anything is imported. Bad arguments are raised as
 * WSecurityEngineException with numeric codes, while device results are returned as they are.
 */
package cn.org.bjca.wsecx.core.impl;

import cn.org.bjca.wsecx.core.asn1.ASN1Encodable;
import cn.org.bjca.wsecx.core.request.RsaCertRequest;
import cn.org.bjca.wsecx.core.request.Sm2CertRequest;
import cn.org.bjca.wsecx.interfaces.BJCAWirelessInterface;
import cn.org.bjca.wsecx.interfaces.WSecurityEngineException;
import cn.org.bjca.wsecx.outter.WSecXCertContainerInterface;
import cn.org.bjca.wsecx.outter.encoder.Base64;
import cn.org.bjca.wsecx.outter.res.ContainerConfig;
import cn.org.bjca.wsecx.outter.util.ByteUtil;
import cn.org.bjca.wsecx.outter.util.Strings;

import java.io.IOException;

public class WSecXCertContainerInterfaceImpl implements WSecXCertContainerInterface {
	/**
	 * Both length prefixes in the key blob parsed by importEncryptionKeyPair use this size.
	 * dataOffset (8) is where the device key starts, just after the total-length and
	 * device-key-length prefixes.
	 */
	int lengthSize = 4; //长度固定字节长度 单位byte
	int dataOffset = lengthSize * 2;
	
	private BJCAWirelessInterface wirelessInterface;
    private ContainerConfig config;
    
    public WSecXCertContainerInterfaceImpl(BJCAWirelessInterface wsecCardIntf, ContainerConfig iConfig) {
		super();
		this.wirelessInterface = wsecCardIntf;
		this.config = iConfig;
	}

	/**
	 * Returns the device's public key for keyType 1 or 2 as Base64 text, or null when the device
	 * returns nothing. A null alias falls back to the config's current alias, and code 1021 is
	 * raised only when that is also null.
	 */
	@Override
	public String exportPubKey(String containerAlias, int keyType) {
		if (keyType != 1 && keyType != 2) {
            throw new WSecurityEngineException(1003, "没有匹配的参数keyType " + keyType);
        }
		if (containerAlias == null) {
			containerAlias = this.config.getContainerAlias();//不输入容器名就 取默认容器名
		}
		if (containerAlias == null) {
			throw new WSecurityEngineException(1021, "getCert 没有查找到公钥容器别名 ");
		}
		byte[] fullPublicKey = this.wirelessInterface.exportPubKey(containerAlias, keyType);
		if(fullPublicKey != null)
		{			
			return new String(Base64.encode(fullPublicKey));
		}
		return null;
	}

	/**
	 * Returns a DER-encoded PKCS#10 request as Base64. The public key is exported with keyType 2
	 * whatever keyType is passed, then decoded back to bytes. keyType then picks the request
	 * builder: 1 and 3 give RsaCertRequest with arguments 2 and 1, 2 gives Sm2CertRequest with 2
	 * and 3. Any other value raises 1022, but only after the key export has already run.
	 */
	@Override
	public String genP10CertRequest(String containerAlias, String subjectDn, int keyType) {
		if (!this.config.isLogin()) {
			throw new WSecurityEngineException(1001, "请重新pin码登录");
        }
		String base64PublicKey = this.exportPubKey(containerAlias, 2);
		if (base64PublicKey == null) {
			throw new WSecurityEngineException(1013, "公钥参数错误");
		}
		byte[] publicKeyData = Base64.decode(base64PublicKey);
		if (publicKeyData == null) {
			throw new WSecurityEngineException(1013, "公钥参数base64解析错误");
		}
		ASN1Encodable reqV2 = null;
		if (keyType == 1) {
			reqV2 = new RsaCertRequest(publicKeyData, subjectDn, containerAlias, 2,  1, wirelessInterface);
		} else if (keyType == 2) {
			reqV2 = new Sm2CertRequest(publicKeyData, subjectDn, containerAlias, 2,  3, wirelessInterface);
		} else if (keyType == 3) {
			reqV2 = new RsaCertRequest(publicKeyData, subjectDn, containerAlias, 2,  1, wirelessInterface);
		} else {
			throw new WSecurityEngineException(1022, "不匹配的algType" + keyType);
		}

		byte[] derData = null;

		try {

			// An IOException from encoding and a null result both map to code 1016, so callers
			// cannot tell the two apart by code.
			derData = reqV2.getEncoded();

		} catch (IOException e) {
			throw new WSecurityEngineException(1016, "产生p10编码失败");
		}
		if (derData == null) {

			throw new WSecurityEngineException(1016, "产生p10失败");

		}
		String base64Data = new String(Base64.encode(derData));

		return base64Data;
	}


	/**
	 * Requires login, then a non-null alias that passes Strings.invaildText, then keyType 1, 2 or
	 * 3. The null check must come first so that the text check never sees null. Only a device
	 * result of 1 makes this alias the config's current container; any other result leaves the
	 * config unchanged.
	 */
	@Override
	public int generateKeyPair(String containerAlias, int keyType)  {
		if (!this.config.isLogin()) {
			throw new WSecurityEngineException(1001, "请重新pin码登录");
		}
		if (containerAlias == null) {

			throw new WSecurityEngineException(1020, "参数输入为空 containerName" + containerAlias);

		}
		if (Strings.invaildText(containerAlias)) {
			throw new WSecurityEngineException(1020, "参数输入containerName 非法" + containerAlias);
		}
		if (keyType != 1 && keyType != 2 && keyType != 3) {

			throw new WSecurityEngineException(1022, "没有匹配的参数algType " + keyType);

		}
		
		int result = this.wirelessInterface.generateKeyPair(containerAlias, keyType);

		if ( result ==1 ){
			this.config.setContainerAlias(containerAlias);
		}
		return result;
	}

	@Override
	public ContainerConfig getConfig() {
		return config;
	}

	/**
	 * Writes cert into the container named by the config's current alias, not one chosen by the
	 * caller. keyType must be 1 or 2, and the device's int result is returned unchanged.
	 */
	@Override
	public int importCertificate(byte[] cert, int keyType) {
		if (!this.config.isLogin()) {
            throw new WSecurityEngineException(1001, "请重新pin码登录");
        }
		if (cert == null) {

			throw new WSecurityEngineException(1020, "importCertificate参数输入为空 cert" + cert);

		}
		if (keyType != 1 && keyType != 2) {
            throw new WSecurityEngineException(1003, "importCertificate没有匹配的参数keyType " + keyType);
        }
		String containerAlias = this.config.getContainerAlias();
		
		int result = this.wirelessInterface.importCertificate(this.config.getContainerAlias(), keyType, cert);
		return result;
	}

	/**
	 * For keyType 1 or 3 the input blob is split into a device key and a private key. For keyType
	 * 2 the whole blob is passed as the private key, with a null device key. encCert is forwarded
	 * without checks, and a null current alias raises 1017.
	 */
	@Override
	public int importEncryptionKeyPair(byte[] encryptedDevCert, byte[] encCert, byte[] encryptedPriKeyIn, int keyType) {
		if (!this.config.isLogin()) {

			throw new WSecurityEngineException(1001, "请重新pin码登录");

		}

		if (encryptedPriKeyIn == null) {

			throw new WSecurityEngineException(1020, "importEncryptionKeyPair参数输入为空 encryptedPriKey");

		}

		if (keyType != 1 && keyType != 2 && keyType != 3) {

			throw new WSecurityEngineException(1022, "没有匹配的参数algType " + keyType);

		}
		byte[] encryptedDevKey = null;
		byte[] encryptedPriKey = null;
		if (keyType == 1 || keyType == 3) {
			// 数据格式：总长度[4字节,Invert] + 设备密钥长度[4字节,Invert] + 设备密钥 + 私钥
			if (encryptedPriKeyIn.length < dataOffset) {
				throw new WSecurityEngineException(1020, "importEncryptionKeyPair参数格式错误 encryptedPriKey");
			}
			// The first prefix is a total that counts the device-key-length field, the device key
			// and the private key, but not itself.
			int priKeyLength = ByteUtil.byte4ToIntInvert(ByteUtil.subBytes(encryptedPriKeyIn, 0, lengthSize), 0);
			
			int devKeyLengthIndex = lengthSize;
			int devKeyLength = ByteUtil.byte4ToIntInvert(ByteUtil.subBytes(encryptedPriKeyIn, devKeyLengthIndex, lengthSize), 0);
			// Example: a 30-byte blob with total 22 and device-key length 8 gives a private-key
			// length of 22 - 4 - 8 = 10. The device key is bytes 8..15 and the private key bytes
			// 16..25. Up to 30 - 8 - 8 = 14 bytes are allowed, so trailing bytes are ignored.
			if (devKeyLength < 0 || devKeyLength > encryptedPriKeyIn.length - dataOffset) {
				throw new WSecurityEngineException(1020, "importEncryptionKeyPair参数格式错误 encryptedPriKey");
			}
			// This is computed in long so that a large or negative total cannot wrap before the
			// range check. That check also keeps the int cast below lossless.
			long priKeyDataLength = (long) priKeyLength - lengthSize - devKeyLength;
			if (priKeyDataLength < 0 || priKeyDataLength > (long) encryptedPriKeyIn.length - dataOffset - devKeyLength) {
				throw new WSecurityEngineException(1020, "importEncryptionKeyPair参数格式错误 encryptedPriKey");
			}
			encryptedDevKey = ByteUtil.subBytes(encryptedPriKeyIn, dataOffset, devKeyLength);
			encryptedPriKey = ByteUtil.subBytes(encryptedPriKeyIn, dataOffset + devKeyLength, (int) priKeyDataLength);
		} else if (keyType == 2) {
			encryptedPriKey = encryptedPriKeyIn;
		}
		
		String containerAlias = this.config.getContainerAlias();
		if (containerAlias == null) {
			throw new WSecurityEngineException(1017, "没有选择合适的容器名 " + containerAlias);
		}
		int result = this.wirelessInterface.importEncryptionKeyPair(containerAlias, encryptedDevKey,encCert, encryptedPriKey, keyType);
		
		return result;
	}

	@Override
	public int importP12(byte[] pfxData, byte[] pfxPwd, int pfxType) {
		throw new WSecurityEngineException(1999, "importP12 未实现 ");
	}

	/**
	 * Replacing the config changes the login flag and the current alias seen by every later call
	 * on this object.
	 */
	@Override
	public void setConfig(ContainerConfig config) {
		this.config = config;
		return;
	}

}
