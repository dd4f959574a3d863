/*
 * Shows a hospital's electronic medical records for a patient inside an embedded web view.
 * setupViews reads the saved organization code and passes it to loadForOrganization, which picks
 * one of two paths. For the two listed codes, it fetches the patient's details using the patientId
 * extra and loads a record list page keyed by the identity card number. For any other code, it
 * builds an address from the code, writes login values into the page's localStorage once the page
 * finishes, and reloads once. The url field holds the last address loaded, and firstLoad limits
 * that reload to a single time.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.PatientDetailsBean;
import com.sylavia.kykjinternetdoctor.custom.view.BrowserLayout;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

public class HospitalEMR extends BaseFragment {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mo_ywqmodule_btn_reload)
    BrowserLayout browserLayout;
    /**
     * Identity card number taken from the patient detail response; it is passed on as cardNo in
     * the list page address.
     */
    private String idCard;
    private String organizationCode;
    private WebView webView;
    private String url;
    private String medicalListUrl = "https://emr.example/MedicalWeb/medicalList.aspx";
    /**
     * This prefix and urlSuffix are joined around the lower-cased organization code to form the
     * address loaded by loadPrefixUrl.
     */
    private String medicalRecordsUrlPrefix = "http://medical-records-";
    private String urlSuffix = ".records.example";
    /**
     * Cleared after the first reload, so later onPageFinished calls, including the one that reload
     * triggers, do not reload again.
     */
    boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.f_text_page;
    }

    @Override
    protected void setupViews() {
        // Must run before loadForOrganization, because every load method uses webView.
        webView = browserLayout.getWebView(getActivity());
        title.setText(getResources().getString(R.string.hospital_emr));
        organizationCode = (String) SharedPrefsUtil.getValue(context, "organizationCode", "");
        loadForOrganization(organizationCode);
    }

    /**
     * 调阅第三方文件，区分哪家医院
     *
     * @param organizationCode
     */
    private void loadForOrganization(String organizationCode) {
        // Any code other than the two listed goes to the address-building path.
        switch (organizationCode) {
            case "YBSDYRMYY":
            case "MY404YY":
                loadPatientRecord();
                break;
            default:
                loadPrefixUrl();
                break;
        }
    }

    /**
     * 按机构编码拼接地址加载病历页面，页面加载完成后写入登录信息再重新加载一次
     */
    private void loadPrefixUrl() {
        String organizationCode = (String) SharedPrefsUtil.getValue(context, "organizationCode", "");
        // For example, a code of AbC gives the prefix, then abc, then the suffix.
        url = medicalRecordsUrlPrefix + organizationCode.toLowerCase() + urlSuffix;
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The callback can arrive after the fragment is detached; without an activity the
                // intent extra below cannot be read, so it stops here.
                if (getActivity() == null) {
                    return;
                }
                StringBuilder builder = new StringBuilder();
                Object token = SharedPrefsUtil.getValue(context, "token", "");
                Object refreshToken = SharedPrefsUtil.getValue(context, "RefreshToken", "");
                String medical_card = getActivity().getIntent().getStringExtra("medical_card");
                Object organization_text = SharedPrefsUtil.getValue(context, "organizationText", "");
                // Builds a single javascript: script that writes four localStorage keys; the token
                // is stored with a bearer prefix, and each value is spliced in as text between
                // single quotes.
                builder.append("javascript:localStorage.setItem('header', 'bearer " + token + "');");
                builder.append("localStorage.setItem('refresh_token','" + refreshToken + "');");
                builder.append("localStorage.setItem('medical_card','" + medical_card + "');");
                builder.append("localStorage.setItem('organization_text', '" + organization_text + "');");
                // Once the script has run, the same address is reloaded so the page starts with
                // the stored values; firstLoad keeps that reload's own onPageFinished from
                // reloading again.
                webView.evaluateJavascript(builder.toString(), s -> {
                    if (firstLoad) {
                        webView.loadUrl(HospitalEMR.this.url);
                        firstLoad = false;
                    }
                });
            }
        });

    }

    private void loadPatientRecord() {
        // Requires the hosting activity's intent to carry extras containing patientId.
        String patientId = getActivity().getIntent().getExtras().getString("patientId");
        DoctorApiClient.getInstance().getDoctorPatientDetail(getContext(), patientId, new RequestCallback() {
            @Override
            public void onSuccess(int i, String s) {
                // Parses the response text into PatientDetailsBean with the app's shared Gson
                // instance.
                PatientDetailsBean patientDetailsBean = MyApplication.getInstance().getGson().fromJson(s, PatientDetailsBean.class);
                idCard = patientDetailsBean.getIdentityCard();
                LogUtil.logError(className, idCard);
                // Uses the organizationCode field set in setupViews; it matched one of these two
                // codes to reach this path, so no default branch is needed.
                switch (organizationCode) {
                    case "YBSDYRMYY":
                        loadYb1Url(idCard);
                        break;
                    case "MY404YY":
                        loadMy404Url(idCard);
                        break;
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // On failure only a toast is shown, and the web view stays blank.
                showToast(s);
            }
        });


    }

    /**
     * 按身份证号加载病历列表页面
     */
    private void loadYb1Url(String cardNo) {
        // The card number fills both the cardNo and idCard parameters, and cardType is fixed at 4.
        url = medicalListUrl + "?orgCode=SC_yb1rmyy&cardType=4&cardNo=" + cardNo
                + "&idCard=" + cardNo;
        LogUtil.logError("url", url);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * 按身份证号加载病历列表页面
     */
    private void loadMy404Url(String cardNo) {
        // Same as loadYb1Url, but with a different orgCode and without the idCard parameter.
        url = medicalListUrl + "?orgCode=" + "SC_my404" + "&cardType=4&cardNo=" + cardNo;
        LogUtil.logError("url", url);
        webView.loadUrl(url);
        // Only a plain WebChromeClient is set here; unlike loadPrefixUrl, no WebViewClient is
        // installed.
        webView.setWebChromeClient(new WebChromeClient());
    }

    public void releaseBrowser() {
        // Hands cleanup of the embedded browser to browserLayout.
        browserLayout.release();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back view is wired to this handler; it closes the hosting activity.
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
