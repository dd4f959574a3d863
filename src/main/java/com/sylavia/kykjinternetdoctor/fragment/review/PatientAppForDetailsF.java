/*
 * Shows one patient's application and lets the doctor agree to it, reject it or open related
 * screens. setupViews reads the application id and patient id from the host activity's intent
 * extras, builds the empty attachment list and its grid adapter, then calls loadDetail. loadDetail
 * fetches the record, parses it with Gson into ApplyPatientBean and hands it to bindPatient, which
 * fills the views and picks which panel is visible. The agree button runs agree, the reject button
 * opens a JectPup popup, and the remaining buttons start ContainerActivity with a bundle built in
 * onViewClicked.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.os.Bundle;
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
import com.sylavia.kykjinternetdoctor.bean.review.ApplyPatientBean;
import com.sylavia.kykjinternetdoctor.chat.widget.CircleImageView;
import com.sylavia.kykjinternetdoctor.custom.pup.JectPup;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;

public class PatientAppForDetailsF extends BaseFragment {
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
    @BindView(R.id.hospital_ID_number)
    TextView hospital_ID_number;
    @BindView(R.id.time_before)
    TextView time_before;
    @BindView(R.id.doctorName)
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
     * Wraps accessoryList, the attachment entries shown in the grid; both are created in
     * setupViews before loadDetail, so bindPatient can append to them.
     */
    PhotoGridAdapter accessoryAdapter;

    //附件相关
    private ArrayList<String> accessoryList;

    /**
     * Application id from the intent extra "id"; sent with the detail and accept requests and
     * handed to the reject popup.
     */
    private String applyId;

    /**
     * Patient id from the intent extra "patientId"; it is only passed on as an extra to the
     * screens opened from onViewClicked.
     */
    private String patientId;


    /**
     * A null avatar is skipped, and a null reject reason, last visit date or card number shows
     * "暂无" (none). Real names are set as given. Attachments are appended to the list, not swapped
     * in.
     */
    private void bindPatient(ApplyPatientBean data) {

        if (data.getAvatar() != null) {
            ImageLoader.loadImage(getContext(), data.getAvatar(), head, R.mipmap.patient_avatar);
        }
        tv_reject_information.setText(data.getRejectReason() != null ? data.getRejectReason() : "暂无");
        name.setText(data.getUserRealName());
        time_before.setText(data.getLastVisitDate() != null ? data.getLastVisitDate() : "暂无");
        doctorName.setText(data.getRealName());
        hospital_ID_number.setText(data.getMedicalCardNumber() != null ? data.getMedicalCardNumber() : "暂无");
        accessoryList.addAll(data.getRequestAccessory());
        accessoryAdapter.notifyDataSetChanged();


        // Any gender value other than "MAN" shows as female; a null gender throws a
        // NullPointerException here.
        String gender = data.getGender().equals("MAN") ? "男" : "女";
        String username = data.getUsername();

        // With no request reason, the whole description row is hidden rather than left empty.
        if (data.getRequestReason() == null) {
            is_description.setVisibility(View.GONE);
        } else {
            descriptionIllness.setText(data.getRequestReason());
        }

        // replace swaps the whole username for its first three characters, then four stars and
        // characters 7 to 10 follow, so "12345678901" becomes "123****8901". Usernames shorter
        // than 11 characters make substring throw.
        description.setText(gender + "/" + data.getPatientAge() + "/" + username.replace(username, username.substring(0, 3)) + "****" + username.substring(7, 11));
        // AGREEMENT and REJECT both reach the line after the switch that hides confirm_button. Any
        // other status returns early, so the agree and reject buttons stay visible.
        switch (data.getRelationStatusEnum()) {
            case "AGREEMENT":
                reject_agreement.setText("已同意");
                reject_show.setVisibility(View.VISIBLE);
                reject_agreement.setTextColor(getResources().getColor(R.color.color_main));
                tv_reject_information.setVisibility(View.GONE);
                break;
            case "REJECT":
                reject_show.setVisibility(View.VISIBLE);
                break;
            default:
                confirm_button.setVisibility(View.VISIBLE);
                return;
        }
        confirm_button.setVisibility(View.GONE);
    }

    /**
     * On success the views switch to the same state bindPatient gives an AGREEMENT record, without
     * reloading. On failure the server message is toasted.
     */
    private void agree() {
        DoctorApiClient.getInstance().acceptItem(getContext(), applyId, new RequestCallback() {
            @Override
            public void onSuccess(int _code, String data) {
                LogUtil.logError(className + "onSuccess", data.toString());
                reject_agreement.setText("已同意");
                reject_agreement.setTextColor(getResources().getColor(R.color.color_main));
                tv_reject_information.setVisibility(View.GONE);
                reject_show.setVisibility(View.VISIBLE);
                confirm_button.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int _code, String _msg) {
                showToast(_msg);
                LogUtil.logError(className + "onFails", _msg);
            }
        });
    }

    private void loadDetail() {
        DoctorApiClient.getInstance().getRecordDetail(getContext(), applyId, new RequestCallback() {
            @Override
            public void onSuccess(int _code, String data) {
                LogUtil.logError(className + "onSuccess", data.toString());
                ApplyPatientBean patientBean = MyApplication.getInstance().getGson().fromJson(data.toString(), ApplyPatientBean.class);
                bindPatient(patientBean);
            }

            @Override
            public void onFailure(int _code, String _msg) {
                showToast(_msg);
            }
        });
    }


    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_patient_app_for_details;
    }

    @Override
    protected void setupViews() {
        gv.setFocusable(false);
        // getExtras returns null when the intent carries no extras, and this line would then
        // throw.
        applyId = getActivity().getIntent().getExtras().getString("id");
        patientId = getActivity().getIntent().getExtras().getString("patientId");
        title.setText("患者资料");
        accessoryList = new ArrayList<>();
        accessoryAdapter = new PhotoGridAdapter(accessoryList);
        gv.setAdapter(accessoryAdapter);
        loadDetail();
    }

    @OnClick({R.id.back, R.id.reject, R.id.agreed, R.id.diagnose, R.id.licence, R.id.details, R.id.chat})
    public void onViewClicked(View view) {

        // Only the four navigation cases fill the bundle and reach the launch after the switch;
        // back, reject and agree return early.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                return;
            case R.id.reject:
                // The popup gets applyId; when it calls show(), the reject panel replaces the
                // agree and reject buttons without reloading the record.
                JectPup jectPup = new JectPup(getActivity(), applyId);
                CommonUtils.dimBackground(jectPup, getActivity());
                jectPup.showAtLocation(view, Gravity.CENTER, 0, 0);
                jectPup.setCallback(new JectPup.OnSubmitListener() {
                    @Override
                    public void show() {
                        reject_show.setVisibility(View.VISIBLE);
                        confirm_button.setVisibility(View.GONE);
                    }
                });
                return;
            case R.id.agreed:
                agree();
                return;
            case R.id.diagnose:
                // Each navigation case stores a container_key number and the patient id, and the
                // bundle reaches ContainerActivity through launchActivityWithExtras.
                bundle.putInt("container_key", 3024);
                bundle.putString("patientId",patientId);
                break;
            case R.id.licence:
                bundle.putInt("container_key", 2020);
                bundle.putString("patientId",patientId);
                break;
            case R.id.details:
                bundle.putInt("container_key", 3015);
                bundle.putString("patientId",patientId);
                bundle.putString("medical_card", "");
                break;
            case R.id.chat:
                bundle.putInt("container_key", 2001);
                bundle.putString("patientId",patientId);
                break;
            default:
                return;
        }
        launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle);
    }


}
