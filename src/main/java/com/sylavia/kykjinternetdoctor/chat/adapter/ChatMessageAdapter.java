/*
 * Renders chat messages in a list view. getView reuses or inflates one row layout, keeps its
 * subviews in a ChatItemViewHolder stored as the row's tag, and picks a bubble background by
 * message type. It then hands the row to the message's own bindView. The doctor and patient
 * avatars from the shared workbench content are loaded into every row. The row and holder of the
 * latest getView call live in fields, so each call overwrites them.
 */
package com.sylavia.kykjinternetdoctor.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.chat.widget.CircleImageView;
import com.sylavia.kykjinternetdoctor.im.message.BaseMessage;
import com.sylavia.kykjinternetdoctor.im.message.ImageMessage;
import com.sylavia.kykjinternetdoctor.im.message.PrescriptionMessageView;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.sylavia.kykjinternetdoctor.util.LogUtil;

import java.util.HashMap;
import java.util.List;

public class ChatMessageAdapter extends ArrayAdapter<BaseMessage> {
    /**
     * Holder of the row most recently handed out by getView; getItemId also reads the matching
     * itemView field.
     */
    private ChatItemViewHolder holder;
    /**
     * Layout inflated for every new row, the same for all message types.
     */
    private int layoutId;
    private View itemView;
    /**
     * Map created once and passed to every bindView call, so all rows and message types share the
     * same instance.
     */
    private HashMap tagCache;
    /**
     * Supplies both avatar URLs; it must be non-null before the first row is drawn.
     */
    private WorkbenchBean.ContentBean content;

    public ChatMessageAdapter(Context context, int i, List<BaseMessage> list, WorkbenchBean.ContentBean content) {
        super(context, i, list);
        this.layoutId = i;
        this.tagCache = new HashMap();
        LogUtil.logError("size",list.size()+"---->");
        this.content = content;
    }

    /**
     * Once any row has been bound, this returns that row view's id for every position; before that
     * it returns the position itself.
     */
    @Override
    public long getItemId(int i) {
        View view = this.itemView;
        if (view != null) {
            i = view.getId();
        }
        return (long) i;
    }

    /**
     * A recycled view must carry a ChatItemViewHolder tag set by an earlier call here; otherwise
     * the cast fails.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view != null) {
            this.itemView = view;
            this.holder = (ChatItemViewHolder) this.itemView.getTag();
        } else {
            this.itemView = LayoutInflater.from(getContext()).inflate(this.layoutId, null);
            this.holder = new ChatItemViewHolder();
            this.holder.rootLayout = this.itemView.findViewById(R.id.nim_message_item_root);
            this.holder.bubbleLayout = this.itemView.findViewById(R.id.nim_message_item_ll_bubble);
            this.holder.statusLayout = this.itemView.findViewById(R.id.nim_message_item_fl_status);
            this.holder.actionLayout = this.itemView.findViewById(R.id.nim_message_item_fl_action);
            this.holder.loadingProgress = this.itemView.findViewById(R.id.message_item_loading_progress);
            this.holder.statusIcon = this.itemView.findViewById(R.id.message_item_alert_icon);
            this.holder.titleText = this.itemView.findViewById(R.id.nim_message_item_title);
            this.holder.timeText = this.itemView.findViewById(R.id.nim_message_item_time);
            this.holder.subtitleText = this.itemView.findViewById(R.id.nim_message_item_content);
            this.holder.doctorAvatar = itemView.findViewById(R.id.item_chat_docheadportrait);
            this.holder.patientAvatar = itemView.findViewById(R.id.item_chat_patientheadportrait);
            this.itemView.setTag(this.holder);
        }
        // Positions at or past the item count get a row with no rebinding, so a recycled view
        // keeps its previous content.
        if (i < getCount()) {
            BaseMessage message_item = getItem(i);
            // Prescription and image messages get right padding of 20 pixels. Images get a grey
            // rounded bubble and prescriptions a white one; every other type uses the green
            // rounded bubble.
            if ((message_item instanceof PrescriptionMessageView) || (message_item instanceof ImageMessage)) {
                this.holder.bubbleLayout.setPadding(0, 0, 20, 0);
                if (message_item instanceof ImageMessage) {
                    this.holder.bubbleLayout.setBackground(getContext().getResources().getDrawable(R.drawable.corners_bg_grey));
                } else {
                    this.holder.bubbleLayout.setBackground(getContext().getResources().getDrawable(R.color.nim_white_selector));
                }
            } else {
                this.holder.bubbleLayout.setBackground(getContext().getResources().getDrawable(R.drawable.corners_bg_greens));
            }
            // The message fills the titles, time, status and layouts itself; the background and
            // padding chosen above are already in place.
            message_item.bindView(this.holder, this.tagCache, getContext());
            // The patient avatar falls back to the boy icon; the doctor avatar below is loaded
            // with Glide using the doctor placeholder.
            ImageLoader.loadImage(getContext(),content.getPatientAvatar(),holder.patientAvatar, R.mipmap.icon_boy);
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(getContext()).load(content.getDoctorAvatar());
            drawableRequestBuilder.apply(ImageLoader.placeholderOptions(R.mipmap.doctor_avater));
            drawableRequestBuilder.into(holder.doctorAvatar);
        }
        return this.itemView;
    }

    /**
     * Reports stable ids to the list view, which then reads getItemId above.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Plain field bag filled once per inflated row and reused while that row is recycled.
     */
    public class ChatItemViewHolder {
        public RelativeLayout actionLayout;
        public RelativeLayout bubbleLayout;
        public RelativeLayout statusLayout;
        public ProgressBar loadingProgress;
        public ImageView statusIcon;
        public TextView titleText;
        public TextView subtitleText;
        public TextView timeText;
        public RelativeLayout rootLayout;
        public CircleImageView doctorAvatar;
        public CircleImageView patientAvatar;
    }
}
