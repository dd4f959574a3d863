/*
 * Shows a paged grid of service-package orders that the user narrows by month, type or status.
 * Every filter change calls resetQuery, which returns to page 1, blanks the four query strings and
 * bumps queryGen. It then clears orderList and calls loadOrders, so replies tagged with an older
 * generation are dropped and never mix into the new list. Each accepted reply appends one page,
 * advances pageNum and records totalPages. The adapter's last-item listener asks for the next page
 * while no load is pending and pages remain. The time tab opens a year/month wheel, and the type
 * and status tabs open a SelectSort popup that reports back through the SortListener methods.
 */
package com.sylavia.kykjinternetdoctor.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.adapter.ServicePackageOrderAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.ServicePackageOrderBean;
import com.sylavia.kykjinternetdoctor.custom.pup.BasePopup;
import com.sylavia.kykjinternetdoctor.custom.pup.SelectSort;
import com.sylavia.kykjinternetdoctor.custom.pup.WheelViewSelect;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.NetworkUtil;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;

public class ServicePackageOrderFragment extends LazyFragment implements SelectSort.SortListener {

    @BindView(R.id.no_net_pag)
    RelativeLayout no_net_pag;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.show_blank)
    RelativeLayout show_blank;
    @BindView(R.id.tx_hint)
    TextView tx_hint;
    @BindView(R.id.tx_hint_pre)
    TextView tx_hint_pre;
    @BindView(R.id.mask_layout)
    FrameLayout f1;
    @BindView(R.id.gv)
    GridView gv;
    private SelectSort sortPopup;
    /**
     * Page to request next: it starts at 1, goes up once per accepted reply and is set back to 1
     * by resetQuery.
     */
    private int pageNum = 1;//当前页
    /**
     * Generation counter: loadOrders captures it, and a callback whose captured value no longer
     * matches belongs to an abandoned query and returns at once.
     */
    private int queryGen;
    /**
     * Set when a request starts and cleared only by a non-stale reply, so the load-more listener
     * cannot fire a second request for the same page.
     */
    private boolean loading;
    /**
     * An empty string means no filter on that field; the array goes to the API client as-is, so
     * the index order matters.
     */
    private String[] queryParams = {"", "", "", ""};//依次为：status, beginTime, endTime,orderType
    /**
     * The same list instance is handed to the adapter, so clearing or appending here followed by
     * notifyDataSetChanged is what updates the grid.
     */
    private ArrayList<ServicePackageOrderBean.ContentBean> orderList;
    private ServicePackageOrderAdapter adapter;
    /**
     * Taken from the latest accepted reply; it stays 0 before the first one, so load-more cannot
     * fire early (1 <= 0 is false).
     */
    private int totalPages; // 总页数
    /**
     * Last month picked in the wheel; computeEndDate reads the month field, not only its argument.
     */
    private Integer year;
    private Integer month;

    /**
     * Installs the load-more listener before the first page is requested.
     */
    @Override
    public void loadData() {
        setLoadMore();
        loadOrders();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nurse_order;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * The adapter is built once around orderList; every later refresh reuses this instance.
     */
    @Override
    protected void setupViews() {
        time.setText("全部");
        tx_hint.setText("暂时还没有服务包消息");
        tx_hint_pre.setText("");
        orderList = new ArrayList<>();
        adapter = new ServicePackageOrderAdapter(orderList);
        gv.setAdapter(adapter);
    }


    /**
     * Drops all filters and reloads page 1 unfiltered; re-setting the adapter makes the grid
     * rebind to the emptied list.
     */
    @Override
    public void onCancel() {
        resetQuery();
        orderList.clear();
        gv.setAdapter(adapter);
        loadOrders();
    }

    /**
     * resetQuery blanks all four parameters first, so picking a status also discards any chosen
     * month or type.
     */
    @Override
    public void onSortSelected(String status) {
        resetQuery();
        queryParams[0] = status;
        orderList.clear();
        LogUtil.logError("isStatus", status);
        gv.setAdapter(adapter);
        loadOrders();
    }

    @Override
    public void onFilterSelected(String type) {
        resetQuery();
        queryParams[3] = type;
        orderList.clear();
        LogUtil.logError("isType", type);
        gv.setAdapter(adapter);
        loadOrders();
    }

    /**
     * Each tab shows its arrow as up. The time and retry branches return early, while the type and
     * status branches build a fresh SelectSort and fall through to showPopup.
     */
    @SuppressLint("NewApi")
    @OnClick({R.id.rl_time, R.id.rl_type, R.id.rl_status, R.id.refresh_net})
    public void onViewClicked(View view) {
        int type = 1;
        switch (view.getId()) {
            case R.id.rl_time:
                highlightTab(1);
                showTimePicker(view);
                return;
            case R.id.rl_type:
                time.setText("全部");
                type = 2;
                highlightTab(2);
                sortPopup = new SelectSort(getActivity(), 7);
                sortPopup.setListener(this);

                break;
            case R.id.rl_status:
                time.setText("全部");
                type = 3;
                highlightTab(3);
                sortPopup = new SelectSort(getActivity(), 8);
                sortPopup.setListener(this);
                break;
            // Retries with the current pageNum and queryParams, which are left untouched.
            case R.id.refresh_net:
                // 重新加载
                loadOrders();
                return;
            default:
                return;
        }

        showPopup(sortPopup, view, type);
    }

    /**
     * 选择时间
     */
    private void showTimePicker(View view) {
        // Takes the first four characters of a stored timestamp, or of the default value, as the
        // earliest year the wheel offers; the wheel runs from there to the current year.
        String lastTime = SharedPrefsUtil.getPrefs().getString("2018-08-07 17:04:34", "2018-01-01 00:00:00").substring(0, 4);
        WheelViewSelect select = new WheelViewSelect(getActivity(), Integer.valueOf(lastTime), Integer.valueOf(DateUtils.getCurrentYear()));
        select.setOnDateSelectListener(new WheelViewSelect.DateSelectListener() {
            @Override
            public void onDateSelected(String year, String month) {
                // A missing year or month clears every filter and shows "全部"; both branches then
                // reload.
                if (month != null && year != null) {
                    LogUtil.logError("rer", month + year);
                    // Strips the "月" suffix, so "3月" becomes 3.
                    Integer month1 = Integer.valueOf(month.replace("月", ""));
                    LogUtil.logError("order time", (year.substring(0, 4)) + "-" + (month.replace("月", "")) + "-" + "01");

                    time.setText(year.substring(0, 4) + "." + (month.replace("月", "")));
                    String mon;
                    // A length of 2 means one digit plus "月": "3月" gives "03", while "12月" keeps
                    // "12".
                    if (month.length() == 2) {
                        mon = "0" + month.replace("月", "");
                    } else {
                        mon = month.replace("月", "");
                    }
                    // resetQuery must come before the writes below because it blanks all four
                    // parameters.
                    resetQuery();
                    queryParams[1] = year.substring(0, 4) + "-" + mon + "-01";
                    ServicePackageOrderFragment.this.year = Integer.valueOf(year.substring(0, 4));
                    ServicePackageOrderFragment.this.month = month1;
                    // Must follow the assignment of the month field, since computeEndDate reads
                    // it.
                    computeEndDate(ServicePackageOrderFragment.this.year, ServicePackageOrderFragment.this.month);
                    DateUtils.getCurrentYearMonth();
                    orderList.clear();

                    gv.setAdapter(adapter);

                } else {
                    resetQuery();
                    orderList.clear();
                    time.setText("全部");
                }
                loadOrders();
            }

            @Override
            public void cancel() {

            }
        });
        select.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        CommonUtils.dimBackground(select, getActivity());
    }


    /**
     * 显示popup弹窗
     */
    private void showPopup(BasePopup pup, View target, Integer type3) {
        // Dims the mask frame to alpha 127 of 255 while the popup is open; the dismiss listener
        // makes it transparent again.
        f1.setForeground(new ColorDrawable(getResources().getColor(R.color.mask_bg)));
        f1.getForeground().setAlpha(127);
        pup.setOnDismissListener(() -> {
            f1.setForeground(new ColorDrawable(getResources().getColor(R.color.transparent_bg)));
            f1.getForeground().setAlpha(0);

            // -1 matches no case in highlightTab, so all three arrows return to pointing down.
            highlightTab(-1);
        });
        pup.showAsDropDown(target, 0, 1);
    }

    /**
     * 加载数据
     */
    private void loadOrders() {
        // Captured so that replies to a query replaced meanwhile can be recognised and ignored.
        final int gen = queryGen;
        loading = true;
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(int code, String result) {
                if (gen != queryGen) {
                    return;
                }
                loading = false;
                String str = result.toString();
                LogUtil.logError(className, str);

                no_net_pag.setVisibility(View.GONE);
                // Advanced once per accepted reply, so the next load-more requests the following
                // page.
                pageNum++;
                ServicePackageOrderBean model = MyApplication.getInstance().getGson().fromJson(str.toString(), ServicePackageOrderBean.class);
                totalPages = model.getTotalPages();
                orderList.addAll(model.getContent());
                adapter.notifyDataSetChanged();
                // Checks the accumulated list rather than this page alone, so an empty later page
                // does not bring back the blank view.
                if (orderList.size() == 0) {
                    show_blank.setVisibility(View.VISIBLE);
                } else {
                    show_blank.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (gen != queryGen) {
                    return;
                }
                loading = false;
                // When offline, shows the no-network page; otherwise shows the message and the
                // blank view. pageNum is not advanced, so a retry asks for the same page.
                if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
                    no_net_pag.setVisibility(View.VISIBLE);
                } else {
                    showToast(msg);
                    no_net_pag.setVisibility(View.GONE);
                    show_blank.setVisibility(View.VISIBLE);
                }

            }
        };
        DoctorApiClient.getInstance().getWorkerOrderPage(getActivity(), pageNum, callback, queryParams);
    }

    /**
     * 重置查询参数
     */
    private void resetQuery() {
        // Incrementing queryGen makes any request still in flight stale.
        pageNum = 1;
        queryGen++;
        queryParams[0] = "";
        queryParams[1] = "";
        queryParams[2] = "";
        queryParams[3] = "";
    }

    /**
     * Writes the last day of the month into queryParams[2] as year-MM-DD: month 4 gives "-04-30",
     * month 11 gives "-11-30", and month 1 gives "-01-31".
     */
    private void computeEndDate(Integer year, Integer month) {
        if (month.equals(1) || month.equals(3) || month.equals(5) || month.equals(7) || month.equals(8) || month.equals(10) || month.equals(12)) {
            if (month < 10) {
                queryParams[2] = year + "-0" + this.month + "-31";
            } else {
                queryParams[2] = year + "-" + this.month + "-31";
            }
        } else if (month.equals(2)) {
            // Gregorian leap rule: 2000 (divisible by 400) gets the 29th, and 1900 (divisible by
            // 100 but not 400) gets the 28th.
            if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
                queryParams[2] = year + "-0" + this.month + "-29";
            } else {
                queryParams[2] = year + "-0" + this.month + "-28";
            }
        } else {
            if (month < 10) {
                queryParams[2] = year + "-0" + this.month + "-30";
            } else {
                queryParams[2] = year + "-" + this.month + "-30";
            }
        }

        LogUtil.logError("endTime", queryParams[2]);

    }

    /**
     * Resets all three arrows to down, then flips only the selected tab's arrow up; any value
     * other than 1–3 leaves all three down.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void highlightTab(int type) {
        iv1.setBackground(getResources().getDrawable(R.drawable.arrow_down));
        iv2.setBackground(getResources().getDrawable(R.drawable.arrow_down));
        iv3.setBackground(getResources().getDrawable(R.drawable.arrow_down));
        switch (type) {
            case 1:
                iv1.setBackground(getResources().getDrawable(R.drawable.arrow_up));
                break;
            case 2:
                iv2.setBackground(getResources().getDrawable(R.drawable.arrow_up));
                break;
            case 3:
                iv3.setBackground(getResources().getDrawable(R.drawable.arrow_up));
                break;
        }
    }

    /**
     * Example: after the first reply pageNum is 2, so with totalPages 5 reaching the last item
     * loads page 2. Once pageNum passes totalPages, no further request is made.
     */
    private void setLoadMore() {
        adapter.setLastItemListener(() -> {
            if (!loading && pageNum <= totalPages) {
                loadOrders();
            }
        });
    }
}
