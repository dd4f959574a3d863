/*
 * Binds each drug entry of a chat message into one item_drugs_chat row, using the list handed to
 * the constructor as the adapter's data.
 */
package com.sylavia.kykjinternetdoctor.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.bean.SendMessageType;

import java.util.List;

public class ChatDrugsAdapter extends BaseQuickAdapter<SendMessageType.DragListBean, BaseViewHolder> {

    public ChatDrugsAdapter(List<SendMessageType.DragListBean> data) {
        super(R.layout.item_drugs_chat, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SendMessageType.DragListBean item) {
        helper.setText(R.id.tv_drugsnameandprice,item.getMedicineName());
        helper.setText(R.id.tv_druguse,item.getMedicineManufacturer());
        helper.setText(R.id.tv_drugsstandard,item.getStandard());
        // Quantity and unit text are joined by string concatenation with no separator, so a
        // quantity of 2 and a unit of "box" show as "2box".
        helper.setText(R.id.tv_drugsaccount,item.getShippingQuantity()+item.getShippingUnitText());
        // Taps on this view go to the adapter's child-click listener, not the row click listener.
        helper.addOnClickListener(R.id.tv_usageandfrequency);
    }
}
