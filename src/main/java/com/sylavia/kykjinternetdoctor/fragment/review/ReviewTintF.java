/*
 * Fragment that creates or edits a follow-up visit reminder. setupViews reads patientId and an
 * optional order parcel from the activity intent, and when an order is present it prefills the
 * content, the two switches, the reminder type and the time. Clicks open wheel popups whose
 * listeners write the picked values into the fields remindTimeType, reviewTime and
 * returnVisitDate, and the switches flip remindDoctor and remindPatient. submit checks the content
 * and date, builds a ReviewTintBean, serializes it with Gson and either edits the existing
 * reminder (order non-null) or creates a new one.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.app.Activity;
import android.content.Intent;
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
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.ReviewOrderPat;
import com.sylavia.kykjinternetdoctor.bean.review.ReviewTintBean;
import com.sylavia.kykjinternetdoctor.custom.pup.BasePopup;
import com.sylavia.kykjinternetdoctor.custom.pup.OftenWheel;
import com.sylavia.kykjinternetdoctor.custom.pup.SubscribeWheelDate;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReviewTintF extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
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
    @BindView(R.id.tv_limiting)
    TextView tv_limiting;
    @BindView(R.id.rl_date)
    RelativeLayout rl_date;
    /**
     * Defaults for a new reminder: the doctor is not reminded and the patient is. The edit path
     * overwrites both from the order.
     */
    private boolean remindDoctor = false;
    private boolean remindPatient = true;
    /**
     * sdf1 takes the date part, sdf2 a full timestamp and sdf3 the time part; DateFormat.parse
     * reads from the start of the string, so sdf1 also accepts a full timestamp and stops after
     * the date.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Server code for the reminder offset; the default matches the label "提前1天" that
     * getRemindLabel returns for it.
     */
    private String remindTimeType = "A_DAY_AHEAD";
    /**
     * Kept as HH:mm:ss so submit can append it to the date; used unchanged if the user never opens
     * the time wheel.
     */
    private String reviewTime = "09:00:00";
    private String patientId;
    /**
     * yyyy-MM-dd, set by the date wheel or by formatReturnVisitDate; submit refuses to run while
     * it is empty.
     */
    private String returnVisitDate;
    /**
     * Non-null means this screen edits an existing reminder rather than creating one.
     */
    private ReviewOrderPat.ContentBean order;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_re_tint;
    }

    @Override
    protected void setupViews() {

        // Requires the launching intent to carry extras; when an order is passed, its own
        // patientId replaces this one.
        patientId = getActivity().getIntent().getExtras().getString("patientId");
        order = getActivity().getIntent().getExtras().getParcelable("bean");
        if (order != null) {
            patientId = order.getPatientId();
            remindDoctor = order.isRemindDoctor();
            remindPatient = order.isRemindPatient();
            remindTimeType = order.getRemindTimeType();

            // formatReturnVisitDate also fills returnVisitDate, so an edited reminder passes the
            // date check in submit without the date being picked again.
            select_date.setText(formatReturnVisitDate(order.getRemindTime()));
            suit.setText(order.getContent());  //  提醒内容
            // Set by hand because the length watcher is attached only at the end of setupViews, so
            // the setText above does not trigger it.
            tv_limiting.setText(order.getContent().length() + "/300"); //  长度

            tint_me.setBackground(order.isRemindDoctor() ? getActivity().getResources().getDrawable(R.mipmap.switch_on) : getActivity().getResources().getDrawable(R.mipmap.switch_off));  //  开关状态
            tint_pat.setBackground(order.isRemindPatient() ? getActivity().getResources().getDrawable(R.mipmap.switch_on) : getActivity().getResources().getDrawable(R.mipmap.switch_off));  //  开关状态

            tv_before_time.setText(getRemindLabel(order.getRemindTimeType())); //  显示提醒类型
            try {
                // Keeps only HH:mm:ss of the stored timestamp; if parsing fails, reviewTime stays
                // at its default.
                reviewTime = sdf3.format(sdf2.parse(order.getRemindTime())); //  显示时分秒
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv_review_time.setText(reviewTime);

        }

        title.setText("复诊提醒");
        addContentWatcher(); //  内容字数统计

    }

    @OnClick({R.id.back, R.id.btn_submit, R.id.tint_pat, R.id.tint_me, R.id.rl_date, R.id.rl_re_ti, R.id.time_type})
    public void OnClick(View v) {
        // One fresh list per click, filled with whichever item labels the wheel that is being
        // opened needs.
        ArrayList<String> months = new ArrayList<String>() {
        };
        OftenWheel.OnSelectListener time;
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.rl_re_ti:
                // Gives 24 whole-hour items, "00:00" to "23:00"; minutes cannot be chosen.
                for (int i = 0; i < 24; i++) {
                    months.add((i < 10 ? "0" : "") + i + ":00"); //  时间
                }
                OftenWheel ownWheel = new OftenWheel((getActivity()), "复诊时间", months);
                showPopup(ownWheel, v);  //  选择复诊时间
                time = data -> {

                    tv_review_time.setText(data); //  HH:mm
                    // The wheel gives HH:mm, e.g. "08:00"; adding ":00" makes "08:00:00" so it
                    // fits the HH:mm:ss part of the submitted time.
                    reviewTime = data + ":00"; //  HH:mm:ss
                };
                ownWheel.setListener(time);
                break;
            case R.id.rl_date:
                CommonUtils.toggleKeyboard(false, getActivity());
                SubscribeWheelDate subscribeWheelDate = new SubscribeWheelDate(getActivity());
                showPopup(subscribeWheelDate, v);  //  选择复诊日期
                // The wheel passes year, month and day as labels ending in 年, 月 and 日. Trace:
                // month "3月" becomes "3-" and then "03-", day "5日" becomes "5" and then "05", and
                // the year label becomes "Y-", so returnVisitDate is "Y-03-05".
                subscribeWheelDate.setListener((year, month, day) -> {
                    select_date.setText(year + month + day);

                    String m = month.replace("月", "-");
                    String d = day.replace("日", "");
                    if (d.length() < 2) d = "0" + d;
                    // After 月 is replaced, a one-digit month has length 2 ("3-") and gets a
                    // leading zero; a two-digit month ("12-") has length 3 and is left as it is.
                    if (m.length() == 2) m = "0" + m;
                    returnVisitDate = (year.replace("年", "-") + m + d).trim();   //  yyyy-MM-dd
                });

                break;

            case R.id.time_type:
                // These labels must match the cases in setRemindTimeType exactly; a label without
                // a case leaves remindTimeType unchanged.
                months.add("日程发生时");
                months.add("提前1小时");
                months.add("提前1天");
                months.add("提前2天");
                months.add("提前1周");
                OftenWheel oftenWheel = new OftenWheel((getActivity()), "提醒时间", months);
                showPopup(oftenWheel, v);  ///  提醒时间  选择器
                OftenWheel.OnSelectListener fRe = data -> {
                    tv_before_time.setText(data);   //  提醒时间
                    setRemindTimeType(data);  //   提前提醒的类型
                };
                oftenWheel.setListener(fRe);
                break;
            case R.id.btn_submit:
                // Only checks that the content is non-empty; the 300 in the counter is not
                // enforced here.
                if (suit.getText().length() == 0) {
                    showToast("请设置提醒内容");
                    return;
                }
                // The date must be picked or prefilled, but the time always has a value, so it
                // needs no check.
                if (TextUtils.isEmpty(returnVisitDate)) {
                    showToast("请选择复诊日期");
                    return;
                }

                submit();
                break;
            case R.id.tint_me:

                // Each switch keeps its flag and its background drawable in step; submit sends the
                // flag.
                if (remindDoctor) {

                    remindDoctor = false;
                    tint_me.setBackground(getActivity().getResources().getDrawable(R.mipmap.switch_off));  //  关闭开关

                } else {
                    remindDoctor = true;
                    tint_me.setBackground(getActivity().getResources().getDrawable(R.mipmap.switch_on));  //  打开开关
                }
                break;
            case R.id.tint_pat:
                if (remindPatient) {
                    remindPatient = false;
                    tint_pat.setBackground(getActivity().getResources().getDrawable(R.mipmap.switch_off));  //  关闭开关

                } else {
                    remindPatient = true;
                    tint_pat.setBackground(getActivity().getResources().getDrawable(R.mipmap.switch_on));  //  打开开关
                }
                break;
        }
    }

    /**
     * Anchors the popup at the bottom of the window, then dims the rest of the screen behind it.
     */
    private void showPopup(BasePopup popup, View parent) {
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        CommonUtils.dimBackground(popup, getActivity());
    }


    private void submit() {
        ReviewTintBean reviewTintBean = new ReviewTintBean();
        reviewTintBean.setContent(suit.getText().toString());  //  复诊提醒内容
        // The doctor id comes from shared preferences under "userid", with "" when it is not
        // stored.
        reviewTintBean.setDoctorId((String) SharedPrefsUtil.getValue(context, "userid", ""));
        reviewTintBean.setPatientId(patientId);
        reviewTintBean.setRemindDoctor(remindDoctor);
        reviewTintBean.setRemindPatient(remindPatient);
        reviewTintBean.setRemindTimeType(remindTimeType);
        // Joins the two parts into one timestamp, e.g. "Y-03-05" and "09:00:00" become "Y-03-05
        // 09:00:00".
        reviewTintBean.setReturnVisitTime(returnVisitDate + " " + reviewTime);
        if (order != null) {  //  修改已有的复诊提醒
            // Editing reuses the existing reminder id so the server updates that record instead of
            // adding a new one.
            reviewTintBean.setId(order.getId());
            DoctorApiClient.getInstance().
                    editVisitItem(getActivity(), reviewTintBean.getId(), MyApplication.getInstance().getGson().toJson(reviewTintBean), new RequestCallback() {
                        @Override
                        public void onSuccess(int code, String message) {


                            showToast("你已成功修改了提醒信息");

                            // The caller gets RESULT_OK with extra "re" = "1" after an edit; the
                            // create path below finishes without setting a result.
                            Intent intent = new Intent();
                            intent.putExtra("re", "1");  //   返回数据
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(int code, String message) {

                            showToast(message);
                        }
                    });
        } else { // 复诊提醒

            DoctorApiClient.getInstance().postOrderDetail(getActivity()
                    , MyApplication.getInstance().getGson().toJson(reviewTintBean), new RequestCallback() {
                        @Override
                        public void onSuccess(int code, String message) {
                            showToast("你已成功设置了提醒信息");  //  复诊提醒
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            showToast(message);
                        }
                    });

        }
    }


    /**
     * Turns a server code back into the label the time_type wheel offers; any other value,
     * including null, gives the "获取提前时间失败" text.
     */
    private String getRemindLabel(String time) {  //  提醒类型

        if ("SCHEDULE_TIME".equals(time)) {
            return "日程发生时";
        } else if ("AN_HOUR_AHEAD".equals(time)) {
            return "提前1小时";
        } else if ("A_DAY_AHEAD".equals(time)) {
            return "提前1天";
        } else if ("TWO_DAYS_AHEAD".equals(time)) {
            return "提前2天";
        } else if ("A_WEEK_AHEAD".equals(time)) {
            return "提前1周";
        }
        return "获取提前时间失败";
    }

    private void addContentWatcher() { //  复诊内容
        suit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 300 after every edit of the content field.
                tv_limiting.setText(s.length() + "/300"); //   当前字数
            }

        });
    }


    /**
     * Reverse of getRemindLabel: maps a wheel label to its server code; an unmatched label keeps
     * the previous code.
     */
    private void setRemindTimeType(String time) {

        switch (time) { //  提醒时间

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
     * Parses the leading yyyy-MM-dd of the stored time, saves it back to returnVisitDate in
     * normalized form and returns the date in the locale's long format for display. On a parse
     * failure it returns "" and leaves returnVisitDate untouched.
     */
    private String formatReturnVisitDate(String first) { //  复诊日期
        try {
            Date date = sdf1.parse(first);  //  取出 yyyy-MM-dd 部分
            returnVisitDate = sdf1.format(date);
            return DateFormat.getDateInstance(DateFormat.LONG).format(date); //   年月日
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

}
