/*
 * Wires AcceptInquiry to its inflated layout by looking up the title, content and accept views by
 * id and assigning them to the popup's fields. Clicks on both the accept and close views are
 * routed to OnClick, which tells them apart by view id. Each lookup is required, so a layout
 * lacking one of these ids fails when the binding is built. The debouncing listeners ignore rapid
 * repeat taps.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AcceptInquiry_ViewBinding implements Unbinder {
    @UiThread
    public AcceptInquiry_ViewBinding(final AcceptInquiry target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        // The accept view is found once and serves both as the field value and as the click
        // source.
        View view = Utils.findRequiredView(source, R.id.accept_inquiry, "field 'accept_inquiry' and method 'OnClick'");
        target.accept_inquiry = Utils.castView(view, R.id.accept_inquiry, "field 'accept_inquiry'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.close, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }

}
