/*
 * Draws a voice message as a tappable duration label and plays it through the shared VoicePlayer.
 * Own recordings play from the file they were recorded to; received ones are downloaded into the
 * cache directory under the element's uuid and played from there.
 */
package com.sylavia.kykjinternetdoctor.im.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.chat.adapter.ChatMessageAdapter;
import com.sylavia.kykjinternetdoctor.chat.util.VoicePlayer;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;
import java.util.HashMap;

/**
 * 语音消息
 */
public class SoundMessage extends BaseMessage {

    public SoundMessage(TIMMessage message) {
        timMessage = message;
    }

    /**
     * A message holding the recording at filePath, duration in seconds.
     */
    public SoundMessage(int duration, String filePath) {
        timMessage = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filePath);
        elem.setDuration(duration);
        timMessage.addElement(elem);
    }

    @Override
    public void bindView(ChatMessageAdapter.ChatItemViewHolder holder, HashMap<String, TIMImage> cache, final Context context) {
        prepareHolder(holder);
        if (isSkipped(holder)) return;
        // Element 0 is taken to be the sound element, as MessageFactory builds this class only for
        // a message whose first element is a Sound.
        final TIMSoundElem elem = (TIMSoundElem) timMessage.getElement(0);
        TextView textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(0xff333333);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        // Right padding is three times the rest; at density 2 that is 20 px on three sides and 60
        // px on the right.
        textView.setPadding(padding, padding, padding * 3, padding);
        // A 5-second recording reads 语音 5" with the quote mark standing for seconds.
        textView.setText("语音 " + elem.getDuration() + "\"");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(context, elem);
            }
        });
        getContainer(holder).addView(textView);
        onBound(holder);
    }

    /**
     * Plays an own recording from its file; a received one is first copied into the cache
     * directory.
     */
    private void play(Context context, TIMSoundElem elem) {
        if (timMessage.isSelf() && elem.getPath() != null && new File(elem.getPath()).exists()) {
            VoicePlayer.getInstance().play(elem.getPath());
            return;
        }
        final File file = new File(context.getCacheDir(), elem.getUuid());
        // A copy from an earlier tap is played without downloading again.
        if (file.exists()) {
            VoicePlayer.getInstance().play(file.getPath());
            return;
        }
        // Playback starts only when the download finishes; a failure removes any partial file so
        // the exists check above does not pick it up.
        elem.getSoundToFile(file.getPath(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                file.delete();
            }

            @Override
            public void onSuccess() {
                VoicePlayer.getInstance().play(file.getPath());
            }
        });
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }
}
