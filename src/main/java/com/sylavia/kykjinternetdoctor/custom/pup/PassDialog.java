/*
 * Asks the user to confirm a step for one order. The tell button opens ContainerActivity with the
 * order's ids, the cancel button only closes, and both paths then dismiss the popup.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;

public class PassDialog extends BasePopup {
    String orderHeaderId;
    String orderTypeCode;

    public PassDialog(Activity activity, String orderHeaderId, String orderTypeCode) {
        super(activity);
        this.orderHeaderId = orderHeaderId;
        this.orderTypeCode = orderTypeCode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pass;
    }

    @Override
    protected Object initContent(Activity context) {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Integer division comes first, e.g. 1082/5*4 = 216*4 = 864.
        setWidth(screenWidth/5*4);
        return null;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_tell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                break;
            case R.id.btn_tell:
                // ContainerActivity receives container_key 1015 with orderHeaderId and
                // orderTypeCode exactly as given, null included.
                Bundle data = new Bundle();
                data.putInt("container_key",1015);
                data.putString("orderHeaderId", orderHeaderId);
                data.putString("orderTypeCode", orderTypeCode);
                Intent intent = new Intent(activity, ContainerActivity.class);
                intent.putExtras(data);
                activity.startActivity(intent);
                break;
            default:
                // Any other id returns early, skipping dismiss.
                return;
        }
        dismiss();

    }


}
