/*
 * Handles the result of a delete request made from the review details screen. On success it shows
 * "删除成功", closes the popup and finishes the host activity; on failure it shows the server message
 * and closes only the popup, so the screen stays open.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.widget.PopupWindow;

import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;

class DeleteResultCallback implements RequestCallback {
    final OrderReviewDetailsF detailsFragment;
    final PopupWindow popup;

    DeleteResultCallback(OrderReviewDetailsF detailsFragment, PopupWindow popup) {
        this.detailsFragment = detailsFragment;
        this.popup = popup;
    }

    @Override
    public void onSuccess(int code, String message) {

        detailsFragment.showToast("删除成功");
        popup.dismiss();
        detailsFragment.getActivity().finish(); //  关闭界面
    }

    @Override
    public void onFailure(int code, String message) {

        detailsFragment.showToast(message);
        popup.dismiss();
    }
}
