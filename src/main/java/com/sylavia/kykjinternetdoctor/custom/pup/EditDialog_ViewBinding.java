/*
 * Connects an EditDialog to its layout. It looks up the confirm button, editor, title and close
 * icon, and stores the first three in the popup's fields. Clicks on the button, editor and close
 * icon go to onViewClicked. unbind reverses both steps.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class EditDialog_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which marks the binding as cleared.
     */
    private EditDialog target;
    private View viewBtnSure;
    private View viewAetContent;
    private View viewIvClose;

    @UiThread
    public EditDialog_ViewBinding(final EditDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, and the description
        // string names the field and method that need it.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        viewBtnSure = view;
        // The debouncing listener ignores repeated clicks until the previous one has been handled,
        // which guards against duplicate submissions from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.aet_content, "field 'aetContent' and method 'onViewClicked'");
        target.aetContent = Utils.castView(view, R.id.aet_content, "field 'aetContent'", AppCompatEditText.class);
        viewAetContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditDialog target = this.target;
        // A second call throws instead of clearing again. The field and listener references are
        // then released so the popup no longer holds its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSure = null;
        target.aetContent = null;
        target.title = null;

        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;

        viewAetContent.setOnClickListener(null);
        viewAetContent = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
