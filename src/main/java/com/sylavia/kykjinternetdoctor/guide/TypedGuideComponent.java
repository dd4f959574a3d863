/*
 * Builds a guide step from guide_bottom whose picture, shape and vertical offset depend on type,
 * and reports taps to a callback. It keeps the inflated layout in a field because, for type 1,
 * getWidthOffset returns that view's current width.
 */
package com.sylavia.kykjinternetdoctor.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.guideview.GuideComponent;

public class TypedGuideComponent implements GuideComponent {
    /**
     * layout is set only by createView, so for type 1 getWidthOffset must be called after
     * createView or it dereferences null. Its width is also 0 until the view has been laid out.
     */
    LinearLayout layout;
    private int type;
    private ClickCallback listener;

    public void setListener(ClickCallback listener) {
        this.listener = listener;
    }

    public interface ClickCallback {
        void onResult(boolean Clicked);
    }

    public TypedGuideComponent(int type) {
        this.type = type;
    }



    @Override
    public int getShape() {
        // Type 1 selects shape 2, while 0 and any other value fall back to 4, the value the other
        // guide components always use.
        return (type == 1) ? 2 : 4;
    }

    @Override
    public View createView(final LayoutInflater inflater) {
        layout = (LinearLayout) inflater.inflate(R.layout.guide_bottom,null);

        ImageView img = (ImageView) layout.findViewById(R.id.normal_img);
        switch (type){
            case 0:
                img.setImageResource(R.mipmap.patient_pulse);
                break;
            case 1:
                img.setImageResource(R.mipmap.formula_intelligence);
                break;
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(true);
                }
            }
        });
        return layout;
    }

    @Override
    public int getWidthOffset() {
        return (type == 1) ? layout.getWidth() : 0;
    }

    @Override
    public int getYOffset() {
        // Type 1 shifts by -20 and every other type by 30, so only type 1 uses a negative offset.
        return (type == 1) ? -20 : 30;
    }

    @Override
    public int getSize() {
        return 48;
    }
}
