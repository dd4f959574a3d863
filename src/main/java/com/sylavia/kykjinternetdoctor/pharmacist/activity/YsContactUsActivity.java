/*
 * Contact screen with three actions. The back icon finishes the activity. ll_wx copies a fixed
 * account string to the clipboard and confirms with a toast. ll_phone opens the dialer with a
 * fixed number filled in.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.BaseActivity;

public class YsContactUsActivity extends BaseActivity {
    private ClipboardManager clipboardManager;
    private ClipData clipData;

    /**
     * ACTION_DIAL only fills the number into the dialer; the user still starts the call, so no
     * call permission is needed.
     */
    public void dialNumber(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ys_contact_us;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.iv_back, R.id.ll_wx, R.id.ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_wx:
                // The clipboard manager and clip are fetched again on each tap. The "text" label
                // only describes the clip; the copied content is the second argument.
                clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipData = ClipData.newPlainText("text", "example_service");
                clipboardManager.setPrimaryClip(clipData);
                showToast("\u590d\u5236\u6210\u529f");
                break;
            case R.id.ll_phone:
                dialNumber("400-000-0000");
                break;
        }
    }
}
