/*
 * Relays instant-messaging SDK events to java.util.Observable observers. The constructor registers
 * the singleton as the SDK's new-message listener. Each incoming message, revocation locator or
 * manually dispatched message is passed on as the notify argument, so observers tell messages from
 * revocations by the argument's type.
 */
package com.sylavia.kykjinternetdoctor.im.event;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;

import java.util.List;
import java.util.Observable;

/**
 * 新消息通知类，注册SDK消息监听器，收到消息后通知所有观察者
 */
public class MessageNotifier extends Observable implements TIMMessageListener, TIMMessageRevokedListener {

    private static volatile MessageNotifier instance;

    private MessageNotifier(){
        TIMManager.getInstance().addMessageListener(this);
    }

    /**
     * Double-checked locking on the volatile field ensures only one instance is created and
     * registered with the SDK.
     */
    public static MessageNotifier getInstance(){
        if (instance == null){
            synchronized (MessageNotifier.class){
                if (instance == null){
                    instance = new MessageNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * 手动将一条消息通知给所有观察者
     */
    public void dispatchMessage(TIMMessage msg){
        setChanged();
        notifyObservers(msg);
    }

    @Override
    public void onMessageRevoked(TIMMessageLocator locator) {
        setChanged();
        notifyObservers(locator);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // notifyObservers clears the changed flag, so setChanged must run for each message or
        // later messages in the list would reach no observer.
        for (TIMMessage msg : list) {
            setChanged();
            notifyObservers(msg);
        }
        return false;
    }
}
