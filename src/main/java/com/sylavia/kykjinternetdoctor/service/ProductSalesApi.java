/*
 * Wraps three authorized calls on the signed-in user's record: fetching the user, setting one
 * product's sales scope, and listing all sales scopes. Every URL starts with USER_BASE_URL plus
 * the "userid" preference. Every request sends the stored token as a Bearer Authorization header,
 * along with version and platform headers. Each call shows a cancelable loading dialog, dismisses
 * it on a JSON reply and passes the object's text to onSuccess, while errors follow the 401 rule
 * noted in the handlers.
 */
package com.sylavia.kykjinternetdoctor.service;

import android.app.Dialog;
import android.content.Context;

import com.sylavia.kykjinternetdoctor.api.ApiUrls;
import com.sylavia.kykjinternetdoctor.api.download.GetRequest;
import com.sylavia.kykjinternetdoctor.api.download.JsonCallback;
import com.sylavia.kykjinternetdoctor.api.download.JsonPostRequest;
import com.sylavia.kykjinternetdoctor.api.download.RequestBuilder;
import com.sylavia.kykjinternetdoctor.api.download.RequestFactory;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.custom.view.LoadingDialog;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductSalesApi {

    /**
     * 获取用户信息
     */
    public void getUserInfo(final Context context, final StringCallback callback) {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        final Dialog loadingDialog = loadBuilder.build();
        // The dialog is shown before the request is built, so it stays up for the whole call; only
        // the callbacks below or the user cancelling close it.
        loadingDialog.show();
        RequestBuilder requestBuilder = new RequestFactory().get();
        // The user id is appended as-is, with no separator added; when the id is absent, the URL
        // is the base URL alone.
        requestBuilder.setUrl(ApiUrls.USER_BASE_URL + SharedPrefsUtil.getValue(context, "userid", ""));
        // get() is declared as a RequestBuilder; the cast relies on it returning a GetRequest.
        GetRequest getRequest = (GetRequest) requestBuilder;
        getRequest.addHeader("Authorization", "Bearer " + SharedPrefsUtil.getValue(context, "token", ""));
        getRequest.addHeader("version", CommonUtils.getAppVersionName(context));
        getRequest.addHeader("platform", "android");
        getRequest.execute(new JsonCallback() {
                    @Override
                    public void onError(int errorType, String error) {
                        // Every non-401 type dismisses the dialog and reaches callback.onFail;
                        // 401 does neither.
                        if (errorType != 401) {
                            loadingDialog.dismiss();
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
                            // The caller receives the user JSON as text and must parse it itself.
                            callback.onSuccess(object.toString());
                        }
                    }
                });
    }

    /**
     * 更新产品销售范围
     */
    public void updateProductSalesScope(final Context context, boolean available, String productCode ,Integer times, final StringCallback callback) {
        // Posts a body holding available and productCode, plus times only when the caller passes
        // one, to the user's product-sales-scopes path.
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        final Dialog loadingDialog = loadBuilder.build();
        loadingDialog.show();
        RequestBuilder requestBuilder = new RequestFactory().post();
        JSONObject jsonArray = new JSONObject();
        try {
            jsonArray.put("available", available);
            jsonArray.put("productCode", productCode);
            // A null times leaves the key out of the body rather than sending a null; a value such
            // as 3 is written as the number 3.
            if (times!=null) {
                jsonArray.put("times", times);
            }
        } catch (JSONException e) {
            // Keys are literals and values are a boolean, a string and an Integer, so put does not
            // throw here; a null productCode simply drops that key.
            e.printStackTrace();

        }

        requestBuilder.setUrl(ApiUrls.USER_BASE_URL + SharedPrefsUtil.getValue(context, "userid", "") + "/product-sales-scopes");
        // post() must return a JsonPostRequest for this cast to hold; setBody below sends the
        // object's JSON text.
        JsonPostRequest postRequest = (JsonPostRequest) requestBuilder;
        postRequest.addHeader("Authorization", "Bearer " + SharedPrefsUtil.getValue(context, "token", ""));
        postRequest.addHeader("version", CommonUtils.getAppVersionName(context));
        postRequest.addHeader("platform", "android");
        postRequest.setBody(jsonArray.toString());
        postRequest.execute(new JsonCallback() {
                    @Override
                    public void onError(int errorType, String error) {
                        // Same rule as getUserInfo: every non-401 type is forwarded to onFail,
                        // and 401 leaves the dialog showing.
                        if (errorType != 401) {
                            loadingDialog.dismiss();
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
                            callback.onSuccess(object.toString());
                        }
                    }
                });
    }

    /**
     * 获取产品销售范围
     */
    public void listProductSalesScopes(final Context context, final StringCallback callback) {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        final Dialog loadingDialog = loadBuilder.build();
        loadingDialog.show();
        RequestBuilder requestBuilder = new RequestFactory().get();
        // Same path as updateProductSalesScope, read with GET instead of POST.
        requestBuilder.setUrl(ApiUrls.USER_BASE_URL + SharedPrefsUtil.getValue(context, "userid", "") + "/product-sales-scopes");
        GetRequest getRequest = (GetRequest) requestBuilder;
        getRequest.addHeader("Authorization", "Bearer " + SharedPrefsUtil.getValue(context, "token", ""));
        // Only the first page is requested, with page-size set to Integer.MAX_VALUE (sent as
        // "2147483647"), so the request asks for the whole list in that single page.
        getRequest.addQueryParam("page-index", "1");
        getRequest.addHeader("version", CommonUtils.getAppVersionName(context));
        getRequest.addHeader("platform", "android");
        getRequest.addQueryParam("page-size", String.valueOf(Integer.MAX_VALUE));
        getRequest.execute(new JsonCallback() {
                    @Override
                    public void onError(int errorType, String error) {
                        if (errorType != 401) {
                            loadingDialog.dismiss();
                            switch (errorType) {
                                default:
                                    if (callback != null) {
                                        callback.onFail(error);
                                    }
                                    break;
                            }
                        }

                    }

                    // The errorType argument is not read on the success path.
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
