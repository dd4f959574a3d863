// Stand-in for the Tencent IM SDK (com.tencent.imsdk.ext.message, replaces the imsdk AAR): more
// calls on a TIMMessage.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

public class TIMMessageExt {
    private final TIMMessage msg;

    public TIMMessageExt(TIMMessage msg) {
        this.msg = msg;
    }

    public TIMMessageLocator getMessageLocator() {
        return new TIMMessageLocator(msg.getMsgUniqueId());
    }

    /** True when {@code locator} names this message. */
    public boolean checkEquals(TIMMessageLocator locator) {
        return locator != null && locator.msgUniqueId == msg.getMsgUniqueId();
    }
}
