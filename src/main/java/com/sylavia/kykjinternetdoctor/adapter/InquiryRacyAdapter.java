/*
 * Shows the workbench inquiry list, one row per WorkbenchBean.ContentBean. Each row shows the
 * patient, gender and age, order type, time and avatar, a preview of the last IM message in the
 * C2C conversation with that patient, and a status styled by whether the order is PAYED and
 * whether the stored role is nurse. Binding counts PAYED rows. Tapping a PAYED row opens the
 * AcceptInquiry popup, lowers the count and reports it through PaidCountListener, while tapping
 * any other row opens ChatActivity directly. The two sets make each count change happen once per
 * bean, however often rows are rebound or tapped.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.chat.ui.ChatActivity;
import com.sylavia.kykjinternetdoctor.custom.pup.AcceptInquiry;
import com.sylavia.kykjinternetdoctor.im.message.DraftMessage;
import com.sylavia.kykjinternetdoctor.im.message.MessageSender;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class InquiryRacyAdapter extends RecyclerView.Adapter {

    private ArrayList<WorkbenchBean.ContentBean> items;
    private InquiryViewHolder viewHolder;
    private Activity activity;
    private AcceptInquiry acceptPopup;

    /**
     * Goes up on the first bind of each PAYED row. Goes down by one on the first tap of each
     * PAYED row.
     */
    private int paidCount = 0;
    /**
     * These sets hold the beans already counted on bind and the beans already tapped. Membership
     * uses the bean's equals and hashCode, so equal beans count as one.
     */
    private final Set<WorkbenchBean.ContentBean> countedPaid = new HashSet<>();
    private final Set<WorkbenchBean.ContentBean> tappedPaid = new HashSet<>();

    public InquiryRacyAdapter(ArrayList items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }


    /**
     * When this stays null, taps still change paidCount but no one is told.
     */
    private PaidCountListener paidCountListener;

    public interface PaidCountListener {
        void onPaidCountChanged(int count);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // viewHolder is overwritten on every create and bind; the click listener below reads bean,
        // not this field.
        viewHolder = (InquiryViewHolder) holder;
        WorkbenchBean.ContentBean bean = items.get(i);

        viewHolder.nameView.setText(bean.getPatientName());
        // genderType must be non-null, and any value other than MAN gets the female label.
        // Example: WOMAN with age 30 shows 女/30岁.
        if (bean.getGenderType().equals("MAN")) {
            viewHolder.genderAge.setText("男/" + bean.getPatientAge() + "岁");
        } else {
            viewHolder.genderAge.setText("女/" + bean.getPatientAge() + "岁");
        }

        viewHolder.orderType.setText(bean.getOrderTypeText());
        bean.getStatusText();

        // The preview comes from the local IM conversation keyed by the patient's user id, and
        // only the first element of the last message is examined.
        TIMConversation con = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,    //会话类型：单聊
                bean.getPatientUserId());                      //会话对方用户帐号
        TIMConversationExt mConversationToExt = new TIMConversationExt(con);
        TIMMessage lastMsg = mConversationToExt.getLastMsg();
        if (lastMsg != null){
            TIMElem elem = lastMsg.getElement(0);

            if (elem != null){
                // Text is rendered as a spannable through DraftMessage, while image, sound and
                // custom elements get fixed placeholders. Other element types, and a conversation
                // with no last message, get the prompt to open the inquiry.
                if (elem.getType() == TIMElemType.Text){
                    SpannableStringBuilder messageS = DraftMessage.getSpannable(elem, activity);
                    viewHolder.lastMessage.setText(messageS);
                } else if (elem.getType() == TIMElemType.Image) {
                    viewHolder.lastMessage.setText("[图片]");
                } else if (elem.getType() == TIMElemType.Sound) {
                    viewHolder.lastMessage.setText("[语音]");
                } else if (elem.getType() == TIMElemType.Custom) {
                    viewHolder.lastMessage.setText("[订单/处方]");
                } else {
                    viewHolder.lastMessage.setText("请点击查看患者提问");
                }
            }
        } else {
            viewHolder.lastMessage.setText("请点击查看患者提问");
        }


        // statusCode must be non-null. Example: three PAYED beans that are bound, scrolled away
        // and bound again leave paidCount at 3, because countedPaid.add returns false on each
        // rebind.
        if (bean.getStatusCode().equals("PAYED")) {
            if (countedPaid.add(bean)) {
                paidCount++;
            }
            viewHolder.paidBadge.setVisibility(View.VISIBLE);
            viewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.color_main));
            // A missing role reads as an empty string and gets the doctor labels; only nurse
            // changes the wording.
            if (SharedPrefsUtil.getPrefs().getString("role", "").equals("nurse")) {
                viewHolder.statusText.setText("待回复");
            } else {
                viewHolder.statusText.setText("待接诊");
            }
        } else {
            viewHolder.paidBadge.setVisibility(View.INVISIBLE);
            viewHolder.statusText.setTextColor(activity.getResources().getColor(R.color.text_green));
            if (SharedPrefsUtil.getPrefs().getString("role", "").equals("nurse")) {
                viewHolder.statusText.setText("咨询中");
            } else {
                viewHolder.statusText.setText("问诊中");
            }
        }
        // Hands MessageSender the patient id and patient user id pair on every bind, whether the
        // row is PAYED or not.
        MessageSender.getInstance().putPatient(bean.getPatientId(), bean.getPatientUserId());

        viewHolder.createdTime.setText(bean.getCreatedDate());
        ImageLoader.loadImage(activity, bean.getPatientAvatar(), viewHolder.avatar, R.mipmap.patient_avatar);

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read when the row is tapped, not when it is bound, so a bean whose
                // code changed since binding takes the new branch.
                if (bean.getStatusCode().equals("PAYED")) {
                    LogUtil.logError("ww22w", bean.getStatusCode());
                    acceptPopup = new AcceptInquiry(InquiryRacyAdapter.this.activity, bean.getPatientUserId(), bean);
                    acceptPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
                    CommonUtils.dimBackground(acceptPopup, activity);
                    // Continuing the example, tapping one of the three rows lowers paidCount to 2.
                    // Tapping that row again leaves the count at 2, but the listener is still
                    // called with 2.
                    if (tappedPaid.add(bean)) {
                        paidCount--;
                    }
                    if (paidCountListener != null) {
                        paidCountListener.onPaidCountChanged(paidCount);
                    }
                } else {
                    ChatActivity.start(activity, bean.getPatientUserId(), bean, TIMConversationType.C2C);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inquiry_racy, null);
        viewHolder = new InquiryViewHolder(view);
        return viewHolder;
    }

    class InquiryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, genderAge, createdTime, statusText, orderType, lastMessage;
        public ImageView paidBadge, avatar;
        public RelativeLayout itemLayout;

        public InquiryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            genderAge = itemView.findViewById(R.id.genderAge);
            orderType = itemView.findViewById(R.id.tvOrderType);
            createdTime = itemView.findViewById(R.id.time);
            statusText = itemView.findViewById(R.id.statusText);
            avatar = itemView.findViewById(R.id.avatar);
            itemLayout = itemView.findViewById(R.id.rl);
            paidBadge = itemView.findViewById(R.id.paidBadge);
            lastMessage = itemView.findViewById(R.id.tv_last_message);
        }
    }
}
