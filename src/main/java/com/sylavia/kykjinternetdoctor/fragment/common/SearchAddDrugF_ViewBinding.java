/*
 * Connects a SearchAddDrugF to its layout. The constructor fills six view fields from source and
 * sends clicks on right_tx, parcel, title, back and refresh_net to the fragment's OnClick through
 * debouncing listeners. The five clicked views are held here, so unbind can detach their listeners
 * after nulling the fragment's fields and this object's target. unbind works once and throws
 * IllegalStateException on a second call.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchAddDrugF_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled in unbind; null means unbind has already run.
     */
    private SearchAddDrugF target;
    private View view7f080203;
    private View view7f0801ca;
    /**
     * Holds the title view only so unbind can clear its click listener.
     */
    private View viewTitle;
    private View view7f080043;
    private View view7f0801ef;

    @UiThread
    public SearchAddDrugF_ViewBinding(final SearchAddDrugF target, View source) {
        this.target = target;
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        // Looked up once as a plain View because it serves as both a field and a click target.
        View view = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'OnClick'");
        target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
        view7f080203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.parcel, "field 'parcel' and method 'OnClick'");
        target.parcel = Utils.castView(view2, R.id.parcel, "field 'parcel'", ImageView.class);
        view7f0801ca = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // title is both a click target and the text field whose editor action the fragment
        // handles; its clicks reach OnClick, which has no case for it.
        View view3 = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'OnClick'");
        target.title = Utils.castView(view3, R.id.title, "field 'title'", TextView.class);
        viewTitle = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // what_drug and no_net_pag are fields only and get no listener.
        target.what_drug = Utils.findRequiredViewAsType(source, R.id.what_drug, "field 'what_drug'", TextView.class);
        target.no_net_pag = Utils.findRequiredViewAsType(source, R.id.no_net_pag, "field 'no_net_pag'", RelativeLayout.class);
        view7f080043 = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
        view7f080043.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // refresh_net has no field; its click makes OnClick reload the current page.
        view7f0801ef = Utils.findRequiredView(source, R.id.refresh_net, "method 'OnClick'");
        view7f0801ef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and nulls the field before any other step, so a second call
        // fails the null check.
        SearchAddDrugF target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
        target.right_tx = null;
        target.parcel = null;
        target.title = null;
        target.what_drug = null;
        target.no_net_pag = null;

        // Each stored view drops its listener so it no longer refers to the fragment.
        view7f080203.setOnClickListener(null);
        view7f080203 = null;

        view7f0801ca.setOnClickListener(null);
        view7f0801ca = null;

        viewTitle.setOnClickListener(null);
        viewTitle = null;

        view7f080043.setOnClickListener(null);
        view7f080043 = null;

        view7f0801ef.setOnClickListener(null);
        view7f0801ef = null;
    }
}
