/*
 * Shows one schedule entry passed in the launching intent and lets the user change its date and
 * time or send the title button's request for it. fillData reads the entry and an isLeft flag from
 * the intent and fills the date and time rows. It also keeps the entry's date, start time and end
 * time in fields. The two picker dialogs overwrite those fields, and the submit button turns them
 * into a new entry sent as JSON. isLeftMode picks which pair of client calls the title button and
 * the submit button use; each call closes the activity on success or shows the server message on
 * failure.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.SchedulBean;
import com.sylavia.kykjinternetdoctor.custom.view.SingleWheelDialog;
import com.sylavia.kykjinternetdoctor.custom.view.TimeWheelDialog;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

public class PersonalScheduleFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tx)
    TextView right;
    @BindView(R.id.TvDate)
    TextView TvDate;//日期
    @BindView(R.id.TvTime)
    TextView TvTime;//时间段
    @BindView(R.id.IvDate)
    ImageView IvDate;
    @BindView(R.id.IvTime)
    ImageView IvTime;
    @BindView(R.id.CvBtn)
    CardView CvBtn;
    @BindView(R.id.RlDate)
    RelativeLayout RlDate;
    @BindView(R.id.RlTime)
    RelativeLayout RlTime;
    @BindView(R.id.v7cb)
    AppCompatCheckBox v7cb;
    /**
     * Working copy of the schedule, set from the entry in fillData and replaced by the picker
     * dialogs; the submit branch reads these fields, not the text views.
     */
    private String startDate ;
    private String startTime;
    private String endTime ;
    /**
     * The entry from the intent extra "bean"; its id keys every server call made in onClick.
     */
    private SchedulBean.ContentBean.SchdulingShowDetailsBean detailsBean;
    /**
     * Read from the "isLeft" extra. When false, the title button calls getQueueDetail and submit
     * calls putReportItem; when true, they call getRoomDetail and putQueueItem.
     */
    private boolean isLeftMode = false;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_schedule;
    }

    @Override
    protected void setupViews() {
        title.setText("个人排班");
        right.setText("删除");
        fillData();

    }

    private void fillData() {
        detailsBean = (SchedulBean.ContentBean.SchdulingShowDetailsBean)getActivity().getIntent().getSerializableExtra("bean");
        isLeftMode = getActivity().getIntent().getBooleanExtra("isLeft",false);
        // With no entry, the working fields stay null and the rows keep their layout state; the
        // method stops after the toast.
        if (detailsBean == null){
            showToast("数据异常，请重试");
            return;
        }
        // Entries whose source ends with "HOSPITAL" are read-only here: the picker arrows and the
        // submit button are hidden, and the date and time rows are disabled so their taps do not
        // dispatch a click.
        if (detailsBean.getSource().endsWith("HOSPITAL")){
            IvDate.setVisibility(View.GONE);
            IvTime.setVisibility(View.GONE);
            CvBtn.setVisibility(View.GONE);
            RlDate.setEnabled(false);
            RlTime.setEnabled(false);
        }else {
            IvDate.setVisibility(View.VISIBLE);
            IvTime.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);
            CvBtn.setVisibility(View.VISIBLE);
            RlDate.setEnabled(true);
            RlTime.setEnabled(true);
        }
        // The date row shows the start date with the weekday in brackets; the time row shows start
        // and end joined by "~".
        TvDate.setText(detailsBean.getStartDate() + "(" + detailsBean.getWeek() + ")");
        TvTime.setText(detailsBean.getStartTime() + "~" + detailsBean.getEndTime());
        // The checkbox only displays the cycle flag: it is visible and checked for cycling entries
        // and hidden otherwise.
        if(detailsBean.isCycle()){
            v7cb.setChecked(true);
            v7cb.setVisibility(View.VISIBLE);
        }else{
            v7cb.setChecked(false);
            v7cb.setVisibility(View.GONE);
        }
        startDate = detailsBean.getStartDate();
        startTime = detailsBean.getStartTime();
        endTime = detailsBean.getEndTime();
    }

    @OnClick({R.id.back, R.id.right_tx, R.id.RlDate, R.id.RlTime,R.id.CvBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.right_tx:
                // Both branches send only the entry id and close the activity once the server
                // reports success.
                if (!isLeftMode){
                    DoctorApiClient.getInstance().getQueueDetail(getContext(),detailsBean.getId(), new RequestCallback() {
                        @Override
                        public void onSuccess(int code,String response) {
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(int code,String response) {
                            showToast(response);
                        }
                    });
                }else {
                    DoctorApiClient.getInstance().getRoomDetail(getContext(),detailsBean.getId(), new RequestCallback() {
                        @Override
                        public void onSuccess(int code,String response) {
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(int code,String response) {
                            showToast(response);
                        }
                    });
                }
                break;
            case R.id.RlDate:
                // The listener is attached after show(); it changes the row text and startDate
                // only when the dialog reports a choice.
                SingleWheelDialog singleWheelDialog = new SingleWheelDialog(getActivity());
                singleWheelDialog.show();
                singleWheelDialog.setListener(new SingleWheelDialog.Listener() {
                    @Override
                    public void ok(String dateStr, String startDateStr) {
                        TvDate.setText(dateStr);
                        startDate = startDateStr;
                    }
                });
                break;
            case R.id.RlTime:
                TimeWheelDialog timeWheelDialog = new TimeWheelDialog(getActivity());
                timeWheelDialog.show();
                timeWheelDialog.setListener(new TimeWheelDialog.Listener() {
                    @Override
                    public void ok(int startH, int startM, int endH, int endM) {
                        // Each part is padded to two digits. For example, startH 8, startM 5, endH
                        // 17 and endM 30 show "08:05-17:30" and store "08:05:00" and "17:30:00".
                        String startHour = String.format("%02d", startH);
                        String startMinute = String.format("%02d", startM);
                        String endHour = String.format("%02d", endH);
                        String endMinute = String.format("%02d", endM);
                        TvTime.setText(startHour + ":" + startMinute + "-" + endHour + ":" + endMinute);
                        startTime = startHour + ":" + startMinute + ":00";
                        endTime = endHour + ":" + endMinute + ":00";
                    }
                });
                break;
            case R.id.CvBtn:
                //提交修改
                if(TextUtils.isEmpty(TvDate.getText().toString().trim())){
                    showToast("请填写接诊日期");
                    return;
                }
                if(TextUtils.isEmpty(TvTime.getText().toString().trim())){
                    showToast("请填写接诊时间");
                    return;
                }
                // Only start time, end time and a false status are set on the request entry. Both
                // times share startDate, so a start date D with the times above gives "D 08:05:00"
                // and "D 17:30:00".
                SchedulBean.ContentBean.SchdulingShowDetailsBean new_detailsBeans = new SchedulBean.ContentBean.SchdulingShowDetailsBean();
                new_detailsBeans.setStartTime(startDate + " " + startTime);
                new_detailsBeans.setEndTime(startDate + " " + endTime);
                new_detailsBeans.setSchedulingStatus(false);
                String s = MyApplication.getInstance().getGson().toJson(new_detailsBeans);
                // This uses the same isLeftMode split as the title button, and each branch sends
                // the JSON under the original entry's id.
                if (!isLeftMode){
                    DoctorApiClient.getInstance().putReportItem(getContext(), detailsBean.getId(), s, new RequestCallback() {
                        @Override
                        public void onSuccess(int code,String response) {
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(int code,String response) {
                            showToast(response);
                        }
                    });
                }else {
                    DoctorApiClient.getInstance().putQueueItem(getContext(), detailsBean.getId(), s, new RequestCallback() {
                        @Override
                        public void onSuccess(int code,String response) {
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(int code,String response) {
                            showToast(response);
                        }
                    });
                }

                break;
            default:
                break;
        }
    }

}
