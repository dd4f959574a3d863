package com.sylavia.kykjinternetdoctor.api.download;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Creates request builders. All of them share one OkHttpClient, so a new factory per call costs
 * nothing, and calls can be cancelled by the tag their request carries.
 */
public class RequestFactory {

    /**
     * Main-thread handler; callbacks post their results through it.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    private static final OkHttpClient client = new OkHttpClient();

    public OkHttpClient getClient() {
        return client;
    }

    public GetRequest newGetRequest() {
        return new GetRequest(this);
    }

    public GetRequest get() {
        return newGetRequest();
    }

    public BodyRequest newBodyRequest() {
        return new BodyRequest(this);
    }

    public BodyRequest body() {
        return newBodyRequest();
    }

    public BodyRequest newRequest() {
        return newBodyRequest();
    }

    public JsonPostRequest post() {
        return new JsonPostRequest(this);
    }

    /**
     * Cancels the queued and running calls whose request tag is the given object. Their callbacks
     * get the "Canceled" failure, which AuthCallback reports as -2.
     */
    public static void cancelRequests(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static void cancel(Object tag) {
        cancelRequests(tag);
    }
}
