/*
 * Binds the AddRPF text views by id and routes clicks on next and iv_back to its OnClick method.
 * It stores nothing, so unbind has nothing to release.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddRPF_ViewBinding implements Unbinder {
  @UiThread public AddRPF_ViewBinding(final AddRPF target, View source) {
    // A missing id, or a view of another type, makes these lookups throw while the fragment's
    // layout is bound.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_IdCard = Utils.findRequiredViewAsType(source, R.id.tv_IdCard, "field 'tv_IdCard'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
    target.patientIDCard = Utils.findRequiredViewAsType(source, R.id.patientIDCard, "field 'patientIDCard'", TextView.class);
    target.guardian_name = Utils.findRequiredViewAsType(source, R.id.guardian_name, "field 'guardian_name'", TextView.class);
    target.guardian_id_card = Utils.findRequiredViewAsType(source, R.id.guardian_id_card, "field 'guardian_id_card'", TextView.class);
    View view;
    // next and iv_back have no fields; they are looked up only to attach the debounced listener
    // that forwards to OnClick.
    view = Utils.findRequiredView(source, R.id.next, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
  }
}
