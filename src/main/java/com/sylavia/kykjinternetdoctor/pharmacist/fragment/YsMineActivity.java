/*
 * Shows the pharmacist's name and organization and acts as a menu leading to the manner, contact
 * and container-hosted screens. initViews styles the avatar border, creates the API and requests
 * the pharmacist's info, filling the two text views when a non-null response arrives.
 * onViewClicked either finishes the screen, starts an activity directly, or fills a bundle with a
 * container_key and passes it to launchActivity.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.BaseActivity;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;
import com.sylavia.kykjinternetdoctor.model.pharmacist.PrescriptionApi;
import com.sylavia.kykjinternetdoctor.pharmacist.activity.YsContactUsActivity;
import com.sylavia.kykjinternetdoctor.pharmacist.activity.YsMannerActivity;
import com.sylavia.kykjinternetdoctor.pharmacist.bean.PharmacistInfoBean;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

/**
 * Description:药师个人信息界面
 */

public class YsMineActivity extends BaseActivity {
    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.rl_manner)
    RelativeLayout rlManner;
    @BindView(R.id.rl_ca)
    RelativeLayout rlCa;
    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;

    private PrescriptionApi api;

    /**
     * Cases that finish the screen or start their own screen return early; only the two container
     * cases break out to the shared launchActivity call with their bundle.
     */
    @OnClick({R.id.rl_manner, R.id.rl_ca, R.id.rl_service, R.id.rl_setting, R.id.iv_back})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.rl_manner:
                Intent intent = new Intent(this, YsMannerActivity.class);
                startActivity(intent);
                return;
            case R.id.rl_ca:
                // The CA row and the settings row both open ContainerActivity and differ only in
                // the container_key value they pass.
                bundle = new Bundle();
                bundle.putInt("container_key", 1034);
                break;
            case R.id.rl_service:
                Intent i = new Intent(this, YsContactUsActivity.class);
                startActivity(i);
                return;
            case R.id.rl_setting:
                bundle = new Bundle();
                bundle.putInt("container_key", 1005);
                break;
            default:
                return;
        }
        launchActivity(this, ContainerActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_ys_mine;
    }

    @Override
    protected void initViews() {
        civPhoto.setBorderColor(getResources().getColor(R.color.white));
        civPhoto.setBorderWidth(5);
        api = new PrescriptionApi(this);
        // A failure only shows a toast and leaves the name and organization views as the layout
        // defines them.
        api.getPharmacistInfo(this, new StringCallback() {
            @Override
            public void onFail(String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                // A null result leaves the views unchanged; otherwise the body is parsed with the
                // application's shared Gson instance.
                if (result != null) {
                    PharmacistInfoBean pharmacistInfoBean = MyApplication.getInstance().getGson().fromJson(result, PharmacistInfoBean.class);
                    tvName.setText(pharmacistInfoBean.getRealName());
                    tvHospital.setText(pharmacistInfoBean.getOrganizationText());
                }
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }
}
