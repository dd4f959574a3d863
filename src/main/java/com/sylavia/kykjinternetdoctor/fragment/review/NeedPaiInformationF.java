/*
 * Collects a patient's name, ID card number, sex, age and phone, then opens the next screen in
 * ContainerActivity (container_key 1001), passing that patient's id as "patID". The form can be
 * typed in by hand. It can also be filled from a chosen patient through fillPatientInfo, or from a
 * scanned QR code through startScanner and onScanResult. The last two set patientId, and that
 * field decides what confirm does. With a patientId, confirm launches the next screen at once;
 * without one, createPatient first saves the patient on the server and uses the id it returns.
 * Either way, the current activity is finished after the launch.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.sylavia.kykjinternetdoctor.bean.PatientsListBean;
import com.sylavia.kykjinternetdoctor.bean.review.CreatePatBean;
import com.sylavia.kykjinternetdoctor.bean.review.EPatientBean;
import com.sylavia.kykjinternetdoctor.bean.review.ScanBean;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.sylavia.lwyqrc.bean.ZxingConfig;
import com.sylavia.lwyqrc.qrc.QrcCaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class NeedPaiInformationF extends BaseFragment {

    @BindView(R.id.right_tx)
    TextView right_tx;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    RelativeLayout name;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.IDNumber)
    RelativeLayout IDNumber;
    @BindView(R.id.tv_IDNumber)
    EditText tvIDNumber;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.age)
    RelativeLayout age;
    @BindView(R.id.tv_age)
    EditText tvAge;
    @BindView(R.id.phoneNumber)
    RelativeLayout phoneNumber;
    @BindView(R.id.tv_phoneNumber)
    EditText tvPhoneNumber;
    @BindView(R.id.hospitalNumber)
    RelativeLayout hospitalNumber;
    @BindView(R.id.tv_hospitalNumber)
    EditText tvHospitalNumber;
    @BindView(R.id.confirm)
    Button confirm;
    /**
     * 代表数据库用户的id
     */
    private String patientId;
    @BindView(R.id.scanQrc)
    ImageView scanQrc;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_need_pai_information;
    }

    @Override
    protected void setupViews() {
        // The right-hand title button shows only the help icon; its click opens container 1037
        // from onViewClicked.
        title.setText("填写患者信息");
        right_tx.setVisibility(View.VISIBLE);
        right_tx.setBackground(context.getResources().getDrawable(R.mipmap.help));
    }

    /**
     * 填充患者信息,从选择患者过来的
     */
    public void fillPatientInfo(String patientInfo) {
        // Parses one patient list entry from JSON. Gender "MAN" shows as 男 and any other value as
        // 女, and a null ID card becomes an empty field.
        PatientsListBean.ContentBean patient = MyApplication.getInstance().getGson().fromJson(patientInfo, PatientsListBean.ContentBean.class);
        // Keeping this id makes confirm go straight to the next screen instead of creating a new
        // patient.
        patientId = patient.getId();
        tvIDNumber.setText(patient.getIdentityCard() != null ? patient.getIdentityCard() + "" : "");
        tvSex.setText(patient.getGender().equals("MAN") ? "男" : "女");
        tvName.setText(patient.getName());
        if (patient.getBirthday() != null) {
            // Age in full years from the yyyy-MM-dd birthday.
            int i = DateUtils.getAge(patient.getBirthday(), "yyyy-MM-dd");
            tvAge.setText(i + "");
        } else {
            // With no birthday the age field shows 0, so the age check in confirm still passes.
            tvAge.setText("0");
        }
        tvPhoneNumber.setText(patient.getPhone());
    }

    /**
     * Every row and button wired by the view binding arrives here, and the view id picks the
     * action. Cases that return keep the page open. Cases that break fall through to finish() at
     * the bottom: back, and confirm for an already known patient.
     */
    @OnClick({R.id.back, R.id.confirm, R.id.scanQrc, R.id.name, R.id.IDNumber, R.id.rl_sex, R.id.age, R.id.phoneNumber, R.id.hospitalNumber, R.id.right_tx})
    public void onViewClicked(View view) {
        // Extras for whichever screen gets launched; only the confirm and help cases put anything
        // in it.
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.back:
                break;
            case R.id.confirm:
                // The checks run in order and only the first failure is shown: with an empty name
                // and a bad phone number, the toast says 请输入姓名. Sex still holds the placeholder
                // text until a choice is made, so comparing against that text tells whether one
                // was picked.
                String show = "";
                if (TextUtils.isEmpty(tvName.getText())) {
                    show = "请输入姓名";
                } else if (!CommonUtils.isIdCardValid(tvIDNumber.getText().toString())) {
                    show = "请输入正确的身份证号码";
                } else if (tvSex.getText().toString().equals("请选择性别")) {
                    showToast("请选择性别");
                    return;
                } else if (TextUtils.isEmpty(tvAge.getText())) {
                    show = "请输入年龄";
                } else if (!CommonUtils.isPhoneNumberValid(tvPhoneNumber.getText().toString())) {
                    show = "请输入正确的手机号码";
                } else if (TextUtils.isEmpty(patientId)) {
                    // No id yet, so the patient is saved on the server first. The launch and
                    // finish happen in createPatient's success callback, so this returns without
                    // finishing.
                    createPatient();
                    return;
                } else {
                    b.putString("patID", patientId);
                    b.putInt("container_key", 1001);
                    launchActivityWithExtras(getContext(), ContainerActivity.class, b);
                    break;
                }
                // Reached only after a failed check; returning leaves the form open for
                // correction.
                showToast(show);
                return;
            case R.id.scanQrc:
                startScanner();
                return;
            // The row containers for name, ID, age, phone and hospital number are click targets
            // but do nothing here.
            case R.id.name:
                return;
            case R.id.IDNumber:
                return;
            case R.id.rl_sex:
                // Hides the soft keyboard before the sex picker pops up over the form.
                CommonUtils.toggleKeyboard(false, getActivity());
                PopupWindow window = new PopupWindow();
                View layout = LayoutInflater.from(getContext()).inflate(R.layout.popup_sex_select, null);
                //点击女
                layout.findViewById(R.id.woman).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each choice writes the exact label that confirm and createPatient
                        // compare against, then closes the picker.
                        tvSex.setText("女");
                        window.dismiss();
                    }
                });
                //点击男
                layout.findViewById(R.id.man).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvSex.setText("男");
                        window.dismiss();
                    }
                });
                window.setContentView(layout);
                // Focusable so the popup, not the form behind it, receives key events such as
                // back.
                window.setFocusable(true);
                window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Four fifths of the display width, with the division done first on integers: a
                // 1080 px display gives 1080 / 5 * 4 = 864 px.
                window.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 5 * 4);
                window.showAtLocation(view, Gravity.CENTER, 0, 0);
                CommonUtils.dimBackground(window, getActivity());
                return;
            case R.id.age:
                return;
            case R.id.phoneNumber:
                return;
            case R.id.hospitalNumber:
                return;
            case R.id.right_tx:
                // The help screen is opened for a result with request code 203, the same code
                // startScanner uses for the camera screen.
                b.putInt("container_key", 1037);
                launchForResult(getActivity(), ContainerActivity.class, 203, b);
                return;
        }
        getActivity().finish();
    }

    //将患者保存到患者库
    private void createPatient() {
        EPatientBean b = new EPatientBean();
        // The doctor's own id comes from shared preferences under "userid", defaulting to an empty
        // string.
        b.setDoctorId((String) SharedPrefsUtil.getValue(context, "userid", ""));
        // By this point the sex text is 男 or 女, so 男 maps to MAN and anything else to LADY.
        b.setGender(tvSex.getText().toString().equals("男") ? "MAN" : "LADY");
        b.setIdentityCard(tvIDNumber.getText().toString());
        b.setPhone(tvPhoneNumber.getText().toString());
        b.setName(tvName.getText().toString());
        DoctorApiClient.getInstance().postStaffItem(getContext(), MyApplication.getInstance().getGson().toJson(b), new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                // The response holds the newly saved patient. Its id is sent on as "patID", just
                // as for a known patient, and then the form closes.
                CreatePatBean bean = MyApplication.getInstance().getGson().fromJson(response.toString(), CreatePatBean.class);
                Bundle b = new Bundle();
                b.putString("patID", bean.getId());
                b.putInt("container_key", 1001);
                launchActivityWithExtras(getContext(), ContainerActivity.class, b);
                getActivity().finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // Only the message is shown; the form stays filled, so confirm can be pressed
                // again.
                showToast(message);
            }
        });
    }

    /**
     * 扫描二维码后返回填充数据
     */
    public void onScanResult(String response) {
        // Drops any byte order mark (U+FEFF) so the JSON parser sees the opening brace first.
        String doctorData = response.replace("\uFEFF", "");
        // Only text containing a patientName JSON key counts as a patient code. Anything else just
        // shows a toast and leaves the form as it was.
        if (!TextUtils.isEmpty(doctorData) && response.contains("{\"patientName\"")) {
            ScanBean bean = MyApplication.getInstance().getGson().fromJson(doctorData, ScanBean.class);
            showScanInfo(bean);
            // The fields are locked so the scanned identity can't be edited. The id taken from the
            // code makes confirm skip creating a patient.
            tvIDNumber.setEnabled(false);
            tvName.setEnabled(false);
            tvAge.setEnabled(false);
            tvPhoneNumber.setEnabled(false);
            rl_sex.setEnabled(false);
        } else {
            showToast("不是患者二维码");
        }
    }

    /**
     * 展示扫描到的信息
     */
    private void showScanInfo(ScanBean bean) {
        // Gender maps the same way as in fillPatientInfo: MAN becomes 男 and anything else becomes
        // 女.
        patientId = bean.getId();
        tvIDNumber.setText(bean.getIdentityCard());
        tvSex.setText(bean.getGender().equals("MAN") ? "男" : "女");
        tvName.setText(bean.getPatientName());
        tvAge.setText(bean.getAge());
        tvPhoneNumber.setText(bean.getPhone());
    }

    /**
     * 扫描二维码
     */
    @SuppressLint("CheckResult")
    private void startScanner() {
        // The capture screen receives its options as the "zxingConfig" extra.
        Intent intent = new Intent(getContext(), QrcCaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.c(true);
        config.a(false);
        config.a(R.color.black);
        config.b(R.color.black);
        config.b(false);
        config.f(false);
        config.e(false);
        config.d(true);
        intent.putExtra("zxingConfig", config);
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // The camera permission is requested first. The capture screen opens, with request code
        // 203, only once the permission is granted.
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        // 进行接下来的步骤
                        launchIntentForResult(getActivity(), intent, 203);
                    } else {
                        // When the permission is refused, this app's system settings page opens so
                        // the camera can be enabled by hand, and a long toast says so.
                        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                        Intent permissionIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(permissionIntent);
                        Toast.makeText(getContext(), "没有相应的权限请手动开启", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
