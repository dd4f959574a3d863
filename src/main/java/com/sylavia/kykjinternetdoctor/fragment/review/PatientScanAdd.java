/*
 * Reads a scanned QR payload from the hosting activity's intent and parses it as JSON into a
 * ScanBean, but only when it looks like a patient code. It then uses the bean's id to fetch the
 * patient's details from the server. The details callback caches the result in preInfo and fills
 * the name line and a "gender/age/masked phone" line. The agree button posts an AddPatientBean
 * built from preInfo and closes the screen. The other buttons open ContainerActivity pages for
 * this patientId or show a reject popup. Pressing agree before the details arrive shows the last
 * load error instead of submitting.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.review.PhotoGridAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.PatientDetailsBean;
import com.sylavia.kykjinternetdoctor.bean.review.AddPatientBean;
import com.sylavia.kykjinternetdoctor.bean.review.ScanBean;
import com.sylavia.kykjinternetdoctor.chat.widget.CircleImageView;
import com.sylavia.kykjinternetdoctor.custom.pup.JectPup;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;

public class PatientScanAdd extends BaseFragment {
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.agreed)
    Button agreed;
    @BindView(R.id.reject)
    Button reject;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.hospital_location)
    TextView hospitalLocation;
    @BindView(R.id.project)
    TextView project;
    @BindView(R.id.doctor_name)
    TextView doctorName;
    @BindView(R.id.ID_number)
    TextView IDNumber;
    @BindView(R.id.description_illness)
    TextView descriptionIllness;
    @BindView(R.id.confirm_button)
    LinearLayout confirm_button;
    @BindView(R.id.reject_show)
    LinearLayout reject_show;
    @BindView(R.id.reject_agreement)
    TextView reject_agreement;
    @BindView(R.id.tv_reject_information)
    TextView tv_reject_information;
    @BindView(R.id.is_description)
    LinearLayout is_description;
    /**
     * Set only from a parsed ScanBean. It stays null when the payload was not a patient code, and
     * the record buttons then pass that null on.
     */
    private String patientId;
    private String phone;
    /**
     * Failure text from the last details request. submitPatient shows it when preInfo is still
     * null, so it is null if the request has not failed yet.
     */
    private String errorMessage;
    private String rejectContent;
    private String gender;
    /**
     * Holds the age computed from the birthday, as a string, not the birth date; it is sent as the
     * age field on submit.
     */
    private String birthday;
    private ArrayList<String> imageList;
    PhotoGridAdapter imageAdapter;
    /**
     * Null until the details request succeeds; submitPatient refuses to post while it is null.
     */
    private PatientDetailsBean preInfo;
    private ScanBean model;

    @Override
    protected int getLayoutId() {
        return R.layout.f_patient_scan_add;
    }

    @Override
    protected void setupViews() {//设置不获得焦点
        gv.setFocusable(false);
        // The payload arrives in the activity's intent extras under "scan", not in the fragment's
        // arguments.
        String result = getActivity().getIntent().getExtras().getString("scan");
        //调用解析方法
        parseScanResult(result);
        //导航条
        title.setText("患者资料");
        //展示上传的资料
        imageList = new ArrayList<>();
        imageAdapter=new PhotoGridAdapter(imageList);
        gv.setAdapter(imageAdapter);
    }
    /**解析结果**/
    public void parseScanResult(String result) {
        //去掉BOM头
        String removeExtraSignResult = result.replace("\uFEFF", "");
        LogUtil.logError("qrc", removeExtraSignResult);
        // The check runs on the raw result, but the BOM only precedes the JSON, so the literal
        // {"patientName" still matches. Any other payload, such as a plain URL code, gets a toast
        // and triggers no request.
        if(!TextUtils.isEmpty(removeExtraSignResult) && result.contains("{\"patientName\"")){
            model= MyApplication.getInstance().getGson().fromJson(removeExtraSignResult, ScanBean.class);
            handleScanBean(model);
        }else {
            showToast("不是患者二维码");
        }
    }
    /**
     * Everything after parsing depends on this id: the details request, and the patientId passed
     * to every record page.
     */
    private void handleScanBean(ScanBean model) {
        patientId = model.getId();
        loadPatientDetails();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }


    @OnClick({R.id.back, R.id.reject, R.id.agreed, R.id.pre_record, R.id.inquiry_record, R.id.emr, R.id.health_record})
    public void onViewClicked(View view) {
        // One bundle is shared by the navigation cases. Each case adds a container_key that
        // selects the page inside ContainerActivity, plus the patientId.
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;

            case R.id.reject:
                //拒绝签约
                JectPup popupWindow = new JectPup(getActivity(), rejectContent);
                CommonUtils.dimBackground(popupWindow, getActivity());
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                popupWindow.setCallback(new JectPup.OnSubmitListener() {
                    @Override
                    public void show() {
                        reject_show.setVisibility(View.VISIBLE);
                        confirm_button.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.agreed:
                submitPatient();
                break;
            case R.id.emr:
                // The electronic record page also receives an empty medical_card value.
                b.putInt("container_key", 3015);
                b.putString("patientId", patientId);
                b.putString("medical_card", "");
                launchActivityWithExtras(getActivity(), ContainerActivity.class, b);
                break;
            case R.id.health_record:
                b.putInt("container_key", 2001);
                b.putString("patientId", patientId);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, b);
                break;
            case R.id.inquiry_record:
                b.putInt("container_key", 3024);
                b.putString("patientId", patientId);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, b);
                break;
            case R.id.pre_record:
                b.putInt("container_key", 2020);
                b.putString("patientId", patientId);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, b);
                break;
        }
    }

    private void submitPatient() {
        // Guards against agree being pressed before, or after a failed, details load.
        if (preInfo == null){
            showToast(errorMessage);
            return;
        }
        AddPatientBean dB = new AddPatientBean();
        // The doctor id comes from shared preferences under "userid", defaulting to an empty
        // string when none is stored.
        dB.setDoctorId((String) SharedPrefsUtil.getValue(context, "userid", ""));
        dB.setGender(preInfo.getGender());
        dB.setIdentityCard(preInfo.getIdentityCard());
        dB.setPhone(preInfo.getPhone());
        dB.setUserName(preInfo.getUsername());
        dB.setAge(birthday);
        dB.setName(preInfo.getName());
        String param = MyApplication.getInstance().getGson().toJson(dB);
        DoctorApiClient.getInstance().postDocumentItem(getContext(), param, new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                // On success the screen closes. The null check covers a response arriving after
                // the fragment has left its activity.
                LogUtil.logError(className + "onSuccess", response.toString());
                ReviewSerF.needRefresh = 1;
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(int code, String response) {
                showToast(response);
            }
        });
    }
    private void loadPatientDetails() {
        DoctorApiClient.getInstance().getDoctorPatientDetail(getContext(), patientId, new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                LogUtil.logError("onSuccess", response);
                preInfo = MyApplication.getInstance().getGson().fromJson(response, PatientDetailsBean.class);
                // Only the exact value "MAN" maps to 男; every other gender string maps to 女.
                if (preInfo.getGender().equals("MAN")) {
                    gender = "男";
                } else {
                    gender = "女";
                }
                // Concatenating with "" turns the numeric age into the string used both here and
                // in submitPatient.
                birthday = "" + DateUtils.getAge(preInfo.getBirthday(),"yyyy-MM-dd");
                name.setText(preInfo.getName());
                phone = preInfo.getPhone();
                // Masks the phone: the replace call yields just the first three characters,
                // followed by "****" and characters 7 to 10. For example, 12345678901 becomes
                // 123****8901. It needs at least 11 characters.
                description.setText(gender + "/" + birthday + "/" + phone.replace(phone, phone.substring(0, 3))+"****"+phone.substring(7,11));
            }

            @Override
            public void onFailure(int code, String response) {
                LogUtil.logError(className, response);
                // Stored so that a later agree press can repeat this message.
                errorMessage = response;
                showToast(response);
            }
        });
    }
}
