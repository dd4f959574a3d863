/*
 * Lists patient groups with their name and member count and opens an edit screen for a tapped
 * group. The anonymous holder's initViews sets the adapter's shared view fields, which bindView
 * reads for the row being bound. The first row is refused with a toast; every other row starts
 * ContainerActivity with the group serialized to JSON.
 */
package com.sylavia.kykjinternetdoctor.adapter.review;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.BaseListAdapter;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;

public class GroupAdapter2 extends BaseListAdapter {

    ArrayList<GroupBean> groups ;

    LinearLayout itemLayout ;
    TextView nameView ;
    TextView sizeView ;

    public GroupAdapter2(ArrayList<GroupBean> groups) {
        this.groups = groups ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_review_group2;
    }

    @Override
    protected void bindView(int position, View view, BaseViewHolder2 holder) {
        nameView.setText(groups.get(position).getGroupName());
        // The count is wrapped in spaced parentheses, e.g. a size of 5 shows as "( 5 )".
        sizeView.setText("( "+groups.get(position).getSize()+" )");
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is treated as the default group and is never opened for editing; the
                // toast says the default group cannot be modified.
                if(position==0) {
                    showToast("默认分组不支持修改") ;
                    return;
                }
                Bundle bundle = new Bundle() ;
                // ContainerActivity receives key 2015, mode "edit" and the group as Gson JSON
                // under "bean", so the receiving side must read these same keys.
                bundle.putInt("container_key", 2015);
                bundle.putString("key","edit") ;
                bundle.putString("bean",MyApplication.getInstance().getGson().toJson(groups.get(position))) ;
                Intent intent = new Intent(context, ContainerActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
    }

    @Override
    protected ArrayList getDataList() {
        return groups ;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new BaseViewHolder2() {
            @Override
            public void initViews(View convertView) {
                nameView = convertView.findViewById(R.id.group_name) ;
                sizeView = convertView.findViewById(R.id.total) ;
                itemLayout = convertView.findViewById(R.id.item_layout) ;
            }
        };
    }
}
