/*
 * Shows one prescription loaded by order header id and lets the doctor sign, void, reissue or edit
 * it, or open the patient chat. setupViews reads the intent extras and calls loadSignature. Its
 * callback parses a SignatureItemBean, picks which views to show from the status code, binds the
 * fields, drug list and signature images, and fills transBean. When a source order exists,
 * loadWorkbench fetches the consultation as well. Signing runs OnClick, then signPrescription,
 * signWithCert and the BJCASDK sign callback, which on success sends the patient a message and
 * closes the screen; DrugUseCache is shared state, filled here and cleared in onDestroyView.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.kit.YWXListener;

import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.im.message.MessageSender;
import com.sylavia.kykjinternetdoctor.activity.ChatRecortActivity;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.SignatureItemAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.DrugUse;
import com.sylavia.kykjinternetdoctor.bean.SendMessageType;
import com.sylavia.kykjinternetdoctor.bean.SignatureItemBean;
import com.sylavia.kykjinternetdoctor.bean.TransBean;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.chat.ui.ChatActivity;
import com.sylavia.kykjinternetdoctor.custom.pup.RePrescription;
import com.sylavia.kykjinternetdoctor.fragment.manager.DrugUseCache;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most non-view fields stay null until loadSignature succeeds, and the click handlers read them
 * afterwards, so a tap before that response sees nulls.
 */
public class PrescriptionDetailsF extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.patient_name)
    TextView patient_name;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.sex_age)
    TextView sex_age;
    @BindView(R.id.diagnose)
    TextView diagnose;
    @BindView(R.id.hospital_name)
    TextView hospital_name;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.doctor_name)
    TextView doctor_name;
    @BindView(R.id.drug_name)
    TextView drug_name;
    @BindView(R.id.re_p)
    TextView re_p;
    @BindView(R.id.ll_reason)
    LinearLayout ll_reason;
    @BindView(R.id.no_pass) //驳回
            LinearLayout no_pass;
    @BindView(R.id.right_tx)
    TextView right_tx;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.doctor_sig)
    ImageView doctor_sig;
    @BindView(R.id.drug_sig)
    ImageView drug_sig;
    /**
     * Set from the loaded bean's id; the void request and the reissue extras both pass it along.
     */
    private String prescriptionId;//处方单ID
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.ll_ys_layout)
    LinearLayout ll_ys_layout;
    @BindView(R.id.tv_status_tips)
    TextView tv_status_tips;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_watch_his)
    TextView tv_watch_his;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.tv_signature)
            TextView mTvSignature;
    /**
     * Read from the intent, but the tv_recreate branch can overwrite it with a reference's id, and
     * that new value then reaches signing and notifyPatient.
     */
    private String orderHeaderId;
    /**
     * Receiver of the custom IM message sent after a successful signature.
     */
    private String patientId;
    private SignatureItemAdapter adapter;
    private SignatureItemBean signatureBean;

    private String orderTypeCode;
    /**
     * Collects order data from the intent, fillTransBean and loadWorkbench, and is sent to the
     * next screen as Gson JSON under "PCBean".
     */
    private TransBean transBean;
    /**
     * Stays null unless the prescription has a source order header id and loadWorkbench succeeds,
     * which is why the tv_recreate and tv_watch_his branches check it first.
     */
    private WorkbenchBean workbenchBean;
    /**
     * Backing list for the adapter set in loadSignature's callback.
     */
    private ArrayList<SignatureItemBean.ItemsBean> drugItems;
    /**
     * Only filled by fillDrugUses, so for statuses other than CREATED and REJECTED it is still
     * null when passed on as an extra.
     */
    private String chiefComplaint;
    @BindView(R.id.tv_recreate)
    TextView tv_recreate;

    @BindView(R.id.iv_arrow)
            ImageView iv_arrow;
    @BindView(R.id.mLlUse)
    LinearLayout mLlUse;
    @BindView(R.id.mTvUse)
    TextView mTvUse;
    /**
     * Sets only the first label of re_p; the status returned by the server later overrides it.
     */
    private String statusCode;

    /**
     * Tracks whether the rejection reason is shown in full; ll_expand toggles it.
     */
    private boolean expanded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.f_prescription_details;
    }

    @Override
    protected void setupViews() {
        // Assumes the launching intent carries extras; with none, getExtras() returns null and
        // this line throws.
        orderHeaderId = getActivity().getIntent().getExtras().getString("orderHeaderId");
        orderTypeCode = getActivity().getIntent().getExtras().getString("orderTypeCode");
        statusCode = getActivity().getIntent().getExtras().getString("statusCode");
        LogUtil.logError("dsds111",statusCode);
        // "INVALID" gives the reissue label and any other value, null included, gives the void
        // label; OnClick decides what re_p does by comparing this text.
        if (statusCode!=null&&statusCode.equals("INVALID")){
            re_p.setText("重开处方");
        }else {
            re_p.setText("作废");
        }
        // Created before the request starts so that fillTransBean and loadWorkbench have an object
        // to fill.
        transBean = new TransBean();
        transBean.setOrderTypeCode(orderTypeCode);
        title.setText(getResources().getString(R.string.prescription_details));
        // Hidden until the loaded status decides whether this block shows.
        ll_3.setVisibility(View.GONE);
        loadSignature();
        lv.setFocusable(false);
        drugItems = new ArrayList<>();
    }

    /**
     * Copies each prescription item into a DrugUse and appends it to the DrugUseCache singleton
     * without clearing, so entries add up until onDestroyView clears them; a null item list throws
     * here.
     */
    private void fillDrugUses(SignatureItemBean signatureBean) {
        chiefComplaint = signatureBean.getChiefComplaint();
        for (SignatureItemBean.ItemsBean item : signatureBean.getItems()) {
            DrugUse drugUse = new DrugUse();
            drugUse.setDosageUnitText(item.getDosageUnitText());
            drugUse.setUsageText(item.getUsageText());
            drugUse.setStandard(item.getStandard());
            drugUse.setUsageCod(item.getUsageCode());
            drugUse.setTakeQuantity(item.getTakeQuantity());
            drugUse.setShippingQuantity(item.getShippingQuantity());
            drugUse.setMedicineId(item.getMedicineId());
            drugUse.setFrequencyCode(item.getFrequencyCode());
            drugUse.setShippingUnitText(item.getShippingUnitText());
            drugUse.setDurationDays(item.getDurationDays());
            drugUse.setDosageUnitCode(item.getDosageUnitCode());
            drugUse.setDoctorDefinedFrequency(item.getDoctorDefinedFrequency());
            drugUse.setComment(item.getComment());
            drugUse.setName(item.getMedicineName());
            // The drug count reuses the take quantity, the same value set on takeQuantity above.
            drugUse.setDrugNum(item.getTakeQuantity());
            drugUse.setFrequencyText(item.getFrequencyText());
            // Joins usage and frequency with one space, so "oral" and "tid" give "oral tid"; a
            // null part becomes the text "null" through string concatenation.
            drugUse.setUseType(item.getUsageText() + " " + item.getFrequencyText());
            drugUse.setDoctorDefinedUsage(item.getDoctorDefinedUsage());
            DrugUseCache.getInstance().getDrugUses().add(drugUse);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Decodes the Base64 doctor and pharmacist signatures, when present, and scales each to 50dp
     * wide with its aspect ratio kept.
     */
    private void showSignatures(SignatureItemBean signatureBean) {
        if (signatureBean.getYwqDoctorSignPicture() != null) {
            byte[] signature = Base64.decode(signatureBean.getYwqDoctorSignPicture(), Base64.DEFAULT);
            Bitmap bmSignature = BitmapFactory.decodeByteArray(signature, 0, signature.length);
            // A doctor image that cannot be decoded is skipped; the pharmacist signature below is
            // still shown.
            if (bmSignature != null) {
                // Target width in pixels divided by the source width; at density 3.0 a 300px-wide
                // image gives 150/300 = 0.5, so both sides are halved.
                float scale = (50.0F * getResources().getDisplayMetrics().density) / bmSignature.getWidth();

                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);

                // Applies the same factor on both axes, with filtering on, to produce the scaled
                // copy.
                Bitmap resizedBitmap = Bitmap.createBitmap(
                        bmSignature, 0, 0, bmSignature.getWidth(), bmSignature.getHeight(), matrix, true);

                doctor_sig.setImageBitmap(resizedBitmap);
            }
        }

        if (signatureBean.getYwqPharmacistSignPicture() != null) {
            byte[] signature = Base64.decode(signatureBean.getYwqPharmacistSignPicture(), Base64.DEFAULT);
            Bitmap bmSignature = BitmapFactory.decodeByteArray(signature, 0, signature.length);
            // Leaving here is harmless because the pharmacist image is the last thing this method
            // handles.
            if (bmSignature == null) {
                return;
            }
            float scale = (50.0F * getResources().getDisplayMetrics().density) / bmSignature.getWidth();

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap resizedBitmap = Bitmap.createBitmap(
                    bmSignature, 0, 0, bmSignature.getWidth(), bmSignature.getHeight(), matrix, true);

            drug_sig.setImageBitmap(resizedBitmap);
        }
    }

    /**
     * Writes the header fields of the prescription into the text views.
     */
    private void bindInfo(SignatureItemBean signatureBean) {
        number.setText("NO." + signatureBean.getOrderHeaderNumber());
        patient_name.setText(signatureBean.getPatientName());
        // Concatenation means a missing age shows as "null岁".
        age.setText(signatureBean.getPatientAge() + "岁");
        // Keeps the first ten characters of the created date; a shorter string throws
        // StringIndexOutOfBoundsException.
        time.setText(signatureBean.getCreatedDate().substring(0, 10));
        subject.setText(signatureBean.getDepartmentText());
        hospital_name.setText(signatureBean.getOrganizationText());
        diagnose.setText(signatureBean.getDiagnosis());
        remark.setText(signatureBean.getComment());
        // With no usage notice the whole block is hidden rather than left empty.
        if (TextUtils.isEmpty(signatureBean.getMedicineUseNotice())) {
            mLlUse.setVisibility(View.GONE);
        } else {
            mTvUse.setText(signatureBean.getMedicineUseNotice());
            mLlUse.setVisibility(View.VISIBLE);
        }
        // Only "MAN" shows male; any other value shows female, and a null gender throws.
        sex_age.setText(signatureBean.getPatientGender().equals("MAN") ? "男" : "女");
    }

    /**
     * Sends {"reason": reason} through sendNotice for the given prescription id. On success it
     * switches re_p to the reissue label, so the next tap takes the reissue path, and shows the
     * voided tip.
     */
    private void cancelPrescription(String prescriptionId, String reason) {
        JSONObject object = new JSONObject();
        try {
            object.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DoctorApiClient.getInstance().sendNotice(getContext(), object.toString(), prescriptionId, new RequestCallback() {
            @Override
            public void onSuccess(int code, String body) {
                LogUtil.logError("re", body);
                re_p.setText("重开处方");
                ll_ys_layout.setVisibility(View.VISIBLE);
                tv_status_tips.setVisibility(View.VISIBLE);
                tv_status_tips.setText("处方已作废");
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Branches that break fall through to the single ContainerActivity launch at the end with the
     * shared bundle; branches that return handle their own navigation or none.
     */
    @OnClick({R.id.back, R.id.tv_signature,R.id.right_tx, R.id.tv_watch_his, R.id.tv_recreate,R.id.ll_expand, R.id.re_p})
    public void OnClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            case R.id.ll_expand:
                // expands or collapses the rejection reason
                if(expanded){
                    tv_reason.setMaxLines(2);
                    iv_arrow.setImageResource(R.mipmap.ic_arrow_more);
                }else{
                    tv_reason.setMaxLines(99);
                    iv_arrow.setImageResource(R.mipmap.ic_arrow_less);
                }
                expanded = !expanded;
                return;
            case R.id.tv_signature:
                // Signing starts only when a certificate exists on the device; otherwise the break
                // below opens the container screen with key 1034.
                if (BJCASDK.getInstance().existsCert(getContext())) {
                    signPrescription(orderHeaderId);
                    return;
                } else {
                    showToast("请先下载证件并设置你的签名");
                    bundle.putInt("container_key", 1034);
                }
                break;
            // Looks in the consultation's first content item for a reference whose scene is
            // PRESCRIPTION and status is CREATED and that is neither completed nor INSPECTION. A
            // match reuses that order with type 2; with none, type 0 is sent.
            case R.id.tv_recreate:
                Bundle bundle1 = new Bundle();
                boolean type = true;
                if (workbenchBean != null && workbenchBean.getContent() != null && !workbenchBean.getContent().isEmpty()) {
                    for (WorkbenchBean.ContentBean.ReferencesBean reference : workbenchBean.getContent().get(0).getReferences()) {
                        // Once type turns false no later reference can match, so only the first
                        // qualifying one is used; a match that fails the inner check leaves type
                        // true.
                        if (reference.getScene().equals("PRESCRIPTION") && type && "CREATED".equals(reference.getOrderStatusCode())) {
                            if (!reference.isCompleted() && !reference.getOrderTypeCode().equals("INSPECTION")) {
                                // Overwrites the field, not a local, so later signing and
                                // notifying also use this id.
                                orderHeaderId = reference.getOrderHeaderId();
                                type = false;
                                bundle1.putInt("type", 2);
                            }
                        }
                    }
                }
                if (type) {
                    bundle1.putInt("type", 0);
                }
                bundle1.putInt("container_key", 1001);
                bundle1.putString("orderHeaderId", orderHeaderId);
                bundle1.putString("PCBean", MyApplication.getInstance().getGson().toJson(transBean));
                bundle1.putString("chiefComplaint", chiefComplaint);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle1);
                return;
            case R.id.re_p:
                // The void label opens the reason popup; any other label, such as the one set
                // after voiding or for INVALID, builds the reissue extras.
                boolean ture = re_p.getText().equals("作废") ? true : false;
                // Only the reissue path reaches the launch that reads this key; the popup path
                // returns first.
                bundle.putInt("container_key", 1001);
                if (ture) {
                    RePrescription rePrescription = new RePrescription(getActivity());
                    CommonUtils.dimBackground(rePrescription, getActivity());
                    rePrescription.showAtLocation(v, Gravity.CENTER, 0, 0);
                    rePrescription.setListener(new RePrescription.SubmitListener() {
                        @Override
                        public void onSubmit(String content) {
                            // The text submitted in the popup becomes the reason sent to the
                            // server.
                            cancelPrescription(prescriptionId, content);
                        }
                    });
                    return;
                } else {
                    bundle.putString("reP", "reP");
                    bundle.putInt("type", 2);
                    bundle.putString("Id", prescriptionId);
                    bundle.putString("orderHeaderId", orderHeaderId);
                    bundle.putString("PCBean", MyApplication.getInstance().getGson().toJson(transBean));
                    bundle.putString("chiefComplaint", chiefComplaint);
                }
                break;
            // Shown with the edit label only for CREATED prescriptions; it reopens the current
            // order with type 2.
            case R.id.right_tx:
                bundle.putInt("container_key", 1001);
                bundle.putString("orderHeaderId", orderHeaderId);
                bundle.putString("PCBean", MyApplication.getInstance().getGson().toJson(transBean));
                bundle.putString("chiefComplaint", chiefComplaint);
                bundle.putInt("type", 2);
                break;
            // Needs the consultation from loadWorkbench. A completed consultation opens the
            // read-only chat record and an open one opens the live chat, both C2C with the
            // patient's user id.
            case R.id.tv_watch_his:
                if (workbenchBean == null || workbenchBean.getContent() == null || workbenchBean.getContent().isEmpty()) {
                    return;
                }
                if (workbenchBean.getContent().get(0).isCompleted()) {
                    ChatRecortActivity.start(getActivity(), workbenchBean.getContent().get(0).getPatientUserId(), workbenchBean.getContent().get(0), TIMConversationType.C2C);
                } else {
                    ChatActivity.start(getActivity(), workbenchBean.getContent().get(0).getPatientUserId(), workbenchBean.getContent().get(0), TIMConversationType.C2C);
                }
                return;
            default:
                return;
        }
        launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle);
    }

    /**
     * Copies the ids and text the next screen needs into transBean. loadWorkbench also sets
     * consultId, so the value kept is whichever write runs last.
     */
    private void fillTransBean(SignatureItemBean signatureBean) {
        transBean.setOrganizationCode(signatureBean.getOrganizationCode());
        transBean.setConsultId(signatureBean.getId());
        transBean.setComment(signatureBean.getComment());
        transBean.setDiagnosis(signatureBean.getDiagnosis());
        transBean.setDoctorId(signatureBean.getDoctorId());
        transBean.setPatientId(signatureBean.getPatientId());
        transBean.setOrderTypeCode(signatureBean.getOrderTypeCode());
        LogUtil.logError("ReferenceOrderId",signatureBean.getReferenceOrderId());
        transBean.setReferenceOrderId(signatureBean.getReferenceOrderId());
    }

    /**
     * 处方笺
     */
    private void sendPrescriptionMessage(String orderId) {//处方单
        // The payload has a title, the text shown to the sender and the receiver, the order id and
        // the type "PRESCRIPTION", and is sent as Gson JSON.
        SendMessageType sendMessageType = new SendMessageType();
        sendMessageType.setTitle("处方笺");
        sendMessageType.setSendMessage("您为患者开具了处方笺");
        sendMessageType.setOrderId(orderId);
        sendMessageType.setMessageType("PRESCRIPTION");
        sendMessageType.setReceiveMessage("医生为你开具了处方笺");
        String customInfo = MyApplication.getInstance().getGson().toJson(sendMessageType);
        // Goes to the patientId captured in loadSignature's callback.
        MessageSender.getInstance().sendCustomMessage(customInfo, patientId);
        // Closes the host activity straight after queuing the message.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Uses the current orderHeaderId, which the tv_recreate branch may have replaced.
     */
    public void notifyPatient() {
        sendPrescriptionMessage(orderHeaderId);
    }

    /**
     * Fetches the consultation behind the source order and stores it for the chat and reissue
     * buttons, then sets transBean's consultId from the first content item.
     */
    private void loadWorkbench(String orderHeaderId) {
        DoctorApiClient.getInstance().getOrderHeaderByPatient(getActivity(), orderHeaderId, new RequestCallback() {
            @Override
            public void onSuccess(int code, String body) {
                workbenchBean = MyApplication.getInstance().getGson().fromJson(body.toString(), WorkbenchBean.class);
                if (workbenchBean.getContent() != null && workbenchBean.getContent().size() > 0) {
                    transBean.setConsultId(workbenchBean.getContent().get(0).getId());
                // Inside that item, a PRESCRIPTION reference with any status other than REJECTED
                // or CREATED and type INSPECTION hides the reissue button.
                for (WorkbenchBean.ContentBean.ReferencesBean reference : workbenchBean.getContent().get(0).getReferences()) {
                    if (reference.getScene().equals("PRESCRIPTION")) {
                        // A switch on a null String throws NullPointerException, so each reference
                        // here needs a status code.
                        switch (reference.getOrderStatusCode()) {
                            case "REJECTED":
                            case "CREATED":
                                break;
                            default:
                                if (reference.getOrderTypeCode().equals("INSPECTION")) {
                                    tv_recreate.setVisibility(View.GONE);

                                    LogUtil.logError("00o0", workbenchBean.getContent().get(0).getOrderHeaderId());
                                }
                                break;
                        }
                    }
                }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed load closes the screen; the toast is shown only while the fragment
                // still has an activity.
                if (getActivity() != null) {
                    getActivity().finish();
                    showToast(msg);
                }
            }
        });
    }


    /**
     * Main loader that fetches the prescription by orderHeaderId and drives the whole screen from
     * its status code.
     */
    private void loadSignature() {
        LogUtil.logError("dsdsf", orderHeaderId);
        DoctorApiClient.getInstance().getPatientGroup(getContext(), orderHeaderId, new RequestCallback() {
            @Override
            public void onSuccess(int code, String body) {
                LogUtil.logError("sdsddsds", body);
                signatureBean = MyApplication.getInstance().getGson().fromJson(body.toString(), SignatureItemBean.class);
                prescriptionId = signatureBean.getId();
                patientId = signatureBean.getPatientId();
                // The consultation is only requested when the prescription comes from a source
                // order.
                if (!TextUtils.isEmpty(signatureBean.getSourceOrderHeaderId())) {
                    loadWorkbench(signatureBean.getSourceOrderHeaderId());
                }
                // Prescriptions of type E_PRESCRIPTION get no chat-history button.
                if (signatureBean.getOrderTypeCode().equals("E_PRESCRIPTION")) {
                    tv_watch_his.setVisibility(View.GONE);
                }
                // CREATED allows editing and signing, and it fills the drug cache that the edit
                // screen can read.
                if (signatureBean.getStatusCode().equals("CREATED")) {//处方单已创建
                    ll_ys_layout.setVisibility(View.GONE);
                    right_tx.setVisibility(View.VISIBLE);
                    right_tx.setText("修改");
                    ll_3.setVisibility(View.VISIBLE);
                    mTvSignature.setVisibility(View.VISIBLE);
                    fillDrugUses(signatureBean);
                } else if (signatureBean.getStatusCode().equals("SIGNED")) {//处方单待审核
                    ll_ys_layout.setVisibility(View.VISIBLE);
                    tv_status_tips.setText("药师审方中...");
                    tv_status_tips.setVisibility(View.VISIBLE);
                    tv_reason.setVisibility(View.GONE);
                    showReprescribeState();
                } else if (signatureBean.getStatusCode().equals("REJECTED")) {//药师审核不通过
                    ll_ys_layout.setVisibility(View.VISIBLE);
                    tv_status_tips.setText("审方不通过...");
                    tv_status_tips.setVisibility(View.VISIBLE);
                    ll_reason.setVisibility(View.VISIBLE);
                    ll_3.setVisibility(View.VISIBLE);
                    no_pass.setVisibility(View.VISIBLE);
                    mTvSignature.setVisibility(View.GONE);
                    tv_reason.setText(signatureBean.getPharmacistRejectReason());
                    fillDrugUses(signatureBean);
                } else if (signatureBean.getStatusCode().equals("AUDITED")) {
                    showReprescribeState();
                } else if (signatureBean.getStatusCode().equals("INVALID")) {
                    // Called first because it hides ll_ys_layout; the lines after show it again
                    // with the voided tip.
                    showReprescribeState();
                    tv_status_tips.setText("处方已作废");
                    re_p.setText("重开处方");
                    ll_ys_layout.setVisibility(View.VISIBLE);
                    tv_status_tips.setVisibility(View.VISIBLE);
                } else {
                    re_p.setVisibility(View.GONE);
                    ll_ys_layout.setVisibility(View.GONE);
                    mTvSignature.setVisibility(View.GONE);
                    ll_3.setVisibility(View.GONE);
                }
                // Shared binding for every status, done after the visibility choices above.
                bindInfo(signatureBean);
                // Appends to the list rather than replacing it, so the items load once per
                // setupViews call.
                drugItems.addAll(signatureBean.getItems());
                adapter = new SignatureItemAdapter(drugItems);
                showSignatures(signatureBean);
                fillTransBean(signatureBean);
                lv.setAdapter(adapter);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getActivity() != null) {
                    getActivity().finish();
                    showToast(msg);
                }
                LogUtil.logError(className + "onFails", msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clears the shared singleton before the view goes, so drug entries from fillDrugUses do
        // not carry into the next prescription screen.
        DrugUseCache.getInstance().getDrugUses().clear();
        super.onDestroyView();
    }

    /**
     * 显示作废/重开按钮，隐藏签名入口
     */
    private void showReprescribeState() {
        // ll_ys_layout is set to GONE here, so callers that want the status tip must show it again
        // afterwards.
        re_p.setVisibility(View.VISIBLE);
        ll_ys_layout.setVisibility(View.GONE);
        mTvSignature.setVisibility(View.GONE);
        ll_3.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the server to prepare a signature for the order; the response's "uniqueId" is the data
     * passed to the certificate SDK.
     */
    private void signPrescription(String orderHeaderId) {
        DoctorApiClient.getInstance().postSignature(getContext(), orderHeaderId, new RequestCallback() {
            @Override
            public void onSuccess(int code, String body) {
                // Stops if the fragment left its activity while the request was running.
                if (getActivity() == null) {
                    return;
                }
                LogUtil.logError(className + "onSuccess", body.toString());
                String data = "";
                try {
                    // A missing key throws JSONException, which is caught and ends signing without
                    // a message.
                    data = (String) new JSONObject(body.toString()).get("uniqueId");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                signWithCert(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.logError(className + "onFails", msg);
                showToast(msg);
            }
        });
    }

    /**
     * Signs a one-element list holding the unique id with the app id, but only when a certificate
     * exists and a stamp picture is set; otherwise it opens the container screen with key 1034.
     */
    private void signWithCert(String data) {
        boolean hasCert = BJCASDK.getInstance().existsCert(getContext());
        List<String> list = new ArrayList<>();
        list.add(data);
        if (hasCert && !TextUtils.isEmpty(BJCASDK.getInstance().getStampPic(context))) {
            BJCASDK.getInstance().sign(getActivity(), AppKeys.appId, list, new YWXListener() {
                @Override
                public void callback(String result) {
                    // Starts as the sign-failed text so that a result that cannot be parsed still
                    // gives a readable toast.
                    String message = "签名失败";
                    String status;
                    Bundle bundle = new Bundle();
                    try {
                        JSONObject object = new JSONObject(result);
                        message = object.getString("message");
                        status = object.getString("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A result that cannot be parsed falls to the default case, giving
                        // "签名失败,code: 101" unless "message" was read first.
                        status = "101";
                    }
                    // Java matches string cases by value, so "0" is still reached even though it
                    // sits after default.
                    switch (status) {
                        case "004x030":
                            showToast("用户证书已过期");
                            bundle.putInt("container_key", 1034);
                            launchActivityWithExtras(getContext(), ContainerActivity.class, bundle);
                            break;
                        case "004x001":
                            showToast("用户证书异常,请重新下载证书");
                            // Here, and for the unbound-device code, the stored certificate is
                            // removed before the container screen with key 1034 opens.
                            BJCASDK.getInstance().clearCert(getContext());
                            bundle.putInt("container_key", 1034);
                            launchActivityWithExtras(getContext(), ContainerActivity.class, bundle);
                            break;
                        case "2001":
                            showToast("网络异常");
                            break;
                        case "004x009":
                            showToast("用户证书被停用");
                            break;
                        case "002x039":
                            showToast("当前设备不是用户绑定的设备,请重新下载证书");
                            BJCASDK.getInstance().clearCert(getContext());
                            bundle.putInt("container_key", 1034);
                            launchActivityWithExtras(getContext(), ContainerActivity.class, bundle);
                            // then also shows the SDK message
                        default:
                            // Any status not listed shows the SDK message and the code, such as
                            // "xxx,code: 123".
                            showToast(message + ",code: " + status);
                            break;
                        case "0":
                            showToast("签名成功");
                            // Stores true under "research" before returning to MainActivity.
                            SharedPrefsUtil.putValue(getActivity(), "research", true);
                            launchActivityWithExtras(getActivity(), MainActivity.class, bundle);
                            // Sends the patient message and finishes this activity, after
                            // MainActivity has been started.
                            notifyPatient();
                            break;
                    }
                }
            });
        } else {
            // Covers both a missing certificate and a certificate with no stamp picture set.
            showToast("请先下载证件并设置你的签名");
            Bundle bundle = new Bundle();
            bundle.putInt("container_key", 1034);
            launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle);
        }
    }
}
