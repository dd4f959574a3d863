/*
 * Runs one signet function on a PIN screen. start stores the callback in the static pending field
 * and opens this screen; onCreate takes it, answers a fingerprint request at once, and otherwise
 * builds a form with one PIN field, or two when a CertDownCallBack sets a new PIN. submit checks
 * the input, keeps the PIN and starts the first runnable on a worker thread. Each runnable posts a
 * message to the main-looper handler, and onStep either starts the next runnable or calls deliver,
 * which answers the callback once and finishes the screen.
 */
package cn.org.bjca.signet.component.core.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.org.bjca.signet.component.core.bean.protocols.AddSignDataJobResponse;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.callback.CertDownCallBack;
import cn.org.bjca.signet.component.core.callback.CertUpdateCallBack;
import cn.org.bjca.signet.component.core.callback.SetFingerCallBack;
import cn.org.bjca.signet.component.core.callback.SignDataBackPinCallBack;
import cn.org.bjca.signet.component.core.callback.SignetCallBack;
import cn.org.bjca.signet.component.core.factory.SignetResultFactory;
import cn.org.bjca.signet.component.core.runnables.PrecheckRunnable;
import cn.org.bjca.signet.component.core.runnables.ReqAuthCodeRunnable;
import cn.org.bjca.signet.component.core.runnables.ReqCertRunnable;
import cn.org.bjca.signet.component.core.runnables.ReqChallengeSignIdRunnable;
import cn.org.bjca.signet.component.core.runnables.SignJobRunnable;
import cn.org.bjca.signet.component.core.utils.JsonUtil;

/**
 * The signet screen: asks for the PIN (twice when a new one is set), then drives the runnables through
 * its handler and hands the result to the pending callback.
 * Enrolment / PIN reset: 2113 activation code -> precheck -> 2114 registered -> 2112 certificates.
 * Renewal: 2118 challenge job -> 2120 signed with the PIN -> 2112 certificates.
 * Signing: 2120 signed. Any failure: 2111 (ERR_CODE, ERR_MSG), 2025 unknown user.
 */
public class SignetCoreApiActivity extends Activity {
    /**
     * Success code of the signet result; BJCASDK compares results with this value.
     */
    public static final String OK = "0x00000000";
    /**
     * Code for a cancel by the user, sent from the cancel button and the back key; BJCASDK maps it
     * to "3000".
     */
    public static final String CANCEL = "0x11000001";

    /**
     * The last worker thread started by run(); it is replaced each time a step starts.
     */
    public static Thread signetReqThread;

    /**
     * Hand-off from start to onCreate; a second start before the screen is created replaces the
     * first callback.
     */
    private static SignetCallBack pending;

    private SignetCallBack callBack;
    private EditText pinView;
    private EditText confirmView;
    private String pin;
    /**
     * Makes deliver act once, so a cancel followed by a late runnable message, or two messages in
     * a row, still give one answer.
     */
    private boolean delivered;

    /**
     * Runs onStep on the main thread for the messages the worker-thread runnables post.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onStep(msg);
        }
    };

    static void start(SignetCallBack callBack) {
        pending = callBack;
        Context context = callBack.getContext();
        Intent intent = new Intent(context, SignetCoreApiActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pending is cleared at once so a later screen cannot take a callback that has already
        // been claimed.
        callBack = pending;
        pending = null;
        if (callBack == null) {
            // After a configuration change the callback comes back from
            // onRetainNonConfigurationInstance, which returns it only while no PIN has been
            // submitted.
            callBack = (SignetCallBack) getLastNonConfigurationInstance();
        }
        // With no callback there is nobody to answer, so the screen just closes.
        if (callBack == null) {
            finish();
            return;
        }
        // A fingerprint setting is answered at once with code 0x12200001 and no form is shown.
        if (callBack instanceof SetFingerCallBack) {
            deliver(new SignetBaseResult("0x12200001", "本设备不支持指纹签名"));
            return;
        }
        boolean newPin = callBack instanceof CertDownCallBack;
        String title;
        if (newPin) {
            title = ((CertDownCallBack) callBack).isResetPin() ? "重置证书密码" : "设置证书密码";
        } else {
            title = "请输入证书密码";
        }
        setContentView(buildForm(title, newPin));
    }

    private View buildForm(String title, boolean newPin) {
        // 16 dp converted to pixels; for example at density 2.0 the padding is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        pinView = pinField(newPin ? "新密码（6位以上）" : "证书密码");
        root.addView(pinView);
        if (newPin) {
            confirmView = pinField("再次输入新密码");
            root.addView(confirmView);
        }
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver(new SignetBaseResult(CANCEL, "用户取消操作"));
            }
        });
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(v);
            }
        });
        // Zero width with weight 1 splits the row equally; the OK button gets a copy of the same
        // parameters.
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, half);
        buttons.addView(ok, new LinearLayout.LayoutParams(half));
        root.addView(buttons);
        return root;
    }

    private EditText pinField(String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setSingleLine(true);
        // Numeric keyboard with masked input, so only digits can be typed.
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        return field;
    }

    /**
     * A new PIN (confirm field present) must have at least 6 digits and match the confirm field:
     * "12345" is rejected as too short, and "123456" against "123465" as a mismatch. An entered
     * PIN only has to be non-empty.
     */
    private void submit(View button) {
        String typed = pinView.getText().toString();
        if (confirmView != null) {
            if (typed.length() < 6) {
                Toast.makeText(this, "密码至少6位", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!typed.equals(confirmView.getText().toString())) {
                Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (typed.length() == 0) {
            Toast.makeText(this, "请输入证书密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays disabled so a second tap cannot start a second chain of runnables.
        button.setEnabled(false);
        // Kept in a field because later steps (2114, 2118, 2120) sign or request certificates with
        // it.
        pin = typed;
        if (callBack instanceof CertDownCallBack) {
            run(new ReqAuthCodeRunnable(this, handler, ((CertDownCallBack) callBack).getMobile()));
        } else if (callBack instanceof CertUpdateCallBack) {
            run(new ReqChallengeSignIdRunnable(this, handler));
        } else if (callBack instanceof SignDataBackPinCallBack) {
            run(new SignJobRunnable(this, handler, callBack.getMsspId(),
                    ((SignDataBackPinCallBack) callBack).getSignJobId(), pin));
        }
    }

    private void run(Runnable runnable) {
        signetReqThread = new Thread(runnable);
        signetReqThread.start();
    }

    private void onStep(Message msg) {
        switch (msg.what) {
            // The activation code goes into a bundle, and REQ_CODE is set in the shared resultMap
            // before PrecheckRunnable starts.
            case 2113:
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_ACTIVE_CODE", (String) msg.obj);
                SignetResultFactory.resultMap.put("REQ_CODE", "1003");
                run(new PrecheckRunnable(this, handler, bundle));
                break;
            // Registered: the certificates are requested with the PIN and no sign job id.
            case 2114:
                run(new ReqCertRunnable(this, handler, pin, null));
                break;
            // The renewal challenge job is read from the shared tmpResult map and signed with the
            // PIN.
            case 2118:
                AddSignDataJobResponse job = JsonUtil.json2Object(
                        SignetResultFactory.tmpResult.get("TEMP_ADD_SIGN_RESULT"), AddSignDataJobResponse.class);
                run(new SignJobRunnable(this, handler, callBack.getMsspId(), job.getSignDataJobID(), pin));
                break;
            // For a renewal the signed job id is passed on to request the renewed certificates;
            // for signing, the signed result itself is the answer.
            case 2120:
                SignDataPinResult signed = (SignDataPinResult) msg.obj;
                if (callBack instanceof CertUpdateCallBack) {
                    run(new ReqCertRunnable(this, handler, pin, signed.getSignDataJobId()));
                } else {
                    deliver(signed);
                }
                break;
            // Certificates received, which ends both enrolment and renewal with OK.
            case 2112:
                deliver(new SignetBaseResult(OK, "成功"));
                break;
            case 2025:
                deliver(failure("0x81100003", "用户不存在"));
                break;
            // The failing runnable leaves its code and message in the shared resultMap.
            case 2111:
                deliver(failure(SignetResultFactory.resultMap.get("ERR_CODE"),
                        SignetResultFactory.resultMap.get("ERR_MSG")));
                break;
            default:
                break;
        }
    }

    /**
     * Signing callbacks get a SignDataPinResult, every other callback a SignetBaseResult.
     */
    private SignetBaseResult failure(String code, String message) {
        if (callBack instanceof SignDataBackPinCallBack) {
            return new SignDataPinResult(code, message);
        }
        return new SignetBaseResult(code, message);
    }

    /**
     * A plain result headed for a signing callback is rewrapped as a SignDataPinResult with the
     * same code and message. The screen is finished before the callback runs.
     */
    private void deliver(SignetBaseResult result) {
        if (delivered) {
            return;
        }
        delivered = true;
        if (callBack instanceof SignDataBackPinCallBack && !(result instanceof SignDataPinResult)) {
            result = new SignDataPinResult(result.getErrCode(), result.getErrMsg());
        }
        finish();
        callBack.onResult(result);
    }

    /**
     * After a PIN has been submitted this returns null, so a re-created screen finds no callback
     * and closes at the check in onCreate.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        return pin == null ? callBack : null;
    }

    /**
     * The back key answers as a cancel by the user, with the result type the callback expects.
     */
    @Override
    public void onBackPressed() {
        deliver(failure(CANCEL, "用户取消操作"));
    }
}
