/*
 * Shows each entry of a month list as a label made from a fixed year and that entry's value. The
 * row holder's initViews stores the date TextView in the adapter field monthText, and bindView
 * writes the label through that same field, so the two methods share state through it rather than
 * through the holder.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;

import java.util.ArrayList;

public class MonthAdapter extends BaseListAdapter {


    private ArrayList months;
    public MonthAdapter(ArrayList months){
        this.months=months;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_month;
    }

    @Override
    protected void bindView(final int position, View v, BaseViewHolder2 holder) {
         months.get(position);
         // A month value of 3 yields "2019年3月"; the year part stays the same for every row.
         monthText.setText("2019年"+months.get(position)+"月");
    }

    @Override
    protected ArrayList getDataList() {
        return months;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new MonthViewHolder();
    }

    /**
     * A single field for the whole adapter, holding the TextView from the most recent initViews
     * call rather than one per row.
     */
    TextView monthText;
    class MonthViewHolder extends BaseViewHolder2{

        @Override
        public void initViews(View convertView) {
              monthText=convertView.findViewById(R.id.date);
        }
    }

}
