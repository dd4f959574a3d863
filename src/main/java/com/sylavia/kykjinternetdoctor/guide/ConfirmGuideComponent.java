/*
 * Builds a guide step from the guide_bottom layout, chooses its image by type, and reports taps to
 * a callback. With type 1 each tap also posts a MessageEvent built from 10 and "allow" through
 * EventPoster, while type 0 only calls back.
 */
package com.sylavia.kykjinternetdoctor.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.fragment.manager.EventPoster;
import com.sylavia.kykjinternetdoctor.guideview.GuideComponent;

public class ConfirmGuideComponent implements GuideComponent {
    /**
     * type is fixed at construction and is read twice: once when picking the image and again on
     * each click, to decide whether to post the event.
     */
    private int type;
    private ClickCallback listener;

    public void setListener(ClickCallback listener) {
        this.listener = listener;
    }

    public interface ClickCallback {
        void onResult(boolean Clicked);
    }

    public ConfirmGuideComponent(int type) {
        this.type = type;
    }



    @Override
    public int getShape() {
        return 4;
    }

    @Override
    public View createView(final LayoutInflater inflater) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.guide_bottom,null);

        ImageView img = (ImageView) layout.findViewById(R.id.normal_img);
        // Only 0 and 1 set an image, so any other type keeps whatever the inflated layout gives
        // normal_img.
        switch (type){
            case 0:
                img.setImageResource(R.mipmap.center_course);
                break;
            case 1:
                img.setImageResource(R.mipmap.synchronism);
                break;
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // For example, a tap with type 0 calls onResult(true) without posting, and a
                    // tap with type 1 posts first and then calls back. With no listener set,
                    // neither happens.
                    if (type == 1){
                        EventPoster.getInstance().postEvent(new MessageEvent(10, "allow"));
                    }
                    listener.onResult(true);
                }
            }
        });
        return layout;
    }

    @Override
    public int getWidthOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }

    @Override
    public int getSize() {
        return 48;
    }
}
