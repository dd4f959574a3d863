/*
 * Lists patients with a relation request for review: each row shows the avatar, the real name, the
 * request reason and a status label coloured by the relation status. A row tap opens
 * ContainerActivity with that row's id, return-visit time and patient id. PatientDetailHolder
 * assigns the row views from patient_detail_item into adapter fields, which bindView then fills
 * for the given position.
 */
package com.sylavia.kykjinternetdoctor.adapter.review;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.BaseListAdapter;
import com.sylavia.kykjinternetdoctor.bean.review.ReviewPatDetailsBean;
import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;

import java.util.ArrayList;

public class PatientDetailAdapter extends BaseListAdapter {
    ArrayList<ReviewPatDetailsBean.ContentBean> contents;
    public RelativeLayout itemLayout;
    TextView nameView;
    public CircleImageView avatar;
    TextView subtitleView;
    TextView reasonView;
    TextView statusView;

    /**
     * The raw list is kept as given, and its elements are read as ContentBean, so every element
     * must be one or the cast fails when a row binds or is tapped.
     */
    public PatientDetailAdapter(ArrayList result) {
        contents = result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.patient_detail_item;
    }

    @Override
    protected void bindView(final int position, View view, BaseViewHolder2 viewHolder) {

        // The listener reads contents when the tap happens, using the position captured at bind
        // time.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three strings and the container key travel in one Bundle; ContainerActivity
                // gets them through the intent extras.
                Intent intent = new Intent(context, ContainerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", contents.get(position).getId());
                bundle.putString("lastTime",  contents.get(position).getReturnVisitTime());
                bundle.putString("patientId",contents.get(position).getPatientId());
                bundle.putInt("container_key", 1028);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        ImageLoader.loadImage(context,
                contents.get(position).getAvatar(),
                avatar,
                R.drawable.default_avatar);
        nameView.setText(contents.get(position).getUserRealName());
        reasonView.setText(contents.get(position).getRequestReason());
        // statu must not be null, since equals is called on it.
        String statu=contents.get(position).getRelationStatusEnum();
        // Only AGREEMENT and REQUEST get their own labels; every other value, unknown ones
        // included, falls to the last branch.
        if(statu.equals("AGREEMENT")){  //已同意
            statusView.setText("已添加");
            // The added and refused states share this grey, and only the pending state uses the
            // other colour.
            statusView.setTextColor(Color.parseColor("#949CAC"));
        }else if(statu.equals("REQUEST")){  //待添加
            statusView.setText("待添加");
            statusView.setTextColor(Color.parseColor("#ff1dbdd4"));
        }else{   //已拒绝
            statusView.setText("已拒绝");
            statusView.setTextColor(Color.parseColor("#949CAC"));
        }
     }

    @Override
    protected ArrayList<ReviewPatDetailsBean.ContentBean> getDataList() {
        return contents;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new PatientDetailHolder();
    }


    /**
     * Inner (non-static) so initViews can write the outer adapter's view fields.
     */
    class PatientDetailHolder extends BaseViewHolder2 {

        @Override
        public void initViews(View convertView) {
            itemLayout=convertView.findViewById(R.id.layout_detail);
            nameView=convertView.findViewById(R.id.tv_name);
            avatar=convertView.findViewById(R.id.avatar);
            subtitleView=convertView.findViewById(R.id.tv_sub);
            reasonView=convertView.findViewById(R.id.tv_content);
            statusView=convertView.findViewById(R.id.tv_status);
        }

    }
}
