/*
 * Shows the help and feedback page in a WebView, choosing one of two page addresses by whether the
 * stored role preference equals nurse; a missing role falls back to the general page. The back
 * button and the public goBack both step back through the WebView's history. They finish the
 * activity only when no earlier page is left.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.custom.view.BrowserLayout;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

public class HelpFeedbackF extends BaseFragment {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mo_ywqmodule_btn_reload)
    BrowserLayout browserLayout;

    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.f_text_page;
    }

    @Override
    protected void setupViews() {
        title.setText(getResources().getString(R.string.help_feedback));
        webView = browserLayout.a(getActivity());
        if (SharedPrefsUtil.getPrefs().getString("role", "").equals("nurse")) {
            webView.loadUrl("https://help-feedback.example/instructions-html-nurse/help-feedback.html");
        } else {
            webView.loadUrl("https://help-feedback.example/help-feedback.html");
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            navigateBack();
        }
    }

    /**
     * webView is assigned in setupViews, so navigateBack must not run before the views are set up.
     */
    private void navigateBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
    }

    public void goBack() {
        navigateBack();
    }
}
