/*
 * Abstract base for the app's screens, run in a fixed order by onCreate: set the subclass layout,
 * bind views with ButterKnife, push onto ActivityStack, register a network receiver, optionally
 * register with EventBus, set up the status bar, then call the subclass initViews. onDestroy
 * undoes each of these steps. For MainActivity and LoginActivity, the stored flag
 * "intoPrivateIsFirst" blocks touches and shows an agreement popup on window focus until the user
 * agrees. Shared helpers replace fragments, launch activities with a slide animation and show
 * toasts.
 */
package com.sylavia.kykjinternetdoctor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.download.RequestFactory;
import com.sylavia.kykjinternetdoctor.custom.pup.PrivateDialog;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.receiver.NetConnectReceiver;
import com.sylavia.kykjinternetdoctor.util.ActivityStack;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.NetworkUtil;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.sylavia.kykjinternetdoctor.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the layout id, the EventBus choice and initViews. onCreate calls initViews
 * last, so bound views and registrations already exist when it runs.
 */
public abstract class BaseActivity extends FragmentActivity {

    //如果个状态栏无法设置透明，图形会重合，所以设置这个不常用颜色
    protected int defaultMode = 1;
    /**
     * 获取布局
     */
    protected abstract int getLayoutId();

    /**
     * 是否使用Eventbus
     * @return true为使用 fales为不使用
     */
    protected abstract boolean useEventBus();

    /**
     * 加载页面
     */
    protected abstract void initViews();

    /**
     * Kept so onDestroy can dismiss it and showPrivateDialog does not stack a second popup over a
     * visible one.
     */
    private PrivateDialog privateDialog;

    /**
     * 首次进入时显示协议弹框
     */
    private void showPrivateDialog() {
        // Defaults to true, so a fresh install counts as first entry. Only onAgree writes false.
        boolean isFirst= (Boolean) SharedPrefsUtil.getValue(this,"intoPrivateIsFirst",true);
        // Window focus can change many times, so a new popup is built only when none is currently
        // showing.
        if(privateDialog==null||!privateDialog.isShowing()){//—— 隐私政策协议开关
            if(isFirst){
                privateDialog = new PrivateDialog(this);
                CommonUtils.dimBackground(privateDialog,this);
                privateDialog.showAtLocation(privateDialog.getContentView(), Gravity.CENTER, 0, 0);
                // The two link callbacks open ContainerActivity with type 2 or type 1. Only
                // onAgree changes the stored flag.
                privateDialog.setListener(new PrivateDialog.PrivacyDialogListener() {
                    @Override
                    public void onAgree() {
                        // Writing false stops dispatchTouchEvent from swallowing touches and keeps
                        // the popup from being shown again on later focus changes.
                        SharedPrefsUtil.putValue(BaseActivity.this,"intoPrivateIsFirst",false);
                    }

                    @Override
                    public void onUserAgreementClick() {
                        openContainerType2();
                    }

                    @Override
                    public void onPrivacyPolicyClick() {
                        openContainerType1();
                    }
                });
            }
        }
    }

    /**
     * Created and registered in onCreate and unregistered in onDestroy. The two calls must stay
     * paired.
     */
    private NetConnectReceiver netReceiver;

    /**
     * 网络广播
     */
    private void registerNetReceiver() {
        netReceiver = new NetConnectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Listens for Wi-Fi state, Wi-Fi network state and general connectivity changes.
        registerReceiver(netReceiver, intentFilter);
    }

    /**
     * 预先配置window参数
     */
    private void prepareWindow() {

    }


    /**
     * 跳转用户协议
     */
    private void openContainerType2() {
        Bundle bundle = new Bundle();
        // Same fixed container_key as openContainerType1. Only "type" differs: 2 for the user
        // agreement and 1 for the privacy policy.
        bundle.putInt("container_key", 2019);
        bundle.putInt("type", 2);
        startActivity(new Intent(this, ContainerActivity.class).putExtras(bundle));
    }

    /**
     * 跳转隐私政策
     */
    private void openContainerType1() {
        Bundle bundle = new Bundle();
        bundle.putInt("container_key", 2019);
        bundle.putInt("type", 1);
        startActivity(new Intent(this, ContainerActivity.class).putExtras(bundle));
    }


    /**
     * Fully qualified runtime class of the subclass, e.g.
     * com.sylavia.kykjinternetdoctor.activity.BootPageActivity.
     */
    protected String tag = getClass().getName();

    /**
     * 替换fragment
     * @param res id
     * @param f fragment
     */
    protected void replaceFragment(int res, Fragment f) {
        // By default the replacement is added to the back stack, so Back restores the previous
        // fragment.
        replaceFragment(res, f, true);
    }

    protected void replaceFragment(int res, Fragment f, boolean addToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().replace(res, f);
        // The back-stack entry is named after the fragment's class. Committing with state loss
        // avoids the exception thrown after onSaveInstanceState, but the change can be lost if
        // state is later restored.
        if (addToBackStack) ft.addToBackStack(f.getClass().getName());
        // Fragment must not be modified after onSaveInstanceState
        ft.commitAllowingStateLoss();
    }

    protected void launchActivity(Context context, Class<? extends Activity> activity) {
        // A flag of 0 adds no extra intent flags.
        launchActivity(context, activity, 0);
    }

    protected void launchActivity(Context context, Class<? extends Activity> activity, int flag) {
        Intent intent = new Intent(context, activity).addFlags(flag);
        // The context only builds the intent and picks the flag. The start itself always goes
        // through this activity's startActivity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
        // Applies the push-left animation to this transition. The same step appears in the extras
        // overload.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    protected void launchActivity(Context context, Class<? extends Activity> activity, Bundle extras) {
        launchActivity(context, activity, extras, 0);
    }

    protected void launchActivity(Context context, Class<? extends Activity> activity, Bundle extras, int flag) {
        // The extras are merged into the intent before the flags are added.
        Intent intent = new Intent(context, activity).putExtras(extras).addFlags(flag);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * 统一设置状态栏背景颜色
     */
    public void applyStatusBarColor(View statusBar,int color) {
        // onCreate passes 0, so from there the branch runs only when the layout contains
        // R.id.view.
        if(statusBar!=null||color!=0) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below Android M, the sentinel value of defaultMode (1) is swapped for
                // color_main. On M and above, the colour passes through unchanged.
                color = color == defaultMode ? getResources().getColor(R.color.color_main) : color;
            }
            StatusBarUtil.setStatusBarColor(statusBar,this, color);
        }
    }


    /** 保存activity的task信息 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareWindow();
        // The layout must be set before findViewById and ButterKnife.bind, or both find nothing.
        setContentView(getLayoutId());
        // Null when the subclass layout has no view with this id.
        View statusBar = findViewById(R.id.view);
        //黄油刀
        ButterKnife.bind(this);
        //添加到栈
        ActivityStack.getInstance().push(this);
        //注册广播
        registerNetReceiver();

        // The isRegistered check avoids EventBus's exception for registering the same subscriber
        // twice.
        if(useEventBus()&&!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        //沉浸式
        CommonUtils.setStatusBarTransparent(this);
        //状态栏颜色
        applyStatusBarColor(statusBar,0);

        //获取网络状态
        isNetworkReady();
        //初始化布局
        initViews();
    }

    /** 取消订阅，执行退出操作 */
    @Override
    protected void onDestroy() {
        // cancelRequests RequestFactory
        RequestFactory.cancelRequests(this);
        //activity出栈
        ActivityStack.getInstance().remove(this);
        //注销广播监听
        unregisterReceiver(netReceiver);
        // Dismissing here keeps the popup's window from outliving the destroyed activity.
        if (privateDialog != null && privateDialog.isShowing()) {
            privateDialog.dismiss();
        }

        // Mirrors the registration in onCreate, so useEventBus must return the same value both
        // times.
        if(useEventBus()){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only these two screens are gated by the agreement flag. Every other screen dispatches
        // normally.
        if (this instanceof MainActivity || this instanceof LoginActivity) {
            // Read from preferences on every touch event.
            Boolean isFirst = (Boolean) SharedPrefsUtil.getValue(this, "intoPrivateIsFirst", true);
            if (isFirst) {
                // Returning true consumes the event, so views in this activity's window ignore all
                // touches until the user agrees.
                return true;
            } else {//—— 隐私政策协议开关
                return super.dispatchTouchEvent(ev);
            }
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Also fires when the user returns from ContainerActivity, which re-shows the popup if it
        // is not currently showing and the flag is still unset.
        if (hasFocus && (this instanceof MainActivity || this instanceof LoginActivity)) {
            showPrivateDialog();
        }
    }

    /** 接收发布者通过EventBus POST 过来的事件行为 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
    }

    /**
     * 网络是否可用
     */
    protected boolean isNetworkReady(){
        // onCreate discards this result. Subclasses can call it to check connectivity.
        return NetworkUtil.isNetworkAvailable();
    }

    /* Toast */

    protected void showToast(String content) {
        // A null or empty string shows nothing.
        if(!TextUtils.isEmpty(content))
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }


}
