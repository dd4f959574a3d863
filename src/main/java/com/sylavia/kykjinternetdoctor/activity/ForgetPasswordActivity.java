/*
 * Lets the user change a password by entering the current password and the new one twice, then
 * sending the change through PasswordApi. Three TextWatchers set one flag per field and recolour
 * the confirm button from all three, and the click handler sends the request only when every flag
 * is set and both new entries match. On success the server's "info" text is shown,
 * LoginActivity.passwordResetDone is set, LoginActivity is launched and this screen finishes. A
 * MessageEvent with code 406 opens the DownApkDialog. resetService is created in initViews, and
 * the confirm path depends on it.
 */
package com.sylavia.kykjinternetdoctor.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.service.PasswordApi;
import com.sylavia.kykjinternetdoctor.util.DownApkDialog;
import com.sylavia.kykjinternetdoctor.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.et_oldPassword)
    EditText etPassWord;
    @BindView(R.id.et_newPassword1)
    EditText etNewPassWord1;
    @BindView(R.id.et_newPassword2)
    EditText etNewPassWord2;
    @BindView(R.id.btn_sure)
    Button btnSure;


    /**
     * Each flag is true when its field holds more than five characters, and only the watchers in
     * initViews change them. They drive both the button drawable and the request guard in
     * onViewClicked, so the button stays clickable even while it shows the "no" drawable.
     */
    private boolean currentPasswordValid = false, newPasswordValid = false, confirmPasswordValid = false;

    private PasswordApi resetService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd;
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        // Code 406 opens the dialog with the event's message, and the event is still passed to the
        // base handler afterwards.
        if (messageEvent.getCode() == 406) {
            DownApkDialog.newInstance(this, messageEvent.getMessage()).showDialog();
        }
        super.onEventMainThread(messageEvent);
    }

    @OnClick({R.id.title_line_iv_back, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_line_iv_back:
                finish();
                break;
            case R.id.btn_sure:
                // An empty field in any of the three returns without a toast, so the user gets no
                // feedback.
                if (TextUtils.isEmpty(etPassWord.getText())) {
                    return;
                }
                if (TextUtils.isEmpty(etNewPassWord1.getText())) {
                    return;
                }
                if (TextUtils.isEmpty(etNewPassWord2.getText())) {
                    return;
                }
                // Only a mismatch between the new entries takes the else branch, which clears
                // both of them; matching entries with a field under six characters do nothing.
                if (etNewPassWord1.getText().toString().equals(etNewPassWord2.getText().toString())
                        && currentPasswordValid && newPasswordValid && confirmPasswordValid) {
                    // The second new entry is sent as the new password; the equality check has
                    // just made it the same as the first.
                    resetService.changePassword(this, etPassWord.getText().toString(),
                            etNewPassWord2.getText().toString(),
                            new StringCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    // A null body, or an activity that has already been destroyed,
                                    // stops the callback before any toast or navigation touches
                                    // the UI.
                                    if (response == null || isDestroyed()) {
                                        return;
                                    }
                                    // A body that is not valid JSON, or that has no "info" key, is
                                    // only printed, and the redirect to login below still runs.
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        showToast(jsonObject.getString("info"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // LoginActivity.initViews reads this static flag, so the
                                    // LoginActivity launched next stays open even when it is not
                                    // the task root.
                                    LoginActivity.passwordResetDone = true;
                                    launchActivity(ForgetPasswordActivity.this, LoginActivity.class);
                                    finish();
                                }

                                @Override
                                public void onFail(String msg) {
                                    LogUtil.logError(tag, msg + "11");
                                    // When the failure message is empty, a fixed long toast states
                                    // the required password composition (digits, letters and
                                    // special characters); otherwise the server message is shown
                                    // as is.
                                    if (TextUtils.isEmpty(msg)) {
                                        Toast.makeText(ForgetPasswordActivity.this,
                                                "密码需符合“数字+字母+特殊字符”",
                                                Toast.LENGTH_LONG).show();

                                    } else {
                                        showToast(msg);
                                    }
                                }
                            });
                } else if (!etNewPassWord1.getText().toString().equals(etNewPassWord2.getText().toString())) {
                    showToast("两次输入的新密码不同，请重新输入");
                    etNewPassWord1.setText("");
                    etNewPassWord2.setText("");
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        // The API client is created before the watchers are attached, so it exists before any
        // confirm click.
        resetService = new PasswordApi();
        etPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // "More than five" means at least six characters: for example, "abc12" (5) gives
                // false and "abc123" (6) gives true. All three watchers recompute the same
                // three-way AND, so the order in which fields are filled does not matter.
                currentPasswordValid = s.length() > 5;
                btnSure.setBackgroundResource(currentPasswordValid && newPasswordValid && confirmPasswordValid ? R.drawable.login_btn_yes : R.drawable.login_btn_no);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNewPassWord1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same six-character rule for the first new-password entry.
                newPasswordValid = s.length() > 5;
                btnSure.setBackgroundResource(currentPasswordValid && newPasswordValid && confirmPasswordValid ? R.drawable.login_btn_yes : R.drawable.login_btn_no);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNewPassWord2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same six-character rule for the confirmation entry.
                confirmPasswordValid = s.length() > 5;
                btnSure.setBackgroundResource(currentPasswordValid && newPasswordValid && confirmPasswordValid ? R.drawable.login_btn_yes : R.drawable.login_btn_no);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected boolean useEventBus() {
        // Opts this screen into event-bus delivery, which the 406 handler above depends on.
        return true;
    }
}
