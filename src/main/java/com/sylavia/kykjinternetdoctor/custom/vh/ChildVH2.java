/*
 * Selectable patient row for choosing receivers. bind shows the relation at the given index of the
 * group's list with a check icon, and tapping the row flips its selection. The adapter refresh
 * that follows re-binds every row, so the parent row recomputes its own check state from the
 * children before the fragment is told to refresh its selection.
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
import com.sylavia.kykjinternetdoctor.util.ImageLoader;

public class ChildVH2 extends RecyclerView.ViewHolder {
    private LinearLayout container;
    private TextView groupNameText;
    private TextView genderAgeText;
    private TextView userNameText;
    private ImageView avatarImage;
    private ImageView checkImage;

    public ChildVH2(@NonNull View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.cont);
        groupNameText = itemView.findViewById(R.id.text1);
        genderAgeText = itemView.findViewById(R.id.text2);
        userNameText = itemView.findViewById(R.id.text3);
        avatarImage = itemView.findViewById(R.id.image);
        checkImage = itemView.findViewById(R.id.check);
    }

    public void bind(ChooseReceiverF fragment, Context context, PatientBean patientBean, int position, ReAdapter2 myAdapter) {
        // position indexes the group's relation list, not the adapter.
        GroupBean.RelationListVMListBean relation = patientBean.getGroupBean().getRelationListVMList().get(position);

        container.setOnClickListener(view -> {
            // Toggles 0 to 1 and any other value to 0. The icon below likewise treats every
            // non-zero value as selected.
            relation.setIsSe(relation.getIsSe() == 0 ? 1 : 0);
            myAdapter.notifyDataSetChanged();
            fragment.refreshSelection();
        });

        checkImage.setImageResource(relation.getIsSe() == 0 ? R.drawable.ic_check_no : R.drawable.ic_check_yes);
        userNameText.setText(relation.getPatientUserName());
        groupNameText.setText(relation.getGroupName());
        // Null or "MAN" gives the male label, and the age gets the year suffix. For example,
        // gender null with age 5 gives "男/5岁".
        genderAgeText.setText((relation.getPatientGender() != null && !relation.getPatientGender().equals("MAN") ? "女/" : "男/")
                + relation.getPatientAge() + "岁");
        ImageLoader.loadImage(context, relation.getPatientAvatar(), avatarImage, R.mipmap.patient_head);
    }
}
