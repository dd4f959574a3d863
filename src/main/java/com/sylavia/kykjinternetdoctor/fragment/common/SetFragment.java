/*
 * Settings screen that shows the cache size and app version, flips a boolean "show" preference
 * through a switch image, and opens ContainerActivity screens, password reset or the system
 * app-details page. Clearing the cache snapshots the login preferences with loadUserInfo when the
 * dialog opens. After CacheUtil.clearCache runs, saveUserInfo writes the snapshot back, so the
 * login survives the clear. Logout blanks RefreshToken and userid, logs out of Tencent IM, sets
 * the JPush alias to "0", finishes the tracked activities and opens LoginActivity.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.activity.ForgetPasswordActivity;
import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import com.sylavia.kykjinternetdoctor.custom.pup.DialogHint;
import com.sylavia.kykjinternetdoctor.util.ActivityStack;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.CacheUtil;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.Set;

/**
 * 设置界面
 */

public class SetFragment extends BaseFragment {
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.open_iv)
    ImageView iv;
    /**
     * Created once in setupViews and shared by every click, so a "type" put in by one link stays
     * in the bundle for later launches.
     */
    private Bundle containerArgs;
    /**
     * This and the fields below hold the login values read by loadUserInfo and written back by
     * saveUserInfo around a cache clear.
     */
    private String refreshToken;
    private String userSign;
    private String userId;
    private String token;
    private String role;
    private String phone;
    private String nurse;
    private String savedAccount;
    private String organizationId;
    private String savedPassword;
    @BindView(R.id.title)
    TextView title;

    /**
     * 获取缓存大小
     */
    private void loadCacheSize() {
        // Any exception, including a null activity, is only printed, and tvCache keeps its old
        // text.
        try {
            tvCache.setText(CacheUtil.getCacheSize(getActivity().getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUserInfo() {
        // Each key read here is written back by saveUserInfo; a missing key becomes an empty
        // string.
        refreshToken = SharedPrefsUtil.getPrefs().getString("RefreshToken", "");
        userSign = SharedPrefsUtil.getPrefs().getString("User_sign", "");
        savedPassword = SharedPrefsUtil.getPrefs().getString(AppKeys.mineInformationKey, "");
        organizationId = SharedPrefsUtil.getPrefs().getString("organizationId", "");
        userId = SharedPrefsUtil.getPrefs().getString("userid", "");
        token = SharedPrefsUtil.getPrefs().getString("token", "");
        role = SharedPrefsUtil.getPrefs().getString("role", "");
        phone = SharedPrefsUtil.getPrefs().getString("phone", "");
        nurse = SharedPrefsUtil.getPrefs().getString("nurse", "");
        savedAccount = SharedPrefsUtil.getPrefs().getString(AppKeys.patternTypeKey, "");
    }

    private void toggleShow(){
        // Flips the stored flag and shows the image for the new state: switch_off when the flag
        // was true, switch_on when it was false.
        if (SharedPrefsUtil.getPrefs().getBoolean("show", false)) {
            iv.setBackground(getResources().getDrawable(R.mipmap.switch_off));
            SharedPrefsUtil.putValue(getContext(), "show", false);
        } else {
            iv.setBackground(getResources().getDrawable(R.mipmap.switch_on));
            SharedPrefsUtil.putValue(getContext(), "show", true);
        }
    }

    private void logout2() {
        // Only these two keys are blanked; the other login values stay in preferences.
        SharedPrefsUtil.putValue(MyApplication.getInstance(), "RefreshToken","");
        SharedPrefsUtil.putValue(getActivity(),"userid", "");

        // The IM logout result is only logged; the navigation below runs without waiting for it.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtil.logDebug(className,"logout failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess() {
                LogUtil.logDebug(className,"onSuccess: 腾讯云通信退出登录");
            }
        });
        //-------退出登录前，设置别名为0---------------
        JPushInterface.setAlias(getContext(), "0", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                LogUtil.logDebug("chen", "设置别名gotResult: " + i + "\t" + s);
            }
        });
        // Closes the tracked activities and sets LoginActivity.passwordResetDone before the login
        // screen starts.
        ActivityStack.getInstance().finishAll();
        LoginActivity.passwordResetDone = true;
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    //清除缓存后恢复用户的登录信息
    private void saveUserInfo() {
        // Runs after the cache clear and writes back the values captured when the dialog opened.
        SharedPrefsUtil.putValue(getContext(), "RefreshToken", refreshToken);
        SharedPrefsUtil.putValue(getContext(), "User_sign", userSign);
        SharedPrefsUtil.putValue(getContext(), "userid", userId);
        SharedPrefsUtil.putValue(getContext(), "token", token);
        SharedPrefsUtil.putValue(getContext(), "role", role);
        SharedPrefsUtil.putValue(getContext(), "phone", phone);
        SharedPrefsUtil.putValue(getContext(), "nurse", nurse);
        SharedPrefsUtil.putValue(getContext(), AppKeys.patternTypeKey, savedAccount);
        SharedPrefsUtil.putValue(getContext(), "organizationId", organizationId);
        SharedPrefsUtil.putValue(getContext(), AppKeys.mineInformationKey, savedPassword);

    }

    @OnClick({R.id.update_version, R.id.change_password, R.id.clear_cache, R.id.about, R.id.back, R.id.btn_logout, R.id.change_phone, R.id.open_iv, R.id.privacy_policy, R.id.registration_agreement, R.id.system_setting})
    public void OnClick(View view) {
        // Branches that build intent leave the launch to the single startActivity at the end; the
        // others act directly.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.about:
                containerArgs.putInt("container_key", 1017);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, containerArgs);
                break;
            case R.id.update_version:
                containerArgs.putInt("container_key", 1010);
                intent = new Intent(getContext(), ContainerActivity.class).putExtras(containerArgs);
                break;
            case R.id.registration_agreement:
                containerArgs.putInt("container_key", 2019);
                // The agreement and privacy links share container_key 2019 and differ only by
                // type, 2 or 1.
                containerArgs.putInt("type",2);
                intent = new Intent(getContext(), ContainerActivity.class).putExtras(containerArgs);
                break;
            case R.id.privacy_policy:
                containerArgs.putInt("container_key", 2019);
                containerArgs.putInt("type",1);
                intent = new Intent(getContext(), ContainerActivity.class).putExtras(containerArgs);
                break;
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.btn_logout:
                logout2();
                break;
            case R.id.change_password:
                launchActivity(getActivity(), ForgetPasswordActivity.class);
                break;
            //清除缓存
            case R.id.clear_cache:
                // The snapshot is taken when the dialog opens, not when the clear is confirmed.
                loadUserInfo();
                final DialogHint hint = new DialogHint(getActivity());
                hint.showAtLocation(view, Gravity.CENTER, 0, 0);
                CommonUtils.dimBackground(hint, getActivity());
                hint.setClearListener(new DialogHint.ClearListener() {
                    @Override
                    public void clear() {
                        // Clears first, then refreshes the size text, then restores the login
                        // values, so that the restore is not wiped by the clear.
                        CacheUtil.clearCache(getActivity().getApplicationContext());
                        hint.dismiss();
                        loadCacheSize();
                        saveUserInfo();
                    }
                });
                break;
            //打开应用详情设置页
            case R.id.system_setting:
                intent = new Intent();
                // NEW_TASK lets the system settings page start as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                break;
            case R.id.open_iv:
                toggleShow();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    @Override
    protected void setupViews() {
        containerArgs = new Bundle();
        title.setText("设置");
        // The first image matches the stored flag: switch_on when "show" is true, switch_off when
        // it is false or missing.
        iv.setBackground(SharedPrefsUtil.getPrefs().getBoolean("show", false) ? getResources().getDrawable(R.mipmap.switch_on) : getResources().getDrawable(R.mipmap.switch_off));
        loadCacheSize();
        // Shows the version name with a "V " prefix.
        tvService.setText("V " + CommonUtils.getAppVersionName(getActivity().getApplicationContext()));
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
