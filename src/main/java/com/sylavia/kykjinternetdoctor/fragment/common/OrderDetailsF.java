/*
 * Shows one order passed in the host activity's intent under "bean" and lets the doctor restore a
 * finished or timed-out consultation. setupViews fills the text fields from that order and shows
 * the recover button only for the two statuses that allow recovery. Tapping the button first opens
 * an hour picker; the chosen value is sent with the order header id, and on success the button's
 * text changes to "去接诊". A later tap then opens MainActivity instead of the picker, and a failed
 * request shows a notice popup.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.MainActivity;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.RecoveOrderBean;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.custom.pup.DateSelectPup;
import com.sylavia.kykjinternetdoctor.custom.pup.RelievePup;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

/**
 * class introduce: 订单详情类
 */

public class OrderDetailsF extends BaseFragment {

    /**
     * Set once in setupViews; recoverConsultation later reads the order header id from it.
     */
    WorkbenchBean.ContentBean content;// 订单内容对象

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.orderStatus)
    TextView orderStatus;
    @BindView(R.id.orderType)
    TextView orderType;
    @BindView(R.id.orderMoney)
    TextView orderMoney;
    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.orderTime)
    TextView orderTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.recover_btn)
    Button recover_btn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_details;
    }

    @Override
    protected void setupViews() {
        title.setText("订单详情");
        // 获取传递过来的订单数据
        content = getActivity().getIntent().getExtras().getParcelable("bean");


        orderTime.setText(content.getCreatedDate());
        name.setText(content.getPatientName());
        orderNum.setText(content.getOrderHeaderNumber());
        // 根据订单状态设置恢复按钮是否可见
        if (content.getStatusText().equals("已完成") || content.getStatusText().equals("已超时")) {
            recover_btn.setVisibility(View.VISIBLE);
        }
        // 设置订单金额显示
        if ("SERVER_PACKAGE".equals(content.getResource())) {
            orderMoney.setText("免单");
        } else {
            // A null or empty amount shows "¥0.0"; an amount of "25" shows "¥25".
            if (content.getAmount() == null || TextUtils.isEmpty(content.getAmount())) {
                orderMoney.setText("¥0.0");
            } else {
                orderMoney.setText("¥" + content.getAmount());
            }
        }
        orderStatus.setText(content.getStatusText());
        orderType.setText(content.getOrderTypeText());
        // 设置问诊结束时间
        if (content.getEndTime() != null && !TextUtils.isEmpty(content.getEndTime())) {
            endTime.setText(content.getEndTime());
        } else {
            endTime.setText("未结束");
        }

    }

    /**
     * 恢复问诊请求
     *
     * @param hour 问诊时长（小时）
     */
    private void recoverConsultation(int hour) {
        // The request body is this bean serialized to JSON with the app's shared Gson.
        RecoveOrderBean bean = new RecoveOrderBean();
        bean.setHours(hour);
        bean.setOrderHeaderId(content.getOrderHeaderId());
        DoctorApiClient.getInstance().deleteMedicalItem(getActivity(), MyApplication.getInstance().getGson().toJson(bean), new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                showToast("问诊已恢复");
                // This text change also switches what the next tap does, since onViewClicked
                // branches on the button's text.
                recover_btn.setText("去接诊");
                orderStatus.setText("待接诊");
            }

            @Override
            public void onFailure(int code, String response) {
                // The button text is left unchanged, so a later tap opens the hour picker again.
                LogUtil.logError("e", response);
                showRecoverPopup();
            }
        });
    }

    /**
     * 显示恢复失败弹窗
     */
    private void showRecoverPopup() {
        RelievePup pup = new RelievePup(getActivity());
        pup.setTextColors(R.color.huiss, 0, 0, 0);
        pup.setButtonBackgrounds(0, R.drawable.shape_orange_40);
        pup.setSizeRatio(3, 4);
        pup.setVisibilities(true, true, false, true);
        pup.setTexts("恢复问诊失败", getString(R.string.reconnect), "", "知道了");
        CommonUtils.dimBackground(pup, getActivity());
        pup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @OnClick({R.id.back, R.id.recover_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;

            case R.id.recover_btn:
                // The button's text decides the action: after a successful recovery it opens the
                // main screen, otherwise it asks for hours.
                if (recover_btn.getText().toString().equals("去接诊")) {
                    // 跳转到主页面
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MainActivity.class);
                    // MainActivity's static pendingTab is set to 1 before the activity starts.
                    MainActivity.pendingTab = 1;
                    context.startActivity(intent);
                } else {
                    // 显示时间选择弹窗
                    DateSelectPup pup = new DateSelectPup(getActivity());
                    pup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    CommonUtils.dimBackground(pup, getActivity());
                    pup.setListener(new DateSelectPup.TimeSelectListener() {
                        @Override
                        public void onTimeSelected(String time) {
                            // The picked value must be a whole-number string: "24" becomes 24
                            // hours, and non-numeric text makes Integer.parseInt throw.
                            LogUtil.logError("time", time);
                            // 调用恢复问诊方法
                            recoverConsultation(Integer.parseInt(time));
                        }
                    });
                }
                break;
        }
    }
}
