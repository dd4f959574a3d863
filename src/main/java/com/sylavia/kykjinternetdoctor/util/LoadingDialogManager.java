/*
 * Eagerly created singleton that builds loading dialogs but keeps none itself. Each createDialog
 * call returns a new, cancelable dialog without a message, which the caller shows and dismisses.
 */
package com.sylavia.kykjinternetdoctor.util;

import android.content.Context;

import com.sylavia.kykjinternetdoctor.custom.view.LoadingDialog;

/**
 * @description: 加载对话框(单例模式)
 */
public class LoadingDialogManager {

    private static LoadingDialogManager instance = new LoadingDialogManager();

    private LoadingDialogManager() {
    }

    public static LoadingDialogManager getInstance() {
        return instance;
    }

    /***
     * 创建一个LoadingDialog对象
     *
     * @param context 活动的上下文环境
     * @return返回创建的加载对话框
     */
    public LoadingDialog createDialog(Context context) {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        return loadBuilder.build();
    }
}
