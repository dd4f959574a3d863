/*
 * Lets a doctor book an outpatient registration for a patient by picking a day slot and a campus,
 * then posts the order and messages the patient. setupViews reads the workbench bean from the
 * hosting activity's intent and fills a seven-day list starting tomorrow. It hands that list to
 * AppointmentSlotAdapter, whose listener records the chosen date and time. The next_one button
 * toggles between days 1–7 and days 8–14 and rebuilds the adapter. submit checks the date and
 * campus, fills SendPatientBean and posts it. On success it sends an IM notice with the new order
 * id and closes the activity.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.im.message.MessageSender;
import com.sylavia.kykjinternetdoctor.adapter.AppointmentSlotAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.OrderRegBean;
import com.sylavia.kykjinternetdoctor.bean.SendMessageType;
import com.sylavia.kykjinternetdoctor.bean.SendPatientBean;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.custom.pup.SelectOnCampus;
import com.sylavia.kykjinternetdoctor.custom.view.CustomListView;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class RegistrationOutPat extends BaseFragment {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lv)
    CustomListView lv;
    @BindView(R.id.select_hosp)
    TextView select_hosp;

    /**
     * Taken from the "workbenchBean" intent extra; supplies the nurse and patient ids for the
     * order and the recipient of the notice.
     */
    private WorkbenchBean.ContentBean contentBean;
    /**
     * The adapter holds this same list, so next_one clears and refills it before building a new
     * adapter over it.
     */
    private ArrayList<RegistrationDayItem> dayItems;
    private AppointmentSlotAdapter adapter;
    /**
     * True while days 8–14 are shown, false while days 1–7 are shown.
     */
    private boolean nextWeek = false;
    /**
     * Written only by the slot listener and set back to null when the week changes; submit refuses
     * to proceed while it is empty.
     */
    private String selectedDate;
    private String selectedTime;
    /**
     * Captured once in setupViews, so every day is offset from the same instant and toggling weeks
     * always reproduces the same dates even though calendar itself is moved by loadDays.
     */
    private long baseTime;
    /**
     * Scratch state: loadDays repositions calendar and overwrites these fields for each day it
     * builds.
     */
    Calendar calendar;
    int year, month, day, weekday;
    private String selectedHospital;
    /**
     * Set only by the campus popup callback; submit requires it to be non-empty.
     */
    private String selectedAreaId;
    /**
     * One bean reused for every submit; each submit overwrites all the fields it sets.
     */
    private SendPatientBean patientParam;
    private String requestJson;


    /**
     * One row of the day list: label is the text shown, date is a zero-padded year-MM-dd string
     * built in loadDays.
     */
    public class RegistrationDayItem {
        private String label;
        private String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * Converts day number into a Chinese weekday label.
     */
    private String chineseWeekday(int day, RegistrationDayItem dayItem) {
        switch (day) {
            case Calendar.MONDAY:
                return "一";
            case Calendar.TUESDAY:
                return "二";
            case Calendar.WEDNESDAY:
                return "三";
            case Calendar.THURSDAY:
                return "四";
            case Calendar.FRIDAY:
                return "五";
            case Calendar.SATURDAY:
                return "六";
            case Calendar.SUNDAY:
                return "日";
        }
        return "-1";
    }

    /**
     * Registers a listener on the adapter that tracks which date/time slot is currently selected.
     */
    private void registerDateListener() {
        // The listener belongs to one adapter instance, so this must run again after each new
        // adapter; otherwise slots picked in the other week would never reach selectedDate and
        // selectedTime.
        adapter.setSlotListener(new AppointmentSlotAdapter.SlotSelectListener() {
            @Override
            public void onSlotSelected(String date, String time) {
                selectedDate = date;
                selectedTime = time;
                LogUtil.logDebug("DATE", selectedDate + "\t" +selectedTime);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.out_fragment_registration;
    }

    @Override
    protected void setupViews() {
        /**
         * 初始化接口请求数据变量
         */
        contentBean = getActivity().getIntent().getExtras().getParcelable("workbenchBean");
        title.setText("门诊挂号");
        dayItems = new ArrayList<>();
        patientParam = new SendPatientBean();

        // calendar and baseTime must be set before loadDays, which reads both.
        calendar = Calendar.getInstance();
        baseTime = calendar.getTimeInMillis();

        // Starting at 1 leaves today out, so the first list covers the seven days after today.
        loadDays(1);

        // The adapter is built only after dayItems is filled, and the listener is attached before
        // the list view gets it.
        adapter = new AppointmentSlotAdapter(dayItems, getActivity());
        registerDateListener();
        lv.setAdapter(adapter);


    }

    /**
     * Adds seven day entries, starting the given number of days after today.
     */
    private void loadDays(int days) {
        // Appends to dayItems without clearing it, so a caller that reloads must clear the list
        // first, as next_one does.
        for (int i = days; i < days + 7; i++) {
            RegistrationDayItem dayItem = new RegistrationDayItem();
            // Day i is baseTime plus i times 86,400,000 ms, keeping the time of day. With i at
            // most 14 the int product is 1,209,600,000, which stays below the int maximum before
            // it is widened by adding the long baseTime.
            calendar.setTimeInMillis(86400000 * i + baseTime);
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added to get 1–12.
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            weekday = calendar.get(Calendar.DAY_OF_WEEK);
            String label = month + "月" + day + "日/星期" + chineseWeekday(weekday, dayItem);

            // Pads to two digits: day 5 becomes "05" and day 12 stays "12"; the month is padded
            // the same way, so month 3, day 5 gives year + "-03-05".
            String newDay = day < 10 ? "0" + day : day + "";
            String ne = month < 10 ? "0" + month : month + "";

            String date = year + "-" + ne + "-" + newDay;
            Log.e("date", year + "-" + ne + "-" + newDay);

            dayItem.setDate(date);
            dayItem.setLabel(label);
            dayItems.add(dayItem);
        }
    }


    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @OnClick({R.id.back, R.id.submit, R.id.back_one, R.id.next_one})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.next_one:
                // Cleared first because loadDays only appends.
                dayItems.clear();
                // First press shows days 8–14; the next press goes back to days 1–7, and so on.
                if (!nextWeek) {
                    loadDays(8);
                    nextWeek = true;
                } else {
                    loadDays(1);
                    nextWeek = false;
                }
                // The new adapter starts without a selection, so selectedDate and selectedTime
                // are cleared until a new slot is chosen.
                selectedDate = null;
                selectedTime = null;
                adapter = new AppointmentSlotAdapter(dayItems, getActivity());
                // The listener is re-attached to the fresh adapter before it is shown.
                registerDateListener();
                lv.setAdapter(adapter);

                // Both values were just cleared, so this logs two nulls.
                LogUtil.logDebug("DATE", selectedDate + "\t" +selectedTime);
                break;
            case R.id.submit:
                // Checks the date first and then the campus, and reports only the first one that
                // is missing; nothing is sent until both are set.
                if (TextUtils.isEmpty(selectedDate)) {
                    showToast("请选择就诊日期");
                } else if (TextUtils.isEmpty(selectedAreaId)) {
                    showToast("请选择就诊院区");
                } else {
                    // Doctor id is read from shared preferences under "userid", falling back to an
                    // empty string.
                    patientParam.setDoctorId(SharedPrefsUtil.getPrefs().getString("userid", ""));
                    patientParam.setNurseId(contentBean.getNurseId());
                    patientParam.setOrderTypeCode("REGISTRATION");
                    patientParam.setPatientId(contentBean.getPatientId());
                    patientParam.setRegistrationDate(selectedDate);
                    patientParam.setTime(selectedTime);
                    patientParam.setOrganizationAreaId(selectedAreaId);
                    patientParam.setProductCode("REGISTRATION");
                    // Must come after the setters, because it serializes patientParam as it
                    // stands.
                    submitRegistration();
                }
                break;
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.back_one:
                // A new popup is created on each click. Its callback stores the campus name and id
                // and shows the name in select_hosp.
                SelectOnCampus selectOnCampus = new SelectOnCampus(getActivity());
                selectOnCampus.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                CommonUtils.dimBackground(selectOnCampus, getActivity());

                selectOnCampus.setListener(new SelectOnCampus.CampusSelectListener() {
                    @Override
                    public void onCampusSelected(String area_name, String area_id) {
                        selectedHospital = area_name;
                        selectedAreaId = area_id;
                        LogUtil.logDebug("id", "" + area_id);
                        select_hosp.setText(selectedHospital);
                    }
                });
                break;
        }
    }


    /**
     * Serializes patientParam with the app's Gson and posts it as an order header. On success the
     * reply is parsed for the order id, the notice is sent, a toast is shown and the activity
     * closes. A failure is only logged, and the screen stays open with its current selections.
     */
    private void submitRegistration() {
        String paramJson = MyApplication.getInstance().getGson().toJson(patientParam);
        LogUtil.logDebug("parm", paramJson);
        RequestCallback myCallback = new RequestCallback() {
            @Override
            public void onSuccess(int requestCode, String javaBean) {

                // The reply body is parsed into OrderRegBean only to get the order header id for
                // the notice.
                OrderRegBean orderReviewBean = MyApplication.getInstance().getGson().fromJson(javaBean.toString(), OrderRegBean.class);
                LogUtil.logDebug(className + "onSuccess", javaBean.toString());
                sendRegistrationNotice(orderReviewBean);
                showToast("发送成功!");
                // The notice is handed to MessageSender before the activity finishes.
                getActivity().finish();

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

                LogUtil.logDebug(className + "onFails", errorMsg);
            }
        };
        DoctorApiClient.getInstance().postOrderHeader(getActivity(), paramJson, myCallback);
    }

    /**
     * Builds a REGISTRATION message with a title, a text for the sender and a text for the
     * receiver, and the new order header id. It serializes the message to JSON, keeps the JSON in
     * requestJson, and sends it to the patient id from contentBean.
     */
    private void sendRegistrationNotice(OrderRegBean orderIdString) {
        SendMessageType sendMessageType = new SendMessageType();
        sendMessageType.setTitle("门诊挂号单");
        sendMessageType.setSendMessage("您为患者申请了门诊挂号，请按时为患者提供诊疗服务");
        sendMessageType.setOrderId(orderIdString.getOrderHeaderId());
        sendMessageType.setMessageType("REGISTRATION");
        sendMessageType.setReceiveMessage("医生为你申请了门诊挂号，请按时取号就诊");
        requestJson = MyApplication.getInstance().getGson().toJson(sendMessageType);
        MessageSender.getInstance().sendMessage(requestJson, contentBean.getPatientId());
    }

}
