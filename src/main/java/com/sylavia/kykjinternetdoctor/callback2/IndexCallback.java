/*
 * Single-method callback through which a caller is handed a selected integer index.
 */
package com.sylavia.kykjinternetdoctor.callback2;

public interface IndexCallback {
    void onIndexSelected(int index);
}
