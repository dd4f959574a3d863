/*
 * Shows a screen titled 确认患者信息 with back and confirm buttons. Back finishes the host activity, and
 * confirm opens ContainerActivity with container key 1018 without finishing this one.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;

public class ConfirmPatInforF extends BaseFragment {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.f_confirm_pat_info;
    }

    @Override
    protected void setupViews() {
        title.setText("确认患者信息");
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @OnClick({R.id.back, R.id.bt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.bt_sure:
                //确认按钮
                Bundle b = new Bundle();
                // The current activity stays on the stack, so backing out of the next screen
                // returns here.
                b.putInt("container_key", 1018);
                launchActivityWithExtras(getContext(), ContainerActivity.class, b);
                break;
        }
    }
}
