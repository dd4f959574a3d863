// Stand-in for the Tencent IM SDK (com.tencent.imsdk, replaces the imsdk AAR, whose native library
// talks to the IM cloud): a small in-memory IM on this device. init, login and logout answer their
// callbacks; conversations are kept per (type, peer); sent and received messages go to the message
// listeners. Callbacks are answered on the calling thread. receiveMessage (a peer writes to the
// login user) and forceOffline (the account signs in elsewhere) stand for what the cloud pushes.
package com.tencent.imsdk;

import android.content.Context;

import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAM = 6017;

    private static final TIMManager INSTANCE = new TIMManager();

    private boolean initialized;
    private String loginUser = "";
    private TIMUserConfig userConfig = new TIMUserConfig();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new HashMap<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        initialized = true;
        return true;
    }

    /**
     * Fails with 6013 before init and with 6017 for an empty identifier or user sig; otherwise
     * {@code identifier} becomes the login user.
     */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (!initialized) {
            cb.onError(ERR_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            cb.onError(ERR_INVALID_PARAM, "invalid identifier or user sig");
            return;
        }
        loginUser = identifier;
        cb.onSuccess();
    }

    public void logout(TIMCallBack cb) {
        loginUser = "";
        cb.onSuccess();
    }

    /** The login user, or "" when nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public TIMUserConfig getUserConfig() {
        return userConfig;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** The one conversation of this type with {@code peer}, made on first use. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    void dispatch(TIMMessage msg) {
        List<TIMMessage> batch = new ArrayList<>();
        batch.add(msg);
        for (TIMMessageListener listener : messageListeners) {
            if (listener.onNewMessages(batch)) {
                break;
            }
        }
    }

    void notifyRevoked(TIMMessage msg) {
        TIMMessageRevokedListener listener = userConfig.getMessageRevokedListener();
        if (listener != null) {
            listener.onMessageRevoked(new TIMMessageExt(msg).getMessageLocator());
        }
    }

    /**
     * Hook standing for the cloud: {@code peer} sends {@code msg} to the login user. It is stored
     * unread in the C2C conversation with {@code peer} and handed to the message listeners.
     */
    public static void receiveMessage(String peer, TIMMessage msg) {
        INSTANCE.getConversation(TIMConversationType.C2C, peer).receive(msg);
        INSTANCE.dispatch(msg);
    }

    /** Hook standing for the cloud: the account logged in elsewhere, so this login ends. */
    public static void forceOffline() {
        INSTANCE.loginUser = "";
        TIMUserStatusListener listener = INSTANCE.userConfig.getUserStatusListener();
        if (listener != null) {
            listener.onForceOffline();
        }
    }

    /** Test hook: back to the state before init (no login, listeners, config or conversations). */
    public static synchronized void reset() {
        INSTANCE.initialized = false;
        INSTANCE.loginUser = "";
        INSTANCE.userConfig = new TIMUserConfig();
        INSTANCE.messageListeners.clear();
        INSTANCE.conversations.clear();
    }
}
