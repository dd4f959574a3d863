package com.sylavia.kykjinternetdoctor.custom.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * A layout that owns a WebView filling it. The WebView is made on first request for the hosting
 * activity, with JavaScript on and links opening inside it, and destroyed by release().
 */
public class BrowserLayout extends LinearLayout {

    private WebView webView;

    public BrowserLayout(Context context) {
        super(context);
    }

    public BrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView getWebView(Activity activity) {
        if (webView == null) {
            webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return webView;
    }

    /**
     * getWebView under the name HelpFeedbackF and PrivacyDetailsF call.
     */
    public WebView a(Activity activity) {
        return getWebView(activity);
    }

    public void release() {
        if (webView != null) {
            removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
