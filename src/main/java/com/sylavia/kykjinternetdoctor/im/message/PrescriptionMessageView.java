/*
 * Renders an order card in a chat list from a custom message whose first element holds JSON, and
 * routes taps to a screen in ContainerActivity. The constructor parses the payload once. bindView
 * builds the card each time it is bound and wires the clicks. openOrderPage loads the prescription
 * drugs into the shared DrugUseCache and picks a destination from the workbench data saved in
 * shared preferences. Destinations are selected through the container_key extra.
 */
package com.sylavia.kykjinternetdoctor.im.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.bean.DrugUse;
import com.sylavia.kykjinternetdoctor.bean.SendMessageType;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.chat.adapter.ChatDrugsAdapter;
import com.sylavia.kykjinternetdoctor.chat.adapter.ChatMessageAdapter;
import com.sylavia.kykjinternetdoctor.fragment.manager.DrugUseCache;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMMessage;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * 订单类自定义消息（挂号、检查、处方）
 */
public class PrescriptionMessageView extends BaseMessage {

    /**
     * These view references are reassigned on every bindView call, so they point at the most
     * recently inflated card.
     */
    TextView titleText, contentText;
    LinearLayout detailLayout;
    RecyclerView drugList;
    private ChatDrugsAdapter drugsAdapter;
    /**
     * Stays null when the payload is the literal text receiveMessage; bindView then adds the card
     * without title, content or click handling.
     */
    private SendMessageType messageBody;
    /**
     * Status of the reference matched in openOrderPage, read afterwards to choose between
     * container keys 1001 and 1015.
     */
    private String orderStatus;


    public PrescriptionMessageView(TIMMessage msg){
        timMessage = msg;
        // Only element 0 is read, and it is cast to a custom element, so the message must carry
        // its custom payload first.
        TIMCustomElem box = (TIMCustomElem) msg.getElement(0);
        try {
            String json = new String(box.getData(),"UTF-8");
            if (!json.equals("receiveMessage")){
                messageBody = MyApplication.getInstance().getGson().fromJson(json,SendMessageType.class);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves where a patient prescription request opens: the cache is refilled with this
     * message's drugs, then the saved workbench references decide the screen and its extras.
     */
    public void openOrderPage(Context context){
        Intent intent = new Intent(context, ContainerActivity.class);
        Bundle bundle = new Bundle();
        // Cleared first so the cache holds only this message's drugs, not those of a card opened
        // earlier; with no drug list it stays empty.
        DrugUseCache.getInstance().getDrugUses().clear();
        if (messageBody.getDragList()!=null) {
            for (SendMessageType.DragListBean dragList : messageBody.getDragList()) {
                DrugUse drugUse = new DrugUse();
                drugUse.setFrequencyText(dragList.getFrequencyText());
                drugUse.setDoctorDefinedFrequency(dragList.getDoctorDefinedFrequency());
                drugUse.setDoctorDefinedUsage(dragList.getDoctorDefinedUsage());
                drugUse.setDosageUnitCode(dragList.getDosageUnitCode());
                drugUse.setDosageUnitText(dragList.getDosageUnitText());
                drugUse.setUsageText(dragList.getUsageText());
                drugUse.setDurationDays(dragList.getDurationDays());
                drugUse.setFrequencyCode(dragList.getFrequencyCode());
                drugUse.setShippingQuantity(dragList.getShippingQuantity());
                drugUse.setTakeQuantity(dragList.getTakeQuantity());
                drugUse.setUsageCod(dragList.getUsageCode());
                drugUse.setShippingUnitText(dragList.getShippingUnitText());
                drugUse.setStandard(dragList.getStandard());
                drugUse.setMedicineId(dragList.getMedicineId());
                drugUse.setName(dragList.getMedicineName());
                DrugUseCache.getInstance().addDrugUse(drugUse);
            }
        }
        // The workbench entry is stored as a JSON string and parsed back into a ContentBean here.
        Object value = SharedPrefsUtil.getValue(context, "workbenchBean", "");
        WorkbenchBean.ContentBean contentBean = MyApplication.getInstance().getGson().fromJson(String.valueOf(value),WorkbenchBean.ContentBean.class);
        boolean isprescription = true,isRefused = true;
        // Scanning effectively stops at the first unfinished, non-inspection prescription
        // reference, because the refused check is nested inside the isprescription branch. A
        // rejected reference seen earlier only has its extras overwritten by that match. Example:
        // [rejected R, open P] ends with P's orderHeaderId and key 1001, or 1015 if P's status is
        // not CREATED.
        for (WorkbenchBean.ContentBean.ReferencesBean reference : contentBean.getReferences()) {
            if (isprescription){
                if (reference.getScene().equals("PRESCRIPTION")&&!reference.isCompleted()&&!reference.getOrderTypeCode().equals("INSPECTION")){
                    bundle.putInt("container_key", 1001);
                    bundle.putParcelable("bean", contentBean);
                    bundle.putInt("type", 1);
                    bundle.putString("orderHeaderId", reference.getOrderHeaderId());
                    bundle.putString("orderTypeCode", contentBean.getOrderTypeCode());
                    orderStatus = reference.getOrderStatusCode();
                    isprescription = false;
                }
                if (isRefused){
                    if ("REJECTED".equals(reference.getOrderStatusCode()) && reference.isCompleted()) {
                        bundle.putString("orderHeaderId", reference.getOrderHeaderId());
                        bundle.putString("orderTypeCode", contentBean.getOrderTypeCode());
                        bundle.putInt("container_key", 1015);
                        isRefused = false;
                    }
                }
            }
        }
        // A matched prescription keeps key 1001 only while its status is CREATED; otherwise it
        // switches to 1015, with the bean and type extras left in place. With no match of either
        // kind, the card falls back to 1001 using the workbench bean's own order ids. A rejected
        // match alone keeps its 1015 extras.
        if (!isprescription){
            if (!orderStatus.equals("CREATED")){
                bundle.putInt("container_key", 1015);
            }
        }else if (isRefused){
            bundle.putParcelable("bean", contentBean);
            bundle.putInt("container_key", 1001);
            bundle.putInt("type", 1);
            bundle.putString("orderTypeCode", contentBean.getOrderTypeCode());
            bundle.putString("orderHeaderId", contentBean.getOrderHeaderId());
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void bindView(final ChatMessageAdapter.ChatItemViewHolder holder, final HashMap<String, TIMImage> ids, final Context context) {
        // prepareHolder and isSkipped come from BaseMessage; a skipped holder gets no card, and
        // onBound is not called.
        prepareHolder(holder);
        if (isSkipped(holder)) return;

        // A fresh card is inflated on each bind and appended to the holder's container.
        View custom = LayoutInflater.from(context).inflate(R.layout.message_prescription_card, null);
        titleText = (TextView) custom.findViewById(R.id.message_title_text);
        contentText = (TextView) custom.findViewById(R.id.text_content);
        detailLayout = (LinearLayout) custom.findViewById(R.id.layout_details);
        drugList = (RecyclerView) custom.findViewById(R.id.drug_list);
        if (messageBody !=null){
            titleText.setText(messageBody.getTitle());
            contentText.setText(messageBody.getSendMessage());
            // Patient prescription requests show the drug list instead of the text, and tapping a
            // drug item opens the same page as tapping the card.
            if ("PATIENT_REQUEST_PRESCRIPTION".equals(messageBody.getMessageType())) {
                drugsAdapter = new ChatDrugsAdapter(messageBody.getDragList());
                drugList.setLayoutManager(new LinearLayoutManager(context));
                drugList.setAdapter(drugsAdapter);
                drugList.setVisibility(View.VISIBLE);
                drugsAdapter.setOnItemChildClickListener((adapter, view, position) -> openOrderPage(context));
                contentText.setVisibility(View.GONE);
            }else {
                contentText.setVisibility(View.VISIBLE);
                drugList.setVisibility(View.GONE);
            }
            detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBlocked()) return;
                    Intent intent = new Intent(context, ContainerActivity.class);
                    Bundle bundle = new Bundle();
                    // The message type is mapped to an index first; any type outside the four
                    // listed leaves -1, which matches no case, so the tap does nothing.
                    int type = -1;
                    switch (messageBody.getMessageType()) {
                        case "REGISTRATION":
                            type = 0;
                            break;
                        case "INSPECTION_CHECK":
                            type = 1;
                            break;
                        case "PRESCRIPTION":
                            type = 2;
                            break;
                        case "PATIENT_REQUEST_PRESCRIPTION":
                            type = 3;
                            break;
                    }
                    switch (type) {
                        // Registration and inspection pass the order id under the id key, while a
                        // prescription passes it as orderHeaderId to key 1015.
                        case 0:
                            bundle.putInt("container_key", 1032);
                            bundle.putString("id",messageBody.getOrderId());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            break;
                        case 1:
                            bundle.putInt("container_key", 1021);
                            bundle.putString("id", messageBody.getOrderId());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            break;
                        case 2:
                            bundle.putInt("container_key", 1015);
                            bundle.putString("orderHeaderId", messageBody.getOrderId());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            break;
                        case 3:
                            openOrderPage(context);
                            break;
                    }
                }
            });
        }
        getContainer(holder).addView(custom);

        onBound(holder);
    }

    @Override
    public String getSummary() {
        // No summary text is supplied for this card type; callers get null.
        return null;
    }

    @Override
    public void release() {

    }
}
