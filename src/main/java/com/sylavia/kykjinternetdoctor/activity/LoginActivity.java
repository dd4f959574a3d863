/*
 * Signs a user in with a phone number and password, then routes the user by the first role in the
 * login response. The login response is parsed into the shared loginBean, and saveLoginInfo writes
 * tokens and the role to SharedPrefsUtil. Doctor and nurse accounts fetch the profile before the
 * TIMManager login, while pharmacists go straight to TIMManager login. When TIMManager login
 * succeeds, a JPush alias is set and either the pharmacist screen or MainActivity opens. One
 * LoadingDialog is shown when login starts and is dismissed on each failure or final navigation.
 * loginBean must be set before registerNetReceiver or the IM callback read it.
 */
package com.sylavia.kykjinternetdoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.org.bjca.sdk.core.kit.BJCASDK;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.api.download.RequestFactory;
import com.sylavia.kykjinternetdoctor.bean.AccountInfoBean;
import com.sylavia.kykjinternetdoctor.bean.LoginBean;
import com.sylavia.kykjinternetdoctor.custom.view.LoadingDialog;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.pharmacist.activity.MainPharmacistActivity;
import com.sylavia.kykjinternetdoctor.util.ActivityStack;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.DownApkDialog;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.sylavia.kykjinternetdoctor.util.ToastUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_password)
    AppCompatEditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_tips)
    ImageView mIvTips;

    private LoginBean loginBean;

    /**
     * 重置密码标志位
     */
    public static boolean passwordResetDone = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Opens ContainerActivity with container_key 2019 and type 1; openContainerType1 uses the same
     * key with type 2.
     */
    private void openServiceAgreement() {
        Bundle bundle = new Bundle();
        bundle.putInt("container_key", 2019);
        bundle.putInt("type", 1);
        startActivity(new Intent(LoginActivity.this, ContainerActivity.class).putExtras(bundle));
    }

    /**
     * Starts false, matching the password input type, and flips on each tips click.
     */
    private boolean passwordVisible = false;

    @OnClick({R.id.tv_forget_password, R.id.btn_login, R.id.iv_tips, R.id.service_agreement,R.id.tv_register})
    public void onViewClicked(View view) {
        // A fresh bundle is made for every click, but only the forgot-password branch fills it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_forget_psw:
                bundle.putInt("container_key", 2010);
                startActivity(new Intent(LoginActivity.this, ContainerActivity.class).putExtras(bundle));
                break;
            case R.id.login_tv_register:
                openContainerType1();
                break;
            case R.id.login_btn_login:
                // Checks run in this order: empty phone, empty password, trimmed password under
                // six characters, phone under 11 characters. The first check that fails shows its
                // toast and stops. For example, " abc12 " trims to length 5 and is rejected, while
                // the untrimmed text is what gets sent.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    Toast.makeText(LoginActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etPassword.getText())) {
                    Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (etPassword.getText().toString().trim().length() < 6) {
                    Toast.makeText(LoginActivity.this, "密码长度必须大于6位且前后不能填空格", Toast.LENGTH_SHORT).show();
                } else {
                    if (etPhone.getText().length() < 11) {
                        Toast.makeText(LoginActivity.this, "手机号码长度不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The stored refresh token is cleared before each login request, and
                    // saveLoginInfo writes it again on success.
                    SharedPrefsUtil.putValue(MyApplication.getInstance(), "RefreshToken", "");
                    openContainerType2();

                }
                break;
            case R.id.login_iv_tips:
                if (!passwordVisible) {
                    // TYPE_CLASS_TEXT alone shows the password as plain text; adding
                    // TYPE_TEXT_VARIATION_PASSWORD masks it again. The selection call keeps the
                    // cursor at the end after each switch.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    etPassword.setSelection(etPassword.getText().toString().length());
                    mIvTips.setImageResource(R.drawable.icon_pwd_show);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPassword.setSelection(etPassword.getText().toString().length());
                    mIvTips.setImageResource(R.drawable.icon_pwd_hiden);
                }
                passwordVisible = !passwordVisible;
                break;
            case R.id.tv_disclaimer:
                openServiceAgreement();
                break;
            default:
                break;
        }
    }

    private void openContainerType1() {
        Bundle bundle = new Bundle();
        bundle.putInt("container_key", 2019);
        bundle.putInt("type", 2);
        startActivity(new Intent(LoginActivity.this, ContainerActivity.class).putExtras(bundle));
    }

    /**
     * Created fresh on each login attempt and shared by every later callback, each of which
     * null-checks it before dismissing.
     */
    LoadingDialog loadingDialog;

    private void openContainerType2() {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
        builder.setShowMessage(false);
        builder.setCancelable(true);
        loadingDialog = builder.build();
        loadingDialog.show();
        DoctorApiClient.getInstance().login(this, etPhone.getText().toString(),
                etPassword.getText().toString(), null, new RequestCallback() {
                    @Override
                    public void onSuccess(int code, String data) {
                        if (data == null) {
                            return;
                        }
                        // loginBean is parsed with the application's shared Gson and stored in the
                        // field so that the profile and IM callbacks can read it later.
                        loginBean = MyApplication.getInstance().getGson().fromJson(data.toString(), LoginBean.class);
                        // The certificate is cleared only when the phone differs from the stored
                        // "phone" and the first role also differs from the stored patternTypeKey
                        // value; a match on either one keeps it.
                        if (!TextUtils.equals(etPhone.getText().toString(), (String) SharedPrefsUtil.getValue(LoginActivity.this, "phone", ""))
                                && !TextUtils.equals(loginBean.getRoles().get(0), (String) SharedPrefsUtil.getValue(LoginActivity.this, AppKeys.patternTypeKey, ""))) {
                            BJCASDK.getInstance().clearCert(LoginActivity.this);
                        }
                        // Only the first role is handled, matching the stored role and the
                        // routing after IM login.
                        for (int i = 0; i < loginBean.getRoles().size() && i < 1; i++) {
                            String role = loginBean.getRoles().get(i);
                            // Doctor and nurse accounts save their data and continue to the
                            // profile fetch, which later starts the IM login. Pharmacists save
                            // their data, start the IM login and dismiss the dialog right away.
                            // Any other role saves nothing and only shows the unsupported-role
                            // toast.
                            switch (role) {
                                case "doctor":
                                case "nurse":
                                    saveLoginInfo(loginBean);
                                    registerNetReceiver();
                                    break;
                                case "pharmacist":
                                    saveLoginInfo(loginBean);
                                    loginTencentIm(loginBean.getUser_id(), loginBean.getUser_sign());
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    break;
                                default:
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    Toast.makeText(LoginActivity.this, "该角色暂不支持登录", Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtils.showToastMessage(LoginActivity.this, msg);
                    }
                });
    }

    /**
     * Fetches the profile after a doctor or nurse login. On data, it stores the organization id,
     * code and text plus the raw JSON under mineInformationKey, then logs into IM with the user id
     * and signature from loginBean. On null data, the network-error toast appears only when a
     * dialog exists, because it sits inside the null check.
     */
    public void registerNetReceiver() {
        DoctorApiClient.getInstance().getUserProfile(LoginActivity.this,
                new RequestCallback() {
                    @Override
                    public void onSuccess(int code, String data) {
                        if (data != null) {
                            AccountInfoBean accountInfoBean = MyApplication.getInstance().getGson().fromJson(
                                    data.toString(),
                                    AccountInfoBean.class);
                            SharedPrefsUtil.putValue(LoginActivity.this, "organizationId", accountInfoBean.getOrganizationId());
                            SharedPrefsUtil.putValue(LoginActivity.this, AppKeys.mineInformationKey, data.toString());
                            SharedPrefsUtil.putValue(LoginActivity.this, "organizationCode", accountInfoBean.getOrganizationCode());
                            SharedPrefsUtil.putValue(LoginActivity.this, "organizationText", accountInfoBean.getOrganizationText());
                            LogUtil.logError("organizationCode", accountInfoBean.getOrganizationCode());
                            loginTencentIm(LoginActivity.this.loginBean.getUser_id(), LoginActivity.this.loginBean.getUser_sign());
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                Toast.makeText(LoginActivity.this, "网络错误，请重新登录", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the stored User_sign written by saveLoginInfo is cleared,
                        // then msg is shown, or a generic network error if msg is null.
                        SharedPrefsUtil.putValue(LoginActivity.this, "User_sign", "");
                        if (msg != null) {
                            Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(LoginActivity.this, "网络错误，请重新登录", Toast.LENGTH_LONG).show();
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Dismisses the dialog, opens MainActivity and finishes, so Back from the main screen does not
     * return to login.
     */
    private void prepareWindow() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        startActivity(new Intent(this, com.sylavia.kykjinternetdoctor.MainActivity.class));
        finish();
    }

    /**
     * 登录腾讯云通信
     */
    public void loginTencentIm(String userId, String userSign) {
        // onError dismisses the dialog, shows a fixed toast and logs the code and description.
        // onSuccess does the routing.
        TIMManager.getInstance().login(userId, userSign, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                //错误码code和错误描述desc，可用于定位请求失败原因
                Toast.makeText(LoginActivity.this, "腾讯云登录异常，请重新登录", Toast.LENGTH_LONG).show();
                Log.d("腾讯云通信登录", "login failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                String userid = (String) SharedPrefsUtil.getValue(LoginActivity.this, "userid", "");
                // The alias is the stored userid with each hyphen replaced by an underscore; for
                // example, "ab-12-cd" becomes "ab_12_cd". The id is read back from preferences,
                // which saveLoginInfo wrote earlier.
                JPushInterface.setAlias(LoginActivity.this, userid.replace("-", "_"), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        LogUtil.logDebug("JPushAlias", "设置别名gotResult: " + i + "\t" + s);
                    }
                });
                // Routing uses only the first role, the same one saveLoginInfo stored.
                if ("pharmacist".equals(loginBean.getRoles().get(0))) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    startActivity(new Intent(LoginActivity.this, MainPharmacistActivity.class));
                    LoginActivity.this.finish();
                } else {
                    prepareWindow();
                }
                LogUtil.logDebug("腾讯云通信登录", "登录成功");
            }
        });
    }

    /**
     * Pre-fills the phone from preferences and sets the initial button drawable from whether one
     * was stored. After that, the watcher switches between btn_code_on and btn_code_off, showing
     * "on" only at exactly 11 characters.
     */
    public void showPrivateDialog() {
        String phone = (String) SharedPrefsUtil.getValue(this, "phone", "");
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            btnLogin.setBackgroundResource(R.drawable.login_btn_yes);
        } else {
            btnLogin.setBackgroundResource(R.drawable.login_btn_no);
        }

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 11) {
                    btnLogin.setBackgroundResource(R.drawable.btn_code_on);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.btn_code_off);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initViews() {
        // A LoginActivity that is not the task root finishes at once, unless it was opened after a
        // password change.
        if (!isTaskRoot() && !passwordResetDone) {
            finish();
        } else {
            showPrivateDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tied to this activity, unregisters from EventBus and leaves
        // ActivityStack before the base teardown.
        RequestFactory.cancelRequests(LoginActivity.this);
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().remove(LoginActivity.this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Same 406 handling as the password screen: the DownApkDialog opens with the event's
        // message, and delivery happens on the main thread.
        if (messageEvent.getCode() == 406) {
            DownApkDialog.newInstance(this, messageEvent.getMessage()).showDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the task to the background and asks ActivityStack to exit the app, returning
        // true so the default finish does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            ActivityStack.getInstance().appExit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 保存登录信息
     */

    private void saveLoginInfo(LoginBean loginBean) {
        // Every value is keyed by a fixed string that other screens read back; "role" holds only
        // the first role.
        SharedPrefsUtil.putValue(LoginActivity.this, "RefreshToken", loginBean.getRefresh_token());
        SharedPrefsUtil.putValue(LoginActivity.this, "User_sign", loginBean.getUser_sign());
        SharedPrefsUtil.putValue(LoginActivity.this, "userid", loginBean.getUser_id());
        SharedPrefsUtil.putValue(LoginActivity.this, "token", loginBean.getAccess_token());
        SharedPrefsUtil.putValue(LoginActivity.this, "role", loginBean.getRoles().get(0));
        SharedPrefsUtil.putValue(LoginActivity.this, "phone", etPhone.getText());
        // patternTypeKey becomes "nurse-id" for nurses and "doctor-id" for every other role,
        // pharmacists included.
        if ("nurse".equals(loginBean.getRoles().get(0))) {
            SharedPrefsUtil.putValue(LoginActivity.this, AppKeys.patternTypeKey, "nurse-id");
        } else {
            SharedPrefsUtil.putValue(LoginActivity.this, AppKeys.patternTypeKey, "doctor-id");
        }
    }
}
