/*
 * Collects a patient's details for a follow-up visit and posts them to the server. The details are
 * either typed in or filled from a scanned QR code. startScan asks for camera permission and
 * launches the capture screen. handleScanResult parses the scanned JSON text, fills the form
 * through fillPatientInfo and locks the filled fields. The patientId field decides what confirm
 * does: when it is empty, confirm calls addPatient, which creates a patient record and then opens
 * ContainerActivity with the new id; when a scan has set it, confirm calls addRelation, which only
 * posts a doctor-patient relation.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.AddPatBean;
import com.sylavia.kykjinternetdoctor.bean.review.AddPatientBean;
import com.sylavia.kykjinternetdoctor.bean.review.AddRelation;
import com.sylavia.kykjinternetdoctor.bean.review.ScanBean;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.sylavia.lwyqrc.bean.ZxingConfig;
import com.sylavia.lwyqrc.qrc.QrcCaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Reuses the activity_add_review layout and relabels its title, button and hints in setupViews.
 */
public class AddReviewPat extends BaseFragment {
    @BindView(R.id.hint_1)
    TextView hint_1;
    @BindView(R.id.hint_2)
    TextView hint_2;
    @BindView(R.id.hint_3)
    TextView hint_3;
    @BindView(R.id.hint_4)
    TextView hint_4;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.name)
    RelativeLayout name;
    @BindView(R.id.tv_IDNumber)
    EditText tvIDNumber;
    @BindView(R.id.ID_Number)
    RelativeLayout IDNumber;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.tv_age)
    EditText tvAge;
    @BindView(R.id.age)
    RelativeLayout age;
    @BindView(R.id.tv_PhoneNumber)
    EditText tvPhoneNumber;
    @BindView(R.id.phone_number)
    RelativeLayout phoneNumber;
    @BindView(R.id.tv_hospitalNumber)
    EditText tvHospitalNumber;
    @BindView(R.id.hospital_number)
    RelativeLayout hospitalNumber;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.scan_qrc)
    ImageView scanQrc;
    /**
     * Server id of a scanned patient. Only fillPatientInfo sets it and nothing in this class
     * resets it, so after one scan every confirm goes to addRelation rather than addPatient.
     */
    private String patientId;

    //填充患者信息
    private void fillPatientInfo(ScanBean bean) {
        // Storing the scanned id here is what later routes confirm to addRelation.
        patientId = bean.getId();
        tvIDNumber.setText(bean.getIdentityCard());
        // Any gender value other than "MAN" is shown as the female label, and getGender must not
        // return null or equals throws.
        tvSex.setText(bean.getGender().equals("MAN") ? "男" : "女");
        tvName.setText(bean.getPatientName());
        tvAge.setText(bean.getAge());
        tvPhoneNumber.setText(bean.getPhone());
    }

    //添加患者关系
    private void addRelation() {
        AddRelation addRelation = new AddRelation();
        // Appending "" turns the stored user id, whatever type getValue returns, into a String.
        addRelation.setDoctorId(SharedPrefsUtil.getValue(context, "userid", "") + "");
        addRelation.setPatientId(patientId);
        // The relation is posted already in the agreed state for the scanned patientId; on success
        // the response is only logged and no screen is opened.
        addRelation.setRelationTypeEnum("VISIT_RELATION");
        addRelation.setRelationStatusEnum("AGREEMENT");
        String body = MyApplication.getInstance().getGson().toJson(addRelation);
        DoctorApiClient.getInstance().postReportItem(getContext(), body, new RequestCallback() {
            @Override
            public void onSuccess(int code, String info) {
                LogUtil.logError(className + "onSuccess", info.toString());
            }

            @Override
            public void onFailure(int code, String info) {
                showToast(info);
            }
        });
    }

    //打开容器Activity
    private void openContainer(String patientIdResult) {
        Bundle bundle = new Bundle();
        bundle.putString("patientId", patientIdResult);
        // Passes the server-assigned patient id to ContainerActivity together with a fixed
        // container_key.
        bundle.putInt("container_key", 1018);
        launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle);
    }

    //添加患者
    private void addPatient() {
        AddPatientBean patientBean = new AddPatientBean();
        patientBean.setDoctorId((String) SharedPrefsUtil.getValue(context, "userid", ""));
        // Gender is sent as "MAN" only for the male label; any other text becomes "LADY", so
        // confirm must reject the unselected prompt before this runs.
        patientBean.setGender(tvSex.getText().toString().equals("男") ? "MAN" : "LADY");
        patientBean.setIdentityCard(tvIDNumber.getText().toString());
        patientBean.setPhone(tvPhoneNumber.getText().toString());
        patientBean.setAge(tvAge.getText().toString());
        patientBean.setName(tvName.getText().toString());
        String body = MyApplication.getInstance().getGson().toJson(patientBean);
        DoctorApiClient.getInstance().postDocumentItem(getContext(), body, new RequestCallback() {
            @Override
            public void onSuccess(int code, String info) {
                LogUtil.logError(className + "onSuccess", info.toString());
                // The response body is parsed as AddPatBean, and its id is used to open the
                // container; the patientId field itself is not updated.
                AddPatBean patBean = MyApplication.getInstance().getGson().fromJson(info.toString(), AddPatBean.class);
                openContainer(patBean.getId());
            }

            @Override
            public void onFailure(int code, String info) {
                showToast(info);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void startScan() {
        // The ZxingConfig is attached to the intent before the permission request, so the lambda
        // can launch the intent unchanged once the camera is allowed.
        Intent intent = new Intent(getContext(), QrcCaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(false);
        config.setReactColor(R.color.colorPrimary);
        config.setFrameLineColor(R.color.colorPrimary);
        // Only QR codes are decoded, full screen, with no album picker and no flashlight button.
        config.setDecodeBarCode(false);
        config.setShowAlbum(false);
        config.setShowFlashLight(false);
        config.setFullScreenScan(true);
        intent.putExtra("zxingConfig", config);

        //配置完成

        //权限判断
        new RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        // Started for a result with request code 213, so the scanned text comes
                        // back as an activity result rather than a return value.
                        launchIntentForResult(getActivity(), intent, 213);
                    } else {
                        // On refusal the user is sent to this app's system settings page to grant
                        // the camera by hand, and a long toast explains why.
                        Uri packageUri = Uri.parse("package:" + getActivity().getPackageName());
                        Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                        Toast.makeText(getContext(), "没有相应的权限请手动开启", Toast.LENGTH_LONG).show();
                    }
                });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_review;
    }


    @Override
    protected void setupViews() {
        // The shared layout's texts are overwritten here; hint_1 keeps the text from the layout.
        title.setText("添加复诊患者");
        confirm.setText("预约复诊");
        hint_2.setText("2. 添加复诊预约");
        hint_3.setText("3. 消息通知患者");
        hint_4.setText("4. 患者在线复诊");
    }

    //处理二维码
    public void handleScanResult(String result) {
        // Strips the U+FEFF byte-order mark, which can come before the JSON text.
        String cleaned = result.replace("\uFEFF", "");
        // A scan counts as a patient code only if it contains the opening {"patientName" key;
        // anything else shows a toast and leaves the form untouched.
        if (TextUtils.isEmpty(cleaned) || !result.contains("{\"patientName\"")) {
            showToast("不是患者二维码");
            return;
        }
        ScanBean bean = MyApplication.getInstance().getGson().fromJson(cleaned, ScanBean.class);
        fillPatientInfo(bean);
        // Locks the scanned fields. A disabled rl_sex receives no clicks, so the gender popup
        // cannot open.
        tvIDNumber.setEnabled(false);
        tvName.setEnabled(false);
        tvAge.setEnabled(false);
        tvPhoneNumber.setEnabled(false);
        rl_sex.setEnabled(false);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @OnClick({R.id.back, R.id.confirm, R.id.scan_qrc, R.id.name, R.id.ID_Number, R.id.rl_sex, R.id.age, R.id.phone_number, R.id.hospital_number})
    public void onViewClicked(View view) {
        // Clicks on name, ID_Number, age, phone_number and hospital_number are routed here but
        // match no case, so they do nothing.
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.scan_qrc:
                startScan();
                break;
            case R.id.rl_sex:
                // Hides the soft keyboard first, then builds a focusable popup with the two gender
                // choices; each choice writes its label into tvSex and dismisses the popup.
                CommonUtils.toggleKeyboard(false, getActivity());
                PopupWindow popupWindow = new PopupWindow();
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.sex_select, null);
                contentView.findViewById(R.id.tv_female).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvSex.setText("女");
                        popupWindow.dismiss();
                    }
                });
                contentView.findViewById(R.id.tv_male).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvSex.setText("男");
                        popupWindow.dismiss();
                    }
                });
                popupWindow.setContentView(contentView);
                popupWindow.setFocusable(true);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // The width is four fifths of the display, with the integer division done first: a
                // 1080-pixel display gives 1080 / 5 = 216, times 4 = 864, and a 1084-pixel display
                // also gives 864.
                popupWindow.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 5 * 4);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                CommonUtils.dimBackground(popupWindow, getActivity());
                break;
            case R.id.confirm:
                // The checks run in order and stop at the first failure, so only one toast
                // appears: name, ID card, gender prompt, age, then phone.
                if (TextUtils.isEmpty(tvName.getText())) {
                    showToast("请输入姓名");
                } else if (!CommonUtils.isIdCardValid(tvIDNumber.getText().toString())) {
                    showToast("请输入正确的身份证号码");
                } else if (tvSex.getText().toString().equals("请选择性别")) {
                    showToast("请选择性别");
                } else if (TextUtils.isEmpty(tvAge.getText())) {
                    showToast("请输入年龄");
                } else if (!CommonUtils.isPhoneNumberValid(tvPhoneNumber.getText().toString())) {
                    showToast("请输入正确的手机号码");
                } else {
                    //如果是新加的复诊患者
                    if (TextUtils.isEmpty(patientId)) {
                        addPatient();
                    } else {
                        //如果是扫码扫到的患者
                        addRelation();
                    }

                }
                break;
        }
    }
}
