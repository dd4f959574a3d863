/*
 * Carries out a confirmed drug removal. It drops the row at the position captured when the row was
 * bound, hides the adapter's tvEmpty view once the list is empty, tells the removal listener,
 * closes the dialog and redraws.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.view.View;

import com.sylavia.kykjinternetdoctor.custom.pup.DialogHint;

class RemoveConfirmListener implements DialogHint.ConfirmListener {
    final RemoveClickListener clickListener;
    final DialogHint hint;

    RemoveConfirmListener(RemoveClickListener removeClickListener, DialogHint dialogHint) {
        clickListener = removeClickListener;
        hint = dialogHint;
    }

    @Override
    public void onConfirm() {
        clickListener.adapter.drugs.remove(clickListener.position);
        if (clickListener.adapter.drugs.size() == 0) {
            clickListener.adapter.tvEmpty.setVisibility(View.INVISIBLE);
        }
        if (clickListener.adapter.listener != null) {
            clickListener.adapter.listener.onRemoved();
        }
        hint.dismiss();
        clickListener.adapter.notifyDataSetChanged();
    }
}
