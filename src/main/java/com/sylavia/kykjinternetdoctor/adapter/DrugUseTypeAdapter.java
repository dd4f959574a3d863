/*
 * Shows drug-use type choices as single-select chips whose look is driven by a parallel states
 * list. A state of 2 marks the selected chip, and any other value gives the normal look. Tapping a
 * chip sets every state to 1 and the tapped one to 2, redraws, and reports the chosen bean to the
 * listener. displayMode decides whether each chip shows the bean's text (1) or its code (any other
 * value).
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.bean.DrugUseType;

import java.util.ArrayList;

public class DrugUseTypeAdapter extends BaseListAdapter {
    ArrayList<DrugUseType.ContentBean> types;
    ArrayList<Integer> states;
    RelativeLayout layoutItem;
    TextView tvLabel;
    private OnTypeSelectedListener listener;
    private int displayMode;

    /**
     * states is indexed like types and must hold at least types.size() entries, because selectOnly
     * writes each index with List.set.
     */
    public DrugUseTypeAdapter(int displayMode,ArrayList<DrugUseType.ContentBean> types,ArrayList<Integer> states) {
        this.types = types;
        this.states = states;
        this.displayMode = displayMode;
    }

    /**
     * With three types and position 1, states become [1, 2, 1].
     */
    private void selectOnly(int position) {
        for (int i = 0; i < types.size(); i++) {
            states.set(i,1);
        }
        states.set(position,2);
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_druguse_type;
    }

    @Override
    public void bindView(final int position, View convertView, BaseViewHolder2 baseHolder) {
        final DrugUseType.ContentBean bean = types.get(position);
        if (displayMode == 1) {
            tvLabel.setText(types.get(position).getText());
        } else {
            tvLabel.setText(types.get(position).getCode());
        }
        // Color and background are set in both branches, so a reused row never keeps the previous
        // row's selected look.
        if (states.get(position) == 2) {
            layoutItem.setBackground(context.getResources().getDrawable(R.drawable.or_btndateselected));
            tvLabel.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            layoutItem.setBackground(context.getResources().getDrawable(R.drawable.or_btndate_nomal));
            tvLabel.setTextColor(Color.parseColor("#4D535F"));
        }
        tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOnly(position);
                // The listener is optional, and the selection still updates and redraws without
                // one.
                if (listener != null) {
                    listener.onTypeSelected(types.get(position));
                }
            }
        });
    }

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ArrayList getDataList() {
        return types;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new DrugUseTypeHolder();
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(DrugUseType.ContentBean bean);
    }

    class DrugUseTypeHolder extends BaseViewHolder2 {

        @Override
        public void initViews(View view) {
            layoutItem = (RelativeLayout) view.findViewById(R.id.layoutContent);
            tvLabel = (TextView) view.findViewById(R.id.tvLabel);
        }
    }
}
