package com.sylavia.kykjinternetdoctor.chat.adapter;

import android.content.Context;

import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.im.message.BaseMessage;

import java.util.List;

/**
 * ChatMessageAdapter under the name ChatActivity uses.
 */
public class ChatAdapter extends ChatMessageAdapter {

    public ChatAdapter(Context context, int resource, List<BaseMessage> list, WorkbenchBean.ContentBean content) {
        super(context, resource, list, content);
    }
}
