/*
 * Bridges OkHttp call results to a ResponseCallback, turning failures into numeric error codes and
 * recovering from rejected access tokens. Transport failures and non-2xx responses become onError
 * calls posted through RequestFactory.handler, while 2xx responses go straight to onResponse on
 * OkHttp's callback thread. A 401 with a stored RefreshToken starts refreshTokenAndRetry, which
 * posts that token, stores the returned token pair in SharedPrefsUtil and re-sends the original
 * request under a new AuthCallback. When the refresh fails, the caller gets -1 and LoginActivity
 * is opened.
 */
package com.sylavia.kykjinternetdoctor.api.download;

import android.content.Intent;
import android.text.TextUtils;

import com.sylavia.kykjinternetdoctor.activity.LoginActivity;
import com.sylavia.kykjinternetdoctor.api.ApiUrls;
import com.sylavia.kykjinternetdoctor.bean.LoginBean;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.fragment.manager.EventPoster;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.sylavia.kykjinternetdoctor.util.ThreadUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthCallback implements Callback {

    /**
     * Token pair parsed from the refresh response; written only by refreshTokenAndRetry.
     */
    private LoginBean loginBean;

    /**
     * Text of the "message" field of an error body; stays null when the body is empty, is not
     * JSON, or lacks that field.
     */
    String errorMessage;

    /**
     * The same instance is handed to the AuthCallback of a retried request, so one caller can
     * receive onError(401) and later onResponse for the same logical request.
     */
    private ResponseCallback callback;

    public AuthCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * The refresh call uses a plain Callback, so a failing refresh never leads to another refresh;
     * only the re-sent original request is wrapped in a new AuthCallback.
     */
    private void refreshTokenAndRetry(Request gbRequest){
        RequestFactory factory = new RequestFactory();
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("refreshToken",
                    SharedPrefsUtil.getPrefs()
                            .getString("RefreshToken", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, requestObject.toString().getBytes());
        Request.Builder builder = new Request.Builder();
        builder.url(ApiUrls.refreshTokenUrl);
        builder.post(body);
        Request request = builder.build();

        factory.getClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        LogUtil.logError("request-->redirect-->error", e.toString());
                        // Starting an activity from the application context needs
                        // FLAG_ACTIVITY_NEW_TASK; the caller is told of the error first.
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(-1, e.toString());
                                LoginActivity.passwordResetDone = true;
                                Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApplication.getInstance().startActivity(intent);
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, final Response response) {
                        String bodyString = null;
                        // The body is read here, on OkHttp's thread, because string() does
                        // blocking I/O and can be consumed only once; unsuccessful responses are
                        // closed unread.
                        if (response.isSuccessful()) {
                            try {
                                bodyString = response.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            response.close();
                        }
                        final String string = bodyString;
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response.isSuccessful()){
                                    if (string != null){
                                        loginBean = MyApplication.getInstance().getGson().fromJson(string, LoginBean.class);
                                        SharedPrefsUtil
                                                .putValue(MyApplication.getInstance(), "token", loginBean.getAccess_token());
                                        SharedPrefsUtil
                                                .putValue(MyApplication.getInstance(), "RefreshToken", loginBean.getRefresh_token());
                                        LogUtil.logInfo("request-->redirect", ": Success");

                                        // 用新的token重发原请求
                                        Request.Builder newBuilder = gbRequest.newBuilder();
                                        newBuilder.removeHeader("Authorization");
                                        newBuilder.header("Authorization","Bearer " + loginBean.getAccess_token());
                                        Request newRequest = newBuilder.build();

                                        RequestFactory factory = new RequestFactory();
                                        // Wrapping the retry in a new AuthCallback around the same
                                        // callback means a second 401 can start another refresh
                                        // cycle while a RefreshToken is stored.
                                        factory.getClient()
                                                .newCall(newRequest)
                                                .enqueue(new AuthCallback(callback));
                                    }
                                } else {
                                    // Any non-2xx refresh answer counts as an expired session: the
                                    // caller gets -1, RefreshToken and userid are set to empty
                                    // strings, and the login screen opens.
                                    LogUtil.logError("request-->redirect-->error", response.toString());
                                    callback.onError(-1, "登录已过期，请重新登录");
                                    SharedPrefsUtil
                                            .putValue(MyApplication.getInstance(), "RefreshToken", "");
                                    SharedPrefsUtil
                                            .putValue(MyApplication.getInstance(), "userid", "");
                                    LoginActivity.passwordResetDone = true;
                                    Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    MyApplication.getInstance().startActivity(intent);
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Covers calls that got no HTTP response. The message falls back to e.toString() when
     * getMessage() is null or empty; exactly "Canceled" maps to -2, so callers can tell a
     * cancelled call apart from other failures, which get 0.
     */
    @Override
    public void onFailure(Call call, final IOException e) {
        RequestFactory.handler.post(() -> {
            LogUtil.logError("require fails", e.toString()+"");
            String message;
            if (TextUtils.isEmpty(e.getMessage())){
                message = e.toString();
            } else {
                message = e.getMessage();
            }
            if (message.equals("Canceled")){
                callback.onError(-2, message);
            }else {
                callback.onError(0, message);
            }
        });
    }

    /**
     * The success path hands the response over unread, so the callback owns reading and closing
     * the body. Otherwise the error body is read here, off the handler, and the status picks the
     * code: 406 sends a fixed update-version text plus a MessageEvent, any other status passes
     * through with the server's message.
     */
    @Override
    public void onResponse(final Call call, final Response response) {
        if (response.isSuccessful()) {
            callback.onResponse(response);
        } else {
            LogUtil.logError("require fails1", response.toString()+"");
            String bodyString = null;
            try {
                bodyString = response.body().string();
            } catch (Exception e) {
                LogUtil.logError("Exception", e.toString()+"");
            }
            final String string = bodyString;
            RequestFactory.handler.post(() -> {

                try {
                    if (!TextUtils.isEmpty(string)){
                        JSONObject jsonObject = new JSONObject(string);
                        errorMessage = jsonObject.getString("message");
                    }
                } catch (Exception e) {
                    LogUtil.logError("Exception", e.toString()+"");
                }

                if (response.code() == 401) {  //未经授权
                    // Example: a 401 with body {"message":"expired"} and a stored RefreshToken
                    // yields onError(401, "expired") then a refresh; with no stored token it
                    // yields onError(-1, "expired") and nothing more.
                    if (SharedPrefsUtil.getValue(MyApplication.getInstance(), "RefreshToken", "").equals("")){
                        callback.onError(-1, errorMessage);
                    } else {
                        callback.onError(401, errorMessage);
                        refreshTokenAndRetry(response.request());
                    }

                } else if(response.code() == 406){
                    callback.onError(response.code(), "请更新版本");
                    EventPoster.getInstance().postEvent(new MessageEvent(406, errorMessage));
                } else {
                    callback.onError(response.code(), errorMessage);
                }
            });
        }
    }
}
