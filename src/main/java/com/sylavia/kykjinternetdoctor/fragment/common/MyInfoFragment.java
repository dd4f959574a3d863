package com.sylavia.kykjinternetdoctor.fragment.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.bumptech.glide.Glide;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.bean.AccountInfoBean;
import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

/**
 * View of "个人信息" (Translated: Personal Information)
 */
public class MyInfoFragment extends BaseFragment {

    // "个人信息" Head Module

    AccountInfoBean accountInfo;
    @BindView(2131231396)
    RelativeLayout titleBar;
    @BindView(2131231060)
    ImageView leftIv;
    @BindView(R.id.title)
    TextView title;
    @BindView(2131230846)
    CircleImageView civPhoto;
    @BindView(2131231459)
    TextView tvName;
    @BindView(2131231449)
    TextView tvJob;
    @BindView(2131231442)
    TextView tvHospital;
    @BindView(2131231242)
    RelativeLayout rl_ca;

    @Override
    protected int getLayoutId() {
        return 2131427372;
    }

    @Override
    protected void setupViews() {
        title.setText("个人信息");
        title.setTextColor(getResources().getColor(2131034297));
        Glide.with(getActivity()).load(Integer.valueOf(2131492914)).apply(ImageLoader.placeholderOptions(2131492884)).into(leftIv);
        titleBar.setBackgroundResource(2131034314);
        // Nurses get no rl_ca row, which hides the 1034 entry.
        if (SharedPrefsUtil.getPrefs().getString("role", "").equals("nurse")) {
            rl_ca.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Refilled on each resume from the hosting activity's intent.
     */
    @Override
    public void onResume() {
        fillUserInfo();
        super.onResume();
    }

    private void fillUserInfo() {
        // The account comes from the activity's "data" extra, the key MineFragment's header click
        // uses. Without it the views keep their layout text.
        accountInfo = getActivity().getIntent().getExtras().getParcelable("data");
        if (null != accountInfo) {
            LogUtil.logError("ONE", MyApplication.getInstance().getGson().toJson(accountInfo));
            // A null avatar skips Glide and leaves civPhoto as the layout set it.
            if (accountInfo.getAvatar() != null) {
                Glide.with(getActivity()).load(accountInfo.getAvatar()).apply(ImageLoader.placeholderOptions(2131492884)).into(civPhoto);
            }
            tvName.setText(accountInfo.getRealName());
            tvJob.setText(accountInfo.getPositionalTitleText());
            tvHospital.setText(accountInfo.getOrganizationText() + " / " + accountInfo.getDepartmentText());
            tvZy.setText(accountInfo.getLongText());
        }
    }

    @BindView(2131231514)
    TextView tvZy;

    @OnClick({2131230787, 2131231262, 2131231242})
    public void onViewClicked(View view) {
        Bundle data = new Bundle();
        switch (view.getId()) {
            case 2131230787:
                getActivity().finish();
                break;
            case 2131231242:
                data.putInt("container_key", 1034);
                launchActivityWithExtras(getContext(), ContainerActivity.class, data);
                break;
            // Passes the same account on to the 2006 page.
            case 2131231262:
                data.putParcelable("data", accountInfo);
                data.putInt("container_key", 2006);
                launchActivityWithExtras(getContext(), ContainerActivity.class, data);
                break;
        }
    }
}
