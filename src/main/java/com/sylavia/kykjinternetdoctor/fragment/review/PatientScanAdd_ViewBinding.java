/*
 * Connects PatientScanAdd's fields and its click handler to the inflated layout. The constructor
 * finds each id under source, casts the view to the field's declared type and assigns it to the
 * target. Agreed and reject are stored in fields and also wired for clicks; back and the four
 * record entries are wired only. Every listener forwards to onViewClicked, which dispatches on the
 * view id. The source view must already contain every id listed here.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.chat.widget.CircleImageView;

public class PatientScanAdd_ViewBinding implements Unbinder {
  @UiThread
  public PatientScanAdd_ViewBinding(final PatientScanAdd target, View source) {
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    // One local holds each clickable view, because its field and its listener must come from the
    // same lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.agreed, "field 'agreed' and method 'onViewClicked'");
    target.agreed = Utils.castView(view, R.id.agreed, "field 'agreed'", Button.class);
    // The debouncing listener drops further clicks until its posted re-enable runs. A double tap
    // on agree therefore reaches submitPatient once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reject, "field 'reject' and method 'onViewClicked'");
    target.reject = Utils.castView(view, R.id.reject, "field 'reject'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.hospitalLocation = Utils.findRequiredViewAsType(source, R.id.hospital_location, "field 'hospitalLocation'", TextView.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", TextView.class);
    target.IDNumber = Utils.findRequiredViewAsType(source, R.id.ID_number, "field 'IDNumber'", TextView.class);
    target.descriptionIllness = Utils.findRequiredViewAsType(source, R.id.description_illness, "field 'descriptionIllness'", TextView.class);
    target.confirm_button = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirm_button'", LinearLayout.class);
    target.reject_show = Utils.findRequiredViewAsType(source, R.id.reject_show, "field 'reject_show'", LinearLayout.class);
    target.reject_agreement = Utils.findRequiredViewAsType(source, R.id.reject_agreement, "field 'reject_agreement'", TextView.class);
    target.tv_reject_information = Utils.findRequiredViewAsType(source, R.id.tv_reject_information, "field 'tv_reject_information'", TextView.class);
    target.is_description = Utils.findRequiredViewAsType(source, R.id.is_description, "field 'is_description'", LinearLayout.class);
    // The remaining clickables have no field, so they are looked up only to attach the listener,
    // but they are still required in the layout.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_record, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.inquiry_record, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.emr, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_record, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
