/*
 * Connects PersonalScheduleFragment to its inflated layout. The constructor finds each bound view
 * in source by id and stores it in the matching target field. It also routes the five clickable
 * views to target.onClick, which dispatches on the view id.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class PersonalScheduleFragment_ViewBinding implements Unbinder {
    @UiThread
    public PersonalScheduleFragment_ViewBinding(final PersonalScheduleFragment target, View source) {

        // Butter Knife's findRequired lookups throw IllegalStateException with the given
        // description when the id is missing from source, so the layout must contain every id used
        // here.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Reused for each view that also takes a click listener, so the view is looked up once,
        // then cast into its field and wired.
        View view;
        view = Utils.findRequiredView(source, R.id.right_tx, "field 'right' and method 'onClick'");
        target.right = Utils.castView(view, R.id.right_tx, "field 'right'", TextView.class);
        // DebouncingOnClickListener drops clicks that arrive before the current one has been
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);

            }
        });
        target.TvDate = Utils.findRequiredViewAsType(source, R.id.TvDate, "field 'TvDate'", TextView.class);
        target.TvTime = Utils.findRequiredViewAsType(source, R.id.TvTime, "field 'TvTime'", TextView.class);
        target.IvDate = Utils.findRequiredViewAsType(source, R.id.IvDate, "field 'IvDate'", ImageView.class);
        target.IvTime = Utils.findRequiredViewAsType(source, R.id.IvTime, "field 'IvTime'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.CvBtn, "field 'CvBtn' and method 'onClick'");
        target.CvBtn = Utils.castView(view, R.id.CvBtn, "field 'CvBtn'", CardView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);

            }
        });
        view = Utils.findRequiredView(source, R.id.RlDate, "field 'RlDate' and method 'onClick'");
        target.RlDate = Utils.castView(view, R.id.RlDate, "field 'RlDate'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);

            }
        });
        view = Utils.findRequiredView(source, R.id.RlTime, "field 'RlTime' and method 'onClick'");
        target.RlTime = Utils.castView(view, R.id.RlTime, "field 'RlTime'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);

            }
        });

        target.v7cb = Utils.findRequiredViewAsType(source, R.id.v7cb, "field 'v7cb'", AppCompatCheckBox.class);

        // The back view is looked up only to receive clicks; the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);

            }
        });

    }

    /**
     * Leaves the target's fields and listeners in place.
     */
    @Override
    public void unbind() {

    }
}
