// Stand-in for the Tencent IM SDK (com.tencent.imsdk.ext.message, replaces the imsdk AAR): names
// one message (by its unique id) without holding it; TIMMessageExt.checkEquals matches it against
// a message.
package com.tencent.imsdk.ext.message;

public class TIMMessageLocator {
    final long msgUniqueId;

    TIMMessageLocator(long msgUniqueId) {
        this.msgUniqueId = msgUniqueId;
    }
}
