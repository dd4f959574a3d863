/*
 * Confirmation popup that acts on one stored order id. Cancel closes it. Confirm sends a request
 * through DoctorApiClient; on success it sets ReviewSerF.needRefresh to 1, shows a toast and
 * finishes the host activity, and on failure it shows the error text.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.fragment.review.ReviewSerF;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;

public class DialogDelFZ extends BasePopup {

    private String orderHeaderId;

    public DialogDelFZ(Activity activity, String orderHeaderId) {
        super(activity);
        this.orderHeaderId = orderHeaderId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_del_fz;
    }

    @Override
    protected Object initContent(Activity activity) {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(screenWidth / 5 * 4);
        return null;
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // Confirm does not dismiss, so after a failure the popup stays open and can be
                // confirmed again or cancelled.
                DoctorApiClient.getInstance().getPrescriptionDetail(activity, orderHeaderId, new RequestCallback() {
                    @Override
                    public void onSuccess(int errCode, String json) {
                        // The flag is set before finish() so it already reads 1 when the previous
                        // screen resumes.
                        ReviewSerF.needRefresh = 1;
                        Toast.makeText(activity, "解除复诊成功！", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }

                    @Override
                    public void onFailure(int errCode, String errStr) {
                        Toast.makeText(activity, errStr, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }
}
