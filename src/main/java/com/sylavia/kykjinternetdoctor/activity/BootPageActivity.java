/*
 * Launch screen that chooses where the user goes next. On first launch it shows two guide pages,
 * and tapping the second records completion and opens login. On later launches it shows a third
 * page and, if the stored session fields are complete, logs into Tencent IM with the saved userid
 * and User_sign. It then opens the pharmacist or main screen by stored role, or opens login on any
 * missing field or IM error. Each route finishes this activity.
 */
package com.sylavia.kykjinternetdoctor.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.pharmacist.activity.MainPharmacistActivity;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;

public class BootPageActivity extends BaseActivity {

    /**
     * Read from startPageKey in initViews, defaulting to true. It decides which branch
     * showPrivateDialog takes.
     */
    private boolean isFirstLaunch;
    private ArrayList<View> pageViews;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Each page object is the View itself, so isViewFromObject compares by identity.
     */
    public class VpAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public VpAdapter(ArrayList<View> views) {
            this.views = views;
        }

        //获得size
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Views stay in the list after removal, so instantiateItem can add the same instance
            // back.
            container.removeView(views.get(position));
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }

    /**
     * Despite its name, this shows no dialog. It builds the pages and picks the route.
     */
    private void showPrivateDialog() {
        if (!isFirstLaunch) {
            View page_three = LayoutInflater.from(BootPageActivity.this).inflate(R.layout.page_three, null);
            pageViews.add(page_three);
            viewPager.setAdapter(new VpAdapter(pageViews));
            // Requires a non-empty phone, a non-empty userid, and either non-empty profile info or
            // role "pharmacist". For example, a pharmacist with phone and userid but no profile
            // info still logs in.
            if (!TextUtils.isEmpty(SharedPrefsUtil.getPrefs().getString("phone", ""))&& (!TextUtils.isEmpty(SharedPrefsUtil.getPrefs().getString(AppKeys.mineInformationKey, ""))|| "pharmacist".equals(SharedPrefsUtil.getPrefs().getString("role",""))) && !TextUtils.isEmpty(SharedPrefsUtil.getPrefs().getString("userid", ""))) {
                loginIm(SharedPrefsUtil.getPrefs().getString("userid", ""), SharedPrefsUtil.getPrefs().getString("User_sign", ""));
            } else {
                // The static flag is set to true before every route into LoginActivity from this
                // screen.
                LoginActivity.passwordResetDone=true;
                launchActivity(BootPageActivity.this, LoginActivity.class);
                finish();
            }
        } else {
            View page_one = LayoutInflater.from(this).inflate(R.layout.page_one, null);
            View page_two = LayoutInflater.from(this).inflate(R.layout.page_two, null);
            pageViews.add(page_one);
            pageViews.add(page_two);
            viewPager.setAdapter(new VpAdapter(pageViews));

            // Only the second page is clickable, so the first is left by swiping.
            page_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writing false makes the next launch skip the guide and take the login
                    // branch.
                    SharedPrefsUtil.putValue(BootPageActivity.this, AppKeys.startPageKey, false);
                    LoginActivity.passwordResetDone=true;
                    launchActivity(BootPageActivity.this, LoginActivity.class);
                    finish();
                }
            });
        }
    }

    public void loginIm(String userid, String user_sign) {
        TIMManager.getInstance().login(
                userid,
                user_sign,
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        //错误码code和错误描述desc，可用于定位请求失败原因
                        //错误码code列表请参见错误码表
                        SharedPrefsUtil.putValue(BootPageActivity.this,"userid","");
                        // Two error codes get specific messages. Any other code gets a generic
                        // re-login message.
                        switch (code){
                            case 6017:
                                Toast.makeText(BootPageActivity.this, "腾讯云登录过期，请重新登录", Toast.LENGTH_LONG).show();
                                break;
                            case 6208:
                                Toast.makeText(BootPageActivity.this, "账号已在其它设备登录，请重新登录", Toast.LENGTH_LONG).show();
                                break;
                            default:
                                Toast.makeText(BootPageActivity.this, "腾讯云登录出错，请重新登录", Toast.LENGTH_LONG).show();
                                break;
                        }

                        LoginActivity.passwordResetDone=true;
                        launchActivity(BootPageActivity.this, LoginActivity.class);
                        finish();
                        Log.d("腾讯云通信登录失败", "login failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        // Pharmacists are started directly, without launchActivity's slide
                        // animation. Every other role goes to MainActivity.
                        if ("pharmacist".equals(SharedPrefsUtil.getPrefs().getString("role",""))){
                            startActivity(new Intent(BootPageActivity.this, MainPharmacistActivity.class));
                        }else {
                            launchActivity(BootPageActivity.this, MainActivity.class);
                        }

                        Log.d("腾讯云通信登录","登录成功");
                        // Finishing keeps Back from returning to this screen after the next screen
                        // opens.
                        finish();
                    }
                }
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boot_page;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initViews() {
        // Defaults to true, so a fresh install sees the guide pages.
        isFirstLaunch = SharedPrefsUtil.getPrefs().getBoolean(AppKeys.startPageKey, true);
        // Created before showPrivateDialog runs, because both of its branches add pages to this
        // list.
        pageViews = new ArrayList<>();
        showPrivateDialog();

    }
}
