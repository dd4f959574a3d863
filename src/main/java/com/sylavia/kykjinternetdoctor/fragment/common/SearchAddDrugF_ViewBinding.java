package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Fills the fragment's bound fields and routes five views' clicks to its OnClick, which dispatches
 * by view id.
 */
public class SearchAddDrugF_ViewBinding implements Unbinder {
    @UiThread
    public SearchAddDrugF_ViewBinding(final SearchAddDrugF target, View source) {
        target.lv = Utils.b(source, 2131231104, "field 'lv'", ListView.class);
        View view = Utils.findRequiredView(source, 2131231235, "field 'right_tx' and method 'OnClick'");
        target.right_tx = Utils.a(view, 2131231235, "field 'right_tx'", TextView.class);
        // Clicks are debounced, so a repeat tap before the next frame is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, 2131231178, "field 'parcel' and method 'OnClick'");
        target.parcel = Utils.a(view2, 2131231178, "field 'parcel'", ImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The title also gets a click listener, but OnClick has no case for its id, so taps reach
        // the default branch and do nothing.
        View view3 = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'OnClick'");
        target.title = Utils.a(view3, R.id.title, "field 'title'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.what_drug = Utils.b(source, 2131231556, "field 'what_drug'", TextView.class);
        target.no_net_pag = Utils.b(source, 2131231148, "field 'no_net_pag'", RelativeLayout.class);
        // This view and the next are bound for clicks only, with no field.
        Utils.findRequiredView(source, 2131230787, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        Utils.findRequiredView(source, 2131231215, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }
}
