/*
 * Picks the message class for an SDK message from the type of its first element only; later
 * elements do not affect the choice.
 */
package com.sylavia.kykjinternetdoctor.im.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 按消息的第一个元素类型生成对应的聊天消息
 */
public class MessageFactory {

    /**
     * Text, image, sound or custom (order card) message; null for any other kind.
     */
    public static BaseMessage create(TIMMessage message) {
        TIMElem elem = message.getElement(0);
        // No first element, like any type outside the four cases below, gives null, so the caller
        // gets nothing to show for it.
        if (elem == null) {
            return null;
        }
        switch (elem.getType()) {
            case Text:
                return new DraftMessage(message);
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new SoundMessage(message);
            case Custom:
                return new PrescriptionMessageView(message);
            default:
                return null;
        }
    }

    public static BaseMessage createMessage(TIMMessage message) {
        return create(message);
    }
}
