/*
 * Loads one prescription by the orderHeaderId extra and renders it: header fields, the drug list,
 * the doctor and pharmacist signature images, and panels chosen by the status code. The load
 * callback also copies ids into transBean, which the edit button serializes for the prescription
 * form. For CREATED or REJECTED prescriptions, it turns each item into a DrugUse added to the
 * shared DrugUseCache list. A second request may replace the consult id in transBean, and the
 * cache list is cleared when the view is destroyed.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.SignatureItemAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.DrugUse;
import com.sylavia.kykjinternetdoctor.bean.SignatureItemBean;
import com.sylavia.kykjinternetdoctor.bean.TransBean;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.fragment.manager.DrugUseCache;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;

public class PrescriptionDetailsF2 extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tx)
    TextView right_tx;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.patient_name)
    TextView patient_name;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.sex_age)
    TextView sex_age;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.hospital_name)
    TextView hospital_name;
    @BindView(R.id.diagnose)
    TextView diagnose;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.doctor_name)
    TextView doctor_name;
    @BindView(R.id.drug_name)
    TextView drug_name;

    @BindView(R.id.doctor_sig)
    ImageView doctor_sig;
    @BindView(R.id.drug_sig)
    ImageView drug_sig;

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.tv_status_tips)
    TextView tv_status_tips;//处方状态
    @BindView(R.id.ll_ys_layout)
    LinearLayout ll_ys_layout;//药师Layout
    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;//驳回原因
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.mLlUse)
    LinearLayout mLlUse;
    @BindView(R.id.mTvUse)
    TextView mTvUse;

    /**
     * Created inside the load callback from items and set on lv only after the signatures and
     * transBean are filled.
     */
    private SignatureItemAdapter drugAdapter;

    private ArrayList<SignatureItemBean.ItemsBean> items;

    private String orderHeaderId;
    private String orderTypeCode;
    /**
     * Carries the ids the prescription form needs; it starts with only the intent's order type and
     * is completed by fillTransBean and loadConsultId.
     */
    private TransBean transBean;
    /**
     * Stays null until the load succeeds; the signature tap checks for this.
     */
    private SignatureItemBean signatureBean;
    private WorkbenchBean workbenchBean;
    /**
     * Starts false, so the first tap on the expand row shows the whole reject reason.
     */
    private boolean isExpanded = false;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_prescription_details2;
    }

    @Override
    protected void setupViews() {
        // The launching intent must carry extras, because getExtras() returns null when there are
        // none.
        orderHeaderId = getActivity().getIntent().getExtras().getString("orderHeaderId");
        orderTypeCode = getActivity().getIntent().getExtras().getString("orderTypeCode");

        transBean = new TransBean();
        // The order type is set before the response arrives; fillTransBean later overwrites it
        // with the value from the server.
        transBean.setOrderTypeCode(orderTypeCode);

        title.setText(getResources().getString(R.string.prescription_details));
        loadPrescription();
        lv.setFocusable(false);

        items = new ArrayList<>();
    }

    /**
     * Appends one DrugUse per item to the singleton cache without clearing it first; onDestroyView
     * is where the list is emptied. drugNum repeats takeQuantity, and useType joins usage and
     * frequency text with a space, so "oral" and "tid" give "oral tid".
     */
    private void fillDrugList(SignatureItemBean body) {
        for (SignatureItemBean.ItemsBean bean : body.getItems()) {
            DrugUse du = new DrugUse();
            du.setDosageUnitText(bean.getDosageUnitText());
            du.setUsageText(bean.getUsageText());
            du.setStandard(bean.getStandard());
            du.setUsageCod(bean.getUsageCode());
            du.setTakeQuantity(bean.getTakeQuantity());
            du.setShippingQuantity(bean.getShippingQuantity());
            du.setMedicineId(bean.getMedicineId());
            du.setFrequencyCode(bean.getFrequencyCode());
            du.setShippingUnitText(bean.getShippingUnitText());
            du.setDurationDays(bean.getDurationDays());
            du.setDosageUnitCode(bean.getDosageUnitCode());
            du.setDoctorDefinedFrequency(bean.getDoctorDefinedFrequency());
            du.setComment(bean.getComment());
            du.setName(bean.getMedicineName());
            du.setDrugNum(bean.getTakeQuantity());
            du.setFrequencyText(bean.getFrequencyText());
            du.setUseType(bean.getUsageText() + " " + bean.getFrequencyText());
            du.setDoctorDefinedUsage(bean.getDoctorDefinedUsage());
            DrugUseCache.getInstance().getDrugUses().add(du);
        }
    }

    /**
     * Decodes the base64 signature images and scales each one to 50dp wide, keeping the aspect
     * ratio. A doctor image that fails to decode is skipped; the pharmacist signature is still
     * shown.
     */
    private void showSignatures(SignatureItemBean body) {
        if (body.getYwqDoctorSignPicture() != null) {
            // Base64.decode throws IllegalArgumentException on malformed input, so only a
            // decodable string reaches BitmapFactory, which returns null for bytes it cannot read
            // as an image.
            byte[] input = Base64.decode(body.getYwqDoctorSignPicture(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(input, 0, input.length);
            if (bitmap != null) {
                // scale the signature to 50dp wide
                float width = getResources().getDisplayMetrics().density * 50.0F;
                // The ratio is applied to both axes to keep the aspect. For example, at density
                // 2.0 the target is 100px, so a 400x160 image scales by 0.25 to 100x40.
                float r = width / bitmap.getWidth();

                Matrix matrix = new Matrix();
                matrix.postScale(r, r);

                // The true filter flag makes the scaled copy smoothed rather than nearest-pixel.
                Bitmap newBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                doctor_sig.setImageBitmap(newBm);
            }
        }

        if (body.getYwqPharmacistSignPicture() != null) {
            byte[] input = Base64.decode(body.getYwqPharmacistSignPicture(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(input, 0, input.length);
            // Returning here skips only the pharmacist image, since it is the last step.
            if (bitmap == null) {
                return;
            }

            float width = getResources().getDisplayMetrics().density * 50.0F;
            float r_w = width / bitmap.getWidth();

            Matrix matrix = new Matrix();
            matrix.postScale(r_w, r_w);

            Bitmap newBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            drug_sig.setImageBitmap(newBm);
        }
    }

    private void fillHeader(SignatureItemBean body) {
        number.setText("NO." + body.getOrderHeaderNumber());
        patient_name.setText(body.getPatientName());
        age.setText(body.getPatientAge() + "岁");
        // Keeps only the first ten characters of the created timestamp, so the value must be at
        // least ten characters long; for an ISO-style timestamp this is the date part.
        time.setText(body.getCreatedDate().substring(0, 10));
        subject.setText(body.getDepartmentText());
        hospital_name.setText(body.getOrganizationText());
        diagnose.setText(body.getDiagnosis());
        remark.setText(body.getComment());
        // The medicine-use panel is hidden when the notice is null or empty and shown with its
        // text otherwise.
        if (TextUtils.isEmpty(body.getMedicineUseNotice())){
            mLlUse.setVisibility(View.GONE);
        }else {
            mTvUse.setText(body.getMedicineUseNotice());
            mLlUse.setVisibility(View.VISIBLE);
        }
        // Every gender code other than "MAN" is shown as 女.
        if (body.getPatientGender().equals("MAN")) {
            sex_age.setText("男");
        } else {
            sex_age.setText("女");
        }
    }

    private void fillTransBean(SignatureItemBean body) {
        transBean.setOrganizationCode(body.getOrganizationCode());
        // The consult id defaults to the prescription's own id here; loadConsultId's callback
        // replaces it with the first workbench entry's id if it runs afterward.
        transBean.setConsultId(body.getId());
        transBean.setComment(body.getComment());
        transBean.setDiagnosis(body.getDiagnosis());
        transBean.setDoctorId(body.getDoctorId());
        transBean.setPatientId(body.getPatientId());
        transBean.setOrderTypeCode(body.getOrderTypeCode());
        transBean.setReferenceOrderId(body.getReferenceOrderId());
    }

    /**
     * 加载咨询Id
     */
    private void loadConsultId(String ConsId) {
        // Looks up order headers for the source header id. On success it takes the id of the first
        // returned entry, and an empty content list leaves the consult id as it was.
        DoctorApiClient.getInstance().getOrderHeaderByPatient(getActivity(), ConsId, new RequestCallback() {
            @Override
            public void onSuccess(int code,String response) {
                workbenchBean = MyApplication.getInstance().getGson().fromJson(response, WorkbenchBean.class);
                if (workbenchBean.getContent().size() != 0) {
                    transBean.setConsultId(workbenchBean.getContent().get(0).getId());
                }
            }

            @Override
            public void onFailure(int code,String response) {
                // The fragment may already be detached when the response arrives, so closing and
                // toasting happen only while an activity is attached.
                if (getActivity() != null) {
                    getActivity().finish();
                    showToast(response);
                }
            }
        });

    }

    /**
     * 处方详情初始化
     */
    private void loadPrescription() {
        // Every view update depends on this response, so until it arrives the screen shows only
        // the title and an empty list.
        DoctorApiClient.getInstance().getPatientGroup(getContext(), orderHeaderId, new RequestCallback() {
            @Override
            public void onSuccess(int code,String response) {
                signatureBean = MyApplication.getInstance().getGson().fromJson(response, SignatureItemBean.class);
                // The consult lookup runs only when the prescription references a source order
                // header.
                if (!TextUtils.isEmpty(signatureBean.getSourceOrderHeaderId())) {
                    loadConsultId(signatureBean.getSourceOrderHeaderId());
                }

                // CREATED hides the pharmacist panel and shows the edit button. SIGNED shows a
                // reviewing note with no reason. REJECTED shows the reject reason. Any other
                // status hides the pharmacist panel. Only CREATED and REJECTED fill the drug-use
                // cache.
                if (signatureBean.getStatusCode().equals("CREATED")) {//新单
                    ll_ys_layout.setVisibility(View.GONE);
                    right_tx.setVisibility(View.VISIBLE);
                    right_tx.setText("修改");
                    fillDrugList(signatureBean);
                } else if (signatureBean.getStatusCode().equals("SIGNED")) {//已签名，药师审方中
                    ll_ys_layout.setVisibility(View.VISIBLE);
                    tv_status_tips.setText("药师审方中...");
                    tv_status_tips.setVisibility(View.VISIBLE);
                    tv_reason.setVisibility(View.GONE);
                } else if (signatureBean.getStatusCode().equals("REJECTED")) {//驳回
                    ll_ys_layout.setVisibility(View.VISIBLE);
                    tv_status_tips.setText("审方不通过...");
                    tv_status_tips.setVisibility(View.VISIBLE);
                    ll_reason.setVisibility(View.VISIBLE);
                    tv_reason.setText(signatureBean.getPharmacistRejectReason());
                    fillDrugList(signatureBean);
                } else {
                    ll_ys_layout.setVisibility(View.GONE);
                }
                fillHeader(signatureBean);
                // The header, list, signatures and transBean are filled for every status, after
                // the status-specific panels.
                items.addAll(signatureBean.getItems());
                drugAdapter = new SignatureItemAdapter(items);
                showSignatures(signatureBean);
                fillTransBean(signatureBean);

                lv.setAdapter(drugAdapter);
            }

            @Override
            public void onFailure(int code,String response) {
                if (getActivity() != null) {
                    getActivity().finish();
                    showToast(response);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_signature, R.id.right_tx, R.id.ll_expand})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (getActivity()== null){
                    return;
                }

                getActivity().finish();
                break;
            case R.id.tv_signature:
                // A tap before the prescription has loaded is ignored.
                if (signatureBean == null) {
                    break;
                }
                // Stores "NO.<header number>&&<header id>" under "xf_info" in shared preferences,
                // then closes the screen; for header number N and id H the value is "NO.N&&H".
                SharedPrefsUtil.putValue(getActivity(), "xf_info", "NO." + signatureBean.getOrderHeaderNumber() + "&&" + signatureBean.getOrderHeaderId());
                getActivity().finish();
                break;
            case R.id.right_tx:
                // "修改", shown for CREATED: the prescription form (1001) edits it, as in
                // PrescriptionDetailsF.
                Bundle bundle = new Bundle();
                bundle.putInt("container_key", 1001);
                bundle.putString("orderHeaderId", orderHeaderId);
                // transBean travels to the form as JSON under "PCBean", alongside the raw
                // orderHeaderId.
                bundle.putString("PCBean", MyApplication.getInstance().getGson().toJson(transBean));
                bundle.putInt("type", 2);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle);
                break;

            case R.id.ll_expand://展开或收起驳回原因详情
                // Toggles between a two-line reason with the more-arrow and an up-to-99-line
                // reason with the less-arrow, then flips the flag.
                if (isExpanded) {
                    tv_reason.setMaxLines(2);
                    iv_arrow.setImageResource(R.mipmap.ic_arrow_more);
                } else {
                    tv_reason.setMaxLines(99);
                    iv_arrow.setImageResource(R.mipmap.ic_arrow_less);
                }
                isExpanded = !isExpanded;

                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The cache is a shared singleton, so it is emptied here, before the superclass call, to
        // keep this prescription's drug entries from carrying over to the next screen that uses
        // it.
        DrugUseCache.getInstance().getDrugUses().clear();
        super.onDestroyView();
    }
}
