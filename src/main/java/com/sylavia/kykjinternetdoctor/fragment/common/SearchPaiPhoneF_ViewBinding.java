package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Fills the fragment's bound fields. Only right_tx and back get click listeners, and both are
 * routed to onViewClicked.
 */
public class SearchPaiPhoneF_ViewBinding implements Unbinder {
    @UiThread
    public SearchPaiPhoneF_ViewBinding(final SearchPaiPhoneF target, View source) {
        target.no_net_pag = Utils.b(source, 2131231148, "field 'no_net_pag'", RelativeLayout.class);
        target.llNoData = Utils.b(source, 2131231086, "field 'llNoData'", LinearLayout.class);
        target.title = Utils.b(source, R.id.title, "field 'title'", TextView.class);
        View view = Utils.findRequiredView(source, 2131231235, "field 'right_tx' and method 'onViewClicked'");
        target.right_tx = Utils.a(view, 2131231235, "field 'right_tx'", TextView.class);
        // Debounced, so a repeat tap before the next frame is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are bound as fields only; taps on them call nothing here.
        target.leftIv = Utils.b(source, 2131231060, "field 'leftIv'", ImageView.class);
        View view2 = Utils.findRequiredView(source, 2131230787, "field 'back' and method 'onViewClicked'");
        target.back = Utils.a(view2, 2131230787, "field 'back'", RelativeLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleBar = Utils.b(source, 2131231396, "field 'titleBar'", RelativeLayout.class);
        target.whatDrug = Utils.b(source, 2131231556, "field 'whatDrug'", TextView.class);
        target.lv = Utils.b(source, 2131231104, "field 'lv'", ListView.class);
    }
}
