/*
 * Lists past records with diagnosis, complaint and medicines, each showing its first medicine and
 * expanding on demand into the full medicine list. Clicking the expand icon builds a fresh
 * vertical layout of every item, caches it in detailViews under the row's position, flips that
 * position in checkedStates, records or drops the record id in recordIds, then redraws. On each
 * bind an expanded position moves its cached layout into the row's detail container and hides the
 * hint, while a collapsed one empties the container and shows the hint. Tapping the use text posts
 * the record as event 2122 and finishes the hosting activity.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.bean.PreHisBean;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.fragment.manager.EventPoster;
import com.sylavia.kykjinternetdoctor.fragment.common.OftenUseTemplateF;

import java.util.ArrayList;
import java.util.HashMap;

public class PreHistoryAdapter extends BaseListAdapter {

    private ArrayList<PreHisBean.ContentBean>records;
    private  HashMap<Integer,Boolean>checkedStates;//展开图标状态
    private HashMap<Integer, View>detailViews;//收集展开图标的drugViews
    /**
     * Position-to-record-id pairs for expanded rows, added and removed together with the expand
     * flag.
     */
    private HashMap<Integer,String>recordIds;
    /**
     * Assigned by the holder's initViews; like the row views below, one shared field for all rows.
     */
    private RelativeLayout hintLayout;
    private Activity activity;
    /**
     * Seeds every position of the initial list as collapsed; the fragment is used only to reach
     * its activity.
     */
    public PreHistoryAdapter(ArrayList<PreHisBean.ContentBean>records, OftenUseTemplateF oftenUseTemplateF){
        this.records=records;
        this.checkedStates=new HashMap<>();
        this.recordIds=new HashMap<>();
        this.detailViews=new HashMap<>();
        for (int i=0;i<records.size();i++){
            checkedStates.put(i,false);
        }
        this.activity=oftenUseTemplateF.getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_prescription_history;
    }

    @Override
    protected void bindView(final int position,  View v, BaseViewHolder2 holder) {
        final PreHisBean.ContentBean record=records.get(position);
        createdDateText.setText(record.getCreatedDate());
        diagnosisText.setText(record.getDiagnosis());
        complaintText.setText(record.getChiefComplaint());
        // Assumes each record has at least one item; an empty item list makes get(0) throw
        // IndexOutOfBoundsException.
        medicineNameText.setText(record.getItems().get(0).getMedicineName());
        quantityText.setText("× "+record.getItems().get(0).getShippingQuantity());

        expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout is rebuilt on every click, collapse included, so the cache always
                // holds the latest build for this position.
                LinearLayout drugsLayout=new LinearLayout(context);
                drugsLayout.setOrientation(LinearLayout.VERTICAL);
                for (PreHisBean.ContentBean.ItemsBean item:record.getItems()){
                    // With a null root the inflated root's layout attributes are not applied;
                    // addView then gives it drugsLayout's default params.
                    View drugView= LayoutInflater.from(context).inflate(R.layout.item_prescription_simple_info,null);
                    TextView nameText=drugView.findViewById(R.id.textView_drug_name);
                    TextView quantityText=drugView.findViewById(R.id.textView_quantity);
                    nameText.setText(item.getMedicineName());
                    quantityText.setText("× "+item.getShippingQuantity());
                    drugsLayout.addView(drugView);
                }
                //每个位置收集展开的view
                detailViews.put(position, drugsLayout);
                // True becomes false and drops the id; false or absent becomes true and stores the
                // id.
                if (checkedStates.containsKey(position)) {
                    if (checkedStates.get(position)) {
                        checkedStates.put(position, false);
                        if (recordIds.containsKey(position)) {
                            recordIds.remove(position);
                        }
                    } else {
                        recordIds.put(position, record.getId());
                        checkedStates.put(position, true);
                    }
                } else {
                    checkedStates.put(position, true);
                    recordIds.put(position, record.getId());
                }
                notifyDataSetChanged();
            }
        });

        if (checkedStates.containsKey(position)){
            if (checkedStates.get(position)){
                expandIcon.setImageResource(R.mipmap.login_radioa_btn);
                detailContainer.removeAllViews();
                // Non-null here, because a position only becomes true in the click handler, which
                // caches its layout first.
                View drugsLayout=detailViews.get(position);
                ViewGroup vg=(ViewGroup)drugsLayout.getParent();//获取当前index对应的drugsLayout的容器container
                // A view may have only one parent and addView throws IllegalStateException
                // otherwise, so if the cached layout still sits in a recycled row's container,
                // that whole container is emptied first.
                if (vg!=null) {
                    vg.removeAllViews();
                }
                detailContainer.addView(drugsLayout);
                hintLayout.setVisibility(View.GONE);
            }else{
                detailContainer.removeAllViews();
                expandIcon.setImageResource(R.mipmap.login_radio_btn);
                hintLayout.setVisibility(View.VISIBLE);
            }
        }else{
            detailContainer.removeAllViews();
            expandIcon.setImageResource(R.mipmap.login_radio_btn);
            hintLayout.setVisibility(View.VISIBLE);
        }
        // dateText is bound to the tv_use view; the click reads records.get(position) at click
        // time.
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventPoster.getInstance().postEvent(new MessageEvent(2122, "", records.get(position)));
                activity.finish();
            }
        });

    }

    @Override
    protected ArrayList getDataList() {
        return records;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new PreHistoryViewHolder();
    }


     /**
      * Shared row-view fields that PreHistoryViewHolder.initViews assigns and bindView fills.
      */
     TextView dateText;
     TextView createdDateText;
     TextView diagnosisText;//诊断
     TextView complaintText;
     ImageView expandIcon;
     LinearLayout detailContainer;
     TextView medicineNameText;
     TextView quantityText;
    public class PreHistoryViewHolder extends BaseViewHolder2 {
        @Override
        public void initViews(View convertView) {
            ButterKnife.bind(this, convertView);
            dateText = convertView.findViewById(R.id.tv_use);
            createdDateText = convertView.findViewById(R.id.time);
            diagnosisText = convertView.findViewById(R.id.diagnosis);
            complaintText = convertView.findViewById(R.id.complaint);
            expandIcon = convertView.findViewById(R.id.icon_expand);
            detailContainer = convertView.findViewById(R.id.layout_prescription_detail);
            medicineNameText = convertView.findViewById(R.id.tx_drug);
            quantityText=convertView.findViewById(R.id.quantity);
            hintLayout=convertView.findViewById(R.id.hint_layout);
        }
    }
}
