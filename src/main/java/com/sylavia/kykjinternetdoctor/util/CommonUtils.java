/*
 * Static helpers for app setup and UI: a persisted random id, the BJCASDK server environment, a
 * transparent status bar, popup background dimming, a reused toast, soft-keyboard toggling, the
 * app's version name, and format checks for ID-card and mobile numbers. The only shared state is
 * the weakly held last toast. The id is stored through SharedPrefsUtil, so it stays the same
 * across launches. The environment and toast helpers rely on MyApplication.getInstance() being
 * available.
 */
package com.sylavia.kykjinternetdoctor.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.kit.SdkInterface;
import cn.org.bjca.sdk.core.values.EnvType;

import com.sylavia.kykjinternetdoctor.R;

import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * 公共工具类
 */
public class CommonUtils {

    /**
     * Returns the stored id, or creates one on first use. nextInt gives 0..999999, the modulo
     * folds 990001..999999 back onto 0..9998, and adding 10000 gives 10000..1000000; e.g. 995000
     * becomes 4999 and then "14999". Ids are not checked for uniqueness.
     */
    public static String getUuid(Context context) {
        String uuid = (String) SharedPrefsUtil.getValue(context, "uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = "" + ((new Random().nextInt(1000000)) % 990001 + 10000);
            SharedPrefsUtil.putValue(context, "uuid", uuid);
        }
        return uuid;
    }

    public static void configureServerUrl(){
        SdkInterface sdk;
        EnvType envType;
        // Both branches take the same singleton; only the environment differs, INTEGRATE for
        // debuggable builds and PUBLIC otherwise.
        if (ActivityStack.isDebuggable(MyApplication.getInstance())){
            sdk = BJCASDK.getInstance();
            envType = EnvType.INTEGRATE;
        }else{
            sdk = BJCASDK.getInstance();
            envType = EnvType.PUBLIC;
        }
        sdk.setServerUrl(envType);
    }

    public static void setStatusBarTransparent(Activity mActivity){
        //设置透明状态栏，这样才能让 ContentView 向上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19  android 4.4
            // On API 19 and 20 only this translucent flag applies. From 21 it is cleared again, so
            // the window paints the bar itself in a transparent colour. From 23 the
            // light-status-bar flag switches the icons to dark for light backgrounds.
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {//5.0及以上改变状态栏和虚拟按键背景色
            Window window = mActivity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                window.setStatusBarColor(mActivity.getResources().getColor(R.color.transparent_background));
            }
            window.setStatusBarColor(Color.TRANSPARENT);
            int vis = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0及以上设置状态栏颜色和字体颜色
                vis = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            } else {
                vis = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            View decorView = window.getDecorView();//获得窗口的DecorView
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lays the content out beneath the
            // status bar, so the top of the layout sits behind the bar.
            decorView.setSystemUiVisibility(vis | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 给某个popupWindow添加背景变暗效果
     * @param popupWindow
     * @param activity
     */
    public static void dimBackground(PopupWindow popupWindow, final Activity activity) {
        // Halves the activity window's alpha while the popup is showing. The dismiss listener set
        // below replaces any listener the caller set earlier, and a listener set later removes
        // this restore. The restore only resets alpha to 1.0.
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        params.dimAmount = 0.5f;
        activity.getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Last toast made by showToast, held weakly so it can still be collected; null until the first
     * call.
     */
    private static WeakReference<Toast> lastToast;
    //创建一个Toast工具类，避免重复创建Toast，解决toast长按时间多次弹出问题
    public static void showToast(String message){
        // The first call creates and shows a centred short toast. Later calls reuse that same
        // Toast and replace its text, so rapid calls update one toast instead of queueing several.
        if (lastToast == null){
            Toast toast = Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0, 0);
            toast.show();
            lastToast = new WeakReference<>(toast);
        }else {
            Toast toast = lastToast.get();
            // The weak reference has been cleared, so a fresh toast is made and remembered before
            // the shared update path below.
            if (toast == null){
                toast = Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT);
                lastToast = new WeakReference<>(toast);
            }
            toast.setText(message);
            toast.setGravity(Gravity.CENTER,0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * 开启/关闭输入法
     *
     * @param show 若为 true，则开启输入法，false 则关闭输入法
     */
    public static void toggleKeyboard(boolean show,Activity context) {
        // With a focused view, the keyboard is shown for that view or hidden through its window
        // token. Without focus, the method falls back to toggleSoftInput, which flips the current
        // keyboard state rather than forcing the requested one.
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        if (show) {
            if (context.getCurrentFocus() != null) {
                //显示输入法
                imm.showSoftInput(context.getCurrentFocus(), 0);
            } else {
                //打开输入法
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } else {
            if (context.getCurrentFocus() != null) {
                //退出输入法
                imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            }
        }
    }

    /**
     * 获取当前app的版本名称
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        // Stays null when the package lookup throws, so callers must handle a null result.
        String versionName = null;
        try {
            String packname = context.getPackageName();
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packname, 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * 身份证号码（18位或15位）的正则验证
     * @param idCardNumber  身份证号码
     * @return true 验证通过，false 验证不通过
     */
    public static boolean isIdCardValid(String idCardNumber) {
        if (idCardNumber == null || "".equals(idCardNumber)) {
            return false;
        }
        // The first alternative matches 18 characters: a non-zero digit and five more digits, a
        // year starting 18, 19 or 20, month 01-12, day 01-31, three digits and a final digit or
        // X/x. The second matches the 15-digit form with a two-digit year and no check character.
        // Only the layout is tested: the day is not checked against the month and the check
        // character is not computed.
        String idNumReg = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
        return idCardNumber.matches(idNumReg) ? true : false;
    }

    /*
    * 检测手机号码
    * 检查字符串是否是移动电话
    * @param mobileTel
    * @return true-是移动电话   false-不是移动电话
    */
    public static boolean isPhoneNumberValid(String mobileTel) {
        if (TextUtils.isEmpty(mobileTel)) {
            return false;
        }

        // Eleven digits: a leading 1, a second digit from 2 to 9, then nine more. For example,
        // 13800000000 passes, while 11000000000 and any 12-digit string fail. Spaces, '+' and
        // country codes are rejected.
        String regexStr = "^1(3|4|5|7|8|9|2|6)\\d{9}$";
        return mobileTel.matches(regexStr);
    }
}
