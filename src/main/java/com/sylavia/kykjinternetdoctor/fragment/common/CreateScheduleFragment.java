/*
 * Collects a date, a time range and a repeat flag for a new schedule entry and posts it. The two
 * wheel dialogs show the chosen values and also store the date and formatted start and end times
 * in fields. The create tap checks the shown text, then builds a SchdulingShowDetailsBean from
 * those fields, the stored user id and the account info loaded in setupViews. It serializes the
 * bean with Gson and sends it to postQueueItem when the checkbox is ticked, or to postRoomItem
 * otherwise. A successful post finishes the activity, and a failure shows the error text.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.AccountInfoBean;
import com.sylavia.kykjinternetdoctor.bean.SchedulBean;
import com.sylavia.kykjinternetdoctor.custom.view.SingleWheelDialog;
import com.sylavia.kykjinternetdoctor.custom.view.TimeWheelDialog;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

public class CreateScheduleFragment extends BaseFragment {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.v7cb)
    AppCompatCheckBox v7cb;

    /**
     * Account profile parsed from shared preferences in setupViews. It supplies the department,
     * organization and doctor name for the new entry.
     */
    private AccountInfoBean accountInfo;

    @OnClick({R.id.rl_date, R.id.rl_time, R.id.back, R.id.cv_create})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.rl_date:
                SingleWheelDialog dialog = new SingleWheelDialog(getActivity());
                dialog.show();
                // The listener passes a display text and a second value. Only the second value
                // goes into date, which later prefixes both the start time and the end time.
                dialog.setListener((month, m) -> {
                    tvDate.setText(month);
                    date = m;
                });

                break;
            case R.id.rl_time:
                TimeWheelDialog timeWheelDialog = new TimeWheelDialog(getActivity());
                timeWheelDialog.show();
                timeWheelDialog.setListener((fromHour, fromMinute, toHour, toMinute) -> {
                     // Each part is zero-padded to two digits. A range from 8:5 to 17:30 shows
                     // "08:05-17:30" and stores "08:05:00" and "17:30:00".
                     String sfromHour=String.format("%02d",fromHour);
                     String sfromMinute=String.format("%02d",fromMinute);
                     String stoHour=String.format("%02d",toHour);
                     String stoMinute=String.format("%02d",toMinute);
                    tvTime.setText(sfromHour + ":" + sfromMinute + "-" +stoHour + ":" + stoMinute);
                    startTime=sfromHour+":"+sfromMinute+":00";
                    endTime=stoHour+":"+stoMinute+":00";
                });
                break;
            case R.id.cv_create:
             // Validation reads the displayed text, which the dialog listeners fill in at the same
             // time as date, startTime and endTime.
             if(TextUtils.isEmpty(tvDate.getText().toString().trim())){
                 showToast("请填写接诊日期");
                 return;
             }
             if(TextUtils.isEmpty(tvTime.getText().toString().trim())){
                 showToast("请填写接诊时间");
                 return;
             }
             SchedulBean.ContentBean.SchdulingShowDetailsBean bean=new SchedulBean.ContentBean.SchdulingShowDetailsBean();
             // The doctor id is the "userid" preference turned into a string.
             bean.setDoctorId(SharedPrefsUtil.getValue(context,"userid","")+"");
             // The cycle flag mirrors the checkbox, which also chooses the endpoint below.
             bean.setCycle(v7cb.isChecked());
             // accountInfo is read in setupViews through loadAccountInfo and must be non-null here.
             bean.setDepartmentId(accountInfo.getDepartmentId());
             bean.setDepartmentName(accountInfo.getDepartmentText());
             bean.setDoctorName(accountInfo.getRealName());
             bean.setOrganizationId(accountInfo.getOrganizationId());
             bean.setOrganizationName(accountInfo.getOrganizationText());
                // Start and end share the same date, each built as date, a space, then the time
                // string.
                bean.setEndTime(date+" "+endTime);
                bean.setSource("DOCTOR");
                bean.setStartTime(date+" "+startTime);
                bean.setSchedulingStatus(true);
                String json=MyApplication.getInstance().getGson().toJson(bean);
              // Both branches send the same JSON body; only the endpoint differs.
              if(v7cb.isChecked()){
                  DoctorApiClient.getInstance().postQueueItem(getContext(), json, new RequestCallback() {
                      @Override
                      public void onSuccess(int code, String object) {
                          getActivity().finish();
                      }

                      @Override
                      public void onFailure(int code, String errMsg) {
                        showToast(errMsg);
                      }
                  });

              }else {
                  DoctorApiClient.getInstance().postRoomItem(getContext(), json, new RequestCallback() {
                      @Override
                      public void onSuccess(int code, String object) {
                          getActivity().finish();
                      }

                      @Override
                      public void onFailure(int code, String errMsg) {
                          showToast(errMsg);
                      }
                  });

              }
                break;
        }
    }
    /**
     * Set by the dialog listeners; each stays null until its dialog reports a choice.
     */
    private String date;
    private String startTime;
    private String endTime;

    /**
     * Parses the JSON stored under mineInformationKey into AccountInfoBean.
     */
    private void loadAccountInfo() {
        String info = SharedPrefsUtil.getPrefs().getString(AppKeys.mineInformationKey, "");
        accountInfo = MyApplication.getInstance().getGson().fromJson(info, AccountInfoBean.class);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_schedule;
    }

    /**
     * The create branch of onClick depends on accountInfo being loaded here.
     */
    @Override
    protected void setupViews() {
        title.setText("新增排班");
        loadAccountInfo();
    }
}
