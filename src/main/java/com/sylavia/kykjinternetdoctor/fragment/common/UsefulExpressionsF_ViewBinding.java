/*
 * Connects UsefulExpressionsF to its inflated layout. Each view is looked up by id, cast and
 * stored into the fragment's package-visible fields. The add, back, right_tx and reload_pag views
 * get debounced click listeners, all forwarding to onViewClicked, which switches on the view id.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class UsefulExpressionsF_ViewBinding implements Unbinder {
    @UiThread
    public UsefulExpressionsF_ViewBinding(final UsefulExpressionsF target, View source) {
        // The findRequired lookups throw IllegalStateException naming the quoted field when the id
        // is missing from source, so every listed id must exist in the layout.
        target.no_net_pag = Utils.findRequiredViewAsType(source, R.id.no_net_pag, "field 'no_net_pag'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
        target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
        // DebouncingOnClickListener ignores clicks on any bound view until the main thread has
        // processed the one being handled, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.show_blank = Utils.findRequiredViewAsType(source, R.id.show_blank, "field 'show_blank'", RelativeLayout.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'onViewClicked'");
        target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
        // reload_pag has no field in the fragment; only its click listener is attached.
        view = Utils.findRequiredView(source, R.id.reload_pag, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears nothing, so fields and listeners stay attached after unbind.
     */
    @Override
    public void unbind() {
    }
}
