/*
 * Sends order notices as custom messages to a patient's one-to-one conversation. Patient ids must
 * first be mapped to IM accounts with putPatient; a send for an unmapped id is logged and dropped.
 * The message goes to MessageNotifier right after sending starts, so an open chat with that
 * patient shows it while it is still being sent.
 */
package com.sylavia.kykjinternetdoctor.im.message;

import com.sylavia.kykjinternetdoctor.im.event.MessageNotifier;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 给患者发送订单通知（挂号、检查、处方卡片）
 */
public class MessageSender {

    private static MessageSender instance;
    /** Patient id to the patient's IM account. */
    private final Map<String, String> patients = new HashMap<>();

    private MessageSender() {
    }

    /**
     * Synchronized so concurrent first calls create one instance.
     */
    public static synchronized MessageSender getInstance() {
        if (instance == null) {
            instance = new MessageSender();
        }
        return instance;
    }

    /**
     * A later call for the same patient id replaces the account.
     */
    public void putPatient(String patientId, String patientUserId) {
        patients.put(patientId, patientUserId);
    }

    /**
     * Sends the JSON as a custom message (the card PrescriptionMessageView shows) to the
     * patient's one-to-one conversation, and shows it in an open chat.
     */
    public void sendMessage(String json, String patientId) {
        String peer = patients.get(patientId);
        if (peer == null) {
            LogUtil.logError("MessageSender", "no IM account for patient " + patientId);
            return;
        }
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The JSON travels as the UTF-8 bytes of the custom element.
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.logError("MessageSender", code + " " + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
        // Not waiting for the callback: ChatPresenter shows the message only if its conversation
        // type and peer match the open chat.
        MessageNotifier.getInstance().dispatchMessage(message);
    }

    public void sendCustomMessage(String json, String patientId) {
        sendMessage(json, patientId);
    }

    /**
     * Sends the same custom element as sendMessage; the JSON is not sent as a text element.
     */
    public void sendTextMessage(String json, String patientId) {
        sendMessage(json, patientId);
    }
}
