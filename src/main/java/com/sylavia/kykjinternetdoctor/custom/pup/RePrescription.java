/*
 * Collects a required free-text reason in a popup four fifths of the screen wide. A character
 * counter follows the input, confirm closes and then passes the text to a SubmitListener, and
 * cancel just closes.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

public class RePrescription extends BasePopup {
    private SubmitListener listener;
    @BindView(R.id.aet_content)
    TextView aet_content;
    @BindView(R.id.num)
    TextView num;

    public RePrescription(Activity activity) {
        super(activity);
        // Runs after the base constructor and attaches to aet_content, so that view must be bound
        // by then.
        initTextWatcher();
    }

    private void initTextWatcher(){
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 100 after every edit, e.g. 12 characters gives
                // 12/100. Until the first edit num keeps its layout text, and nothing in this
                // class stops input past 100.
                num.setText(s.length()+"/100");
            }
        };
        aet_content.addTextChangedListener(textWatcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_re_prescription;
    }

    @Override
    protected Object initContent(Activity context) {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(screenWidth/5*4);
        return null;
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Only an empty field is refused, with a toast, and the popup stays open;
                // whitespace-only text passes.
                if (aet_content.getText().length() == 0) {
                    Toast.makeText(activity,"必须填写原因",Toast.LENGTH_SHORT).show();
                    break;
                }
                // The popup is dismissed before onSubmit runs, and it is dismissed even when no
                // listener is set.
                dismiss();
                if (listener != null) {
                    listener.onSubmit(aet_content.getText().toString());
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public interface SubmitListener{
        void onSubmit(String des);
    }
}
