/*
 * Shows selectable items, each row with an add/added toggle button, and reports each change to a
 * listener as id, text and new state. Checked state lives in checkedMap, keyed by row position. A
 * map of ids given to the constructor preselects the matching rows. On the first bind that finds
 * that map non-empty, every row gets an entry and matching rows are reported as selected. The map
 * is then cleared, so this happens only once.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.bean.review.SelectItemBean;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectAdapter extends BaseListAdapter {
    private OnItemSelectListener listener;
    ArrayList<SelectItemBean.ContentBean> items;
    private HashMap<Integer,Boolean> checkedMap;
    TextView tvName;
    TextView tvAction;
    HashMap selectedIds;

    /**
     * selectedIds is held by reference and its keys are compared with item ids, so clearing it in
     * bindView also empties the caller's map.
     */
    public SelectAdapter(ArrayList<SelectItemBean.ContentBean> items,HashMap selectedIds) {
        this.items = items;
        checkedMap = new HashMap<>();
        this.selectedIds = selectedIds;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_lead_deleteorder;
    }

    @Override
    protected void bindView(final int position, View convertView, BaseViewHolder2 baseHolder) {
        tvName.setText(items.get(position).getText());
        // Preselected rows are reported only in this one pass, so they reach the listener only if
        // it was set before the first bind.
        if (!selectedIds.isEmpty()){
            for (int i = 0; i < items.size(); i++) {
                if(selectedIds.containsKey(items.get(i).getId())){
                    checkedMap.put(i,true);
                    if (listener != null) {
                        listener.onItemSelected(items.get(i).getId(),items.get(i).getText(),true);
                    }
                } else {
                    checkedMap.put(i,false);
                }
            }
            selectedIds.clear();
        }
        // A row with no entry keeps whatever button text and style its view already has.
        if (checkedMap.containsKey(position)) {
            if (checkedMap.get(position)) {
                // Added rows use the grey bordered style, and rows not yet added use the tappable
                // selector.
                tvAction.setText("已添加");
                tvAction.setTextColor(Color.parseColor("#FFB4BDCA"));
                tvAction.setBackground(context.getResources().getDrawable(R.drawable.bg_bolder_nomalgray));
            } else {
                tvAction.setText("添加");
                tvAction.setBackground(context.getResources().getDrawable(R.drawable.selector_btn_modifyinformation));
                tvAction.setTextColor(Color.parseColor("#ff1dbdd4"));
            }
        }
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing entry counts as unchecked, so the first tap selects the row.
                if (checkedMap.containsKey(position)) {
                    if (checkedMap.get(position)) {
                        checkedMap.put(position,false);
                        if (listener != null) {
                            listener.onItemSelected(items.get(position).getId(),items.get(position).getText(),false);
                        }
                    } else {
                        checkedMap.put(position,true);
                        if (listener != null) {
                            listener.onItemSelected(items.get(position).getId(),items.get(position).getText(),true);
                        }
                    }
                } else {
                    checkedMap.put(position,true);
                    if (listener != null) {
                        listener.onItemSelected(items.get(position).getId(),items.get(position).getText(),true);
                    }
                }

                // Tapping an added row sets it to false and reports (id, text, false), and the
                // redraw then shows the add style.
                notifyDataSetChanged();
            }
        });
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList getDataList() {
        return items;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new SelectHolder();
    }

    public interface OnItemSelectListener {
        void onItemSelected(String id, String name,Boolean isSelected);
    }

     class SelectHolder extends BaseViewHolder2 {

        @Override
        public void initViews(View view) {
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvAction = (TextView) view.findViewById(R.id.tvAction);
        }
    }
}
