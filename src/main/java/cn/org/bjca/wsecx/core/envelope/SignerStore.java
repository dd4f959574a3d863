/*
 * Wraps every SignerInformation of a BouncyCastle store in k, in the store's order. a() returns
 * the internal list itself. d_2.a() and k.g() each build a fresh instance.
 */
package cn.org.bjca.wsecx.core.envelope;

import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 签名者集合：a()为其中各签名者（k）。
 */
public class SignerStore {

	private final List<k> signers = new ArrayList<k>();

	SignerStore(SignerInformationStore store) {
		for (SignerInformation info : store.getSigners()) {
			signers.add(new k(info));
		}
	}

	public Collection a() {
		return signers;
	}
}
