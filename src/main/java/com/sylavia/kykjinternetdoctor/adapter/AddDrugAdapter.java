/*
 * Shows drug search results, one row per drug, with name, spec, manufacturer, price per shipping
 * unit and an add button. Tapping add opens ContainerActivity with the drug serialized to JSON.
 * BaseListAdapter's getView calls the holder's initViews just before bindView, so the view fields
 * here point at the row being bound. The map of added ids decides how each button looks. Binding
 * the last row calls onLastItemBound on the listener, if one is set.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.bean.AddDrug;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;
import java.util.Map;

public class AddDrugAdapter extends BaseListAdapter {
    /**
     * Shared by all rows; the holder's initViews reassigns these view fields for each row right
     * before bindView reads them.
     */
    TextView nameView;
    TextView standardView;
    TextView manufacturerView;
    TextView addButton;
    TextView priceView;
    ArrayList<AddDrug.ContentBean> drugs;
    /**
     * Only whether an id is a key is checked; the Boolean values are never read here.
     */
    private Map<String, Boolean> addedDrugIds;
    private AddDrugListListener listener;
    private Bundle bundle;

    public AddDrugAdapter(ArrayList<AddDrug.ContentBean> drugs, Map<String, Boolean> addedDrugIds) {
        this.drugs = drugs;
        this.addedDrugIds = addedDrugIds;
    }

    public void setListener(AddDrugListListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_drug_item_layout;
    }

    @Override
    protected void bindView(final int position, final View convertView, BaseViewHolder2 viewHolder) {
        nameView.setText(drugs.get(position).getText());
        manufacturerView.setText(drugs.get(position).getManufacturer());
        standardView.setText(drugs.get(position).getStandard());
        // Shows price and unit joined by a slash, e.g. price 12.5 and unit 盒 give 12.5/盒.
        priceView.setText(drugs.get(position).getPrice() + "/" + drugs.get(position).getShippingUnitText());
        if (addedDrugIds.containsKey(drugs.get(position).getId())) {
            addButton.setText("已添加");
            addButton.setTextColor(Color.parseColor("#FFB4BDCA"));
            addButton.setBackground(context.getResources().getDrawable(R.drawable.shape_cirlce_background_no_clickable_corners));
            addButton.setEnabled(false);
        } else {
            addButton.setText("添加");
            addButton.setTextColor(context.getResources().getColor(R.color._5BBFEB));
            addButton.setBackground(context.getResources().getDrawable(R.drawable.pre_qr));
            addButton.setEnabled(true);
        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are container_key 1003, the drug as a Gson JSON string under UnitBean,
                // and its name under drug_name; appending "" turns a null name into the text
                // "null".
                bundle = new Bundle();
                bundle.putInt("container_key", 1003);
                bundle.putString("UnitBean", MyApplication.getInstance().getGson().toJson(drugs.get(position)));
                bundle.putString("drug_name", drugs.get(position).getText() + "");
                Intent intent = new Intent(context, ContainerActivity.class).putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Fires when the last position is bound, e.g. position 9 of a 10-item list, and again each
        // time that row is rebound.
        if(position == (drugs.size()-1)){
            if (listener != null) {
                listener.onLastItemBound();
            }
        }
    }

    @Override
    protected ArrayList getDataList() {
        return drugs;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new AddDrugViewHolder();
    }

    class AddDrugViewHolder extends BaseViewHolder2 {

        @Override
        public void initViews(View view) {
            nameView = (TextView) view.findViewById(R.id.name);
            standardView = (TextView) view.findViewById(R.id.common);
            manufacturerView = (TextView) view.findViewById(R.id.brand);
            addButton = (TextView) view.findViewById(R.id.add);
            priceView = (TextView) view.findViewById(R.id.price);
        }
    }

    public interface AddDrugListListener {
        void onLastItemBound();
    }
}
