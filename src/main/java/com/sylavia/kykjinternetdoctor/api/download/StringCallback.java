/*
 * Delivers either a string result or an error string.
 */
package com.sylavia.kykjinternetdoctor.api.download;

public interface StringCallback {

    void onSuccess(String result);

    void onFail(String error);
}
