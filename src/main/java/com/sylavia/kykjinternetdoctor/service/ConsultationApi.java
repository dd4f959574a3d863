/*
 * Marks a consultation as finished by posting the doctor's diagnosis to the server.
 * submitDiagnosis shows a loading dialog, builds a JSON body with the order id, the diagnosis and
 * a fixed status, and posts it with the app version, the platform and the stored bearer token as
 * headers. The result comes back asynchronously through the caller's StringCallback.
 */
package com.sylavia.kykjinternetdoctor.service;

import android.content.Context;

import com.sylavia.kykjinternetdoctor.api.ApiUrls;
import com.sylavia.kykjinternetdoctor.api.download.JsonCallback;
import com.sylavia.kykjinternetdoctor.api.download.RequestFactory;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.custom.view.LoadingDialog;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问诊相关接口
 */
public class ConsultationApi {
    /**
     * 完成问诊
     *
     * @param context
     * @param orderHeaderId
     * @param diagnosis
     * @param callback
     */
    public void submitDiagnosis(final Context context, String orderHeaderId, String diagnosis, final StringCallback callback) {
        // The dialog is shown before the request starts and is closed only inside the
        // JsonCallback, so each result path below decides whether it closes.
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        final LoadingDialog loadingDialog = loadBuilder.build();
        loadingDialog.show();
        RequestFactory factory = new RequestFactory();
        JSONObject param = new JSONObject();
        try {
            param.put("diagnosis", diagnosis);
            param.put("orderHeaderId", orderHeaderId);
            // statusCode is always DOCTOR_COMPLETED, so this call can only request that one
            // transition; a null diagnosis or orderHeaderId is left out of the body, because
            // JSONObject.put with a null value removes the key.
            param.put("statusCode", "DOCTOR_COMPLETED");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        factory.newBodyRequest().url(ApiUrls.baseUrl + "consultations/actions/complete/")
                .addHeader("version", CommonUtils.getAppVersionName(context))
                .addHeader("platform", "android")
                .addHeader("Authorization", "Bearer " + SharedPrefsUtil.getValue(context, "token", ""))
                .jsonBody(param.toString())
                .execute(new JsonCallback() {
                    @Override
                    public void onError(int ret_code, String errorMsg) {
                        // For code 401 nothing happens here, so neither the dialog nor the
                        // callback is touched; for -2 the dialog closes but the caller hears
                        // nothing; any other code closes it and passes errorMsg to onFail.
                        if (ret_code == 401) {
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            if (ret_code == -2) {
                                return;
                            }
                            if (callback != null) {
                                callback.onFail(errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onJsonObject(int ret_code, JSONObject jsonobject) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (callback != null) {
                            // The parsed reply is turned back into text, so callers get a JSON
                            // string to parse again, and ret_code is not passed on.
                            callback.onSuccess(jsonobject.toString());
                        }
                    }
                });
    }
}
