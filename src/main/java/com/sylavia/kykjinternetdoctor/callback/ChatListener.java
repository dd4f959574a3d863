package com.sylavia.kykjinternetdoctor.callback;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.List;

/**
 * Callbacks of a chat screen. ChatInput calls the input-bar names, ChatPresenter the message names.
 * ChatActivity and ChatRecortActivity name the same callbacks differently, so each caller's name
 * hands over to the screen's name: ChatInput's to ChatActivity's, ChatActivity's to
 * ChatRecortActivity's. A screen overrides the names it uses.
 */
public interface ChatListener {

    // Input bar (ChatInput)

    default void startSendVoice() {
        onVoiceStart();
    }

    default void endSendVoice() {
        onVoiceEnd();
    }

    default void cancelSendVoice() {
        onVoiceCancel();
    }

    default void sendPhoto() {
        onTakePhoto();
    }

    default void sendImage() {
        onPickImage();
    }

    default void sendText() {
        onSendText();
    }

    default void onTextInput() {
        onBlankAction();
    }

    default void onUniversalFunction() {
        onVideoCallRequest();
    }

    default void onVoiceStart() {
        showVoiceView();
    }

    default void onVoiceEnd() {
        sendVoice();
    }

    default void onVoiceCancel() {
        hideVoiceView();
    }

    default void onTakePhoto() {
        takePhoto();
    }

    default void onPickImage() {
        pickImage();
    }

    default void onSendText() {
    }

    default void onBlankAction() {
    }

    default void onVideoCallRequest() {
    }

    default void showVoiceView() {
    }

    default void sendVoice() {
    }

    default void hideVoiceView() {
    }

    default void onCancelVoice() {
    }

    default void takePhoto() {
    }

    default void pickImage() {
    }

    // Messages (ChatPresenter)

    default void onMessageError(int code, String desc, TIMMessage message) {
        onSendFailed(code, desc, message);
    }

    /**
     * A null message only asks for the list to be redrawn.
     */
    default void onNewMessage(TIMMessage message) {
        onMessageAdded(message);
    }

    /**
     * One page of history, newest first.
     */
    default void onHistoryLoaded(List<TIMMessage> messages) {
        onMessagesLoaded(messages);
    }

    default void onDraftLoaded(TIMMessageDraft draft) {
        onDraftChanged(draft);
    }

    default void onClearMessages() {
        clearMessages();
    }

    default void onSendFailed(int code, String desc, TIMMessage message) {
    }

    default void onMessageAdded(TIMMessage message) {
    }

    default void onMessagesLoaded(List<TIMMessage> messages) {
    }

    default void onDraftChanged(TIMMessageDraft draft) {
    }

    default void clearMessages() {
    }

    default void onEvaluateLoaded() {
    }

    default void onEvaluateFailed() {
    }

    /**
     * A message was revoked.
     */
    void onMessageLocated(TIMMessageLocator locator);

    void showToast(String text);
}
