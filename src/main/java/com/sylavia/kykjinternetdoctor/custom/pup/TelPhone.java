/*
 * Shows a fixed-size popup that offers to call a phone number. The constructor fills the title,
 * button label and number views. The tell button dismisses the popup, asks for CALL_PHONE through
 * RxPermissions and, if the permission is granted, starts a call to the number shown; otherwise it
 * shows a toast.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sylavia.kykjinternetdoctor.R;

public class TelPhone extends BasePopup {

    @BindView(R.id.tv_tel_title)
    TextView title;
    @BindView(R.id.btn_tell)
    TextView tell;
    @BindView(R.id.tv_tel_number)
    TextView numberPhone;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;


    /**
     * The bound views are written right after super(activity), so they must be non-null once the
     * base constructor returns. number1 is shown as given and is later read back from the view as
     * the number to dial.
     */
    public TelPhone(Activity activity,String number1) {
        super(activity);
        title.setText("客服热线");
        tell.setText("拨打");
        numberPhone.setText(number1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tel_phone;
    }

    @Override
    protected Object initContent(Activity activity) {
        // Integer division: the height is a quarter of screenHeight and the width is four fifths
        // of screenWidth. For a width of 1080, 1080 / 5 * 4 = 864.
        this.setHeight(screenHeight / 4);
        this.setWidth(screenWidth / 5 * 4);
        return null;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_tell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_tell:
                dismiss();
                // The cast requires the popup's activity to be a FragmentActivity. The number text
                // is appended to "tel:" unchanged.
                new RxPermissions((FragmentActivity) activity).request(
                        new String[]{Manifest.permission.CALL_PHONE}).subscribe(grant -> {
                    if (grant) {
                        Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numberPhone.getText().toString()));
                        activity.startActivity(intent2);
                    } else {
                        Toast.makeText(activity, "你还能没有授予拨打权限", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }
}
