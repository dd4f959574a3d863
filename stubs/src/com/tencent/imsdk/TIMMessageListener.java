// Stand-in for the Tencent IM SDK (com.tencent.imsdk, replaces the imsdk AAR): receives new
// messages. Returning true keeps the batch from the listeners added after this one.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
