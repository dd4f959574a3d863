/*
 * Turns a chat text message into a row and a plain summary, and builds a new one from typed input.
 * The row is drawn in BaseMessage's order: reset the holder, stop at a revoked or deleted message,
 * add this message's view to the bubble, then show the sending state.
 */
package com.sylavia.kykjinternetdoctor.im.message;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.chat.adapter.ChatMessageAdapter;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.HashMap;
import java.util.List;

/**
 * 文本消息（发送的文字和草稿）
 */
public class DraftMessage extends BaseMessage {

    public DraftMessage(TIMMessage message) {
        timMessage = message;
    }

    /**
     * A message holding the typed text as one text element.
     */
    public DraftMessage(Editable text) {
        timMessage = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        // toString keeps only the characters, so any spans on the input are not carried into the
        // element.
        elem.setText(text.toString());
        timMessage.addElement(elem);
    }

    /**
     * The text of the text elements, one after another.
     */
    public static CharSequence buildText(List<TIMElem> elems, Context context) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (TIMElem elem : elems) {
            text.append(getSpannable(elem, context));
        }
        return text;
    }

    /**
     * The text of one element; empty for an element that is not text.
     */
    public static SpannableStringBuilder getSpannable(TIMElem elem, Context context) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // A null element or one of another type adds nothing, so a message mixing text and an
        // image yields only its text.
        if (elem != null && elem.getType() == TIMElemType.Text) {
            text.append(((TIMTextElem) elem).getText());
        }
        return text;
    }

    @Override
    public void bindView(ChatMessageAdapter.ChatItemViewHolder holder, HashMap<String, TIMImage> cache, Context context) {
        prepareHolder(holder);
        // This must follow prepareHolder, which makes the bubble visible again before a revoked or
        // deleted message hides it.
        if (isSkipped(holder)) return;
        TextView textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(0xff333333);
        // Ten density-independent pixels on each side; at a density of 3 that is 30 px.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(getSummary());
        getContainer(holder).addView(textView);
        onBound(holder);
    }

    @Override
    public String getSummary() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            text.append(getSpannable(timMessage.getElement(i), null));
        }
        return text.toString();
    }
}
