/*
 * Group header row of the review list. It shows the group name and member count, and toggles the
 * group open or closed through the adapter's listener. bind only sets the texts and the click
 * handler. Colours, the arrow and child container visibility change only when the header is
 * tapped, and the bean's isExpend flag holds the state between taps.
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
import com.sylavia.kykjinternetdoctor.adapter.review.ReAdapter;
import com.sylavia.kykjinternetdoctor.bean.review.PatientBean;

import java.util.List;

public class ParentVH extends RecyclerView.ViewHolder {
    View childContainer;
    LinearLayout headerLayout;
    TextView groupNameText ;
    ImageView arrowImage ;
    TextView sizeText ;

    public ParentVH(@NonNull View headerView) {
        super(headerView);
        childContainer = headerView.findViewById(R.id.container);
        headerLayout = headerView.findViewById(R.id.header);
        groupNameText = headerView.findViewById(R.id.text1);
        arrowImage = headerView.findViewById(R.id.arrow);
        sizeText = headerView.findViewById(R.id.text2);
    }

    public void bind(Context context ,PatientBean patientBean , List<PatientBean> data, int position, ReAdapter.GroupToggleListener listener){

        groupNameText.setText(patientBean.getGroupBean().getGroupName());
        // The count is wrapped in spaced parentheses, so a size of 4 shows "( 4 )".
        sizeText.setText("( "+patientBean.getGroupBean().getSize()+" )");

        headerLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a tap does nothing, not even flip the flag.
                if (listener != null){
                    if (patientBean.isExpend()){
                        groupNameText.setTextColor(context.getResources().getColor(R.color.text_333));
                        arrowImage.setImageResource(R.mipmap.ic_group_open);
                        childContainer.setVisibility(View.VISIBLE);
                        sizeText.setTextColor(context.getResources().getColor(R.color.text_999));
                        // The listener is called before the flag flips, so it still sees the
                        // pre-tap state.
                        listener.onCollapse(patientBean);
                        patientBean.setExpend(false);
                    }else {
                        sizeText.setTextColor(context.getResources().getColor(R.color.color_main));
                        groupNameText.setTextColor(context.getResources().getColor(R.color.color_main));
                        arrowImage.setImageResource(R.mipmap.ic_group_closed);
                        // GONE removes the child container from layout, unlike the INVISIBLE used
                        // by the choosing-receiver header.
                        childContainer.setVisibility(View.GONE);
                        listener.onExpand(patientBean);
                        patientBean.setExpend(true);
                    }
                }

            }
        });

    }



}
