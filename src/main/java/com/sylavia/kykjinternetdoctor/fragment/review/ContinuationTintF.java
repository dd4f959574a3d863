/*
 * Edits or creates a follow-up visit reminder for one patient. The activity intent supplies
 * patientId, a type flag and, when editing, the existing reminder bean. The first onResume copies
 * that bean into the fields and views. Later resumes pick up an order chosen on another screen
 * through the xf_info shared preference. The click handler updates the reminder content, date,
 * lead time and the two switches. On submit the fields are packed into a ReviewTintBean,
 * serialized with Gson and sent, either for the existing id or as a new reminder.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.RevisitReminderBean;
import com.sylavia.kykjinternetdoctor.bean.review.ReviewTintBean;
import com.sylavia.kykjinternetdoctor.custom.pup.BasePopup;
import com.sylavia.kykjinternetdoctor.custom.pup.OftenWheel;
import com.sylavia.kykjinternetdoctor.custom.pup.SubscribeWheelDate;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ContinuationTintF extends BaseFragment {
    @BindView(R.id.tv_review_time)
    TextView tv_review_time;

    @BindView(R.id.tv_before_time)
    TextView tv_before_time;
    @BindView(R.id.select_date)
    TextView select_date;
    @BindView(R.id.tint_me)
    TextView tint_me;
    @BindView(R.id.tint_pat)
    TextView tint_pat;
    @BindView(R.id.suit)
    TextView suit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_limiting)
    TextView tv_limiting;
    @BindView(R.id.rl_date)
    RelativeLayout rl_date;


    /**
     * Order the reminder refers to. It is set from the edited bean on first load, or from the
     * xf_info preference after the order picker returns.
     */
    private String orderHeaderId;

    private String patientId;

    /**
     * Server code for the lead time. parseRemindTimeType maps picker labels onto it and
     * getRemindLabel maps it back.
     */
    private String remindTimeType = "A_DAY_AHEAD";
    /**
     * Date in yyyy-MM-dd form. It stays null until the date picker is used or formatDate parses
     * the edited bean's time, and submit is refused while it is empty.
     */
    private String remindDate;
    /**
     * Fixed time of day appended to remindDate on submit, so only the date is user-chosen.
     */
    private String remindClock = "00:00:00";

    private boolean remindDoctor = false;
    private boolean remindPatient = true;
    private String xfInfo;
    /**
     * True until the first onResume has run; it tells that call to load the passed bean instead of
     * reading xf_info.
     */
    private boolean firstLoad = true;
    /**
     * Intent flag: "1" makes submitReminder send the existing reminder's id, and any other value
     * creates a new reminder.
     */
    private String type;

    private RevisitReminderBean.ContentBean contentBean;

    @Override
    protected int getLayoutId() {
        return R.layout.f_continuation_tint;
    }

    @Override
    protected void setupViews() {
        // getExtras must be non-null here; the bean read below is null when a new reminder is
        // being created.
        patientId = getActivity().getIntent().getExtras().getString("patientId");
        type = getActivity().getIntent().getStringExtra("type");
        contentBean = (RevisitReminderBean.ContentBean) getActivity().getIntent().getExtras().getSerializable("bean");

        title.setText("用药提醒");
        addTextWatcher();
    }

    private void showPopup(BasePopup popup, View v) {
        popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        CommonUtils.dimBackground(popup, getActivity());
    }

    /**
     * One handler for every bound click; each branch below touches only its own view and state.
     */
    @OnClick({R.id.back, R.id.btn_submit, R.id.tint_pat, R.id.tint_me, R.id.rl_date, R.id.rl_review_time, R.id.time_type})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.btn_submit:
                // The checks run in this order, so empty content is reported before a missing
                // date, and nothing is sent until both pass.
                if (suit.getText().length() == 0) {
                    showToast("请设置提醒内容");
                } else if (TextUtils.isEmpty(remindDate)) {
                    showToast("请选择复诊日期");
                } else {
                    submitReminder();
                }
                break;
            case R.id.tint_pat:
                // Each tap flips the flag and swaps the switch drawable, so the shown state
                // matches what will be submitted.
                if (remindPatient) {
                    remindPatient = false;
                    tint_pat.setBackground(getActivity().getResources().getDrawable(R.mipmap.switch_off));
                } else {
                    remindPatient = true;
                    tint_pat.setBackground(getActivity().getResources().getDrawable(R.mipmap.switch_on));
                }
                break;
            case R.id.tint_me:
                if (remindDoctor) {
                    remindDoctor = false;
                    tint_me.setBackground(getActivity().getResources().getDrawable(R.mipmap.switch_off));
                } else {
                    remindDoctor = true;
                    tint_me.setBackground(getActivity().getResources().getDrawable(R.mipmap.switch_on));
                }
                break;
            case R.id.rl_date:
                // Opens the order picker (container 3026) for this patient; its choice comes back
                // through the xf_info preference read in onResume.
                Bundle bundle = new Bundle();
                bundle.putInt("container_key", 3026);
                bundle.putString("patientId", patientId);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle);
                break;
            case R.id.rl_review_time:
                // Hides the keyboard first so it does not cover the wheel popup.
                CommonUtils.toggleKeyboard(false, getActivity());
                SubscribeWheelDate popup2 = new SubscribeWheelDate(getActivity());
                showPopup(popup2, view);
                // Builds remindDate as yyyy-MM-dd from the labelled parts. Month "3月" becomes
                // "3-", which has length 2 and is padded to "03-"; month "12月" becomes "12-" and
                // is kept. Day "5日" becomes "5" and is padded to "05", and the year's 年 turns into
                // the first dash.
                popup2.setListener((year, month, day) -> {
                    tv_review_time.setText(year + month + day);
                    String month2 = month.replace("月", "-");
                    String day2 = day.replace("日", "");
                    if (day2.length() < 2) {
                        day2 = "0" + day2;
                    }
                    if (month2.length() == 2) {
                        month2 = "0" + month2;
                    }
                    remindDate = (year.replace("年", "-") + month2 + day2).trim();
                });
                break;
            case R.id.time_type:
                // These labels must match the case strings in parseRemindTimeType exactly, or a
                // pick changes only the shown text.
                ArrayList<String> data = new ArrayList<String>() {
                    {
                        add("日程发生时");
                        add("提前1小时");
                        add("提前1天");
                        add("提前2天");
                        add("提前1周");
                    }
                };
                OftenWheel pupView = new OftenWheel(getActivity(), "提醒时间", data);
                showPopup(pupView, view);
                pupView.setListener((result) -> {
                    tv_before_time.setText(result);
                    parseRemindTimeType(result);
                });
                break;
        }
    }

    /**
     * Keeps the counter under the content in step with its length; for example, 12 characters show
     * "12/300".
     */
    private void addTextWatcher() {
        suit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_limiting.setText(s.length() + "/300");
            }
        });

    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }


    @Override
    public void onResume() {
        // Later resumes, such as after the order picker closes, read the preference it wrote. An
        // empty value leaves the current order as it is.
        if (!firstLoad) {
            xfInfo = SharedPrefsUtil.getPrefs().getString("xf_info", "");//xf_info 形如 "显示文本&&订单id"
            if (!TextUtils.isEmpty(xfInfo)) {
                // The value is expected as text&&orderId; index 1 is read, so the separator must
                // be present.
                String[] xfInfos = xfInfo.split("&&");
                select_date.setText(xfInfos[0]);
                orderHeaderId = xfInfos[1];
            }
        } else {
            // First resume in edit mode: copy the passed reminder into the fields and the views.
            if (firstLoad && contentBean != null) {//首次加载
                orderHeaderId = contentBean.getOrderHeaderId();
                patientId = contentBean.getPatientId();
                remindDoctor = contentBean.isRemindDoctor();
                remindPatient = contentBean.isRemindPatient();
                remindTimeType = contentBean.getRemindTimeType();
                select_date.setText(contentBean.getOrderNumber());
                suit.setText(contentBean.getDoctorCustomContext());
                tv_limiting.setText(contentBean.getDoctorCustomContext().length() + "/300");
                tint_me.setBackground(contentBean.isRemindDoctor() ? getActivity().getResources().getDrawable(R.mipmap.switch_on)
                        : getActivity().getResources().getDrawable(R.mipmap.switch_off));
                tint_pat.setBackground(contentBean.isRemindPatient() ? getActivity().getResources().getDrawable(R.mipmap.switch_on)
                        : getActivity().getResources().getDrawable(R.mipmap.switch_off));
                tv_before_time.setText(getRemindLabel(contentBean.getRemindTimeType()));
                // formatDate also sets remindDate, so an edited reminder can be resubmitted
                // without picking the date again.
                tv_review_time.setText(formatDate(contentBean.getRemindTime()));
            }
            // Clears any order left in the preference by an earlier screen, so a later resume does
            // not apply it here.
            SharedPrefsUtil.putValue(getActivity(), "xf_info", "");
            firstLoad = false;
        }




        super.onResume();
    }

    /**
     * Inverse of parseRemindTimeType; an unknown code shows a failure label instead of throwing.
     */
    private String getRemindLabel(String remindTimeType) {
        if ("SCHEDULE_TIME".equals(remindTimeType)) {
            return "日程发生时";
        }
        if ("AN_HOUR_AHEAD".equals(remindTimeType)) {
            return "提前1小时";
        }
        if ("A_DAY_AHEAD".equals(remindTimeType)) {
            return "提前1天";
        }
        if ("TWO_DAYS_AHEAD".equals(remindTimeType)) {
            return "提前2天";
        }
        if ("A_WEEK_AHEAD".equals(remindTimeType)) {
            return "提前1周";
        }
        return "获取提前时间失败";
    }

    /**
     * Copies the current field and view values into a request bean. The content text goes into
     * both message and doctorCustomContext, and the doctor id comes from the stored userid.
     */
    private void submitReminder() {
        ReviewTintBean bean = new ReviewTintBean();
        bean.setOrderHeaderId(orderHeaderId);
        bean.setOrderNumber(select_date.getText().toString().trim());
        bean.setMessage(suit.getText().toString());
        bean.setDoctorCustomContext(suit.getText().toString());
        bean.setDoctorId((String) SharedPrefsUtil.getValue(context, "userid", ""));
        bean.setPatientId(patientId);
        bean.setRemindDoctor(remindDoctor);
        bean.setRemindPatient(remindPatient);
        bean.setRemindTimeType(remindTimeType);
        // Sent as "yyyy-MM-dd 00:00:00", since remindClock never changes.
        bean.setRemindTime(remindDate + " " + remindClock);

        // Edit mode sends the existing reminder's id, so contentBean must be non-null here. On
        // success the caller receives RESULT_OK with re set to "1".
        if ("1".equals(type)) {//编辑
            bean.setId(contentBean.getId());
            DoctorApiClient.getInstance().deleteItemById(getActivity(), MyApplication.getInstance().getGson().toJson(bean), new RequestCallback() {
                @Override
                public void onSuccess(int code, String data) {
                    showToast("你已成功更新了提醒信息");
                    Intent intent = new Intent();
                    intent.putExtra("re", "1");
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    showToast(msg);
                }
            });


        } else {//新增
            // For a new reminder, success just closes the screen without a result. On failure,
            // either branch only shows the server message and the screen stays open.
            DoctorApiClient.getInstance().postUnitData(getActivity(), MyApplication.getInstance().getGson().toJson(bean), new RequestCallback() {
                @Override
                public void onSuccess(int code, String data) {
                    showToast("你已成功设置了提醒信息");
                    getActivity().finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    showToast(msg);
                }
            });

        }

    }

    /**
     * Labels outside these five leave remindTimeType unchanged, so the default A_DAY_AHEAD holds
     * until one is picked.
     */
    private void parseRemindTimeType(String result) {
        switch (result) {
            case "日程发生时":
                remindTimeType = "SCHEDULE_TIME";
                break;
            case "提前1小时":
                remindTimeType = "AN_HOUR_AHEAD";
                break;
            case "提前1天":
                remindTimeType = "A_DAY_AHEAD";
                break;
            case "提前2天":
                remindTimeType = "TWO_DAYS_AHEAD";
                break;
            case "提前1周":
                remindTimeType = "A_WEEK_AHEAD";
                break;
        }
    }

    /**
     * Parses a time that starts with yyyy-MM-dd; parse ignores any text after the date. It stores
     * the normalized date in remindDate and returns it in the device locale's long date format. On
     * a parse error it returns an empty string and leaves remindDate unchanged.
     */
    private String formatDate(String time) {

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String result = "";
        try {
            Date date = f.parse(time);
            remindDate = f.format(date);
            result = SimpleDateFormat.getDateInstance(SimpleDateFormat.LONG).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


}
