package com.sylavia.kykjinternetdoctor.http.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.sylavia.kykjinternetdoctor.api.download.AuthCallback;
import com.sylavia.kykjinternetdoctor.api.download.RequestFactory;
import com.sylavia.kykjinternetdoctor.api.download.ResponseCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Request layer behind DoctorApiClient. Each request carries the stored token as a Bearer header,
 * the app version and the platform, and is tagged with its Context so that
 * RequestFactory.cancelRequests(activity) cancels it. It goes through AuthCallback, so a 401 is
 * answered by a token refresh and a replay of the request.
 */
public class HttpManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static HttpManager instance;

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public Builder getRequest(Context context, String url) {
        return new Builder(context, url, "GET");
    }

    public Builder postRequest(Context context, String url) {
        return new Builder(context, url, "POST");
    }

    public Builder putRequest(Context context, String url) {
        return new Builder(context, url, "PUT");
    }

    public Builder deleteRequest(Context context, String url) {
        return new Builder(context, url, "DELETE");
    }

    /**
     * POST as a multipart form: the text params and the files are all form parts.
     */
    public Builder uploadRequest(Context context, String url) {
        return new Builder(context, url, "POST");
    }

    public static class Builder {

        private final Context context;
        private final String url;
        private final String method;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();
        /**
         * JSON body; null means none.
         */
        private String body;

        Builder(Context context, String url, String method) {
            this.context = context;
            this.url = url;
            this.method = method;
        }

        /**
         * A query parameter, or a form field when the request carries files.
         */
        public Builder addParam(String name, String value) {
            params.put(name, value);
            return this;
        }

        public Builder addParam(String name, File file) {
            files.put(name, file);
            return this;
        }

        public Builder setBody(String json) {
            this.body = json;
            return this;
        }

        /**
         * Sends the request. The callback runs on the main thread; the dialog, if any, is
         * dismissed when the call ends. A 401 waits for the replay after the token refresh, and a
         * cancelled call (-2) reaches no callback.
         */
        public void execute(final RequestCallback callback, final Dialog dialog) {
            try {
                HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
                RequestBody requestBody = null;
                if (files.isEmpty()) {
                    for (String name : params.keySet()) {
                        urlBuilder.addQueryParameter(name, params.get(name));
                    }
                    if (body != null) {
                        requestBody = RequestBody.create(JSON, body);
                    } else if (!method.equals("GET") && !method.equals("DELETE")) {
                        requestBody = RequestBody.create(JSON, "");
                    }
                } else {
                    MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (String name : params.keySet()) {
                        multipart.addFormDataPart(name, params.get(name));
                    }
                    for (String name : files.keySet()) {
                        File file = files.get(name);
                        multipart.addFormDataPart(name, file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    }
                    requestBody = multipart.build();
                }

                Request request = new Request.Builder()
                        .url(urlBuilder.build())
                        .method(method, requestBody)
                        .header("Authorization", "Bearer " + SharedPrefsUtil.getValue(context, "token", ""))
                        .header("version", CommonUtils.getAppVersionName(context))
                        .header("platform", "android")
                        .tag(context)
                        .build();

                new RequestFactory().getClient().newCall(request).enqueue(new AuthCallback(new ResponseCallback() {
                    @Override
                    public void onResponse(Response response) {
                        final int code = response.code();
                        String string = "";
                        try (ResponseBody responseBody = response.body()) {
                            if (responseBody != null) {
                                string = responseBody.string();
                            }
                        } catch (IOException e) {
                            onError(0, e.toString());
                            return;
                        }
                        final String data = string;
                        RequestFactory.handler.post(() -> {
                            dismiss(dialog);
                            callback.onSuccess(code, data);
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // AuthCallback reports errors on the main thread, except for a body read
                        // failure above, so the failure is posted in every case.
                        RequestFactory.handler.post(() -> {
                            if (errorCode == 401) {
                                return;
                            }
                            dismiss(dialog);
                            if (errorCode == -2) {
                                return;
                            }
                            callback.onFailure(errorCode, errorMsg);
                        });
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                    }
                }));
            } catch (Exception e) {
                dismiss(dialog);
                callback.onFailure(0, TextUtils.isEmpty(e.getMessage()) ? "请求错误" : e.getMessage());
            }
        }

        private static void dismiss(Dialog dialog) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
