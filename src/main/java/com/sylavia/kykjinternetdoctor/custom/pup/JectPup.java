/*
 * Collects a rejection reason for an order and submits it. It reuses the edit popup layout, and
 * the constructor restyles the button and title. On confirm, the typed text, or the editor's hint
 * when nothing was typed, is wrapped in a RejectReasonBean. It is serialized to JSON and sent with
 * the order id through DoctorApiClient. Success notifies the optional OnSubmitListener and closes
 * the popup.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.RejectReasonBean;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

public class JectPup extends BasePopup {
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.aet_content)
    AppCompatEditText aetContent;
    @BindView(R.id.title)
    TextView tv;

    private String rejectReason;

    public JectPup(Activity activity,String orderId) {
        super(activity);
        this.orderId = orderId;
        btnSure.setBackground(activity.getResources().getDrawable(R.drawable.ok_btn4));
        tv.setText("拒绝理由");
    }

    public interface OnSubmitListener {
        void show();
    }

    String orderId;

    public OnSubmitListener callback;

    @Override
    protected int getLayoutId() {
        return R.layout.popup_edit;
    }

    @Override
    protected Object initContent(Activity activity) {
        setHeight(screenHeight / 3);
        setWidth(screenWidth / 5 * 4);
        // A focusable popup lets the editor receive keyboard input.
        setFocusable(true);
        return null;
    }

    public void setCallback(OnSubmitListener callback) {
        this.callback = callback;
    }

    @OnClick({R.id.iv_close, R.id.aet_content, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.aet_content:
                break;
            case R.id.btn_sure:
                // An empty editor falls back to the hint text from the layout, so an untouched
                // field submits the hint as the reason.
                rejectReason = TextUtils.isEmpty(aetContent.getText()) ? aetContent.getHint().toString() : aetContent.getText().toString();
                submitReject();
                break;
        }
    }

    private void submitReject() {

        RejectReasonBean t = new RejectReasonBean();
        t.setRejectReason(rejectReason);
        String ss = MyApplication.getInstance().getGson()
                .toJson(t);


        DoctorApiClient.getInstance().rejectItem(activity, orderId, ss, new RequestCallback() {

            @Override
            public void onSuccess(int code, String obj) {
                LogUtil.logError(className + "onSuccess", obj.toString());
                // The listener is optional, and when it is set it is told before the popup closes.
                if (callback != null) {
                    callback.show();
                }
                JectPup.this.dismiss();
            }

            @Override
            public void onFailure(int code, String obj) {
                // A failure is only logged: the popup stays open and the user sees no message.
                LogUtil.logError(className + "onFails", obj);
            }
        });

    }
}
