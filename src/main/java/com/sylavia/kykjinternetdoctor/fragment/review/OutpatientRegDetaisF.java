/*
 * Shows the details of one outpatient registration whose id arrives as "id" in the host activity's
 * intent extras. setupViews sets the title and requests the registration's header items; the
 * callback parses the response with the shared Gson and writes patient, doctor, hospital,
 * department and clinic time into the bound text views. The clinic time line combines the
 * registration time, a Chinese weekday label from getWeekText and a morning or afternoon label.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.RegDetailsBean;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

public class OutpatientRegDetaisF extends BaseFragment {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.patientName)
    TextView patientName;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.IDNumber)
    TextView IDNumber;
    @BindView(R.id.doctorName)
    TextView doctorName;
    @BindView(R.id.hospitalName)
    TextView hospitalName;
    @BindView(R.id.itemName)
    TextView itemName;
    @BindView(R.id.clinicTime)
    TextView clinicTime;
    /**
     * Read from the intent extras in setupViews and passed straight to loadRegDetails.
     */
    private String registrationId;

    /**
     * Maps an upper-case English weekday name to a parenthesized Chinese label, e.g. "MONDAY"
     * gives "(周一)"; any other value, including lower case, returns an empty string, while a null
     * argument throws because switch on a String dereferences it.
     */
    private String getWeekText(String weekEnglish) {
        String weekText = "";
        switch (weekEnglish) {
            case "MONDAY":
                weekText = "(周一)";
                break;
            case "TUESDAY":
                weekText = "(周二)";
                break;
            case "WEDNESDAY":
                weekText = "(周三)";
                break;
            case "THURSDAY":
                weekText = "(周四)";
                break;
            case "FRIDAY":
                weekText = "(周五)";
                break;
            case "SATURDAY":
                weekText = "(周六)";
                break;
            case "SUNDAY":
                weekText = "(周日)";
                break;
            default:
                break;
        }
        return weekText;
    }

    /**
     * Requests the order header items for id and fills the detail views from the parsed
     * RegDetailsBean content.
     */
    private void loadRegDetails(String id) {
        LogUtil.logError(className, "dsdsdsds" + id);
        DoctorApiClient.getInstance().getOrderHeaderItems(context, id, new RequestCallback() {
            @Override
            public void onSuccess(int status, String response) {
                RegDetailsBean orderHeaderItemBean = MyApplication.getInstance().getGson().fromJson(response.toString(), RegDetailsBean.class);
                // Each entry overwrites the same views, so with several entries the last one is
                // shown; with none the views keep their layout text.
                for (RegDetailsBean.ContentBean bean : orderHeaderItemBean.getContent()) {
                    patientName.setText(bean.getPatientName());
                    doctorName.setText(bean.getDoctorName());
                    number.setText(bean.getPatientPhone());
                    IDNumber.setText(bean.getPatientIdCard());
                    hospitalName.setText(bean.getOrganizationAreaText());
                    itemName.setText(bean.getDepartmentText());
                    // Any value other than "MORNING" shows the afternoon label.
                    String time = bean.getTime().equals("MORNING") ? "上午" : "下午";
                    // The pieces are separated by two spaces: registration time, a weekday label
                    // such as "(周三)", then 上午 or 下午.
                    clinicTime.setText(bean.getRegistrationTime() + "  " + getWeekText(bean.getWeek()) + "  " + time);
                }
                LogUtil.logError(className + "onSuccess", response.toString());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure shows the server message and leaves the views unchanged.
                showToast(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_outpatient_reg_details;
    }

    @Override
    protected void setupViews() {
        title.setText("门诊挂号详情");
        // The extras must contain "id"; it is stored and then used for the request.
        registrationId = getActivity().getIntent().getExtras().getString("id");
        loadRegDetails(registrationId);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Only back is wired, and it closes the host activity.
     */
    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
        }
    }
}
