/*
 * Shows a static version-update page titled 版本更新. The back button finishes the host activity, and
 * a title tap is accepted but does nothing.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;

public class VersionUpdateF extends BaseFragment {

    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tx)
    TextView rightTx;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.version_update_m5;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Receives no bus events, unlike UsefulExpressionsF.
        return false;
    }

    @Override
    protected void setupViews() {
        title.setText("版本更新");
    }

    @OnClick({R.id.title, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.title:
                break;
            default:
                break;
        }
    }
}
