/*
 * Wraps the caller's collection without copying, so getRecipientInfos returns that same object and
 * later changes show through.
 */
package cn.org.bjca.wsecx.core.envelope;

import java.util.Collection;

/**
 * 签名者信息的集合。
 */
public class RecipientInfoList {

	private final Collection recipientInfos;

	public RecipientInfoList(Collection recipientInfos) {
		this.recipientInfos = recipientInfos;
	}

	public Collection getRecipientInfos() {
		return recipientInfos;
	}
}
