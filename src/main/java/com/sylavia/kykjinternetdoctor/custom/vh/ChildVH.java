/*
 * Row holder for one patient inside a group of the review list. It looks up its views once, and
 * bind fills them from the relation at the given index of the group's list. bind also makes the
 * row open a detail screen: the click first flags the review fragment for refresh, then starts
 * ContainerActivity with a screen key and the relation as a parcelable.
 */
package com.sylavia.kykjinternetdoctor.custom.vh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;
import com.sylavia.kykjinternetdoctor.bean.review.PatientBean;
import com.sylavia.kykjinternetdoctor.fragment.review.ReviewSerF;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;

public class ChildVH extends RecyclerView.ViewHolder {
    LinearLayout container;
    TextView groupNameText;
    TextView genderAgeText ;
    TextView userNameText ;
    ImageView avatarImage ;

    public ChildVH(@NonNull View childView) {
        super(childView);
        container = childView.findViewById(R.id.cont);
        groupNameText = childView.findViewById(R.id.text1);
        genderAgeText = childView.findViewById(R.id.text2);
        userNameText = childView.findViewById(R.id.text3);
        avatarImage = childView.findViewById(R.id.image);
    }

    public void bind(Context context, PatientBean patientBean , int position){
        // position is an index into this group's relation list, not the adapter position, and it
        // must lie within that list.
        GroupBean.RelationListVMListBean relation = patientBean.getGroupBean().getRelationListVMList().get(position);
        //  每一个的点击事件
        container.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 需要刷新
                ReviewSerF.needRefresh =1 ;
                Intent intent = new Intent(context ,ContainerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("container_key" ,3016);
                bundle.putParcelable("bean" ,relation);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        groupNameText.setText(relation.getGroupName());
        userNameText.setText(relation.getPatientUserName());
        // Any gender other than null or "MAN" shows the female label. For example, "WOMAN" with
        // age 30 gives "女/30", and null with age 30 gives "男/30".
        genderAgeText.setText((relation.getPatientGender() != null && !relation.getPatientGender().equals("MAN") ? "女/" : "男/") + relation.getPatientAge());
        ImageLoader.loadImage(context , relation.getPatientAvatar() , avatarImage , R.mipmap.patient_avatar);
    }

}
