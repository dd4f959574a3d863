/*
 * Shows one follow-up reminder together with its patient and offers a bottom popup to edit or
 * delete it. setupViews reads the reminder and the patient record from the hosting activity's
 * intent, shows the edit button only when the reminder time has not yet passed, and then calls
 * bindViews, which fills every view from those two objects. The popup's delete item hands a
 * RevisitDeleteCallback to the API client, and its edit item opens the container activity for a
 * result; both fields must be set before either click can work.
 */
package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.RevisitReminderBean;
import com.sylavia.kykjinternetdoctor.bean.review.AddSearchReviewP;
import com.sylavia.kykjinternetdoctor.chat.widget.CircleImageView;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;

import java.text.ParseException;

public class RevisitReminderDetailF extends BaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView rightTx;
    @BindView(R.id.activity_reminder_detail_iv_avatar)
    CircleImageView head;//头像
    @BindView(R.id.activity_reminder_detail_name)
    TextView name; //病人姓名
    @BindView(R.id.content)
    TextView content; //性别/年龄/手机号
    @BindView(R.id.activity_reminder_detail_tx_hint)
    TextView txHint;   //用药提醒 备注
    @BindView(R.id.activity_reminder_detail_tx_order_info)
    TextView tvReviewDate;  //复诊日期
    @BindView(R.id.tv_hint_time)
    TextView txHintTime;    //提醒时间 数据样式：提前1小时
    @BindView(R.id.tv_hint_person)
    TextView txHintPerson;  //提醒对象
    /**
     * Reminder from the intent's "bean" extra; supplies the note, time, time type and who is
     * reminded.
     */
    private RevisitReminderBean.ContentBean reminder;
    /**
     * Patient record from the intent's "bean2" extra; supplies avatar, name, gender, age and
     * phone, and stays null until setupViews runs.
     */
    private AddSearchReviewP.ContentBean reviewContent = null;

    /**
     * Maps the remind-type code to its display text; null and any unknown code both give an empty
     * string, so the view is blanked instead of showing the raw code.
     */
    private String formatRemindType(String remindTimeType) {
        if (remindTimeType == null) {
            return "";
        }
        switch (remindTimeType) {
            case "SCHEDULE_TIME":
                return "日程发生时";
            case "AN_HOUR_AHEAD":
                return "提前1小时";
            case "A_DAY_AHEAD":
                return "提前1天";
            case "TWO_DAYS_AHEAD":
                return "提前2天";
            case "A_WEEK_AHEAD":
                return "提前1周";
            default:
                return "";
        }
    }


    /**
     * Needs both reminder and reviewContent set. The info line is gender/age/masked phone; when
     * gender is null it is left unchanged, and any gender other than "MAN" is shown as 女.
     */
    private void bindViews() {
        if (reviewContent.getAvatar() != null) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                    .load(reviewContent.getAvatar());
            requestBuilder.apply(ImageLoader.placeholderOptions(R.mipmap.patient_avatar));
            requestBuilder.into(head);
        }
        name.setText(reviewContent.getUserRealName());
        String pPhone = "";
        if (reviewContent.getPatientAge() == 0) {
            if (reviewContent.getGender() != null) {
                if ("MAN".equals(reviewContent.getGender())) {
                    if (!TextUtils.isEmpty(reviewContent.getPhone())) {
                        // Keeps the first three characters, adds four stars, then everything from
                        // index 7, so 13812345678 becomes 138****5678; a non-empty phone shorter
                        // than 7 characters makes substring throw.
                        pPhone = reviewContent.getPhone().substring(0, 3) + "****" + reviewContent.getPhone().substring(7);
                    }
                    content.setText("男/0岁/" + pPhone);
                } else {
                    if (!TextUtils.isEmpty(reviewContent.getPhone())) {
                        pPhone = reviewContent.getPhone().substring(0, 3) + "****" + reviewContent.getPhone().substring(7);
                    }
                    content.setText("女/0岁/" + pPhone);
                }
            }
        } else {
            if (reviewContent.getGender() != null) {
                if ("MAN".equals(reviewContent.getGender())) {
                    if (!TextUtils.isEmpty(reviewContent.getPhone())) {
                        pPhone = reviewContent.getPhone().substring(0, 3) + "****" + reviewContent.getPhone().substring(7);
                    }
                    content.setText("男/" + reviewContent.getPatientAge() + "岁/" + pPhone);
                } else {
                    if (!TextUtils.isEmpty(reviewContent.getPhone())) {
                        pPhone = reviewContent.getPhone().substring(0, 3) + "****" + reviewContent.getPhone().substring(7);
                    }
                    content.setText("女/" + reviewContent.getPatientAge() + "岁/" + pPhone);
                }
            }
        }

        String hint_content = reminder.getDoctorCustomContext() == null ? "" : reminder.getDoctorCustomContext();
        txHint.setText(hint_content);
        String str = "";
        // The doctor is listed first as 自己. The patient name follows, after a separator when
        // the doctor is reminded too.
        if (reminder.isRemindDoctor()) {
            str = "自己";
        }
        if (reminder.isRemindPatient()) {
            // With both flags set the result is 自己 、 followed by the name; with only the patient
            // flag it is the name alone.
            str = str + ("".equals(str) ? "" : " 、") + reviewContent.getUserRealName();
        }
        if (!TextUtils.isEmpty(reminder.getRemindTime())) {
            // Shows only the first 16 characters of the remind time; a non-empty value shorter
            // than that makes substring throw.
            tvReviewDate.setText(reminder.getRemindTime().substring(0, 16));
        }
        txHintTime.setText(formatRemindType(reminder.getRemindTimeType()));
        txHintPerson.setText("".equals(str) ? "暂未设置提醒对象" : str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_revisit_reminder_detail;
    }

    @Override
    protected void setupViews() {
        // Both objects come from the hosting activity's intent under the keys
        // RevisitReminderFragment puts them in; a missing extras bundle makes this line throw.
        this.reminder = (RevisitReminderBean.ContentBean) getActivity().getIntent().getExtras().getSerializable("bean");
        this.reviewContent = getActivity().getIntent().getParcelableExtra("bean2");
        title.setText("用药提醒详情");
        try {
            //是否过期
            if (!DateUtils.isExpired(reminder.getRemindTime())) {
                rightTx.setText("编辑");
                rightTx.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        bindViews();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @OnClick({R.id.back, R.id.title, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.title:
                break;
            case R.id.right:
                // A new popup is built on every tap of the right button, so each set of listeners
                // captures its own popupWindow.
                PopupWindow popupWindow = new PopupWindow();
                final View view_pop = LayoutInflater.from(getContext()).inflate(R.layout.popup_reminder_menu, null);
                // Sends the reminder id; RevisitDeleteCallback dismisses this popup and, on
                // success, finishes the activity.
                view_pop.findViewById(R.id.tv_delete).setOnClickListener(v -> DoctorApiClient.getInstance().getWorkerPath(getActivity(), reminder.getId(), new RevisitDeleteCallback(this,popupWindow)));
                view_pop.findViewById(R.id.tv_edit).setOnClickListener(view1 -> {
                    Bundle extras = new Bundle();
                    extras.putSerializable("bean", reminder);
                    // Type "1" with container key 3025 opens the same container page the list
                    // screen opens with type "2", here carrying the existing reminder; request
                    // code 200 tags the result.
                    extras.putString("type", "1");
                    extras.putInt("container_key", 3025);
                    launchForResult(getActivity(), ContainerActivity.class, 200, extras);
                    popupWindow.dismiss();
                });
                view_pop.findViewById(R.id.tv_cancel).setOnClickListener(v -> popupWindow.dismiss());
                popupWindow.setContentView(view_pop);
                popupWindow.setFocusable(true);
                popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                // Width is four fifths of the display, with integer division done first: a
                // 1080-pixel display gives 1080 / 5 * 4 = 864.
                popupWindow.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 5 * 4);
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 13);
                CommonUtils.dimBackground(popupWindow, getActivity());
                break;
        }
    }

    /**
     * Finishes the host activity only when the code equals "1"; any other value, null included,
     * leaves the screen open.
     */
    public void finishIfSuccess(String resultCode) {
        if ("1".equals(resultCode)) {
            getActivity().finish();
        }
    }
}
