/*
 * Shows a paged grid of consultation orders that can be narrowed by month, by type and by status.
 * Each filter choice first calls resetFilters, which blanks the shared filters array, goes back to
 * page 1 and bumps requestGeneration; the handler then fills one filter slot, empties orders and
 * calls loadOrders. loadOrders sends pageNo and filters to DoctorApiClient, and its callback
 * appends the page to orders, advances pageNo and records totalPages. The adapter's last-item
 * listener, registered in loadMore, asks for the following pages. setupViews must create orders
 * and adapter before loadData runs.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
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

import com.sylavia.kykjinternetdoctor.adapter.WorkbenchAdapter2;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.custom.pup.BasePopup;
import com.sylavia.kykjinternetdoctor.custom.pup.SelectSort;
import com.sylavia.kykjinternetdoctor.custom.pup.WheelViewSelect;
import com.sylavia.kykjinternetdoctor.fragment.LazyFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.NetworkUtil;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;

public class ConsultationOrderF extends LazyFragment implements SelectSort.SortListener {

    @BindView(R.id.f1)
    FrameLayout f1;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.blank_page)
    RelativeLayout show_blank;
    @BindView(R.id.no_net_pag)
    RelativeLayout no_net_pag;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.tx_hint)
    TextView tx_hint;
    @BindView(R.id.tx_hint_pre)
    TextView tx_hint_pre;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.iv3)
    ImageView iv3;
    /**
     * Next page to request. It starts at 1, resetFilters sets it back to 1, and it goes up by one
     * after each successful response.
     */
    private int pageNo = 1;
    /**
     * Page count from the latest successful response. It stays 0 until one arrives, so loadMore's
     * page check fails before the first page is in.
     */
    private int totalPages;
    /**
     * Bumped by resetFilters. loadOrders captures it, and its callbacks drop any response whose
     * captured value no longer matches, so a page fetched under old filters is never appended to
     * the freshly cleared list.
     */
    private int requestGeneration;
    /**
     * True while a request is outstanding; the last-item listener starts no new request while it
     * is set.
     */
    private boolean loading;
    private ArrayList<WorkbenchBean.ContentBean> orders;
    private WorkbenchAdapter2 adapter;
    /**
     * Four query slots passed to getReviewPageByStatus. Slot 0 is a comma-separated status list
     * that onSortSelected replaces; slots 1 and 2 are the start and end dates set from the month
     * picker; slot 3 is the value from onFilterSelected. resetFilters restores these same
     * defaults.
     */
    private String[] filters = new String[]{"PAYED,RECEIVED,DOCTOR_COMPLETED,AUTO_COMPLETED,OVER_TIME,REFUNDED", "", "", ""};
    private SelectSort sortPopup;
    /**
     * Year and month last picked in the month wheel; they are passed to computeEndDate.
     */
    private Integer year;
    private Integer month;

    @SuppressLint("NewApi")
    @OnClick({R.id.rl_time, R.id.rl_type, R.id.rl_status, R.id.refresh})
    public void onViewClicked(View view) {
        // The type and status taps set the time label back to "全部" (all), because any choice in
        // those popups goes through resetFilters, which clears the month range.
        switch (view.getId()) {
            case R.id.rl_time:
                highlightTab(1);
                showMonthPicker(view);
                break;
            case R.id.rl_type:
                time.setText("全部");
                highlightTab(2);
                sortPopup = new SelectSort(getActivity(), 1);
                sortPopup.setListener(this);
                showSortPopup(sortPopup, view, 2);
                break;
            case R.id.rl_status:
                time.setText("全部");
                sortPopup = new SelectSort(getActivity(), 2);
                sortPopup.setListener(this);
                highlightTab(3);
                showSortPopup(sortPopup, view, 3);
                break;
            // Refresh does not reset anything. It requests page pageNo with the current filters,
            // so the result is appended to what is already shown.
            case R.id.refresh:
                loadOrders();
                break;
        }
    }

    @RequiresApi(api = 16)
    public void highlightTab(int index) {
        iv1.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow));
        iv2.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow));
        iv3.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow));

        // All three arrows were switched off above, and only the arrow for index 1 to 3 is
        // switched on here. Any other index, such as the -1 sent when a popup closes, leaves all
        // three off.
        switch (index) {
            case 1:
                iv1.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow_on));
                break;
            case 2:
                iv2.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow_on));
                break;
            case 3:
                iv3.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow_on));
                break;
            default:
                break;
        }
    }

    /**
     * The wheel runs from the year in the first four characters of a stored start time (or the
     * default string) up to the current year.
     */
    private void showMonthPicker(View view) {
        String choise_begion_time = SharedPrefsUtil.getPrefs().getString("2018-08-07 17:04:34", "2018-01-01 00:00:00");
        WheelViewSelect dialog =new WheelViewSelect(getActivity(),Integer.valueOf(choise_begion_time.substring(0,4)),Integer.valueOf(DateUtils.getCurrentYear()));
        dialog.setOnDateSelectListener(new WheelViewSelect.DateSelectListener() {
            @Override
            public void onDateSelected(String year, String month) {
                // When both values are present a month was picked; otherwise the list goes back to
                // all months.
                if (month!=null&&year!=null){

                    LogUtil.logError("rer",month+year);
                    int intmonth=Integer.valueOf(month.replace("月", ""));

                LogUtil.logError("order time",year.substring(0,4)+"-"+month.replace("月", "")+"-01");
                ConsultationOrderF.this.time.setText(year.substring(0,4)+"."+ month.replace("月", ""));
                   // The month text ends in "月", so a length of 2 means a single digit. "3月"
                   // becomes "03" while "12月" stays "12".
                   String sun=month.length()==2?"0"+month.replace("月", ""):month.replace("月", "");
                // resetFilters has to run before filters[1] and filters[2] are set, because it
                // blanks all four slots and starts a new request generation.
                resetFilters();
                filters[1]=(year.substring(0,4)+"-"+sun+"-01");
                    ConsultationOrderF.this.year=(Integer.valueOf(year.substring(0,4)));
                    ConsultationOrderF.this.month=(intmonth);
             computeEndDate(ConsultationOrderF.this.year,ConsultationOrderF.this.month);
                    DateUtils.getCurrentYearMonth();
                // Clearing the list and setting the adapter again shows an empty grid until the
                // new first page arrives.
                orders.clear();
                gv.setAdapter(adapter);

                }  else{
                    resetFilters();
                    orders.clear();
                    gv.setAdapter(adapter);
                    ConsultationOrderF.this.time.setText("全部");
                }
                // Both branches reach this point with pageNo at 1, so it loads the first page for
                // the new range.
                loadOrders();

            }

            @Override
            public void cancel() {

            }
        });
        dialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        CommonUtils.dimBackground(dialog,getActivity());
    }

    /**
     * Covers the content frame with a half-transparent mask (alpha 127 of 255) while the popup is
     * open. The dismiss listener clears the mask and turns all tab arrows off through
     * highlightTab(-1).
     */
    private void showSortPopup(BasePopup dialog, View view, Integer index) {
        f1.setForeground(new ColorDrawable(getResources().getColor(R.color.mask_dark)));
        f1.getForeground().setAlpha(127);
        dialog.setOnDismissListener(() -> {
            f1.setForeground(new ColorDrawable(getResources().getColor(R.color.transparent)));
            f1.getForeground().setAlpha(0);
            highlightTab(-1);
        });

        dialog.showAsDropDown(view, 0, 1);
    }

    //计算出结束日期
    private void computeEndDate(Integer year, Integer month) {
        // Writes the month's last day into filters[2] as year-MM-dd and zero-pads months below 10.
        // Months 1, 3, 5, 7, 8, 10 and 12 end on 31, February on 28 or 29, and the rest on 30. For
        // example, year 2000 month 2 gives "2000-02-29", and month 11 gives "-11-30" after the
        // year.
        if (month.equals(1) || month.equals(3) || month.equals(5) || month.equals(7) || month.equals(8) || month.equals(10) || month.equals(12)) {
            if (month.intValue() < 10) {
                filters[2] = (year + "-" + "0" + month + "-31");
            } else {
                filters[2] = (year + "-" + month + "-31");
            }
        } else {
            if (month.equals(2)) {
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. So 1900
                // gets 28 days and 2000 gets 29.
                if ((year.intValue() % 4 == 0 && year.intValue() % 100 != 0) || (year.intValue() % 400 == 0)) {
                    // February is a single digit, so the "0" is added without a check.
                    filters[2] = (year + "-" + "0" + month + "-29");
                } else {
                    filters[2] = (year + "-" + "0" + month + "-28");
                }
            } else {
                if (month.intValue() < 10) {
                    filters[2] = (year + "-" + "0" + month + "-30");
                } else {
                    filters[2] = (year + "-" + month + "-30");
                }
            }
        }

        LogUtil.logError("endTime", filters[2]);
    }


    /**
     * Asks for page pageNo with the current filters. generation is captured now, so a later
     * resetFilters makes this response stale.
     */
    private void loadOrders() {
        final int generation = requestGeneration;
        loading = true;

        DoctorApiClient.getInstance().getReviewPageByStatus(getActivity()
                , pageNo
                , new RequestCallback() {
                    @Override
                    public void onSuccess(int code, String object) {
                        // A stale response leaves loading as it is, because the newer request set
                        // it and will clear it.
                        if (generation != requestGeneration) {
                            return;
                        }
                        loading = false;
                        LogUtil.logError(className, object.toString());
                        no_net_pag.setVisibility(View.GONE);
                        // pageNo advances only on success, so a failed page is requested again on
                        // the next load.
                        pageNo++;
                        // The parsed total page count drives loadMore's stop check, and the
                        // content is appended to orders, not swapped in.
                        WorkbenchBean test = MyApplication.getInstance().getGson().fromJson(object.toString(), WorkbenchBean.class);
                        totalPages = test.getTotalPages();
                        orders.addAll(test.getContent());
                        adapter.notifyDataSetChanged();
                        // The blank page shows only when the list is still empty after the append.
                        if (orders.size() == 0) {
                            show_blank.setVisibility(View.VISIBLE);
                        } else {
                            show_blank.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        loading = false;
                        // With no network the no-network page is shown. Otherwise the error text
                        // is toasted and the blank page is shown.
                        if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
                            no_net_pag.setVisibility(View.VISIBLE);
                        } else {
                            showToast(errMsg);
                            no_net_pag.setVisibility(View.GONE);
                            show_blank.setVisibility(View.VISIBLE);
                        }
                    }
                }, filters);

    }

    /**
     * Goes back to page 1 and the default status list with no dates and no type. It also
     * increments requestGeneration so that responses already in flight are ignored. Callers clear
     * orders afterwards.
     */
    private void resetFilters() {
        pageNo = 1;
        requestGeneration++;
        filters[2] = "";
        filters[0] = "PAYED,RECEIVED,DOCTOR_COMPLETED,AUTO_COMPLETED,OVER_TIME,REFUNDED";
        filters[3] = "";
        filters[1] = "";
    }

    /**
     * When the grid reaches its last item, the listener loads more only while pages remain and
     * nothing is loading. With totalPages 3, three successful loads leave pageNo at 4, so the next
     * call shows the "数据加载完成" toast instead.
     */
    private void loadMore() {
        adapter.setLastItemListener(() -> {
            if (pageNo <= totalPages) {
                if (!loading) {
                    loadOrders();
                }
            } else {
                showToast("数据加载完成");
            }
        });
    }

    /**
     * Replaces all filters with the defaults plus this value in slot 3, then reloads from page 1.
     */
    @Override
    public void onFilterSelected(String status) {
        resetFilters();
        filters[3] = status;
        orders.clear();
        LogUtil.logError("isType", status);
        gv.setAdapter(adapter);
        loadOrders();
    }

    /**
     * Here the value replaces slot 0, so the default status list is no longer sent.
     */
    @Override
    public void onSortSelected(String status) {
        resetFilters();
        filters[0] = status;
        orders.clear();
        LogUtil.logError("isStatus", status);
        gv.setAdapter(adapter);
        loadOrders();
    }

    /**
     * Cancelling a popup drops every filter and reloads page 1 with the defaults.
     */
    @Override
    public void onCancel() {
        resetFilters();
        orders.clear();
        gv.setAdapter(adapter);
        loadOrders();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_consultation_order;
    }

    @Override
    protected void setupViews() {
        time.setText("全部");
        tx_hint.setText("暂时还没有问诊消息");
        tx_hint_pre.setText("暂时还没有处方");
        // orders and adapter are created here. Loading and filter callbacks use both, so this must
        // run before loadData.
        orders = new ArrayList<>();
        adapter = new WorkbenchAdapter2(orders);
        gv.setAdapter(adapter);
    }

    /**
     * Registers the paging listener before asking for the first page.
     */
    @Override
    public void loadData() {
        loadMore();
        loadOrders();
    }
}
