/*
 * Shows a popup for entering and submitting a diagnosis on a consultation order, which ends the
 * consultation. The constructor chooses between editable and read-only mode, and setupViews
 * configures the views for that mode. The popup also watches the editor text to switch the confirm
 * button's background. On confirm, onViewClicked picks the diagnosis text and sends it with the
 * order id through ConsultationApi; success opens MainActivity and finishes the host activity.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.service.ConsultationApi;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.sylavia.kykjinternetdoctor.util.ToastUtils;

public class EditDialog extends BasePopup implements TextWatcher {
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.aet_content)
    AppCompatEditText aetContent;
    @BindView(R.id.title)
    TextView title;

    ConsultationApi request;
    Boolean readOnly=false;

    private String orderId, diagnosis;

    public EditDialog(Activity activity, String id, String text,Boolean flag) {
        super(activity);
        orderId = id;
        diagnosis = text;
        readOnly=flag;

        // A stored role of nurse overrides the caller's flag: the popup becomes read-only and gets
        // a different title. The bound views are used here, so they must already be bound when the
        // base constructor returns.
        if(SharedPrefsUtil.getPrefs().getString("role","").equals("nurse")){
            readOnly=true;
            title.setText("结束咨询");
        }


        setupViews();

    }

    private void setupViews() {
        // Read-only mode hides the editor and gives the button the background that onTextChanged
        // uses when there is enough text.
        if (readOnly) {
            aetContent.setVisibility(View.GONE);
            btnSure.setBackgroundResource(R.drawable.ok_btn2);
        } else {
            aetContent.setHint("请输入医生诊断结果");
            // Prefilled text is set before the watcher is added, so it does not reach
            // onTextChanged, and the button keeps its layout background until the next edit.
            if (diagnosis != null) {
                aetContent.setText(diagnosis);
            }else{
                setFocusable(true);
            }
            aetContent.addTextChangedListener(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_edit;
    }

    @Override
    protected Object initContent(Activity activity) {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(screenWidth / 5 * 4);
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // This changes only the background, never whether the button is clickable: two or more
        // characters give ok_btn2, while zero or one gives ok_btn3.
        if (charSequence.length() > 1) {
            btnSure.setBackgroundResource(R.drawable.ok_btn2);
        } else {
            btnSure.setBackgroundResource(R.drawable.ok_btn3);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @OnClick({R.id.iv_close, R.id.aet_content, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.aet_content:
                CommonUtils.toggleKeyboard(true, activity);
                break;
            case R.id.btn_sure:
                // Only editable mode requires text, and an empty editor stops here with a toast.
                // One character passes this check even though onTextChanged still shows ok_btn3
                // for it.
                if(!readOnly){
                    if (TextUtils.isEmpty(aetContent.getText())){
                        ToastUtils.showToastMessage(activity, "需要填写诊断结果");
                        return;
                    }
                }
                // In editable mode the edited text is always used. In read-only mode a given
                // diagnosis is sent as given.
                if(!readOnly || TextUtils.isEmpty(diagnosis))diagnosis=aetContent.getText().toString();
                request=new ConsultationApi();
                request.submitDiagnosis(activity,orderId,diagnosis, new StringCallback() {
                    @Override
                    public void onSuccess(String obj) {
                        // Only a non-null result counts as success. A null result shows nothing
                        // and keeps the current activity.
                        if(obj!=null){
                            ToastUtils.showToastMessage(activity,"订单结束成功");
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            activity.finish();
                        }
                    }

                    @Override
                    public void onFail(String obj) {
                        // The failure text is shown unchanged as the toast, and the popup stays
                        // open.
                        ToastUtils.showToastMessage(activity,obj);
                    }
                });
                break;
        }
    }
}
