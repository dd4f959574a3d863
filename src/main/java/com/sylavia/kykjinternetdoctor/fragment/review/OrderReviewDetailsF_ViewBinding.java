/*
 * Connects OrderReviewDetailsF to its layout and routes clicks on the title, the right-hand button
 * and back to onViewClicked. Each view is found by id, and the clickable ones get debouncing
 * listeners. The binding keeps the fragment and the three clickable views, so unbind can clear
 * every bound field and detach those listeners.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.chat.widget.CircleImageView;

public class OrderReviewDetailsF_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind call returns immediately.
     */
    private OrderReviewDetailsF target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    private View viewTitle;

    private View viewRightTx;

    /**
     * back has no fragment field, so this is the only reference to it.
     */
    private View viewBack;

    /**
     * Every id must exist in source; findRequiredView throws if one is missing.
     */
    @UiThread
    public OrderReviewDetailsF_ViewBinding(final OrderReviewDetailsF target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        viewTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.right_tx, "field 'rightTx' and method 'onViewClicked'");
        target.rightTx = Utils.castView(view, R.id.right_tx, "field 'rightTx'", TextView.class);
        viewRightTx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The display-only views get fields but no listeners; bindData fills them from the
        // parcelable bean.
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);

        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);

        target.txHint = Utils.findRequiredViewAsType(source, R.id.txHint, "field 'txHint'", TextView.class);

        target.tvReviewDate = Utils.findRequiredViewAsType(source, R.id.tv_review_date, "field 'tvReviewDate'", TextView.class);

        target.txHintTime = Utils.findRequiredViewAsType(source, R.id.txHintTime, "field 'txHintTime'", TextView.class);

        target.txHintPerson = Utils.findRequiredViewAsType(source, R.id.txHintPerson, "field 'txHintPerson'", TextView.class);

        // back is bound for clicks only. Its case in onViewClicked finishes the activity.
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
    public void unbind() {
        // Fields are nulled before listeners are removed. After this, any code that reads the
        // fragment's view fields gets null.
        OrderReviewDetailsF target = this.target;
        if (target == null) return;
        this.target = null;

        target.title = null;
        target.rightTx = null;
        target.head = null;
        target.name = null;
        target.content = null;
        target.txHint = null;
        target.tvReviewDate = null;
        target.txHintTime = null;
        target.txHintPerson = null;

        // Removing the listeners drops each view's reference to the listener, which captured the
        // fragment.
        viewTitle.setOnClickListener(null);
        viewTitle = null;
        viewRightTx.setOnClickListener(null);
        viewRightTx = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
