package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the fragment's views and click handlers by writing straight into its fields, so those
 * fields must stay non-private.
 */
public class ScheduleManageFragment_ViewBinding implements Unbinder {
    @UiThread
    public ScheduleManageFragment_ViewBinding(final ScheduleManageFragment target, View source) {
        target.title = Utils.b(source, R.id.title, "field 'title'", TextView.class);
        View view = Utils.findRequiredView(source, 2131231235, "field 'right' and method 'onClick'");
        target.right = Utils.a(view, 2131231235, "field 'right'", TextView.class);
        // Four views share target.onClick, which has to tell them apart by view id. Clicks are
        // debounced, so a repeat tap before the next frame is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvLeft = Utils.b(source, 2131231451, "field 'mTvLeft'", TextView.class);
        target.mVLineLeft = Utils.findRequiredView(source, 2131231545, "field 'mVLineLeft'");
        target.mTvRight = Utils.b(source, 2131231485, "field 'mTvRight'", TextView.class);
        target.mVLineRight = Utils.findRequiredView(source, 2131231546, "field 'mVLineRight'");
        target.mRvSchedule = Utils.b(source, 2131231280, "field 'mRvSchedule'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, 2131231073, "field 'mLlAll' and method 'onClick'");
        target.mLlAll = Utils.a(view2, 2131231073, "field 'mLlAll'", LinearLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This view and the next are bound for clicks only; the fragment keeps no field for them.
        Utils.findRequiredView(source, 2131230787, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, 2131231077, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
