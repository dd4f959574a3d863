/*
 * Confirmation popup that holds an order id and type code. On the tell button it opens
 * ContainerActivity with a bundle carrying both values, then closes. The cancel button only
 * closes.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;

public class CADialog extends BasePopup {

    String orderHeaderId,orderTypeCode;

    public CADialog(Activity activity,String orderHeaderId,String orderTypeCode) {
        super(activity);
        this.orderHeaderId = orderHeaderId;
        this.orderTypeCode = orderTypeCode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tel_phone;
    }

    @Override
    protected Object initContent(Activity activity) {
        // Integer math: on a 1920×1080 screen this gives 480 high and 1080/5*4 = 864 wide.
        // Dividing before multiplying drops any remainder, so 1081 wide also yields 864.
        setHeight(screenHeight / 4);
        setWidth(screenWidth / 5 * 4);
        return null;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_tell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                break;
            case R.id.btn_tell:
                Bundle bundle = new Bundle();
                bundle.putInt("container_key", 1015);
                // Both ids go into the bundle exactly as given to the constructor, null included.
                bundle.putString("orderHeaderId", orderHeaderId);
                bundle.putString("orderTypeCode", orderTypeCode);
                Intent i = new Intent(activity, ContainerActivity.class);
                i.putExtras(bundle);
                activity.startActivity(i);
                break;
            // Ids other than the two bound buttons return without dismissing.
            default:
                return;
        }
        dismiss();
    }
}
