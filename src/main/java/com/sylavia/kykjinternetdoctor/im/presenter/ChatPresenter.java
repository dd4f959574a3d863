package com.sylavia.kykjinternetdoctor.im.presenter;

import android.content.Context;

import com.sylavia.kykjinternetdoctor.callback.ChatListener;
import com.sylavia.kykjinternetdoctor.im.event.MessageNotifier;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * 聊天界面逻辑：一个会话的收发、历史、撤回、草稿和已读，结果交给界面（ChatListener）
 */
public class ChatPresenter implements Observer {

    private static final int PAGE_SIZE = 20;

    private final ChatListener view;
    private final TIMConversation conversation;
    private final TIMConversationExt conversationExt;
    /** Ids of the messages handed to the view as new, so one delivered twice is shown once. */
    private final Set<Long> shown = new HashSet<>();

    public ChatPresenter(ChatListener view, String identify, TIMConversationType type, Context context) {
        this.view = view;
        conversation = TIMManager.getInstance().getConversation(type, identify);
        conversationExt = new TIMConversationExt(conversation);
    }

    /**
     * Starts receiving this conversation's messages, loads the newest page and the draft, and
     * marks the conversation read.
     */
    public void startChat() {
        MessageNotifier.getInstance().addObserver(this);
        loadHistory(null);
        if (conversationExt.hasDraft()) {
            view.onDraftLoaded(conversationExt.getDraft());
        }
        conversationExt.setReadMessage(null, null);
    }

    public void start() {
        startChat();
    }

    /**
     * The screen leaves the foreground: what was shown counts as read.
     */
    public void pauseChat() {
        conversationExt.setReadMessage(null, null);
    }

    /**
     * Stops receiving messages.
     */
    public void destroy() {
        MessageNotifier.getInstance().deleteObserver(this);
    }

    public void release() {
        destroy();
    }

    /**
     * One page of messages older than last (null: the newest), handed over newest first.
     */
    public void loadHistory(TIMMessage last) {
        conversationExt.getMessage(PAGE_SIZE, last, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                view.showToast(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                view.onHistoryLoaded(messages);
            }
        });
    }

    public void loadMore(TIMMessage last) {
        loadHistory(last);
    }

    /**
     * Shows the message at once and sends it; the list is redrawn when sending ends.
     */
    public void sendMessage(final TIMMessage message) {
        shown.remove(message.getMsgUniqueId());
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                view.onMessageError(code, desc, message);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                view.onNewMessage(null);
            }
        });
        show(message);
    }

    public void revokeMessage(TIMMessage message) {
        conversationExt.revokeMessage(message, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                view.showToast(desc);
            }

            @Override
            public void onSuccess() {
                view.onNewMessage(null);
            }
        });
    }

    /**
     * Deletes the message from the local history and redraws the list.
     */
    public void deleteMessage(TIMMessage message) {
        message.remove();
        view.onNewMessage(null);
    }

    /**
     * Keeps the unsent input of the conversation; null clears it.
     */
    public void saveDraft(TIMMessage message) {
        if (message == null) {
            conversationExt.setDraft(null);
            return;
        }
        TIMMessageDraft draft = new TIMMessageDraft();
        for (int i = 0; i < message.getElementCount(); i++) {
            draft.addElem(message.getElement(i));
        }
        conversationExt.setDraft(draft);
    }

    /**
     * From MessageNotifier: a message (null: redraw only) or a revoked message's locator.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof TIMMessageLocator) {
            view.onMessageLocated((TIMMessageLocator) data);
        } else if (data == null) {
            view.onNewMessage(null);
        } else if (data instanceof TIMMessage) {
            TIMMessage message = (TIMMessage) data;
            TIMConversation from = message.getConversation();
            if (from != null && from.getType() == conversation.getType() && conversation.getPeer().equals(from.getPeer())) {
                show(message);
                conversationExt.setReadMessage(message, null);
            }
        }
    }

    private void show(TIMMessage message) {
        view.onNewMessage(shown.add(message.getMsgUniqueId()) ? message : null);
    }
}
