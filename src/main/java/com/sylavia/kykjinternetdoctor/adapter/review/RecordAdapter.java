/*
 * Lists scheduled reminder messages, each showing its receivers, text, send time and a sent or
 * pending status, and opens a detail screen on tap. The anonymous holder's initViews fills the
 * adapter's shared view fields that bindView reads. The status comes from comparing the remind
 * time with the current time, both parsed with the same pattern.
 */
package com.sylavia.kykjinternetdoctor.adapter.review;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.BaseListAdapter;
import com.sylavia.kykjinternetdoctor.bean.review.RecordB;
import com.sylavia.kykjinternetdoctor.util.DateUtils;

import java.util.ArrayList;

public class RecordAdapter extends BaseListAdapter {
    ArrayList<RecordB.ContentBean> records  ;



    TextView receiverView ;
    LinearLayout itemLayout ;
    TextView contentView ;
    TextView timeView ;
    TextView statusView ;

    /**
     * One buffer reused for every row and emptied at the start of each bind.
     */
    private StringBuffer receiverBuffer = new StringBuffer() ;

    public RecordAdapter(ArrayList records){
        this.records = records ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_revirew_ser_list;
    }



    @Override
    protected void bindView(int position, View view, BaseViewHolder2 holder) {

        receiverBuffer.delete(0,receiverBuffer.length()) ;
        receiverBuffer.append("发送给") ;
        // At most two names are shown: one name alone gives "发送给A"; with two or more, the first
        // gets "、" and the second "等", e.g. "发送给A、B等"; no names leaves only "发送给".
        int count = 0 ;
        for(String name : records.get(position).getPatientNames()) {
            count ++ ;

            if(count == 2) {
                receiverBuffer.append(name+"等") ;
                break;
            }

            if(records.get(position).getPatientNames().size()==1)
                receiverBuffer.append(name) ;
            else
                receiverBuffer.append(name+"、") ;
        }

        SpannableString ss = new SpannableString(receiverBuffer) ;
        // The span starts at 3, just after the three-character "发送给" prefix, so only the names are
        // colored.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#1DBDD4")),3,receiverBuffer.length(), Spanned.SPAN_COMPOSING);
        receiverView.setText(ss);


        String content = records.get(position).getText() ;
        contentView.setText(content);

        String time = records.get(position).getRemindTime();
        long longTime = DateUtils.parseDateToMillis(time,"yyyy-MM-dd HH:mm:ss");

        // Compared in milliseconds: a remind time later than now is pending, and an equal or
        // earlier one counts as sent.
        long message_time = DateUtils.parseDateToMillis(DateUtils.getCurrentDateTime(),"yyyy-MM-dd HH:mm:ss");
        if (longTime>message_time) {
            statusView.setText("待发送");
            statusView.setTextColor(Color.parseColor("#FE9B00"));
        }else {
            statusView.setText("已发送");
            statusView.setTextColor(Color.parseColor("#949CAC"));
        }

        // Drops the last three characters, the ":ss" seconds, so "10:30:00" shows as "10:30"; an
        // empty time stays empty.
        time = time.length()>0?time.substring(0, time.length()-3):"" ;

        timeView.setText(time);

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle() ;
                // Key 2018 and the record as a Parcelable under "bean" must match what
                // ContainerActivity reads.
                bundle.putInt("container_key", 2018);
                bundle.putParcelable("bean",records.get(position));
                Intent intent = new Intent(context, ContainerActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected ArrayList<RecordB.ContentBean> getDataList() {
        return records ;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new BaseViewHolder2() {
            @Override
            public void initViews(View convertView) {
                receiverView = convertView.findViewById(R.id.receiver) ;
                itemLayout = convertView.findViewById(R.id.record_layout) ;
                contentView = convertView.findViewById(R.id.content) ;
                timeView = convertView.findViewById(R.id.time) ;
                statusView = convertView.findViewById(R.id.status) ;
            }
        };
    }
}
