/*
 * Shows patient search results, one review_order_item row per ContentBean. Each row shows the real
 * name, the avatar when present, a gender/age/masked-username line and the return-visit date or a
 * no-appointment label. A row tap opens ContainerActivity with the bean as a Parcelable.
 * SearchResultHolder assigns the row views into adapter fields that bindView fills, and gender is
 * an adapter field rewritten on each bind.
 */
package com.sylavia.kykjinternetdoctor.adapter.review;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.BaseListAdapter;
import com.sylavia.kykjinternetdoctor.bean.review.AddSearchReviewP;
import com.sylavia.kykjinternetdoctor.chat.widget.CircleImageView;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseListAdapter {

    private ArrayList<AddSearchReviewP.ContentBean> results;
    CircleImageView avatar;
    TextView nameView;
    TextView visitTimeView;
    TextView infoView;
    LinearLayout itemContainer;
    /**
     * Shared across rows: each bind overwrites it, and the click listener reads it at tap time.
     */
    String gender = "";

    public SearchResultAdapter(ArrayList<AddSearchReviewP.ContentBean> result) {
        results = result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.review_order_item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindView(final int position, View view, BaseViewHolder2 holder) {
        // Must have at least 11 characters: the first three and characters 7 to 10 are kept, e.g.
        // "12345678901" gives "123****8901"; a shorter name makes substring throw.
        final String username = results.get(position).getUsername();

        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ContainerActivity.class);
                Bundle bundle = new Bundle();
                bundle.getString("content", gender + "/" + results.get(position).getPatientAge() + "/" + (username).replace((username), username.substring(0, 3)) + "****" + username.substring(7, 11));
                // The bean is cast to Parcelable at tap time, so every ContentBean must be
                // Parcelable or the cast throws.
                bundle.putParcelable("bean", (Parcelable) results.get(position));
                bundle.putInt("container_key", 1031);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

        nameView.setText(results.get(position).getUserRealName());
        // With a null avatar no load is made, and the image view keeps what it had.
        if (results.get(position).getAvatar() != null) {

            ImageLoader.loadImage(context, results.get(position).getAvatar().toString(), avatar, R.drawable.default_avatar);
        }
        // A null gender gives the unknown label, and any non-null value other than "MAN" gives the
        // female label.
        gender = (results.get(position).getGender() != null) ? (results.get(position).getGender().equals("MAN") ? "男" : "女") : "未知";
        infoView.setText(gender + "/" + results.get(position).getPatientAge() + "/" + (username).replace((username), username.substring(0, 3)) + "****" + username.substring(7, 11));

        // Only null means no appointment; any other value needs at least 10 characters, and the
        // first 10 are shown.
        if (results.get(position).getReturnVisitTime() == null) {
            visitTimeView.setText("暂无预约");
        } else {
            visitTimeView.setText("复诊时间：" + results.get(position).getReturnVisitTime().substring(0, 10));
        }
     }

    @Override
    protected ArrayList getDataList() {
        return results;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new SearchResultHolder();
    }

    /**
     * Inner so initViews can write the outer adapter's view fields.
     */
    class SearchResultHolder extends BaseViewHolder2 {

        @Override
        public void initViews(View convertView) {
            avatar = convertView.findViewById(R.id.search_avatar);
            nameView = convertView.findViewById(R.id.search_name);
            infoView = convertView.findViewById(R.id.content);
            visitTimeView = convertView.findViewById(R.id.tv_visit_time);
            itemContainer = convertView.findViewById(R.id.item1_layout);
        }

    }
}
