/*
 * Shows a personal information page for the account that arrives as the "data" parcelable in the
 * hosting activity's intent, the extra MineFragment puts there when its header is tapped.
 * setupViews styles the title bar and hides the rl_ca row for the "nurse" role. onResume refills
 * the profile fields from that extra on each return. Clicks either close the activity or open
 * ContainerActivity with a container_key, and the QR-code row passes the same account on.
 */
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
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.rl_ca)
    RelativeLayout rl_ca;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_info;
    }

    @Override
    protected void setupViews() {
        title.setText("个人信息");
        title.setTextColor(getResources().getColor(R.color.text_title));
        // Loads the white back icon resource into leftIv through Glide, with the default head
        // image as placeholder while it loads.
        Glide.with(getActivity()).load(Integer.valueOf(R.mipmap.ic_back_white)).apply(ImageLoader.placeholderOptions(R.mipmap.ic_head_default)).into(leftIv);
        titleBar.setBackgroundResource(R.color.transparent);
        // Same role check as MineFragment; with the row gone, its click case cannot fire for that
        // role.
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

    @Override
    public void onResume() {
        fillUserInfo();
        super.onResume();
    }

    private void fillUserInfo() {
        accountInfo = getActivity().getIntent().getExtras().getParcelable("data");
        // When no account was passed, the views keep the text from the layout.
        if (null != accountInfo) {
            LogUtil.logError("ONE", MyApplication.getInstance().getGson().toJson(accountInfo));
            // No avatar URL leaves civPhoto with its layout image.
            if (accountInfo.getAvatar() != null) {
                Glide.with(getActivity()).load(accountInfo.getAvatar()).apply(ImageLoader.placeholderOptions(R.mipmap.ic_head_default)).into(civPhoto);
            }
            tvName.setText(accountInfo.getRealName());
            tvJob.setText(accountInfo.getPositionalTitleText());
            tvHospital.setText(accountInfo.getOrganizationText() + " / " + accountInfo.getDepartmentText());
            tvZy.setText(accountInfo.getLongText());
        }
    }

    @BindView(R.id.tv_zy)
    TextView tvZy;

    @OnClick({R.id.back, R.id.rl_qr_code, R.id.rl_ca})
    public void onViewClicked(View view) {
        // One Bundle per click; it goes unused when back is pressed.
        Bundle data = new Bundle();
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.rl_ca:
                data.putInt("container_key", 1034);
                launchActivityWithExtras(getContext(), ContainerActivity.class, data);
                break;
            case R.id.rl_qr_code:
                // Passes on the account read in fillUserInfo, so this extra is null if none
                // arrived.
                data.putParcelable("data", accountInfo);
                data.putInt("container_key", 2006);
                launchActivityWithExtras(getContext(), ContainerActivity.class, data);
                break;
        }
    }
}
