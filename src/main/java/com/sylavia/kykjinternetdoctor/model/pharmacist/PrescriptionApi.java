/*
 * Builds the pharmacist's HTTP requests for prescription lists, prescription details, the
 * signature action, a rejection and the user record. Each request carries the same three headers:
 * the bearer token, the app version and the platform. Every call that sends a request first shows
 * a cancelable loading dialog. It then passes that dialog, wrapped by newCallback, to the request,
 * so the reply or the error closes it. getPrescriptions and loadPrescription only forward to the
 * methods they name. The constructor keeps nothing, so an instance holds no state between calls.
 */
package com.sylavia.kykjinternetdoctor.model.pharmacist;

import android.content.Context;

import com.sylavia.kykjinternetdoctor.api.ApiUrls;
import com.sylavia.kykjinternetdoctor.api.download.AuthCallback;
import com.sylavia.kykjinternetdoctor.api.download.JsonCallback;
import com.sylavia.kykjinternetdoctor.api.download.RequestFactory;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.custom.view.LoadingDialog;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 药师接口：待审/已审处方列表、处方详情、审核签名、审核不通过、药师信息
 */
public class PrescriptionApi {

    public PrescriptionApi(Context context) {
    }

    /**
     * 处方列表，status 可为逗号分隔的多个状态，每页 20 条
     */
    public void getPrescriptionList(final Context context, String status, String page, final StringCallback callback) {
        // The dialog is shown before the request is queued and is closed only inside the handlers
        // built by newCallback.
        LoadingDialog loadingDialog = showLoading(context);
        // The page size is fixed at 20, while the caller's page text goes as page-index.
        new RequestFactory().newGetRequest().url(ApiUrls.PATIENT_ORDERS)
                .addHeader("Authorization", authorization(context))
                .addHeader("version", CommonUtils.getAppVersionName(context))
                .addHeader("platform", "android")
                .addParam("status", status)
                .addParam("page-index", page)
                .addParam("page-size", "20")
                .execute(newCallback(loadingDialog, callback));
    }

    public void getPrescriptions(Context context, String status, String page, StringCallback callback) {
        getPrescriptionList(context, status, page, callback);
    }

    /**
     * 处方详情
     */
    public void getPrescriptionDetails(final Context context, String orderHeaderId, final StringCallback callback) {
        LoadingDialog loadingDialog = showLoading(context);
        // The id is appended to PATIENT_ORDERS with nothing placed between them.
        new RequestFactory().newGetRequest().url(ApiUrls.PATIENT_ORDERS + orderHeaderId)
                .addHeader("Authorization", authorization(context))
                .addHeader("version", CommonUtils.getAppVersionName(context))
                .addHeader("platform", "android")
                .execute(newCallback(loadingDialog, callback));
    }

    public void loadPrescription(Context context, String orderHeaderId, StringCallback callback) {
        getPrescriptionDetails(context, orderHeaderId, callback);
    }

    /**
     * 药师审核签名：取回签名用的 uniqueId
     */
    public void request(final Context context, String orderHeaderId, final StringCallback callback) {
        LoadingDialog loadingDialog = showLoading(context);
        // The body is an empty JSON object, since the order id in the path is all the action
        // needs.
        new RequestFactory().newBodyRequest().url(ApiUrls.SIGNATURE_PREFIX + orderHeaderId + "/action/signature/")
                .addHeader("Authorization", authorization(context))
                .addHeader("version", CommonUtils.getAppVersionName(context))
                .addHeader("platform", "android")
                .jsonBody("{}")
                .execute(newCallback(loadingDialog, callback));
    }

    /**
     * 审核不通过，提交原因
     */
    public void submitRejectReason(final Context context, String orderHeaderId, String reason, final StringCallback callback) {
        LoadingDialog loadingDialog = showLoading(context);
        // The reason travels as pharmacistRejectReason. Should put throw, the trace is printed and
        // an empty object is sent.
        JSONObject body = new JSONObject();
        try {
            body.put("pharmacistRejectReason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // PUT, which the request builders don't offer, so the request is built here.
        Request request = new Request.Builder().url(ApiUrls.PATIENT_ORDERS + orderHeaderId + "/action/reject")
                .header("Authorization", authorization(context))
                .header("version", CommonUtils.getAppVersionName(context))
                .header("platform", "android")
                .put(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .build();
        // The request is queued on the factory's client, so the reply comes back asynchronously
        // through the same newCallback wrapper as the builder calls.
        new RequestFactory().getClient().newCall(request).enqueue(new AuthCallback(newCallback(loadingDialog, callback)));
    }

    /**
     * 当前药师的信息
     */
    public void getPharmacistInfo(final Context context, final StringCallback callback) {
        LoadingDialog loadingDialog = showLoading(context);
        // The id saved under "userid" is appended to USER_BASE_URL to address the current user's
        // record.
        new RequestFactory().newGetRequest().url(ApiUrls.USER_BASE_URL + SharedPrefsUtil.getValue(context, "userid", ""))
                .addHeader("Authorization", authorization(context))
                .addHeader("version", CommonUtils.getAppVersionName(context))
                .addHeader("platform", "android")
                .execute(newCallback(loadingDialog, callback));
    }

    /**
     * The dialog shows no text. It is cancelable, so the user can close it with back before the
     * reply arrives.
     */
    private LoadingDialog showLoading(Context context) {
        LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(context);
        loadBuilder.setShowMessage(false);
        loadBuilder.setCancelable(true);
        LoadingDialog loadingDialog = loadBuilder.build();
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * The token is read on each call, so a token saved after login or refresh is used by the next
     * request.
     */
    private String authorization(Context context) {
        return "Bearer " + SharedPrefsUtil.getValue(context, "token", "");
    }

    /**
     * As in the service classes: the reply object goes to onSuccess as JSON text; a 401 (being
     * refreshed) and a cancel (-2) reach no one.
     */
    private JsonCallback newCallback(final LoadingDialog loadingDialog, final StringCallback callback) {
        return new JsonCallback() {
            @Override
            public void onError(int ret_code, String errorMsg) {
                // This return comes before dismiss, so on a 401 the loading dialog stays on
                // screen.
                if (ret_code == 401) {
                    return;
                }
                loadingDialog.dismiss();
                // On a cancel (-2) the dialog still closes, but the caller is not told.
                if (ret_code != -2 && callback != null) {
                    callback.onFail(errorMsg);
                }
            }

            @Override
            public void onJsonObject(int ret_code, JSONObject jsonobject) {
                loadingDialog.dismiss();
                if (callback != null) {
                    // The whole reply object is turned back into text, so callers parse it again
                    // themselves.
                    callback.onSuccess(jsonobject.toString());
                }
            }
        };
    }
}
