/*
 * Connects ReviewSearchF to its layout. The constructor finds each required view in source, fills
 * the five view fields, and puts debouncing click listeners on right_tx and back that call
 * target.onViewClicked. Both clickable views are kept so unbind can remove their listeners. unbind
 * nulls target and its fields, and throws IllegalStateException if called again.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

/** 
 * Butter Knife generated class.
 */
public class ReviewSearchF_ViewBinding implements Unbinder {
    /** target view. */
    private ReviewSearchF target;

    /** view 2131231235. */
    private View view2131231235;

    /** view 2131230787. */
    private View view2131230787;

    /**
     * Binds the target's views and click listeners.
     * 
     * @param target target
     * @param source source
     */
    @UiThread
    public ReviewSearchF_ViewBinding(final ReviewSearchF target, View source) {
        this.target = target;

        View view;
        // title is looked up as an EditText here, matching its type in the fragment; a different
        // view type at this id makes the lookup throw.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
        // right_tx is both a field and a click source, so it is found once and then cast.
        view =
            Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'onViewClicked'");
        target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
        view2131231235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTint = Utils.findRequiredViewAsType(source, R.id.tv_tint, "field 'tvTint'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.blank_page = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blank_page'", TextView.class);
        // back is a click source only and has no field in the target.
        view =
            Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131230787 = view;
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
        final ReviewSearchF target = this.target;
        // A null target means unbind already ran, so the second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.right_tx = null;
        target.tvTint = null;
        target.lv = null;
        target.blank_page = null;

        // Detaching the listeners clears their references to target from the views.
        view2131231235.setOnClickListener(null);
        view2131231235 = null;
        view2131230787.setOnClickListener(null);
        view2131230787 = null;
    }
}
