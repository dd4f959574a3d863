/*
 * Handles the taps on a settings screen: closing it, opening the password screen, switching the
 * message icon, opening the agreement page inside ContainerActivity, and logging out. Logging out
 * clears the push alias and the stored user id, raises LoginActivity.passwordResetDone, opens the
 * login screen and finishes this one. A tap on layout_turn_on_msg reaches onViewClicked but
 * matches no case, so nothing happens.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.BaseActivity;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.activity.ForgetPasswordActivity;
import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

/**
 * 设置
 */

public class YsSettingActivity extends BaseActivity {

    @BindView(R.id.allow_msg)
    ImageView allow_msg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ys_setting;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initViews() {
    }

    @OnClick({R.id.tv_cancel, R.id.layout_change_pass,R.id.layout_turn_on_msg,R.id.layout_turn_on_agreement,R.id.login_out,R.id.allow_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            //忘记密码
            case R.id.layout_change_pass:
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);

                break;
            case R.id.allow_msg:
                // Sets the icon once; no branch switches it back.
                allow_msg.setImageResource(R.mipmap.known);
                break;
            //查看授权协议
            case R.id.layout_turn_on_agreement:
                Bundle bundle = new Bundle();
                // The page to open is passed only as this "container_key" value in the bundle.
                bundle.putInt("container_key", 1017);
                //页面跳转
                launchActivity(YsSettingActivity.this, ContainerActivity.class, bundle);
                break;
            case R.id.login_out:
                //解绑极光推送
                JPushInterface.setAlias(this, "0", (code, doctorID, tags) -> {
                    LogUtil.logDebug("devlog", "设置别名gotResult: " + code + "\t" + doctorID);
                });
                // An empty user id replaces the stored one.
                SharedPrefsUtil.putValue(this, "userid", "");

                LoginActivity.passwordResetDone = true;
                Intent layout_login = new Intent(this, LoginActivity.class);
                startActivity(layout_login);
                // Finishing here keeps Back on the login screen from returning to settings.
                finish();
                break;
            default:
                break;

        }
    }


}
