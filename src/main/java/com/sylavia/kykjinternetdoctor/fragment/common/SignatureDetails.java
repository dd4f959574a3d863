/*
 * Shows a prescription that is waiting for the doctor's signature and runs the signing flow for
 * it. Patient fields come from a PreSuccessBean passed in the host activity's intent extras.
 * Diagnosis, drug items, notes and stored signature images come from a detail request keyed by the
 * order header id, which also records the patientId. Tapping the signature button with a
 * certificate present fetches a uniqueId from the server, hands it to the signing SDK, and maps
 * the SDK's status either to success or to a recovery screen; on success a prescription message
 * goes to that patient and the activity is finished.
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

import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.kit.YWXListener;

import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.im.message.MessageSender;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.SignatureItemAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.PreSuccessBean;
import com.sylavia.kykjinternetdoctor.bean.SendMessageType;
import com.sylavia.kykjinternetdoctor.bean.SignatureItemBean;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.fragment.manager.EventPoster;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureDetails extends BaseFragment {


    /**
     * Bound fields are package-private because SignatureDetails_ViewBinding assigns them directly;
     * making one private would break that binding.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.patient_name)
    TextView patient_name;
    @BindView(R.id.sex_age)
    TextView sex_age;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.diagnose)
    TextView diagnose;//诊断结果
    @BindView(R.id.remark)
    TextView remark;//医生备注
    @BindView(R.id.hospital_name)
    TextView hospital_name;//医院名称
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.doctor_sig)
    ImageView doctor_sig;  //签名
    @BindView(R.id.signature)
    TextView signature;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.doctor_name)
    TextView doctor_name;//医生姓名
    @BindView(R.id.right_tx)
    TextView right_tx;
    @BindView(R.id.drug_name)
    TextView drug_name;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.drug_sig)
    ImageView drug_sig;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.mLlUse)
    LinearLayout mLlUse;
    @BindView(R.id.mTvUse)
    TextView mTvUse;

    /**
     * Set once in setupViews from the "bean" extra and read by every later step, so the host
     * intent must carry it.
     */
    PreSuccessBean preSuccessBean;
    /**
     * Drug rows backing the list adapter, filled from the detail response.
     */
    private ArrayList<SignatureItemBean.ItemsBean> items;
    private SignatureItemAdapter adapter;
    private String orderHeaderId;
    /**
     * Only a successful detail load sets this; until then it is null, and it is the recipient
     * sendPrescriptionMessage uses.
     */
    private String patientId;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sig_detail;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * The bean is read first because both bindPatientInfo and loadPrescriptionDetails dereference
     * it; a missing "bean" extra leaves it null and the first getter call throws.
     */
    @Override
    protected void setupViews() {
        Bundle bundle = getActivity().getIntent().getExtras();
        preSuccessBean = bundle.getParcelable("bean");
        title.setText(getResources().getString(R.string.signature_details));
        bindPatientInfo();
        loadPrescriptionDetails();
        lv.setFocusable(false);
        items = new ArrayList<>();

    }


    /**
     * The binding class routes both back and signature here. Signature checks for a downloaded
     * certificate first; without one it opens ContainerActivity with container_key 1034 instead of
     * calling the server.
     */
    @OnClick({R.id.back, R.id.signature})
    public void OnClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.back:
                EventPoster.getInstance().postEvent(new MessageEvent(111, "changePre"));
                getActivity().finish();
                break;
            case R.id.signature:
                if (BJCASDK.getInstance().existsCert(getContext())) {
                    requestUniqueId(preSuccessBean.getOrderHeaderId());//签名
                } else {
                    showToast("请先下载证件并设置你的签名");
                    bundle.putInt("container_key", 1034);
                    launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle);
                }
                break;
        }
    }


    /**
     * 绑定病人信息
     */
    private void bindPatientInfo() {
        orderHeaderId = preSuccessBean.getOrderHeaderId();
        patient_name.setText(preSuccessBean.getPatientName());
        // Any gender value other than "MAN", including an empty one, shows 女; a null gender throws
        // NullPointerException.
        sex_age.setText(preSuccessBean.getPatientGender().equals("MAN") ? "男" : "女");
        age.setText(preSuccessBean.getPatientAge() + "岁");
        // Keeps the first ten characters of the creation timestamp; a string shorter than ten
        // characters throws StringIndexOutOfBoundsException.
        time.setText(preSuccessBean.getCreatedDate().substring(0, 10));
        subject.setText(preSuccessBean.getDepartmentText());
        hospital_name.setText(preSuccessBean.getOrganizationText());
    }


    /**
     * Requests the order's detail by order header id. On success the body is parsed with the app's
     * shared Gson into SignatureItemBean, which fills the rest of the screen; on failure the
     * server message is shown as a toast.
     */
    private void loadPrescriptionDetails() {
        LogUtil.logError("orderHeaderId", preSuccessBean.getOrderHeaderId());
        DoctorApiClient.getInstance().getPatientGroup(getContext(), preSuccessBean.getOrderHeaderId(), new RequestCallback() {
            @Override
            public void onSuccess(int resultCode, String values) {
                LogUtil.logError(className + "onSuccess", values.toString());
                SignatureItemBean bean = MyApplication.getInstance().getGson().fromJson(values.toString(), SignatureItemBean.class);
                patientId = bean.getPatientId();
                items.addAll(bean.getItems());
                adapter = new SignatureItemAdapter(items);
                diagnose.setText(bean.getDiagnosis());
                remark.setText(bean.getComment());
                number.setText("NO."+bean.getOrderHeaderNumber());
                // The usage-notice row is hidden when the notice is null or empty and shown
                // otherwise.
                if (TextUtils.isEmpty(bean.getMedicineUseNotice())) {
                    mLlUse.setVisibility(View.GONE);
                } else {
                    mTvUse.setText(bean.getMedicineUseNotice());
                    mLlUse.setVisibility(View.VISIBLE);
                }
                lv.setAdapter(adapter);
                // Any status other than "CREATED" makes the signing button invisible; INVISIBLE
                // rather than GONE keeps its layout space.
                if (!bean.getStatusCode().equals("CREATED")) {
                    signature.setVisibility(View.INVISIBLE);
                }
                remark.setText(bean.getComment());
                showSignatureImages(bean);

            }

            @Override
            public void onFailure(int code, String message) {
                showToast(message);
                LogUtil.logError(className + "onFails", message);
            }
        });
    }

    /**
     * Each image is a Base64 string decoded into a Bitmap and scaled so its width becomes 50 dp.
     * For density 2.0 and a 200 px wide image, the scale is 2.0 × 50 / 200 = 0.5, giving 100 px
     * wide, with the height scaled by the same factor to keep proportions. A null string leaves
     * that ImageView untouched.
     */
    private void showSignatureImages(SignatureItemBean bean) {
        // An undecodable doctor image is skipped; the pharmacist image below is still shown.
        if (bean.getYwqDoctorSignPicture() != null) {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not
            // caught here.
            byte[] decode = Base64.decode(bean.getYwqDoctorSignPicture(), Base64.DEFAULT);
            Bitmap b = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            if (null != b) {
                float scaleWidth = this.getResources().getDisplayMetrics().density * 50.0F / b.getWidth();
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleWidth);
                b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
                doctor_sig.setImageBitmap(b);
            }
        }

        if (bean.getYwqPharmacistSignPicture() != null) {
            byte[] decode = Base64.decode(bean.getYwqPharmacistSignPicture(), Base64.DEFAULT);
            Bitmap b = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            // An undecodable pharmacist image returns early and leaves drug_sig unchanged.
            if (null == b) {
                return;
            }
            float scaleWidth = this.getResources().getDisplayMetrics().density * 50.0F / b.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleWidth);
            b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
            drug_sig.setImageBitmap(b);
        }
    }




    /**
     * Called after a successful signature; uses the orderHeaderId captured in bindPatientInfo.
     */
    public void notifyPrescriptionSigned() {
        sendPrescriptionMessage(orderHeaderId);
    }

    /**
     * Builds the prescription message with the order id and type "PRESCRIPTION", serializes it
     * with the shared Gson and sends it as a text message to patientId. The host activity is
     * finished only if the fragment is still attached.
     */
    private void sendPrescriptionMessage(String orderHeaderId) {
        SendMessageType sendMessageType = new SendMessageType();
        sendMessageType.setTitle("处方笺");
        sendMessageType.setSendMessage("您为患者开具了处方笺");
        sendMessageType.setOrderId(orderHeaderId);
        sendMessageType.setMessageType("PRESCRIPTION");
        sendMessageType.setReceiveMessage("医生为你开具了处方笺");
        String messagejson = MyApplication.getInstance().getGson().toJson(sendMessageType);
        MessageSender.getInstance().sendTextMessage(messagejson, patientId);
        if (getActivity() != null) {
            getActivity().finish();
        }

    }

    /**
     * 获取待签名数据的 uniqueId
     */
    private void requestUniqueId(String orderHeaderId) {
        // Posts the order header id to get the uniqueId of the data to sign. The attached check
        // returns early once the fragment has left its activity, because signPrescription passes
        // getActivity() to the SDK.
        DoctorApiClient.getInstance().postSignature(getContext(),orderHeaderId, new RequestCallback() {
            @Override
            public void onSuccess(int resultCode, String values) {
                if (getActivity() == null) {
                    return;
                }
                LogUtil.logError(className + "onSuccess", values.toString());
                // If the body fails to parse, signing is not started. A non-string uniqueId
                // value throws ClassCastException instead.
                String uniqueid = "";
                try {
                    JSONObject jsonObject = new JSONObject(values.toString());
                    Object id = jsonObject.get("uniqueId");
                    uniqueid = (String) id;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                signPrescription(uniqueid);
            }

            @Override
            public void onFailure(int code, String message) {
                showToast(message);
                LogUtil.logError(className + "onFails", message);

            }
        });
    }


    //加签处方笺
    private void signPrescription(String uniqueId) {

        final boolean b_key_cert = BJCASDK.getInstance().existsCert(getContext());//检测是否下载证书

        // The SDK signs a list of ids; here it holds the single uniqueId.
        List<String> keys = new ArrayList<>();
        keys.add(uniqueId);
        //检测证书条件
        if (b_key_cert && !TextUtils.isEmpty(BJCASDK.getInstance().getStampPic(context))) {
            BJCASDK.getInstance().sign(getActivity(), AppKeys.appId, keys, new YWXListener() {
                @Override
                public void callback(String json) {
                    // These defaults stand if the callback JSON fails to parse: reason 签名失败 and
                    // status "101", which matches no case, so the default branch shows "签名失败,code:
                    // 101". If only "status" is missing, the parsed message is shown with code
                    // 101.
                    Bundle bundle = new Bundle();
                    String reason = "签名失败";
                    String status = "101";
                    try {
                        JSONObject jso = new JSONObject(json);
                        reason = jso.getString("message");
                        status = jso.getString("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Maps SDK status strings to local codes 0 to 5; any other string, including
                    // "101", becomes -1 and reaches the default branch.
                    int _status;
                    switch (status) {
                        case "0":
                            _status = 0;
                            break;
                        case "004x030":
                            _status = 1;//用户证书已过期
                            break;
                        case "004x001":
                            _status = 2;//用户证书异常
                            break;
                        case "004x009":
                            _status = 3;//用户证书被停用
                            break;
                        case "2001":
                            _status = 4;//网络异常
                            break;
                        case "002x039":
                            _status = 5;//当前设备不是用户绑定的设备
                            break;
                        default:
                            _status = -1;
                    }
                    switch (_status) {
                        // On success, stores "research" = true in shared preferences and opens
                        // MainActivity with an empty bundle; notifyPrescriptionSigned then sends
                        // the patient message and finishes this activity.
                        case 0:
                            showToast("签名成功");
                            SharedPrefsUtil.putValue(getActivity(),"research",true);
                            launchActivityWithExtras(getActivity(), MainActivity.class, bundle);
                            notifyPrescriptionSigned();//通知做出签名
                            break;
                        // An expired certificate is kept and the container screen opened; cases 2
                        // and 5 first clear the stored certificate with clearCert.
                        case 1:
                            showToast("用户证书已过期");
                            bundle.putInt("container_key", 1034);
                            launchActivityWithExtras(getContext(), ContainerActivity.class, bundle);
                            break;
                        case 2:
                            showToast("用户证书异常,请重新下载证书");
                            BJCASDK.getInstance().clearCert(getContext());
                            bundle.putInt("container_key", 1034);
                            launchActivityWithExtras(getContext(), ContainerActivity.class, bundle);
                            break;
                        // Cases 3 and 4 only show a toast and leave the user on this screen.
                        case 3:
                            showToast("用户证书被停用");
                            break;
                        case 4:
                            showToast("网络异常");
                            break;
                        // With no break, case 5 also runs the default branch, so after the
                        // container screen is launched a second toast shows the SDK reason and
                        // status.
                        case 5:
                            showToast("当前设备不是用户绑定的设备,请重新下载证书");
                            BJCASDK.getInstance().clearCert(getContext());
                            bundle.putInt("container_key", 1034);
                            launchActivityWithExtras(getContext(), ContainerActivity.class, bundle);
                            // 继续显示原始错误信息
                        default:
                            showToast(reason + ",code: " + status);
                            break;
                    }
                }
            });
        } else {

            showToast("请先下载证件并设置你的签名");
            Bundle bundle = new Bundle();
            bundle.putInt("container_key", 1034);
            launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle);
        }

    }

}
