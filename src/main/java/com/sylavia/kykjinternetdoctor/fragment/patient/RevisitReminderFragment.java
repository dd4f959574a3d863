/*
 * Lists the follow-up reminders of one patient under a header built from that patient's record.
 * setupViews reads the patient from the intent, fills the header and attaches the adapter to the
 * shared reminders list; onResume then reloads that list from the server on each resume, so
 * changes made on screens opened from here appear on return. Tapping a reminder opens the detail
 * page, and the rl_btn view opens the page for adding a reminder.
 */
package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.RevisitReminderAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.RevisitReminderBean;
import com.sylavia.kykjinternetdoctor.bean.review.AddSearchReviewP;
import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RevisitReminderFragment extends BaseFragment {

  @BindView(R.id.title)
  TextView titleTv;
  @BindView(R.id.rv)
  RecyclerView rv;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_info)
  TextView tvInfo;
  @BindView(R.id.civ_photo)
  CircleImageView civPhoto;
  @BindView(R.id.ll)
  LinearLayout ll;
  /**
   * One bundle is reused for every launch, so keys from an earlier item tap (bean, bean2) are
   * still present when rl_btn is tapped, and patientId and type stay in it for later item taps.
   */
  private Bundle extras = new Bundle();
  private RevisitReminderAdapter reminderAdapter;
  /**
   * The adapter holds this same list instance, so loadReminders refills it in place and then
   * notifies the adapter.
   */
  private List<RevisitReminderBean.ContentBean> reminders = new ArrayList<>();
  private AddSearchReviewP.ContentBean reviewBean;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_revisit_reminder;
  }

  @Override
  protected void setupViews() {
    // Patient record passed under "bean"; later methods read its patient id, so it must be
    // present.
    this.reviewBean = getActivity().getIntent().getParcelableExtra("bean");
    this.titleTv.setText("续方提醒");
    if (reviewBean.getAvatar() != null) {
      RequestBuilder<Drawable> requestBuilder = Glide.with(this)
          .load(reviewBean.getAvatar());
      requestBuilder.apply(ImageLoader.placeholderOptions(R.mipmap.patient_avatar));
      requestBuilder.into(civPhoto);
    }
    this.tvName.setText(reviewBean.getUserRealName());
    if(reviewBean.getPatientAge() == 0){
      // With a null gender the info line is left as laid out; any value other than "MAN" is shown
      // as 女.
      if (reviewBean.getGender() != null) {
        if ("MAN".equals(reviewBean.getGender())) {
          String pPhone = "";
          if (!TextUtils.isEmpty(reviewBean.getPhone())) {
            // Masks characters 4 to 7, e.g. 13812345678 becomes 138****5678; a non-empty phone
            // shorter than 7 characters makes substring throw.
            pPhone = reviewBean.getPhone().substring(0, 3) + "****" + reviewBean.getPhone().substring(7);
          }
          tvInfo.setText("男/0岁/"+ pPhone);
        }else {
          String pPhone = "";
          if (!TextUtils.isEmpty(reviewBean.getPhone())) {
            pPhone = reviewBean.getPhone().substring(0, 3) + "****" + reviewBean.getPhone().substring(7);
          }
          tvInfo.setText("女/0岁/"+ pPhone);
        }
      }
    }else {
      if (reviewBean.getGender() != null) {
        if ("MAN".equals(reviewBean.getGender())) {
          String pPhone = "";
          if (!TextUtils.isEmpty(reviewBean.getPhone())) {
            pPhone = reviewBean.getPhone().substring(0, 3) + "****" + reviewBean.getPhone().substring(7);
          }
          tvInfo.setText("男/" + reviewBean.getPatientAge() + "岁/" + pPhone);
        } else {
          String pPhone = "";
          if (!TextUtils.isEmpty(reviewBean.getPhone())) {
            pPhone = reviewBean.getPhone().substring(0, 3) + "****" + reviewBean.getPhone().substring(7);
          }
          tvInfo.setText("女/" + reviewBean.getPatientAge() + "岁/" + pPhone);
        }
      }
    }
    reminderAdapter = new RevisitReminderAdapter(reminders);
    rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    rv.setAdapter(reminderAdapter);
    // Passes the tapped reminder as "bean" and the patient as "bean2", the keys
    // RevisitReminderDetailF reads, with container key 3022.
    reminderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      extras.putSerializable("bean", reminders.get(position));
      extras.putParcelable("bean2",reviewBean);
      extras.putInt("container_key", 3022);
      launchActivityWithExtras(getActivity(), ContainerActivity.class, extras);
    });
  }

  @Override
  protected boolean isEventBusEnabled() {
    return false;
  }

  @OnClick({R.id.back, R.id.rl_btn})
  public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.rl_btn:
        // Type "2" with container key 3025 opens the reminder page for this patient id; the detail
        // screen uses the same key with type "1" to edit.
        extras.putString("patientId", reviewBean.getPatientId());
        extras.putString("type", "2");
        extras.putInt("container_key", 3025);
        launchActivityWithExtras(getActivity(), ContainerActivity.class, extras);
        break;
      case R.id.back:
        Objects.requireNonNull(getActivity()).finish();
        break;
    }
  }

  @Override
  public void onResume() {
    // Runs on first display and again each time the screen returns to the foreground.
    loadReminders();
    super.onResume();
  }

  private void loadReminders() {
    DoctorApiClient.getInstance().getPatientOrders(getContext(), reviewBean.getPatientId(), new RequestCallback() {
      @Override
      public void onSuccess(final int code, final String response) {
        // Cleared before adding so a reload replaces the list instead of appending to it.
        reminders.clear();
        RevisitReminderBean remindersBean = MyApplication.getInstance().getGson().fromJson(response, RevisitReminderBean.class);
        reminders.addAll(remindersBean.getContent());
        // An empty result shows the ll placeholder and hides the list; otherwise the reverse.
        if (reminders.size() != 0) {
          ll.setVisibility(View.GONE);
          rv.setVisibility(View.VISIBLE);
        } else {
          ll.setVisibility(View.VISIBLE);
          rv.setVisibility(View.GONE);
        }
        reminderAdapter.notifyDataSetChanged();

      }

      @Override
      public void onFailure(final int code, final String errorMessage) {
        // A failed load only shows the error; the list keeps what the last successful load put in
        // it.
        showToast(errorMessage);
      }
    });
  }
}
