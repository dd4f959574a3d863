/*
 * Reports the result of the request sent when the reminder popup's delete item is tapped: both
 * outcomes show a toast and dismiss the popup, but only success finishes the hosting activity and
 * so closes the detail screen.
 */
package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.widget.PopupWindow;

import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;

class RevisitDeleteCallback implements RequestCallback {
    final RevisitReminderDetailF fragment;
    final PopupWindow popup;

    RevisitDeleteCallback(RevisitReminderDetailF fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popup = popupWindow;
    }

    @Override
    public void onSuccess(int code, String response) {
        fragment.showToast("删除成功");
        popup.dismiss();
        fragment.getActivity().finish();
    }

    @Override
    public void onFailure(int code, String errorMessage) {
        fragment.showToast(errorMessage);
        popup.dismiss();
    }
}
