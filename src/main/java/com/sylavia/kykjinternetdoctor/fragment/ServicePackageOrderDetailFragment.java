/*
 * Shows the details of one service-package order. setupViews reads the order from the hosting
 * activity's intent extras, writes its fields into the bound text views, and appends one inflated
 * row per service item to ll_service_items_container through addServiceItemView. The view fields
 * are filled in by ServicePackageOrderDetailFragment_ViewBinding, which also routes back-icon
 * clicks to onViewClicked, and that handler finishes the activity.
 */
package com.sylavia.kykjinternetdoctor.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.bean.ServicePackageOrderBean;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;

import java.util.List;

public class ServicePackageOrderDetailFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_service_package_name)
    TextView tv_service_package_name;
    @BindView(R.id.tv_service_package_price)
    TextView tv_service_package_price;
    @BindView(R.id.tv_service_package_period)
    TextView tv_service_package_period;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.ll_service_items_container)
    LinearLayout ll_service_items_container;



    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_package_order_detail;
    }

    @Override
    protected void setupViews() {
        title.setText("订单详情");
        // Precondition: the activity was started with extras holding a
        // ServicePackageOrderBean.ContentBean parcelable under the key "bean"; the lines below use
        // it without a check.
        ServicePackageOrderBean.ContentBean contentBean = getActivity().getIntent().getExtras().getParcelable("bean");
        tv_order_status.setText(contentBean.getStatusText());
        tv_service_package_name.setText(contentBean.getServerPackageName());
        Number amount = contentBean.getAmount();
        // A null amount, or one whose text is empty, shows "¥0.0"; otherwise the number's own
        // toString is used, so an amount of 12.5 shows "¥12.5".
        if (amount == null || TextUtils.isEmpty(amount.toString()))
            tv_service_package_price.setText("¥0.0");
        else
            tv_service_package_price.setText("¥" + amount);
        String endDate = contentBean.getEndDate();
        // Every hyphen in the end date becomes a dot, so "a-b-c" shows as "a.b.c"; a null or empty
        // end date shows "-".
        if (endDate == null || TextUtils.isEmpty(endDate))
            tv_service_package_period.setText("-");
        else
            tv_service_package_period.setText(endDate.replace("-", "."));
        tv_order_time.setText(contentBean.getCreateDate());
        tv_patient_name.setText(contentBean.getPatientName());
        tv_order_id.setText(contentBean.getOrderNumber());
        // The order-money row uses getPrice while the package-price row above uses getAmount; both
        // fall back to "¥0.0" in the same way.
        Number price = contentBean.getPrice();
        if (price == null || TextUtils.isEmpty(price.toString()))
            tv_order_money.setText("¥0.0");
        else
            tv_order_money.setText("¥" + price);
        Context context = getContext();
        List<ServicePackageOrderBean.ContentBean.ReferencesBean> serverItemVms = contentBean.getServerItemVms();
        // Rows are appended in list order without clearing the container; a null item list or a
        // null context (fragment not attached) adds no rows.
        if (context != null && serverItemVms != null) {
            int size = serverItemVms.size();
            for (int i = 0; i < size; i++) {
                addServiceItemView(context, ll_service_items_container,serverItemVms.get(i));
            }
        }
    }

    /**
     * Inflates one item_service_package row and fills its count text by one of two rules. If
     * serverItemCount is positive the text is count-based: a count of 5 with 2 remaining gives
     * "(共5次，剩余2次)", with the remaining number coloured through Html.fromHtml. Otherwise, if
     * serverItemTime is positive, the remaining time is shown with a unit taken from
     * getServerTimeUtil: 3 remaining with "DAY" gives "(3天)", and "NOLIMIT" replaces the whole
     * text. When neither value is positive, the count view keeps its layout text.
     */
    private void addServiceItemView(@NonNull Context context, LinearLayout ll_service_items_container , ServicePackageOrderBean.ContentBean.ReferencesBean referencesBean) {
        View rootView = View.inflate(context, R.layout.item_service_package, null);
        TextView tv_service_item = (TextView) rootView.findViewById(R.id.tv_service_item);
        TextView tv_service_item_count = (TextView) rootView.findViewById(R.id.tv_service_item_count);
        tv_service_item.setText(referencesBean.getServerItemName());
        int serverItemCount = referencesBean.getServerItemCount();
        if (serverItemCount > 0) {
            tv_service_item_count.setText(Html.fromHtml(String.format("(共%s次，剩余<font color=\"#FF624D\">%s</font>次)", referencesBean.getServerItemCount(), referencesBean.getServerItemSurplusCount())));
        } else {
            if (referencesBean.getServerItemTime() > 0) {
                String timeUnit = "(" + referencesBean.getServerItemSurplusTime();
                switch (referencesBean.getServerTimeUtil()) {
                    case "SECONDS":
                        timeUnit += "秒)";
                        break;
                    case "MINUTES":
                        timeUnit += "分钟)";
                        break;
                    case "HOURS":
                        timeUnit += "小时)";
                        break;
                    case "DAY":
                        timeUnit += "天)";
                        break;
                    case "WEEK":
                        timeUnit += "周)";
                        break;
                    case "MONTH":
                        timeUnit += "个月)";
                        break;
                    case "YEAR":
                        timeUnit += "年)";
                        break;
                    case "NOLIMIT":
                        timeUnit = "(服务有效期内)";
                        break;
                }
                tv_service_item_count.setText(timeUnit);
            }
        }
        ll_service_items_container.addView(rootView);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

}
