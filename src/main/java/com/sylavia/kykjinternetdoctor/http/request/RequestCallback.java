package com.sylavia.kykjinternetdoctor.http.request;

/**
 * Result of a DoctorApiClient call, delivered on the main thread. data is the raw response body.
 * Failure codes: 0 the request could not be sent or failed on the network, -1 the login expired,
 * otherwise the HTTP status.
 */
public interface RequestCallback {

    void onSuccess(int code, String data);

    void onFailure(int code, String message);
}
