// Stand-in for the Tencent IM SDK (com.tencent.imsdk, replaces the imsdk AAR): a message of
// elements. Sending or receiving it through the in-memory TIMConversation fills in sender, time,
// status and conversation.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long uniqueId = NEXT_ID.getAndIncrement();
    private final List<TIMElem> elems = new ArrayList<>();
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private String sender = "";
    private boolean self = true;
    private boolean read = true;
    private long timestamp = System.currentTimeMillis() / 1000;
    private TIMConversation conversation;

    /** Returns 0 when added, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    /** The element at {@code i}, or null outside the element list. */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMMessageStatus status() {
        return status;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public String getSender() {
        return sender;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    /** The conversation it was sent or received in, else null. */
    public TIMConversation getConversation() {
        return conversation;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    /** Marks the message deleted; history still returns it with status HasDeleted. */
    public boolean remove() {
        status = TIMMessageStatus.HasDeleted;
        return true;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    void setRead(boolean read) {
        this.read = read;
    }

    void place(TIMConversation conversation, String sender, boolean self) {
        this.conversation = conversation;
        this.sender = sender;
        this.self = self;
        this.read = self;
        this.timestamp = System.currentTimeMillis() / 1000;
    }
}
