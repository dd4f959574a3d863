/*
 * Connects PatientAppForDetailsF to its inflated layout. The constructor looks up each view by id
 * in source, casts it to the field's declared type and assigns it to the fragment's field. It also
 * attaches a click listener to seven views, and each listener forwards to the fragment's
 * onViewClicked. Until this constructor runs, those fields are null.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.chat.widget.CircleImageView;

public class PatientAppForDetailsF_ViewBinding implements Unbinder {
  @UiThread
  public PatientAppForDetailsF_ViewBinding(final PatientAppForDetailsF target, View source) {
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type; the quoted description names the field in that message.
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    View view;
    // agreed is both a field and a click target, so the view is found once, cast into the field
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.agreed, "field 'agreed' and method 'onViewClicked'");
    target.agreed = Utils.castView(view, R.id.agreed, "field 'agreed'", Button.class);
    // DebouncingOnClickListener drops further clicks until a runnable posted to the view enables
    // them again, so a fast double tap does not send the accept request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reject, "field 'reject' and method 'onViewClicked'");
    target.reject = Utils.castView(view, R.id.reject, "field 'reject'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.hospital_ID_number = Utils.findRequiredViewAsType(source, R.id.hospital_ID_number, "field 'hospital_ID_number'", TextView.class);
    target.time_before = Utils.findRequiredViewAsType(source, R.id.time_before, "field 'time_before'", TextView.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctorName, "field 'doctorName'", TextView.class);
    target.IDNumber = Utils.findRequiredViewAsType(source, R.id.ID_number, "field 'IDNumber'", TextView.class);
    target.descriptionIllness = Utils.findRequiredViewAsType(source, R.id.description_illness, "field 'descriptionIllness'", TextView.class);
    target.confirm_button = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirm_button'", LinearLayout.class);
    target.reject_show = Utils.findRequiredViewAsType(source, R.id.reject_show, "field 'reject_show'", LinearLayout.class);
    target.reject_agreement = Utils.findRequiredViewAsType(source, R.id.reject_agreement, "field 'reject_agreement'", TextView.class);
    target.tv_reject_information = Utils.findRequiredViewAsType(source, R.id.tv_reject_information, "field 'tv_reject_information'", TextView.class);
    target.is_description = Utils.findRequiredViewAsType(source, R.id.is_description, "field 'is_description'", LinearLayout.class);
    // back, licence, diagnose, details and chat have no field in the fragment; they are looked up
    // only to attach the listener, yet each must still exist in the layout or the lookup throws.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.licence, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnose, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind releases nothing, so the fields and listeners set above stay in place.
   */
  @Override
  public void unbind() {
  }
}
