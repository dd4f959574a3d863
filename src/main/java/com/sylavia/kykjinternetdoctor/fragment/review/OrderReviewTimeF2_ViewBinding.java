/*
 * Butter Knife binder for OrderReviewTimeF2: the constructor looks up each required view in source
 * by id, casts it into the fragment's matching field, and attaches debouncing click listeners on
 * right_tx and back that both call onViewClicked. unbind reverses this by nulling the fragment's
 * view fields and detaching both listeners, and it may run only once per binder.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.chat.widget.CircleImageView;

public class OrderReviewTimeF2_ViewBinding implements Unbinder {
    private OrderReviewTimeF2 target;
    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View viewRightTx;
    private View viewBack;


    @UiThread
    public OrderReviewTimeF2_ViewBinding(final OrderReviewTimeF2 target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different type, and names the field in the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        // right_tx is both a field and a click target, so it is found once, cast for the field and
        // kept for its listener.
        view = Utils.findRequiredView(source, R.id.right_tx, "field 'rightTx' and method 'onViewClicked'");
        target.rightTx = Utils.castView(view, R.id.right_tx, "field 'rightTx'", TextView.class);
        viewRightTx = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
        // Binds the empty-state panel that loadReviewList toggles against the list.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll,"field 'll'",LinearLayout.class);
        // back has no field in the fragment; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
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
        OrderReviewTimeF2 target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.rightTx = null;
        target.head = null;
        target.lv = null;
        target.name = null;
        target.describe = null;
        target.ll = null;

        // Detaching the listeners stops them from forwarding to the fragment after unbinding.
        viewRightTx.setOnClickListener(null);
        viewRightTx = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
