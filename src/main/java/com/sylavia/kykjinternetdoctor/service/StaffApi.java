/*
 * Requests lists and single entries from the server, all through ApiUrls.patientsUrl: a paged list
 * filtered by the stored userid as staff-id, the same list narrowed by keywords, one entry by id
 * in the path, and that entry again with the stored userid as doctor-id. Each method shows a
 * loading dialog and sends a GET with version, platform and bearer-token headers. It reports the
 * reply text or the error message through the caller's StringCallback. The userid and token are
 * read from preferences on each call, so both must be saved before any of these runs.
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

public class StaffApi {



    /**
     * The staff-id filter is not a parameter; it is read from the stored userid, so the list
     * always belongs to the signed-in user.
     */
    public void loadStaffList(final Context context, int pageIndex, int pageSize, final StringCallback callback) {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        final LoadingDialog loadingDialog = loadBuilder.build();
        loadingDialog.show();
        RequestFactory factory = new RequestFactory();
        // String.valueOf turns the stored token into text before the "Bearer " prefix is added.
        String authorization =  "Bearer " + String.valueOf( SharedPrefsUtil.getValue(context, "token", ""));
      // The list is requested from patientsUrl itself, with no id in the path; filtering and
      // paging are carried only in the query string.
      factory.newGetRequest().url(ApiUrls.patientsUrl)
                    .addHeader("Authorization", authorization)
                    .addHeader("version", CommonUtils.getAppVersionName(context))
                    .addHeader("platform", "android")
                    .addParam("staff-id", (String)SharedPrefsUtil.getValue(context, "userid", ""))
                    .addParam("page-index", String.valueOf(pageIndex))
                    .addParam("page-size", String.valueOf(pageSize))
                    .execute(new JsonCallback() {
                        @Override
                        public void onError(int ret_code, String errorMsg) {
                            // Every code except 401 closes the dialog; -2 then returns without
                            // telling the caller, and the rest reach onFail.
                            if (ret_code != 401) {
                                loadingDialog.dismiss();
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
                                // The JSON reply is turned back into a string for the caller, and
                                // ret_code is dropped.
                                callback.onSuccess(jsonobject.toString());
                            }
                        }
                    });
    }


    /**
     * Sends the same request as loadStaffList with one more query parameter, keywords, passed
     * exactly as given.
     */
    public void searchStaffList(final Context context, String keywords, int pageIndex, int pageSize, final StringCallback callback) {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        final LoadingDialog loadingDialog = loadBuilder.build();
        loadingDialog.show();
        RequestFactory factory = new RequestFactory();
        String authorization =  "Bearer " + String.valueOf( SharedPrefsUtil.getValue(context, "token", ""));
        // Paging applies to the filtered results, so a new keyword should usually restart at the
        // caller's first page index.
        factory.newGetRequest().url(ApiUrls.patientsUrl)
                .addHeader("Authorization", authorization)
                .addHeader("version", CommonUtils.getAppVersionName(context))
                .addHeader("platform", "android")
                .addParam("staff-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
                .addParam("page-index", String.valueOf(pageIndex))
                .addParam("page-size", String.valueOf(pageSize))
                .addParam("keywords", keywords)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(int ret_code, String errorMsg) {
                        // As in loadStaffList, a 401 code leaves the dialog showing and the
                        // callback unused.
                        if (ret_code != 401) {
                            loadingDialog.dismiss();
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
     * 获取员工详情
     * @param context
     * @param staffId
     * @param callback
     */
    public void loadStaffDetail(final Context context, String staffId, final StringCallback callback) {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        final LoadingDialog loadingDialog = loadBuilder.build();
        loadingDialog.show();
        RequestFactory factory = new RequestFactory();
        String authorization = "Bearer " + SharedPrefsUtil.getValue(context, "token", "");
        // The staff id is appended straight to patientsUrl, e.g. id 7 gives patientsUrl + "7", and
        // no query parameters are sent.
        factory.newGetRequest().url(ApiUrls.patientsUrl + staffId)
                .addHeader("Authorization", authorization)
                .addHeader("version", CommonUtils.getAppVersionName(context))
                .addHeader("platform", "android")
                .execute(new JsonCallback() {
                    @Override
                    public void onError(int ret_code, String errorMsg) {
                        // On codes other than 401 the dialog closes; -2 returns silently, and
                        // other codes call onFail.
                        if (ret_code != 401) {
                            loadingDialog.dismiss();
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
     * Uses the same URL as loadStaffDetail but adds doctor-id, taken from the stored userid, so
     * the server can scope the entry to the signed-in doctor.
     */
    public void loadStaffByDoctor(final Context context, String staffId, final StringCallback callback){
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        final LoadingDialog loadingDialog = loadBuilder.build();
        loadingDialog.show();
        RequestFactory factory = new RequestFactory();
        String authorization = "Bearer " + SharedPrefsUtil.getValue(context, "token", "");
        factory.newGetRequest().url(ApiUrls.patientsUrl + staffId)
                .addHeader("Authorization", authorization)
                .addHeader("version", CommonUtils.getAppVersionName(context))
                .addHeader("platform", "android")
                .addParam("doctor-id", (String) SharedPrefsUtil.getValue(context, "userid", ""))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(int ret_code, String errorMsg) {
                        // Error handling matches the other methods: 401 is ignored, -2 only closes
                        // the dialog, and other codes reach onFail.
                        if (ret_code != 401) {
                            loadingDialog.dismiss();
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
                            // The caller gets the reply as a JSON string once the dialog has
                            // closed.
                            callback.onSuccess(jsonobject.toString());
                        }
                    }
                });
    }
}
