/*
 * Shows one of two fixed documents in an embedded web view, with a title from string resources,
 * chosen by the "type" int in the hosting activity's intent extras; the back button closes the
 * activity.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.custom.view.BrowserLayout;

public class PrivacyDetailsF extends BaseFragment {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mo_ywqmodule_btn_reload)
    BrowserLayout browserLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.f_text_page;
    }

    @Override
    protected void setupViews() {
        Bundle b = getActivity().getIntent().getExtras();
        // Type 1 loads the privacy policy; any other value, including 0 when the key is absent,
        // loads the protocol page.
        int type = b.getInt("type");
        WebView web = browserLayout.a(getActivity());
        if (type == 1) {
            title.setText(getResources().getString(R.string.privacy_policy));
            web.loadUrl("https://docs.clinic-app.example/privacy-clause.html");
        } else {
            title.setText(getResources().getString(R.string.protocol));
            web.loadUrl("https://docs.clinic-app.example/registration-agreement.html");
        }

    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
        }
    }
}
