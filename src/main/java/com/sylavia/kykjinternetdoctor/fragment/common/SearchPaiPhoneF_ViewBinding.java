/*
 * Connects a SearchPaiPhoneF to its layout. The constructor assigns nine view fields from source
 * and routes clicks on right_tx and back to the fragment's onViewClicked through debouncing
 * listeners. Those two views are kept here, so unbind can detach their listeners after nulling all
 * nine fragment fields. unbind may run once; a second call throws IllegalStateException.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchPaiPhoneF_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared in unbind; null signals the bindings are already
     * released.
     */
    private SearchPaiPhoneF target;
    /**
     * Holds right_tx only so unbind can remove its click listener.
     */
    private View view7f080203;
    private View view7f080043;

    @UiThread
    public SearchPaiPhoneF_ViewBinding(final SearchPaiPhoneF target, View source) {
        this.target = target;
        target.no_net_pag = Utils.findRequiredViewAsType(source, R.id.no_net_pag, "field 'no_net_pag'", RelativeLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Found once as a plain View because right_tx is both a field and a click target.
        View view = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'onViewClicked'");
        target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
        view7f080203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view2, R.id.back, "field 'back'", RelativeLayout.class);
        view7f080043 = view2;
        // Debouncing means a quick double tap on back calls onViewClicked, and so finish, once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.whatDrug = Utils.findRequiredViewAsType(source, R.id.what_drug, "field 'whatDrug'", TextView.class);
        // lv gets no listener here; the fragment registers itself for item clicks and scrolling in
        // setupViews.
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local and nulls the field first, so a repeated call fails the check
        // below.
        SearchPaiPhoneF target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.no_net_pag = null;
        target.llNoData = null;
        target.title = null;
        target.right_tx = null;
        target.leftIv = null;
        target.back = null;
        target.titleBar = null;
        target.whatDrug = null;
        target.lv = null;

        // Detaching the listeners stops these views from keeping the fragment reachable.
        view7f080203.setOnClickListener(null);
        view7f080203 = null;

        view7f080043.setOnClickListener(null);
        view7f080043 = null;
    }
}
