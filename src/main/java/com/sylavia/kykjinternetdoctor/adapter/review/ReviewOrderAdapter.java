/*
 * Lists review orders, one row per ContentBean: bindView shows the patient name, the avatar, a
 * gender/age/masked-username line and the return-visit time or a no-appointment label, and always
 * shows the footer. A row tap opens ContainerActivity with the order as a Parcelable under
 * "managebean". ReviewOrderHolder's initViews sets the view fields from review_order_item. The
 * gender field is shared state that each bind rewrites.
 */
package com.sylavia.kykjinternetdoctor.adapter.review;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.BaseListAdapter;
import com.sylavia.kykjinternetdoctor.bean.review.ReviewOrderPat;
import com.sylavia.kykjinternetdoctor.chat.widget.CircleImageView;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;

import java.util.ArrayList;

public class ReviewOrderAdapter extends BaseListAdapter {
    CircleImageView avatar;
    RelativeLayout footerLayout;
    ArrayList<ReviewOrderPat.ContentBean> orders;
    TextView nameView;
    TextView visitTimeView;
    TextView infoView;
    LinearLayout itemContainer;
    /**
     * Written by every bindView call; the click listeners read this field when tapped, so they see
     * the value from the most recent bind, not from their own.
     */
    String gender;


    public ReviewOrderAdapter(ArrayList<ReviewOrderPat.ContentBean> result) {
        orders = result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.review_order_item;
    }

    @Override
    protected void bindView(final int position, View view, BaseViewHolder2 holder) {
        // The username must have at least 11 characters. Replacing the whole string with its first
        // three characters leaves just those three, and characters 7 to 10 follow, e.g.
        // "12345678901" gives "123****8901"; a shorter name makes substring throw.
        final String name=orders.get(position).getPatientUsername();

        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ContainerActivity.class);
                Bundle bundle = new Bundle();
                bundle.getString("content",gender + "/" + orders.get(position).getPatientAge() + "/" + (name).replace((name), name.substring(0, 3)) + "****" + name.substring(7, 11));
                bundle.putParcelable("managebean",orders.get(position));
                bundle.putInt("container_key", 1031);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        nameView.setText(orders.get(position).getPatientName());
        // A null avatar is passed to ImageLoader as "" together with default_avatar.
        if(orders.get(position).getPatientAvatar()!=null){
            ImageLoader.loadImage(context, orders.get(position).getPatientAvatar(), avatar, R.drawable.default_avatar);
        }else{
            ImageLoader.loadImage(context, "", avatar, R.drawable.default_avatar);
        }

        // A null gender gives the unknown label, and any non-null value other than "MAN" gives the
        // female label; it is set after the click listener, which reads the field only later, when
        // tapped.
        gender= (orders.get(position).getPatientGender()!=null)
                ?((orders.get(position).getPatientGender()).equals("MAN")?"男":"女")
                :"未知";

        infoView.setText(gender + "/" + orders.get(position).getPatientAge() + "岁/" + (name).replace((name), name.substring(0, 3)) + "****" + name.substring(7, 11));
        // isEmpty covers both null and "", and both show no appointment.
        if (!TextUtils.isEmpty(orders.get(position).getReturnVisitTime())) {  //有复诊预约
            // Keeps the first 16 characters, so the value must be at least that long, e.g.
            // yyyy-MM-dd HH:mm:ss is cut to yyyy-MM-dd HH:mm.
            visitTimeView.setText("复诊时间:  " + orders.get(position).getReturnVisitTime().substring(0, 16));
        } else {
            visitTimeView.setText("暂无预约");

        }
        // Shown unconditionally on every bind.
        footerLayout.setVisibility(View.VISIBLE);
     }

    @Override
    protected ArrayList getDataList() {
        return orders;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new ReviewOrderHolder();
    }

    class ReviewOrderHolder extends BaseViewHolder2 {

        @Override
        public void initViews(View convertView) {
            avatar = convertView.findViewById(R.id.search_avatar);
            nameView = convertView.findViewById(R.id.search_name);
            visitTimeView = convertView.findViewById(R.id.tv_visit_time);
            infoView = convertView.findViewById(R.id.content);
            avatar = convertView.findViewById(R.id.search_avatar);
            itemContainer = convertView.findViewById(R.id.item1_layout);
            footerLayout=convertView.findViewById(R.id.footer_layout);
        }

    }
}
