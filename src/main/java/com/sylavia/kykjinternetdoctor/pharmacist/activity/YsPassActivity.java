/*
 * Collects a reason for rejecting the order whose id arrives in the launching intent, shows a live
 * character count, and submits the text through PrescriptionApi once it is 10 to 200 characters
 * long. initViews must run first, because it reads orderHeaderId and wires the counter. After
 * that, onViewClicked validates the text and showPrivateDialog sends the request. A usable reply
 * sets result code 101 and closes the screen, while cancel closes it without a result.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.BaseActivity;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.model.pharmacist.PrescriptionApi;
import com.sylavia.kykjinternetdoctor.util.ToastUtils;

/**
 * 审核驳回页面
 */

public class YsPassActivity extends BaseActivity {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    /**
     * Read from the "orderHeaderId" intent extra; if the caller left it out, null is passed to the
     * API as is.
     */
    private String orderHeaderId;
    //处理接口类
    private PrescriptionApi passApi;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ys_pass;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        orderHeaderId = intent.getStringExtra("orderHeaderId");

        passApi = new PrescriptionApi(this);

        //内容监听
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a display: typing 12 characters shows "12/200", and the limit itself is
                // checked on submit.
                mTvCount.setText(s.length() + "/200");
            }
        });
    }


    private void showPrivateDialog() {
        // Recreated lazily so a submit still has an API object if none was set in initViews.
        if (passApi == null) {
            passApi = new PrescriptionApi(this);
        }
        passApi.submitRejectReason(this, orderHeaderId, etContent.getText().toString(),new StringCallback() {

           @Override
           public void onSuccess(String result) {
                // A null reply or the text "null" counts as no result: no toast, no result code,
                // and the screen stays open.
                if (!"null".equals(result) && result != null) {
                    showToast("提交成功");
                    // Code 101 tells the launching screen that a reason was submitted.
                    setResult(101);
                    finish();
                }
           }

           @Override
           public void onFail(String error) {
            // The screen stays open with the typed text, so the user can send again.
            showToast(error);
           }
       });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //提交不通过原因
            case R.id.tv_submit:

                // Checks run in the order empty, too short, too long; e.g. 9 characters stop at
                // the second check, 200 pass, and 201 stop at the third, where length counts
                // UTF-16 chars.
                if (TextUtils.isEmpty(etContent.getText())) {
                    ToastUtils.showToastMessage(this, "请填写不通过原因");
                    return;
                }
                if (etContent.getText().length() < 10) {
                    ToastUtils.showToastMessage(this, "请至少输入10个字");
                    return;
                }
                if (etContent.getText().length() > 200) {
                    ToastUtils.showToastMessage(this, "最多输入200个字");
                    return;
                }
                showPrivateDialog();
                break;
            case R.id.tv_cancel:
                // Closes without calling setResult, so the caller never sees 101 from this path.
                finish();
                break;
            default:
                break;

        }

    }


}
