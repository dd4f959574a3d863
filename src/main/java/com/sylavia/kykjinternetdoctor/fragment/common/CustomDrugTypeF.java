/*
 * Lets the user type a custom value and send it to other screens as a MessageEvent. setupViews
 * reads the "type" extra from the activity intent, sets the title (and, for type 3, the hint) and
 * starts a live character counter. Confirm posts event code 100 for type 1, 101 for type 2 and 102
 * for anything else, carrying the typed text, and then finishes the activity. Back finishes
 * without posting anything.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.fragment.manager.EventPoster;

public class CustomDrugTypeF extends BaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.counter_tv)
    TextView counter_tv;

    /**
     * Screen mode read from the intent; 1, 2 or 3 selects the title and the event code.
     */
    int type;


    @OnClick({R.id.back, R.id.confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Empty input shows a toast and returns before finish, so the screen stays open.
                if (edit.getText().toString().length() == 0) {
                    showToast("内容不能空");
                    return;
                }

                if (this.type == 1) {
                    EventPoster.getInstance().postEvent(new MessageEvent(100, edit.getText().toString()));
                } else if (this.type == 2) {
                    EventPoster.getInstance().postEvent(new MessageEvent(101, edit.getText().toString()));
                } else {
                    EventPoster.getInstance().postEvent(new MessageEvent(102, edit.getText().toString()));
                }
                break;
            case R.id.back:
                break;
            // Any other id returns without finishing.
            default:
                return;
        }
        // Both confirm and back reach this line.
        getActivity().finish();
    }

    private void initCounter() {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 300 after every edit; for example, 12
                // characters display as "12/300".
                counter_tv.setText(s.length() + "/300");
            }
        });

    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_custom_drug_type;
    }

    @Override
    protected void setupViews() {
        initCounter();
        Intent i = getActivity().getIntent();
        Bundle b = i.getExtras();
        // The extras bundle must exist and hold an Integer under "type". If either is missing,
        // this line throws an exception.
        this.type = (Integer) b.get("type");
        switch (this.type) {
            case 1:
                title.setText("自定义用法");
                break;
            case 2:
                title.setText("自定义频次");
                break;
            case 3:
                title.setText("编辑常用语");
                edit.setHint("请输入你要设置的常用语");
                break;
            default:
                break;
        }
    }
}
