/*
 * Group header row for choosing receivers. Besides expanding and collapsing like the plain group
 * header, it shows a group-level check box kept in step with the children. Each bind first
 * recomputes the parent's selection from its children, then picks the icon. A tap on the check box
 * writes the new state down to the children, re-binds everything through notifyDataSetChanged, and
 * then tells the fragment to refresh. A group whose relation list is null keeps its own boolean on
 * the group bean instead of the parent's integer flag.
 */
package com.sylavia.kykjinternetdoctor.custom.vh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.adapter.review.ReAdapter2;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;
import com.sylavia.kykjinternetdoctor.bean.review.PatientBean;
import com.sylavia.kykjinternetdoctor.fragment.review.ChooseReceiverF;

import java.util.List;

public class ParentVH2 extends RecyclerView.ViewHolder {
    private View childContainer;
    private LinearLayout headerLayout;
    private TextView groupNameText;
    private ImageView arrowImage;
    private TextView sizeText;
    private ImageView checkImage;

    public ParentVH2(@NonNull View headerView) {
        super(headerView);
        childContainer = headerView.findViewById(R.id.container);
        headerLayout = headerView.findViewById(R.id.header);
        groupNameText = headerView.findViewById(R.id.text1);
        arrowImage = headerView.findViewById(R.id.arrow);
        sizeText = headerView.findViewById(R.id.text2);
        checkImage = headerView.findViewById(R.id.check);
    }

    /**
     * Sets every child's flag to si; a null list is left alone.
     */
    private void setAllChildSelect(int si, PatientBean patientBean){
        if (patientBean.getGroupBean()
                .getRelationListVMList() != null) {
            for (GroupBean.RelationListVMListBean relation
                    : patientBean.getGroupBean()
                    .getRelationListVMList()) {
                relation.setIsSe(si);
            }
        }
    }

    //  根据所有的子项目 以及总数 . 进行各种更新
    private void updateParentSelect(PatientBean patientBean){
        /*
         * . 更新各种选中的状态
         * */
        if (patientBean.getGroupBean()
            .getRelationListVMList() != null) {
            // The parent becomes 1 only when all children are 1 and there is at least one child.
            // For example, 2 of 3 selected gives 0, 3 of 3 gives 1, and an empty list gives 0. A
            // null list leaves the parent flag unchanged.
            int count = 0 ;
            for (GroupBean.RelationListVMListBean relation
                    : patientBean.getGroupBean()
                    .getRelationListVMList()) {
                if (relation.getIsSe() == 1)
                    count++;
            }
            if (count == 0
                    || count != patientBean.getGroupBean()
                    .getRelationListVMList().size()) {
                patientBean.setIsSe(0);
            }else
                if (count == patientBean.getGroupBean()
                    .getRelationListVMList().size()) {
                patientBean.setIsSe(1);
            }
        }
    }

    public void bind(ChooseReceiverF fragment, Context context, PatientBean patientBean, List<PatientBean> data, int position, ReAdapter2.ReceiverToggleListener listener, ReAdapter2 myAdapter) {

        groupNameText.setText(patientBean.getGroupBean().getGroupName());
        sizeText.setText("( " + patientBean.getGroupBean().getSize() + " )");

        headerLayout.setOnClickListener(view -> {
            if (listener != null) {
                if (patientBean.isExpend()) {
                    groupNameText.setTextColor(context.getResources().getColor(R.color.text_333));
                    arrowImage.setImageResource(R.mipmap.ic_group_open);
                    childContainer.setVisibility(View.VISIBLE);
                    sizeText.setTextColor(context.getResources().getColor(R.color.text_999));
                    // The listener runs before isExpend flips, so it sees the pre-tap state.
                    listener.onCollapse(patientBean);
                    patientBean.setExpend(false);
                } else {
                    sizeText.setTextColor(context.getResources().getColor(R.color.color_main));
                    groupNameText.setTextColor(context.getResources().getColor(R.color.color_main));
                    arrowImage.setImageResource(R.mipmap.ic_group_closed);
                    // INVISIBLE keeps the child container's space in the layout, unlike GONE.
                    childContainer.setVisibility(View.INVISIBLE);
                    listener.onExpand(patientBean);
                    patientBean.setExpend(true);
                }

            }

        });

        // 更新各种选中的状态
        updateParentSelect(patientBean);
        //   设置选中的状态
        checkImage.setImageResource(patientBean.getGroupBean()
                .getRelationListVMList() == null ?
                patientBean.getGroupBean().isSe() ? R.drawable.ic_check_yes : R.drawable.ic_check_no
                :
                patientBean.getIsSe() == 0 ? R.drawable.ic_check_no : R.drawable.ic_check_yes);

        // The icon set just above follows the group bean's boolean when the children list is null,
        // and otherwise the parent flag just recomputed. A tap updates whichever of the two
        // applies.
        checkImage.setOnClickListener(view -> {

            if (patientBean.getGroupBean()
                    .getRelationListVMList() == null) {
                /*
                 *  说明无孩子
                 * */
                patientBean.getGroupBean().setSe(!patientBean.getGroupBean().isSe());
            } else {
                // The parent flag is toggled, then the same value is pushed to every child so the
                // recompute on the next bind agrees with it. With an empty but non-null list, that
                // recompute sets the parent back to 0, so the box shows unchecked again.
                patientBean.setIsSe(patientBean.getIsSe() == 0 ? 1 : 0);
                if (patientBean.getIsSe() == 1) {
                    setAllChildSelect(1, patientBean);
                } else {
                    setAllChildSelect(0,patientBean);
                }
            }

            // 刷新列表并通知页面
            myAdapter.notifyDataSetChanged();
            // Called only after the flags are updated and the list has been re-bound.
            fragment.refreshSelection();
        });

    }


}
