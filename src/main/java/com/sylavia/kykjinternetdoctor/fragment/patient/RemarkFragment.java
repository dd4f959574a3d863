/*
 * Lets the doctor edit and save a patient remark. setupViews takes the patient id and current
 * remark text from the host activity's intent extras, under the same keys PatientMainFragment puts
 * for its remark screen. The save button sends the trimmed text through DoctorApiClient.addComment
 * and closes the activity on success.
 */
package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;

/**
 * 患者备注
 */
public class RemarkFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.input_et)
    EditText inputEt;

    /**
     * Patient whose remark is saved; read from the patientId extra.
     */
    private String patientId;
    /**
     * Remark text handed in when the screen opened.
     */
    private String content;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remark;
    }

    @Override
    protected void setupViews() {
        titleTv.setText("患者备注");
        patientId = getActivity().getIntent().getStringExtra("patientId");
        content = getActivity().getIntent().getStringExtra("content");
        // The placeholder 暂无备注 means no remark, so the field starts empty instead of holding that
        // text; a null extra also leaves it empty.
        inputEt.setText("暂无备注".equals(content) ? "" : content);
        // Puts the cursor after the existing text.
        inputEt.setSelection(inputEt.getText().toString().length());
    }

    @OnClick({R.id.back, R.id.btn_save})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.btn_save:
                // Whitespace-only input is rejected and nothing is sent.
                if (TextUtils.isEmpty(inputEt.getText().toString().trim())) {
                    showToast("请输入患者备注信息");
                    return;
                }

                DoctorApiClient.getInstance().addComment(getContext(), patientId, inputEt.getText().toString().trim(), new RequestCallback() {
                    @Override
                    public void onSuccess(int code, String content) {
                        showToast("备注成功");
                        // On failure the screen stays open with the error toasted, so the doctor
                        // can retry.
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(int code, String errorInfo) {
                        showToast(errorInfo);
                    }
                });
                break;
        }
    }
}
