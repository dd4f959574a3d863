/*
 * Shows group members in a list, one row per relation bean: bindView fills the name, a
 * gender/age/masked-phone line and a Glide-loaded avatar, and a row tap opens ContainerActivity
 * with that bean. The row views are adapter fields assigned by the holder's initViews from
 * manage_list_item, and bindView writes to whatever views those fields last held. One Intent and
 * one Bundle are built in the constructor and reused by every row's click listener, so each tap
 * overwrites the same extras before starting the activity.
 */
package com.sylavia.kykjinternetdoctor.adapter.review;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.BaseListAdapter;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;
import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;

import java.util.ArrayList;

public class GroupMemberAdapter2 extends BaseListAdapter {
    private ArrayList<GroupBean.RelationListVMListBean> groups;
    private Activity activity;
    private Intent containerIntent;
    /**
     * Shared by all rows; putInt and putParcelable replace the previous tap's values under the
     * same keys.
     */
    private Bundle extras;
    /**
     * Row views, set in the holder's initViews rather than kept per row.
     */
    CircleImageView avatar;
    TextView infoView;
    TextView nameView;
    TextView extraView;
    RelativeLayout itemLayout;

    public GroupMemberAdapter2(Activity activity, ArrayList<GroupBean.RelationListVMListBean> result) {
        groups = result;
        this.activity = activity;
        containerIntent = new Intent(activity, ContainerActivity.class);
        extras = new Bundle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.manage_list_item;
    }

    @Override
    protected void bindView(final int position, View view, BaseViewHolder2 holder) {
        this.holder = holder;
        final GroupBean.RelationListVMListBean bean = groups.get(position);
        nameView.setText(bean.getPatientUserName());
        String age = bean.getPatientAge();
        // Any gender other than exactly "MAN", null included, gets the female label.
        String gender = "MAN".equals(bean.getPatientGender()) ? "男" : "女";
        String phone = "";
        // Keeps the first three and last four characters, e.g. "12345678901" becomes
        // "/123****8901"; a non-empty number shorter than four characters makes substring throw.
        if (!TextUtils.isEmpty(bean.getPatientPhone()))
            phone = "/" + bean.getPatientPhone().substring(0, 3) + "****" + bean.getPatientPhone().substring(bean.getPatientPhone().length() - 4, bean.getPatientPhone().length());
        // With no phone the text ends at the age, e.g. "男/30岁".
        infoView.setText(gender + "/" + age + "岁" + phone);
        // The request is built and given the ImageLoader.placeholderOptions with default_avatar,
        // and only into() starts it.
        RequestBuilder<Drawable> bitmapTypeRequest = Glide.with(activity).load(bean.getPatientAvatar());
        bitmapTypeRequest.apply(ImageLoader.placeholderOptions(R.drawable.default_avatar));
        bitmapTypeRequest.into(avatar);

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bean is captured final at bind time, so the tap sends the row it was bound with.
                extras.putInt("container_key", 3016);
                extras.putParcelable("bean", bean);
                containerIntent.putExtras(extras);
                // Started through the inherited context field, not the activity held here.
                context.startActivity(containerIntent);
            }
        });

     }

    @Override
    protected ArrayList getDataList() {
        // Returns the constructor's list itself, not a copy.
        return groups;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        // Anonymous holder whose initViews stores the found views in the adapter's fields for
        // bindView.
        return new BaseViewHolder2() {

            @Override
            public void initViews(View convertView) {
                avatar = convertView.findViewById(R.id.avatar);
                infoView = convertView.findViewById(R.id.tv_content);
                nameView = convertView.findViewById(R.id.tv_name);
                extraView = convertView.findViewById(R.id.tv_sub);
                itemLayout = convertView.findViewById(R.id.layout_member);
            }

        };
    }
}
