/*
 * Shows one outpatient medical record identified by the id, orderHeaderId and orderTypeCode extras
 * of the activity's intent. setupViews sends two independent requests. loadSignature fills the
 * patient header (name, age, gender, date, department, diagnosis) from a SignatureItemBean, and
 * loadDetail fills the record sections from a NetPatientDetailBean; they may finish in any order
 * because each writes its own views. A failure in either one closes the activity with a toast. The
 * prescription button forwards the order ids to another ContainerActivity screen, and leaving the
 * view clears the shared DrugUseCache list.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.NetPatientDetailBean;
import com.sylavia.kykjinternetdoctor.bean.SignatureItemBean;
import com.sylavia.kykjinternetdoctor.fragment.manager.DrugUseCache;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

/**
 * 查看门诊病历
 */

public class NetPatientF extends BaseFragment {
    @BindView(R.id.patient_name)
    TextView patient_name;
    @BindView(R.id.sex_age)
    TextView sex_age;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.diagnose)
    TextView diagnose;
    @BindView(R.id.title)
    TextView title;


    @BindView(R.id.zs_tv)
    TextView ChiefComplaintTv;
    @BindView(R.id.xbs_tv)
    TextView PresentHistoryTv;
    @BindView(R.id.gms_tv)
    TextView AllergicHistoryTv;
    @BindView(R.id.zd_tv)
    TextView DiagnosisTv;
    @BindView(R.id.comment_tv)
    TextView CommentTv;
    @BindView(R.id.right_tx)
    TextView right_tx;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.back)
    RelativeLayout back;

    private SignatureItemBean signature;
    private NetPatientDetailBean detail;

    /**
     * Read from the intent extras in setupViews and passed through unchanged when opening the
     * prescription screen.
     */
    private String orderTypeCode;
    /**
     * Key for getRecordsByPatient; the record sections shown in fillDetail come from this id.
     */
    private String recordId;
    /**
     * Key for getPatientGroup, and also forwarded to the prescription screen.
     */
    private String orderHeaderId;

    private void fillDetail(NetPatientDetailBean detail0) {

        ChiefComplaintTv.setText(detail0.getChiefComplaint());

        PresentHistoryTv.setText(detail0.getPresentHistory());

        AllergicHistoryTv.setText(detail0.getAllergicHistory());
        DiagnosisTv.setText(detail0.getDiagnosis());
        CommentTv.setText(detail0.getComment());
    }


    private void fillSignature(SignatureItemBean signature0) {
        patient_name.setText(signature0.getPatientName());
        // Concatenating with an empty string turns whatever getPatientAge returns into its string
        // form before it reaches setText.
        age.setText("" + signature0.getPatientAge());
        // Keeps only the first ten characters of the created date; a value shorter than ten
        // characters makes substring throw StringIndexOutOfBoundsException.
        time.setText(signature0.getCreatedDate().substring(0, 10));
        subject.setText(signature0.getDepartmentText());

        diagnose.setText(signature0.getDiagnosis());

        // Only exactly MAN shows 男; any other gender string shows 女.
        if (signature0.getPatientGender().equals("MAN")) {
            sex_age.setText("男");
        } else {
            sex_age.setText("女");
        }
    }

    private void loadSignature() {
        DoctorApiClient.getInstance().getPatientGroup(getContext(), orderHeaderId, new RequestCallback() {
            @Override
            public void onSuccess(int code, String message) {
                signature = MyApplication.getInstance().getGson().fromJson(message, SignatureItemBean.class);
                fillSignature(signature);
            }

            @Override
            public void onFailure(int code, String message) {
                // Guarded because the callback may run after the fragment has detached, when
                // getActivity() returns null.
                if (getActivity() != null) {
                    getActivity().finish();
                    showToast(message);
                }
            }
        });
    }

    private void loadDetail() {
        DoctorApiClient.getInstance().getRecordsByPatient(getContext(), recordId, new RequestCallback() {
            @Override
            public void onSuccess(int code, String message) {
                detail = MyApplication.getInstance().getGson().fromJson(message, NetPatientDetailBean.class);
                fillDetail(detail);
            }

            @Override
            public void onFailure(int code, String message) {
                if (getActivity() != null) {
                    getActivity().finish();
                    showToast(message);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_net_patient;
    }

    @Override
    protected void setupViews() {
        // getExtras() must be non-null here: the launching screen has to put id, orderHeaderId and
        // orderTypeCode in the intent.
        recordId = getActivity().getIntent().getExtras().getString("id");
        orderHeaderId = getActivity().getIntent().getExtras().getString("orderHeaderId");
        orderTypeCode = getActivity().getIntent().getExtras().getString("orderTypeCode");
        title.setText("病历详情");

        loadSignature();
        loadDetail();
    }

    @OnClick({R.id.back, R.id.check_prescription})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.check_prescription:
                Bundle bundle = new Bundle();
                bundle.putInt("container_key", 1015);
                bundle.putString("orderHeaderId", orderHeaderId);
                bundle.putString("orderTypeCode", orderTypeCode);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle);
                break;
            default:
                break;

        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Empties the shared singleton's drug-use list when this view goes away, so whatever it
        // holds does not carry over to the next screen that reads DrugUseCache.
        DrugUseCache cache = DrugUseCache.getInstance();
        cache.getDrugUses().clear();

        super.onDestroyView();
    }
}
