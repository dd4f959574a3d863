// Stand-in for the Tencent IM SDK (com.tencent.imsdk, replaces the imsdk AAR): a conversation with
// one peer, holding its messages (oldest first), unread state and draft in memory. Callbacks are
// answered on the calling thread.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private TIMMessageDraft draft;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Sends as the login user: the message is stored (a resent one moves to the newest place),
     * the callback answered, and the message handed to the message listeners. Without a login it
     * is stored as SendFail and the callback gets an error.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        msg.place(this, user, true);
        messages.remove(msg);
        messages.add(msg);
        if (user.isEmpty()) {
            msg.setStatus(TIMMessageStatus.SendFail);
            cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        msg.setStatus(TIMMessageStatus.SendSucc);
        cb.onSuccess(msg);
        manager.dispatch(msg);
    }

    void receive(TIMMessage msg) {
        msg.place(this, peer, false);
        msg.setStatus(TIMMessageStatus.SendSucc);
        messages.add(msg);
    }

    /**
     * Up to {@code count} messages older than {@code last} (null: from the newest), newest first.
     * A {@code last} not in this conversation gives an empty list.
     */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        int end = last == null ? messages.size() : messages.indexOf(last);
        List<TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(messages.get(i));
        }
        cb.onSuccess(page);
    }

    /** The same as getMessage: every message is local here. */
    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        getMessage(count, last, cb);
    }

    /** The newest message not deleted, or null. */
    public TIMMessage getLastMsg() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).status() != TIMMessageStatus.HasDeleted) {
                return messages.get(i);
            }
        }
        return null;
    }

    /** Marks the message HasRevoked, answers, then tells the revoked listener of the user config. */
    public void revokeMessage(TIMMessage msg, TIMCallBack cb) {
        if (!messages.contains(msg)) {
            cb.onError(TIMManager.ERR_INVALID_PARAM, "message not in this conversation");
            return;
        }
        msg.setStatus(TIMMessageStatus.HasRevoked);
        cb.onSuccess();
        TIMManager.getInstance().notifyRevoked(msg);
    }

    /** Marks read every message up to {@code last}, or all when it is null. The callback may be null. */
    public void setReadMessage(TIMMessage last, TIMCallBack cb) {
        int end = last == null ? messages.size() - 1 : messages.indexOf(last);
        for (int i = 0; i <= end; i++) {
            messages.get(i).setRead(true);
        }
        if (cb != null) {
            cb.onSuccess();
        }
    }

    public long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : messages) {
            if (!m.isRead()) {
                n++;
            }
        }
        return n;
    }

    /** Stores the draft; null clears it. */
    public void setDraft(TIMMessageDraft draft) {
        this.draft = draft;
    }

    /** The stored draft, or null. */
    public TIMMessageDraft getDraft() {
        return draft;
    }

    public boolean hasDraft() {
        return draft != null;
    }
}
