/*
 * Sends three password requests: an SMS captcha, a captcha-based reset, and a change for the
 * signed-in user. Each method shows a cancelable loading dialog, builds a JSON body, and posts it
 * through a BodyRequest with version and platform headers, then reports through the caller's
 * StringCallback. A JSON reply dismisses the dialog and passes the object's text to onSuccess. An
 * error other than 401 dismisses it and either reaches onFail or, for 400 in reset and change,
 * shows a toast instead. On 401 the handlers neither dismiss the dialog nor call the callback.
 */
package com.sylavia.kykjinternetdoctor.service;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.sylavia.kykjinternetdoctor.api.ApiUrls;
import com.sylavia.kykjinternetdoctor.api.download.BodyRequest;
import com.sylavia.kykjinternetdoctor.api.download.JsonCallback;
import com.sylavia.kykjinternetdoctor.api.download.RequestBuilder;
import com.sylavia.kykjinternetdoctor.api.download.RequestFactory;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.custom.view.LoadingDialog;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordApi {


    /**
     *  发送验证码
     */
    public void sendSmsCaptcha(final Context context, String phone,String pictureCaptcha,final StringCallback callback) {
        // The dialog has no message and is cancelable, so the user can close it while the request
        // is still running.
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        final Dialog loadingDialog = loadBuilder.build();
        loadingDialog.show();
        // body() is declared to return a RequestBuilder; the cast below relies on it actually
        // being a BodyRequest.
        RequestBuilder requestBuilder = new RequestFactory().body();
        JSONObject object = new JSONObject();
        // Keys are non-null literals and values are strings, so org.json's put does not throw
        // here; a null value removes the key, so a null phone is sent without that field.
        try {
            object.put("phone", phone);
            object.put("pictureCaptcha",pictureCaptcha);
            object.put("uuid", CommonUtils.getUuid(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder.setUrl(ApiUrls.SMS_CAPTCHA_URL);
        BodyRequest bodyRequest = (BodyRequest) requestBuilder;
        bodyRequest.addHeader("version", CommonUtils.getAppVersionName(context));
        bodyRequest.addHeader("platform", "android");
        bodyRequest.setBody(object.toString());
        bodyRequest.execute(new JsonCallback() {


                    @Override
                    public void onError(int errorType, String error) {
                        if (errorType != 401) {
                            loadingDialog.dismiss();
                            // The switch has only a default branch, so every non-401 error reaches
                            // onFail with the error text.
                            switch (errorType) {
                                default:
                                    if (callback != null) {
                                        callback.onFail(error);
                                    }
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onJsonObject(int errorType, JSONObject object) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        if (callback != null) {
                            // Callers get the reply re-serialized as a string and must parse it
                            // again.
                            callback.onSuccess(object.toString());
                        }
                    }


                });
    }

    /**
     * 重置密码
     */
    public void resetPassword(final Context context, String captcha, String username, String newPassword ,final StringCallback callback) {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        final Dialog loadingDialog = loadBuilder.build();
        loadingDialog.show();
        RequestBuilder requestBuilder = new RequestFactory().body();
        JSONObject object = new JSONObject();
        try {
            // Reset names the account through the username argument, proves it with the SMS
            // captcha, and sends no token.
            object.put("username", username);
            object.put("captcha",captcha);
            object.put("newPassword", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder.setUrl(ApiUrls.RESET_PASSWORD_URL);
        BodyRequest bodyRequest = (BodyRequest) requestBuilder;
        bodyRequest.addHeader("version", CommonUtils.getAppVersionName(context));
        bodyRequest.addHeader("platform", "android");
        bodyRequest.setBody(object.toString());
        bodyRequest.execute(new JsonCallback() {


                    @Override
                    public void onError(int errorType, String error) {
                        if (errorType != 401) {
                            // The dialog is dismissed before the switch, so it closes on both the
                            // toast path and the onFail path.
                            loadingDialog.dismiss();
                        switch (errorType) {
                            // A 400 gets a toast stating the password rule and does not reach
                            // onFail, so the caller's callback hears nothing about this failure.
                            case 400:
                                Toast.makeText(context, "密码需符合“数字+字母+特殊字符”", Toast.LENGTH_LONG).show();
                                break;
                            default:
                                if (callback != null) {
                                    callback.onFail(error);
                                }
                                break;
                        }
                       }

                    }

                    @Override
                    public void onJsonObject(int errorType, JSONObject object) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        if (callback != null) {
                            callback.onSuccess(object.toString());
                        }
                    }


                });
    }



    /**
     * 修改密码
     *
     */
    public void changePassword(final Context context, String oldPassword, String newPassword , final StringCallback callback) {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        final Dialog loadingDialog = loadBuilder.build();
        loadingDialog.show();
        RequestBuilder requestBuilder = new RequestFactory().body();
        JSONObject object = new JSONObject();
        try {
            object.put("newPassword",newPassword);
            object.put("oldPassword",oldPassword);
            // The account name comes from the "phone" preference, not from a parameter; when that
            // preference is absent, its default empty string is sent.
            object.put("username",  SharedPrefsUtil.getValue(context, "phone", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder.setUrl(ApiUrls.CHANGE_PASSWORD_URL);
        BodyRequest bodyRequest = (BodyRequest) requestBuilder;
        bodyRequest.setBody(object.toString());
        // Unlike the other two requests, this one sends the stored token as a Bearer Authorization
        // header.
        bodyRequest.addHeader("Authorization", "Bearer " + SharedPrefsUtil.getValue(context, "token", ""));
        bodyRequest.addHeader("version", CommonUtils.getAppVersionName(context));
        bodyRequest.addHeader("platform", "android");
        bodyRequest.execute(new JsonCallback() {
                    @Override
                    public void onError(int errorType, String error) {
                        if (errorType != 401) {
                            loadingDialog.dismiss();
                        switch (errorType) {
                            // Same 400 handling as resetPassword: a toast, and no call to onFail.
                            case 400:
                                Toast.makeText(context, "密码需符合“数字+字母+特殊字符”", Toast.LENGTH_LONG).show();
                                break;
                            default:
                                if (callback != null) {
                                    callback.onFail(error);
                                }
                                break;
                           }
                        }

                    }

                    @Override
                    public void onJsonObject(int errorType, JSONObject object) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        if (callback != null) {
                            callback.onSuccess(object.toString());
                        }
                    }
                });
    }



}
