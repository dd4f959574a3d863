/*
 * Handles the remove tap on a drug row. It asks for confirmation in a centred DialogHint that
 * names the drug, dims the activity behind it, and hands the decision to RemoveConfirmListener.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.view.View;

import com.sylavia.kykjinternetdoctor.custom.pup.DialogHint;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;

class RemoveClickListener implements View.OnClickListener {
    final DrugUseAdapter adapter;
    final int position;

    RemoveClickListener(DrugUseAdapter drugUseAdapter, int position) {
        adapter = drugUseAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DialogHint hint = new DialogHint(adapter.activity, "确认删除" + adapter.drugs.get(this.position).getName() + "?");
        // Gravity value 17 is Gravity.CENTER.
        hint.showAtLocation(v, 17, 0, 0);
        CommonUtils.dimBackground(hint,adapter.activity);
        hint.setConfirmListener(new RemoveConfirmListener(this,hint));
    }
}
