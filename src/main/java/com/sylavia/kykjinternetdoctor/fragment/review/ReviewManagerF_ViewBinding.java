/*
 * Connects ReviewManagerF to its layout. The constructor finds each required view in source by id,
 * stores it in the target's fields, and gives the six clickable views DebouncingOnClickListener
 * instances that all call target.onViewClicked. Each clickable view is also kept in a private
 * field so unbind can detach its listener later. unbind must follow the constructor exactly once:
 * it nulls the target reference, the target's view fields and the listeners, and a second call
 * throws IllegalStateException.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

/** 
 * Butter Knife generated class.
 */
public class ReviewManagerF_ViewBinding implements Unbinder {
    /** target view. */
    private ReviewManagerF target;

    /** view 2131231235. */
    private View view2131231235;

    /** view 2131230787. */
    private View view2131230787;

    /** view 2131230856. */
    private View view2131230856;

    /** view 2131230777. */
    private View view2131230777;

    /** view 2131231300. */
    private View view2131231300;

    /** view 2131231215. */
    private View view2131231215;

    /**
     * Binds the target's views and click listeners.
     * 
     * @param target target
     * @param source source
     */
    @UiThread
    public ReviewManagerF_ViewBinding(final ReviewManagerF target, View source) {
        // A null target later marks the binding as already cleared.
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type; the quoted text names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // right_tx is looked up once as a plain View because it serves both as the rightTx field
        // and as a click source; castView then checks its type.
        view =
            Utils.findRequiredView(source, R.id.right_tx, "field 'rightTx' and method 'onViewClicked'");
        target.rightTx = Utils.castView(view, R.id.right_tx, "field 'rightTx'", TextView.class);
        // Kept so unbind can remove this listener.
        view2131231235 = view;
        // The debouncing listener drops a click that follows another before the first has been
        // handled, and forwards the rest to onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These five views are fields only and get no listener.
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", ImageView.class);
        target.blank_page = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blank_page'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.no_net_pag = Utils.findRequiredViewAsType(source, R.id.no_net, "field 'no_net_pag'", RelativeLayout.class);
        // back, apply, group, touping and refresh are click sources only: they have no target
        // field, just the stored view and a listener.
        view =
            Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131230787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view =
            Utils.findRequiredView(source, R.id.apply, "method 'onViewClicked'");
        view2131230856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view =
            Utils.findRequiredView(source, R.id.group, "method 'onViewClicked'");
        view2131230777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view =
            Utils.findRequiredView(source, R.id.touping, "method 'onViewClicked'");
        view2131231300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view =
            Utils.findRequiredView(source, R.id.refresh, "method 'onViewClicked'");
        view2131231215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target and then nulling it first makes any later call throw instead of clearing
        // twice.
        final ReviewManagerF target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the fragment from holding references to the unbound views.
        target.title = null;
        target.rightTx = null;
        target.lv = null;
        target.red_dot = null;
        target.blank_page = null;
        target.num = null;
        target.no_net_pag = null;

        // Removing each listener drops the anonymous listener's reference to target from the view;
        // the stored view itself is then released.
        view2131231235.setOnClickListener(null);
        view2131231235 = null;
        view2131230787.setOnClickListener(null);
        view2131230787 = null;
        view2131230856.setOnClickListener(null);
        view2131230856 = null;
        view2131230777.setOnClickListener(null);
        view2131230777 = null;
        view2131231300.setOnClickListener(null);
        view2131231300 = null;
        view2131231215.setOnClickListener(null);
        view2131231215 = null;
    }
}
