/*
 * Fetches pages of medical-card records from the server in three ways: all cards under one
 * patient's URL path, cards filtered by doctor and patient ids, and cards filtered by patient id
 * plus a query parameter whose name comes from saved preferences. Each method shows a loading
 * dialog and sends a GET with the app version, the platform and the stored bearer token as
 * headers. It hands the response text or error message to the caller's StringCallback. pageIndex
 * and pageSize go to the server unchanged as page-index and page-size, so any paging base or limit
 * is the server's to define.
 */
package com.sylavia.kykjinternetdoctor.service;

import android.content.Context;

import com.sylavia.kykjinternetdoctor.api.ApiUrls;
import com.sylavia.kykjinternetdoctor.api.download.JsonCallback;
import com.sylavia.kykjinternetdoctor.api.download.RequestFactory;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.custom.view.LoadingDialog;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import org.json.JSONObject;

/**
 * 医案相关接口
 */
public class MedicalCardApi {

    /**
     * 获取患者所有医案
     *
     * @param context
     * @param patientId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void loadMedicalCards(final Context context, String patientId, int pageIndex, int pageSize, final StringCallback callback) {
        // The dialog stays up until the JsonCallback closes it; cancelling it only hides it,
        // because nothing here links it to the request.
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        final LoadingDialog loadingDialog = loadBuilder.build();
        loadingDialog.show();
        RequestFactory factory = new RequestFactory();
        // If no token was saved, the default "" leaves the header as just "Bearer ".
        String authorization =  "Bearer " + SharedPrefsUtil.getValue(context, "token", "");
        // organizationId comes from preferences, not from the caller, so it must have been stored
        // before this runs; String.valueOf turns the stored value into query text.
        String organizationId = String.valueOf(SharedPrefsUtil.getValue(context, "organizationId", ""));
        // The patient id goes into the path, e.g. id 42 gives patientsUrl + "42" +
        // "/medical-cards"; this is the only method here that sends organization-id, and it sends
        // no doctor id.
        factory.newGetRequest().url(ApiUrls.patientsUrl + patientId +"/medical-cards")
                .addHeader("Authorization", authorization)
                .addHeader("version", CommonUtils.getAppVersionName(context))
                .addHeader("platform", "android")
                .addParam("organization-id", organizationId)
                .addParam("page-index", String.valueOf(pageIndex))
                .addParam("page-size", String.valueOf(pageSize))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(int ret_code, String errorMsg) {
                        // A 401 code leaves the dialog open and skips the callback, and -2 closes
                        // the dialog without notifying the caller; any other code closes it and
                        // calls onFail with errorMsg.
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
                            // The JSON reply is serialized back to a string for the caller; the
                            // status code is dropped.
                            callback.onSuccess(jsonobject.toString());
                        }
                    }
                });
    }

    /**
     * 根据患者的userid获取医案
     * @param context
     * @param patientId
     * @param doctorId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void loadPatientCards(final Context context, String patientId, String doctorId, int pageIndex, int  pageSize, final StringCallback callback){
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        final LoadingDialog loadingDialog = loadBuilder.build();
        loadingDialog.show();
        RequestFactory factory = new RequestFactory();
        String authorization = "Bearer " + SharedPrefsUtil.getValue(context,"token","");
         // Unlike loadMedicalCards, both ids go in the query string to medicalCardsUrl, and no
         // organization-id is sent.
         factory.newGetRequest().url(ApiUrls.medicalCardsUrl)
                 .addHeader("Authorization", authorization)
                 .addHeader("version", CommonUtils.getAppVersionName(context))
                 .addHeader("platform", "android")
                 .addParam("doctor-id", doctorId)
                 .addParam("patient-id", patientId)
                 .addParam("page-index", String.valueOf(pageIndex))
                 .addParam("page-size", String.valueOf(pageSize))
                 .execute(new JsonCallback() {
                     @Override
                     public void onError(int ret_code, String errorMsg) {
                         // Same error rules as the other methods: 401 is ignored, -2 only closes
                         // the dialog, and anything else also reaches onFail.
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
                             callback.onSuccess(jsonobject.toString());
                         }
                     }
                 });
    }

    /**
     * 根据患者id获取医案
     * @param context
     * @param patientId
     * @param doctorId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void loadPatientCardsByKey(final Context context, String patientId, String doctorId, int pageIndex, int  pageSize, final StringCallback callback){
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        final LoadingDialog loadingDialog = loadBuilder.build();
        loadingDialog.show();
        RequestFactory factory = new RequestFactory();
        String authorization = "Bearer " + SharedPrefsUtil.getValue(context,"token","");
        // The request goes to patientCardsUrl, with the patient id as a query value rather than a
        // path segment.
        factory.newGetRequest().url(ApiUrls.patientCardsUrl)
                .addHeader("Authorization", authorization)
                .addHeader("version", CommonUtils.getAppVersionName(context))
                .addHeader("platform", "android")
                .addParam("patient-id", patientId)
                .addParam(SharedPrefsUtil.getPrefs().getString(AppKeys.patternTypeKey, ""), doctorId)
                .addParam("page-index", String.valueOf(pageIndex))
                .addParam("page-size", String.valueOf(pageSize))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(int ret_code, String errorMsg) {
                        // On 401 the dialog is not dismissed and the caller gets nothing, and -2
                        // closes the dialog silently.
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
                            // Success always closes the dialog first, then passes the reply as
                            // text.
                            callback.onSuccess(jsonobject.toString());
                        }
                    }
                });
    }
}
