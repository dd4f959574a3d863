/*
 * Loads one patient's record with a single GET to patientRecordUrl followed directly by the
 * patient id, with the app version, the platform and the stored bearer token as headers. A loading
 * dialog covers the request, and the caller's StringCallback receives the reply text or the error
 * message.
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

import org.json.JSONObject;

public class PatientRecordApi {


    public void loadPatientRecord(final Context context, String patientId, final StringCallback callback) {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        final LoadingDialog loadingDialog = loadBuilder.build();
        loadingDialog.show();
        RequestFactory factory = new RequestFactory();
        // No query parameters are added, so the record is chosen only by the id appended to the
        // URL; the id is joined as given, with no separator added here.
        factory.newGetRequest().url(ApiUrls.patientRecordUrl+ patientId)
                .addHeader("version", CommonUtils.getAppVersionName(context))
                .addHeader("platform", "android")
                .addHeader("Authorization", "Bearer " + SharedPrefsUtil.getValue(context, "token", ""))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(int ret_code, String errorMsg) {
                        // A 401 code is left unhandled here, so the dialog remains and no callback
                        // runs; -2 closes the dialog but skips onFail, and any other code reports
                        // errorMsg.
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
                            // The reply object is re-serialized, so the caller must parse the
                            // string again; ret_code is not forwarded.
                            callback.onSuccess(jsonobject.toString());
                        }
                    }
                });
    }

}
