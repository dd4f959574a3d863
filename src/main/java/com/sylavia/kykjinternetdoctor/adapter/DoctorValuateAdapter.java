/*
 * Shows doctor evaluations as list rows and, on tap, opens the chat record with the user who left
 * the evaluation. ValuateViewHolder.initViews stores a row's views in the adapter's own fields,
 * and bindView then fills those fields from the evaluation at position i, so the holder and
 * bindView share state through the adapter. The tap handler rebuilds a WorkbenchBean.ContentBean
 * from the evaluation because ChatRecortActivity.start takes that type, along with the user id and
 * the C2C conversation type.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ChatRecortActivity;
import com.sylavia.kykjinternetdoctor.bean.DoctorValuateBean;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;

public class DoctorValuateAdapter extends BaseListAdapter {
    ArrayList<DoctorValuateBean.ContentBean> items;

    RatingBar ratingBar;
    TextView evaluation, patientName, orderType, createdTime;
    ImageView avatar;
    RelativeLayout itemLayout;


    /**
     * The raw list is kept by reference, so items the caller adds later show on the next bind;
     * getDataList returns this same list.
     */
    public DoctorValuateAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_doctor_valuate;
    }

    @Override
    protected void bindView(int i, View view, BaseViewHolder2 holder) {
        items.size();
        DoctorValuateBean.ContentBean bean = items.get(i);
        ImageLoader.loadImage(context, bean.getUserAvatar(), avatar, R.mipmap.patient_avatar);
        // The rating is the sum of attitude and promptness halved, so the two scores collapse into
        // a single bar.
        ratingBar.setRating((bean.getAttitude() + bean.getPromptness()) / 2);
        patientName.setText(items.get(i).getPurchaserName());
        evaluation.setText(items.get(i).getEvaluation());
        createdTime.setText(bean.getCreatedDate());
        orderType.setText(bean.getOrderTypeText());
        // Each bind sets a new listener that captures i and calls items.get(i) only when tapped,
        // so it uses whatever evaluation sits at i at that moment.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The bean is marked as already evaluated and given an empty doctor avatar; the
                // patient name comes from the purchaser, and the order id comes from the
                // evaluation.
                WorkbenchBean.ContentBean contentBean = new WorkbenchBean.ContentBean();
                contentBean.setHasEvaluate(true);
                contentBean.setPatientAvatar(items.get(i).getUserAvatar());
                contentBean.setDoctorName(items.get(i).getDoctorName());
                contentBean.setDoctorAvatar("");
                contentBean.setOrderHeaderId(items.get(i).getOrderHeaderId());
                contentBean.setPatientName(items.get(i).getPurchaserName());
                ChatRecortActivity.start(context, items.get(i).getUserId(), contentBean, TIMConversationType.C2C);
            }
        });
    }

    @Override
    protected ArrayList getDataList() {
        return items;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new ValuateViewHolder();
    }


    class ValuateViewHolder extends BaseViewHolder2 {
        @Override
        public void initViews(View view) {
            ratingBar = view.findViewById(R.id.ratingBar);
            evaluation = view.findViewById(R.id.rate_txt);
            orderType = view.findViewById(R.id.tvOrderType);
            createdTime = view.findViewById(R.id.time);
            avatar = view.findViewById(R.id.avatar);
            patientName = view.findViewById(R.id.name);
            itemLayout = view.findViewById(R.id.rl);
        }
    }
}
