/*
 * Parses DER signed-data bytes once, in the constructor, with CMSSignedData, and then gives views
 * on demand. Each call to a() or b() builds a new wrapper over the same parsed data. Any CMS or
 * runtime parse failure becomes the checked core.d.d_2 exception, so a constructed object always
 * holds parsed data.
 */
package cn.org.bjca.wsecx.core.envelope;

import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSSignedData;

/**
 * 解析后的CMS签名数据（如APK的签名文件）：a()为签名者集合，b()为外层ContentInfo。
 */
public class d_2 {

	private final CMSSignedData data;

	public d_2(byte[] encoded) throws cn.org.bjca.wsecx.core.d.d_2 {
		try {
			this.data = new CMSSignedData(encoded);
		} catch (CMSException e) {
			throw new cn.org.bjca.wsecx.core.d.d_2(e.getMessage(), e);
		} catch (RuntimeException e) {
			throw new cn.org.bjca.wsecx.core.d.d_2(e.getMessage(), e);
		}
	}

	public SignerStore a() {
		return new SignerStore(data.getSignerInfos());
	}

	public SignedContent b() {
		return new SignedContent(data.toASN1Structure());
	}
}
