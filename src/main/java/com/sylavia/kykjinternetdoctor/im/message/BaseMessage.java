package com.sylavia.kykjinternetdoctor.im.message;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sylavia.kykjinternetdoctor.chat.adapter.ChatMessageAdapter;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 聊天消息基类，包装一条 TIMMessage，并把它画进聊天列表的一行
 */
public abstract class BaseMessage {

    /** Two messages further apart than this (seconds) each show their time. */
    private static final long TIME_GAP = 300;
    /** Taps closer together than this (ms) are taken as one. */
    private static final long CLICK_GAP = 500;
    private static long lastClickTime;

    protected TIMMessage timMessage;
    private boolean showTime = true;
    private String error;

    public TIMMessage getMessage() {
        return timMessage;
    }

    /**
     * Draws the message into the row. The cache is shared by all rows of one adapter.
     */
    public abstract void bindView(ChatMessageAdapter.ChatItemViewHolder holder, HashMap<String, TIMImage> cache, Context context);

    /**
     * Short text of the message, e.g. for a conversation list.
     */
    public abstract String getSummary();

    /**
     * Frees what the message holds while shown.
     */
    public void release() {
    }

    /**
     * Resets a (possibly recycled) row: empty bubble, time, and the bubble on the doctor's (own) or
     * the patient's side. Where the bubble, the status box and the two avatars are children of
     * one RelativeLayout, the bubble is placed beside the avatar shown and the status box beside
     * the bubble.
     */
    protected void prepareHolder(ChatMessageAdapter.ChatItemViewHolder holder) {
        holder.bubbleLayout.removeAllViews();
        holder.bubbleLayout.setOnClickListener(null);
        holder.bubbleLayout.setVisibility(View.VISIBLE);
        holder.titleText.setVisibility(View.GONE);
        holder.subtitleText.setVisibility(View.GONE);
        holder.loadingProgress.setVisibility(View.GONE);
        holder.statusIcon.setVisibility(View.GONE);
        if (showTime) {
            holder.timeText.setText(formatTime(timMessage.timestamp()));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
        boolean self = timMessage.isSelf();
        holder.doctorAvatar.setVisibility(self ? View.VISIBLE : View.GONE);
        holder.patientAvatar.setVisibility(self ? View.GONE : View.VISIBLE);
        holder.bubbleLayout.setGravity((self ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        ViewGroup.LayoutParams params = holder.bubbleLayout.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams bubbleParams = (RelativeLayout.LayoutParams) params;
            bubbleParams.removeRule(self ? RelativeLayout.RIGHT_OF : RelativeLayout.LEFT_OF);
            bubbleParams.addRule(self ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF,
                    self ? holder.doctorAvatar.getId() : holder.patientAvatar.getId());
            holder.bubbleLayout.setLayoutParams(bubbleParams);
        }
        params = holder.statusLayout.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams statusParams = (RelativeLayout.LayoutParams) params;
            statusParams.removeRule(self ? RelativeLayout.RIGHT_OF : RelativeLayout.LEFT_OF);
            statusParams.addRule(self ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, holder.bubbleLayout.getId());
            holder.statusLayout.setLayoutParams(statusParams);
        }
    }

    /**
     * A revoked or deleted message draws no bubble: a revoked one leaves a notice line. Returns
     * true when the row is done.
     */
    protected boolean isSkipped(ChatMessageAdapter.ChatItemViewHolder holder) {
        TIMMessageStatus status = timMessage.status();
        if (status != TIMMessageStatus.HasRevoked && status != TIMMessageStatus.HasDeleted) {
            return false;
        }
        holder.bubbleLayout.setVisibility(View.GONE);
        holder.doctorAvatar.setVisibility(View.GONE);
        holder.patientAvatar.setVisibility(View.GONE);
        if (status == TIMMessageStatus.HasRevoked) {
            holder.titleText.setText(timMessage.isSelf() ? "你撤回了一条消息" : "对方撤回了一条消息");
            holder.titleText.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * The bubble the message's own views go into.
     */
    protected ViewGroup getContainer(ChatMessageAdapter.ChatItemViewHolder holder) {
        return holder.bubbleLayout;
    }

    /**
     * Shows the sending state beside the bubble and the error text under it.
     */
    protected void onBound(ChatMessageAdapter.ChatItemViewHolder holder) {
        TIMMessageStatus status = timMessage.status();
        holder.loadingProgress.setVisibility(status == TIMMessageStatus.Sending ? View.VISIBLE : View.GONE);
        holder.statusIcon.setVisibility(status == TIMMessageStatus.SendFail ? View.VISIBLE : View.GONE);
        if (error != null) {
            holder.subtitleText.setText(error);
            holder.subtitleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True for a tap that follows the previous one too closely, so one tap opens one page.
     */
    protected boolean isBlocked() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_GAP) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * The time shows only when the previous message (null: none) is far enough back.
     */
    public void setAdjacent(TIMMessage previous) {
        showTime = previous == null || timMessage.timestamp() - previous.timestamp() > TIME_GAP;
    }

    public void setPreviousMessage(TIMMessage previous) {
        setAdjacent(previous);
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /**
     * Text shown under the message, e.g. why sending failed.
     */
    public void setError(String error) {
        this.error = error;
    }

    public boolean isFailed() {
        return timMessage.status() == TIMMessageStatus.SendFail;
    }

    public boolean isSendFailed() {
        return isFailed();
    }

    /**
     * Deletes the message from the local history.
     */
    public void remove() {
        timMessage.remove();
    }

    public void onDelete() {
        remove();
    }

    /**
     * Saves the message's content to the device; only messages with a file do anything.
     */
    public void save() {
    }

    public void onSave() {
        save();
    }

    private static String formatTime(long seconds) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(seconds * 1000);
        Calendar now = Calendar.getInstance();
        boolean today = time.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && time.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? "HH:mm" : "yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
