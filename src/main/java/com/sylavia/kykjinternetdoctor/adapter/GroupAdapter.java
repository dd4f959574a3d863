/*
 * Lists groups, each with a name and a selected/unselected icon pair; a null name shows as empty
 * text, and taps on rl_group go to the adapter's item-child click listener.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;

import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {

    public GroupAdapter(List<GroupBean> list) {
        super(R.layout.item_group, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean item) {
        helper.setText(R.id.tvName, item.getGroupName() == null ? "" : item.getGroupName());
        // setGone(id, true) shows the view, so exactly one of the two icons is visible per row,
        // chosen by isSe().
        if (item.isSe()) {
            helper.setGone(R.id.iv_selected, true);
            helper.setGone(R.id.iv_not_select, false);
        } else {
            helper.setGone(R.id.iv_selected, false);
            helper.setGone(R.id.iv_not_select, true);
        }

        helper.addOnClickListener(R.id.rl_group);
    }
}
