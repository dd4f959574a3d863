package com.sylavia.kykjinternetdoctor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * "Update required" dialog shown when the server answers 406. It shows the server's message (the
 * link of the new APK) and an update button that opens that link.
 */
public class DownApkDialog {

    private final Activity activity;
    private final String message;

    private DownApkDialog(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    /**
     * @param message the server message (the APK link); when it is null only the notice shows.
     */
    public static DownApkDialog newInstance(Activity activity, Object message) {
        return new DownApkDialog(activity, message == null ? "" : message.toString());
    }

    public void showDialog() {
        String text = "当前版本已停止使用，请更新到最新版本";
        if (!TextUtils.isEmpty(message)) {
            text = text + "\n" + message;
        }
        new AlertDialog.Builder(activity)
                .setTitle("版本更新")
                .setMessage(text)
                .setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("更新", (dialog, which) -> openLink())
                .show();
    }

    /**
     * Opens the link in the browser, which downloads the APK; without a web link it tells the user
     * so.
     */
    private void openLink() {
        Uri uri = Uri.parse(message.trim());
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            ToastUtils.showToastMessage(activity, "暂无下载地址");
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
