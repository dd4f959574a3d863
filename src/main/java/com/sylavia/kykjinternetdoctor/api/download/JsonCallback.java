/*
 * Turns a successful response into parsed JSON for subclasses: the body is read and closed on the
 * calling thread, then parsed once, and one of onJsonObject, onJsonArray or onError is posted to
 * RequestFactory.handler with the HTTP status code. Subclasses override only the hooks they need;
 * onResponse is final so this sequence cannot be replaced.
 */
package com.sylavia.kykjinternetdoctor.api.download;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class JsonCallback implements ResponseCallback {

    /**
     * 当响应为json对象时
     * @param code 响应码
     * @param object 响应对象
     */
    public void onJsonObject(int code, JSONObject object) {

    }

    /**
     * 当响应为json数组时
     * @param  code 响应码
     * @param array 数组
     */
    public void onJsonArray(int code, JSONArray array) {

    }

    /**
     * 请求成功
     * @param response 响应
     */
    @Override
    public final void onResponse(Response response) {
        ResponseBody responseBody = response.body();
        String string = "";
        try {
            // A null body leaves string empty, which is later delivered as an empty JSONObject.
            if (responseBody != null) {
                string = responseBody.string();
            }

        } catch (final IOException e) {
            e.printStackTrace();
            RequestFactory.handler.post(new Runnable() {
                @Override
                public void run() {
                    onError(response.code(), e.toString());
                }
            });
            return;
        } finally {
            // Runs on both the read and IOException paths, so the body is released either way.
            if (responseBody  != null){
                responseBody.close();
            }

        }

        try {
            JSONObject responseData = new JSONObject("{}");
            // An empty body counts as success with an empty object, not as an error.
            if (TextUtils.isEmpty(string)){
                RequestFactory.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onJsonObject(response.code(), responseData);
                    }
                });
                return;
            }
            JSONTokener jsonTokener = new JSONTokener(string);
            // nextValue reads only the first JSON value. Example: "[1,2]" posts onJsonArray(200,
            // [1,2]); "true" yields a Boolean, which falls to the last branch as onError(200,
            // "true").
            Object obj = jsonTokener.nextValue();
            if (obj instanceof JSONObject){
                JSONObject finalResponseData = (JSONObject) obj;
                RequestFactory.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onJsonObject(response.code(), finalResponseData);
                    }
                });
            } else if (obj instanceof JSONArray){
                JSONArray array = (JSONArray) obj;
                RequestFactory.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onJsonArray(response.code(), array);
                    }
                });
            } else {
                final String finalString = string;
                RequestFactory.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onError(response.code(), finalString);
                    }
                });
            }

        } catch (final JSONException e) {
            e.printStackTrace();
            final String finalString1 = string;
            RequestFactory.handler.post(new Runnable() {
                @Override
                public void run() {
                    onError(response.code(), finalString1);
                }
            });
        }
    }

    /**
     * 下载的进度
     * @param progress  进度
     * @param total 大小
     */
    @Override
    public void onProgress(long progress, long total) {
    }
}
