/*
 * Butter Knife view binding for SearchRPF. The constructor assigns ten required views to the
 * fragment's fields and gives right_tx and back debouncing listeners that forward to
 * target.OnClick. unbind nulls the fields, detaches those two listeners and throws if it is called
 * again.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class SearchRPF_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, marking the bindings as cleared.
     */
    private SearchRPF target;
    /**
     * Both clickable views are kept only so unbind can detach their listeners.
     */
    private View viewRightTx;
    private View viewBack;

    @UiThread
    public SearchRPF_ViewBinding(SearchRPF target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws at bind time with the field name in the
        // message.
        target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
        target.no_net_pag = Utils.findRequiredViewAsType(source, R.id.no_net_pag, "field 'no_net_pag'", RelativeLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        // right_tx is both a field and a click target, so it is found once, cast to TextView and
        // then given its listener.
        View view1 = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'OnClick'");
        target.right_tx = Utils.castView(view1, R.id.right_tx, "field 'right_tx'", TextView.class);
        viewRightTx = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        target.leftIv = Utils.findRequiredViewAsType(source, R.id.leftIv, "field 'leftIv'", ImageView.class);
        // back must be a RelativeLayout in the layout because of this cast; its clicks finish the
        // activity.
        View view2 = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
        target.back = Utils.castView(view2, R.id.back, "field 'back'", RelativeLayout.class);
        viewBack = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
        target.whatDrug = Utils.findRequiredViewAsType(source, R.id.whatDrug, "field 'whatDrug'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchRPF target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_start = null;
        target.no_net_pag = null;
        target.llNoData = null;
        target.title = null;
        target.right_tx = null;
        target.leftIv = null;
        target.back = null;
        target.titleBar = null;
        target.whatDrug = null;
        target.lv = null;

        // Removing the listeners drops the views' references to the fragment.
        viewRightTx.setOnClickListener(null);
        viewRightTx = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
