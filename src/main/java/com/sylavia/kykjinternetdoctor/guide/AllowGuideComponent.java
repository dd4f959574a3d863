/*
 * Supplies one guide step. createView inflates the guide_bottom layout, and a tap on it both posts
 * a MessageEvent built from 10 and "allow" through EventPoster and reports the click to the
 * registered callback. The shape, offsets and size it returns are fixed values.
 */
package com.sylavia.kykjinternetdoctor.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.fragment.manager.EventPoster;
import com.sylavia.kykjinternetdoctor.guideview.GuideComponent;

public class AllowGuideComponent implements GuideComponent {
    /**
     * listener stays null until setListener is called.
     */
    private ClickCallback listener;

    public void setListener(ClickCallback listener) {
        this.listener = listener;
    }

    public interface ClickCallback {
        void onResult(boolean Clicked);
    }


    public AllowGuideComponent() {
    }



    @Override
    public int getShape() {
        return 4;
    }

    @Override
    public View createView(final LayoutInflater inflater) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.guide_bottom,null);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the event post and the callback are skipped when no listener is set, so set
                // one before the view can be tapped or the tap does nothing.
                if (listener != null) {
                    EventPoster.getInstance().postEvent(new MessageEvent(10, "allow"));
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
