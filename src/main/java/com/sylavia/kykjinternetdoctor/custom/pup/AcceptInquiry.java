/*
 * Shows a popup that offers an online consultation and, on accept, either marks the order as
 * received on the server and opens a chat with the patient, or just reports acceptance to a
 * callback. Which path runs depends on the constructor: the order constructor stores a
 * ContentBean, while the text constructors fill the title, body and button labels and leave the
 * bean null. With a bean, accept posts the status change through acceptOrder and the popup stays
 * open until the request answers. Without one, accept calls InquiryCallback and closes at once.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import com.sylavia.kykjinternetdoctor.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.api.ApiUrls;
import com.sylavia.kykjinternetdoctor.api.download.BodyRequest;
import com.sylavia.kykjinternetdoctor.api.download.JsonCallback;
import com.sylavia.kykjinternetdoctor.api.download.RequestBuilder;
import com.sylavia.kykjinternetdoctor.api.download.RequestFactory;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.chat.ui.ChatActivity;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.tencent.imsdk.TIMConversationType;

import org.json.JSONObject;

/**
 * 接收在线问诊 弹框
 */
public class AcceptInquiry extends BasePopup {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.accept_inquiry)
    TextView accept_inquiry;

    private InquiryCallback callback;
    private WorkbenchBean.ContentBean contentBean;
    private String titleText;
    private String contentText;
    private String buttonText;

    /**
     * The String text argument is neither stored nor shown, so the layout's default texts stay.
     * Outside taps keep the base popup's setting because setOutsideTouchable is not called here.
     */
    public AcceptInquiry(Activity activity, String text, WorkbenchBean.ContentBean contentBeansBean) {
        super(activity);
        this.contentBean = contentBeansBean;
    }

    public AcceptInquiry(Activity activity, String titleText, String contentText) {
        super(activity);
        // Outside taps are turned off, so the prompt can only be closed by its own close or accept
        // views.
        setOutsideTouchable(false);
        this.titleText = titleText;
        this.contentText = contentText;
        // fillText runs right after super(activity), so the bound TextViews must already be set by
        // then.
        fillText();
    }

    public AcceptInquiry(Activity activity, String titleText, String contentText, String buttonText) {
        super(activity);
        setOutsideTouchable(false);
        this.titleText = titleText;
        this.contentText = contentText;
        this.buttonText = buttonText;
        fillText();
    }

    /**
     * The button first gets a fixed default label, then each view is overridden only by non-empty
     * text. Null or "" leaves the layout's title and body as they were; with buttonText null the
     * default label stays.
     */
    private void fillText() {
        accept_inquiry.setText("应用");
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            content.setText(contentText);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            accept_inquiry.setText(buttonText);
        }
    }

    /**
     * close and the bean-less accept reach dismiss(). Ids outside the two bindings return without
     * closing.
     */
    @OnClick({R.id.close, R.id.accept_inquiry})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                break;
            case R.id.accept_inquiry:
                if (contentBean != null) {
                    acceptOrder(contentBean.getOrderHeaderId());
                    LogUtil.logError("TAG", contentBean.getOrderHeaderId());
                    // the popup is dismissed once the request finishes
                    return;
                } else {
                    if (callback != null) {
                        callback.onAccepted();
                    }
                }
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_accept_inquiry;
    }

    @Override
    protected Object initContent(Activity activity) {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(screenWidth / 5 * 4);
        return null;
    }

    public void setCallback(InquiryCallback callback) {
        this.callback = callback;
    }

    public interface InquiryCallback {
        void onAccepted();
    }

    /**
     * The URL is baseUrl, then the order id, then /statuses/RECEIVED, so id 42 gives baseUrl +
     * "42/statuses/RECEIVED".
     */
    public void acceptOrder(String orderHeaderIds) {
        RequestBuilder builder = new RequestFactory().newRequest();
        builder.setUrl(ApiUrls.baseUrl + orderHeaderIds + "/statuses/RECEIVED");
        // The cast needs the factory to return a BodyRequest; any other builder type throws
        // ClassCastException here.
        BodyRequest request = (BodyRequest) builder;
        request.addParam("version", CommonUtils.getAppVersionName(activity));
        request.addParam("platform", "android");
        // The token is read from shared preferences with an empty default, so with no saved token
        // the header carries only the Bearer prefix.
        request.addHeader("Authorization", "Bearer " + (String) SharedPrefsUtil.getValue(activity, "token", ""));
        request.enqueue(new JsonCallback() {
                    @Override
                    public void onError(int errCode, String errStr) {
                        LogUtil.logError("onFailure", errStr);
                        // On failure the error is only logged and the popup closes; no chat is
                        // opened.
                        AcceptInquiry.this.dismiss();
                    }

                    @Override
                    public void onJsonObject(int statusCode, JSONObject json) {
                        super.onJsonObject(statusCode, json);
                        AcceptInquiry.this.dismiss();
                        // contentBean is dereferenced here, so this path needs an instance built
                        // with the order constructor. The chat opened is a one-to-one (C2C)
                        // conversation with the patient.
                        ChatActivity.start(activity, contentBean.getPatientUserId(), contentBean, TIMConversationType.C2C);
                        LogUtil.logError("onSuccess", "onSuccess");
                    }
                });

    }
}
