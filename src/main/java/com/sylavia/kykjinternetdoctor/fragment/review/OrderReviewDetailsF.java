/*
 * Shows one scheduled follow-up visit, read from the "bean" parcelable in the host activity's
 * intent. The page shows the patient's avatar and name, a sex/age/masked-username line, the note,
 * the visit time, how far ahead the reminder fires and who gets reminded. If the reminder time has
 * not passed, an 编辑 button appears, and its popup offers delete, edit or cancel. Delete sends the
 * schedule id to the server with a DeleteResultCallback holding this fragment and the popup. Edit
 * opens container 1018 with the same bean for result 200, and onEditResult closes this page when
 * it receives "1".
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.ReviewOrderPat;
import com.sylavia.kykjinternetdoctor.chat.widget.CircleImageView;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;

import java.text.ParseException;

public class OrderReviewDetailsF extends BaseFragment {

    /**
     * Set once in setupViews and read by bindData and both popup actions.
     */
    private ReviewOrderPat.ContentBean reviewBean;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tx)
    TextView rightTx;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.txHint)
    TextView txHint;
    @BindView(R.id.tv_review_date)
    TextView tvReviewDate;
    @BindView(R.id.txHintTime)
    TextView txHintTime;
    @BindView(R.id.txHintPerson)
    TextView txHintPerson;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_order_review_details;
    }

    @Override
    protected void setupViews() {
        // The intent extras must carry "bean"; every later step reads from this object.
        reviewBean = getActivity().getIntent().getExtras().getParcelable("bean");
        title.setText("预约复诊详情");
        try {
            // isExpired parses the remind time. If parsing fails, the stack trace is printed and
            // this code never makes the edit button visible.
            boolean expired = DateUtils.isExpired(reviewBean.getRemindTime());
            if (!expired) {
                rightTx.setText("编辑");
                rightTx.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        bindData();
    }

    /**
     * 编辑复诊完成后关闭页面
     */
    public void onEditResult(String message) {
        if ("1".equals(message)) {
            //表示修改完成,返回上一页面
            getActivity().finish();
        }
    }

    private void bindData() {
        if (reviewBean.getPatientAvatar() != null) {
            ImageLoader.loadImage(getContext(), reviewBean.getPatientAvatar(), head, R.mipmap.touxiang);
        }
        String sex = "";
        // MAN shows as 男; any other gender shows as 女.
        if (reviewBean.getPatientGender().equals("MAN")) {
            sex = "男";
        } else {
            sex = "女";
        }
        String s = reviewBean.getPatientUsername();
        // Masks the middle of the username. Replacing the whole string with its first four
        // characters leaves just that prefix. Then **** and characters 7 to 10 are appended, so
        // "13812345678" becomes "1381****5678". The username needs at least 11 characters.
        String replace = s.replace(s, s.substring(0, 4));
        replace = replace + "****" + s.substring(7, 11);
        content.setText(sex + "/" + reviewBean.getPatientAge() + "/" + replace);
        txHint.setText(reviewBean.getContent());
        String s1 = "";
        // Remind targets: the doctor appears as 自己 and the patient by name, joined with " 、" when
        // both are on. When neither is on, 暂未设置提醒对象 is shown.
        if (reviewBean.isRemindDoctor()) {
            s1 = "自己";
        }
        if (reviewBean.isRemindPatient()) {
            s1 = s1 + ("".equals(s1) ? "" : " 、") + reviewBean.getPatientName();
        }
        // Keeps the first 16 characters of the remind time, so that string must be at least 16
        // long.
        tvReviewDate.setText(reviewBean.getRemindTime().substring(0, 16));
        name.setText(reviewBean.getPatientName());
        txHintTime.setText(formatRemindTime(reviewBean.getRemindTimeType()));
        txHintPerson.setText("".equals(s1) ? "暂未设置提醒对象" : s1);
    }

    /**
     * 格式化复诊时间提前时间
     */
    private String formatRemindTime(String remindTimeType) {
        String time = "";
        // Maps each reminder lead-time key to its label; an unknown key gives an empty label.
        switch (remindTimeType) {
            case "SCHEDULE_TIME":
                time = "日程发生时";
                break;
            case "AN_HOUR_AHEAD":
                time = "提前1小时";
                break;
            case "A_DAY_AHEAD":
                time = "提前1天";
                break;
            case "TWO_DAYS_AHEAD":
                time = "提前2天";
                break;
            case "A_WEEK_AHEAD":
                time = "提前1周";
                break;
            default:
                time = "";
                break;
        }
        return time;
    }

    @OnClick({R.id.back, R.id.title, R.id.right_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.title:
                break;
            case R.id.right_tx:
                // The popup is four fifths of the display width (1080 px gives 864) and sits at
                // the bottom, 13 px up from the edge.
                PopupWindow window=new PopupWindow();
                View popup = LayoutInflater.from(getContext()).inflate(R.layout.popup_delete_edit, null);
                //删除按钮
                popup.findViewById(R.id.delete_text).setOnClickListener(v -> {
                    //删除医生端复诊日程
                    DoctorApiClient.getInstance().getScheduleItem(getActivity(), reviewBean.getId(), new DeleteResultCallback(OrderReviewDetailsF.this,window));
                    window.dismiss();
                });
                //编辑
                popup.findViewById(R.id.edit_text).setOnClickListener(v -> {
                    Bundle b = new Bundle();
                    b.putParcelable("bean",reviewBean);
                    b.putInt("container_key", 1018);
                    // The edit screen gets the same bean and is opened for a result with request
                    // code 200.
                    launchForResult(getActivity(), ContainerActivity.class, 200, b);
                    window.dismiss();
                });
                popup.findViewById(R.id.cancel).setOnClickListener(v -> {
                    window.dismiss();
                });
                window.setContentView(popup);
                window.setFocusable(true);
                window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 5 * 4);
                window.showAtLocation(view, Gravity.BOTTOM, 0, 13);
                CommonUtils.dimBackground(window, getActivity());
                break;

        }
    }
}
