/*
 * Shows a paged grid of prescriptions that can be narrowed by month, status and type through three
 * header tabs. The four-slot filters array is sent with every page request, and each filter change
 * calls resetFilters, clears the list and reloads from page one. Pages are appended when the
 * adapter asks for more; loading blocks overlapping requests, and requestGeneration lets callbacks
 * from an older filter set be discarded. Sort popups dim the grid through the overlay's foreground
 * and clear the tab highlight when they close.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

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

import com.sylavia.kykjinternetdoctor.adapter.PrescriptionAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.PreMBean;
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

public class PrescriptionManager extends BaseFragment implements SelectSort.SortListener {

    @BindView(R.id.time)
    TextView time;
    private PrescriptionAdapter adapter;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.fl_overlay)
    FrameLayout overlay;
    @BindView(R.id.gv)
    GridView gridView;
    /**
     * Backing list shared with the adapter; after setupViews it is only cleared and appended in
     * place, so the adapter keeps seeing the same instance.
     */
    private ArrayList<PreMBean.ContentBean> prescriptions;
    /**
     * Next page to request, counted from 1; it advances only when a page arrives successfully.
     */
    private int pageIndex = 1;
    /**
     * Page count from the latest response, 0 until the first one arrives, so a load-more request
     * before then (1 <= 0 is false) only shows the done toast.
     */
    private int totalPages;
    /**
     * resetFilters increments this. Each request records the current value, and its callbacks
     * return early if the value has changed since, so a slow page from an earlier filter set is
     * never appended to the new list.
     */
    private int requestGeneration;
    /**
     * True while a request is outstanding, so load-more does not fire for the same page twice.
     */
    private boolean loading;
    /**
     * Slot 0 holds the comma-separated status list, slots 1 and 2 the start and end times, and
     * slot 3 the comma-separated prescription types.
     */
    String[] filters = {"", "", "", ""};
    @BindView(R.id.tx_hint)
    TextView tx_hint;
    @BindView(R.id.tx_hint_pre)
    TextView tx_hint_pre;
    @BindView(R.id.blank_page)
    RelativeLayout show_blank;
    @BindView(R.id.no_net_pag)
    RelativeLayout no_net_pag;
    @BindView(R.id.refresh_net)
    TextView refresh_net;
    @BindView(R.id.iv1)
    ImageView timeIcon;
    @BindView(R.id.iv2)
    ImageView typeIcon;
    @BindView(R.id.iv3)
    ImageView statusIcon;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    private SelectSort sortPopup;

    @Override
    public void onCancel() {
        // SortListener callback that drops any status or type choice and reloads the unfiltered
        // first page.
        resetFilters();
        prescriptions.clear();
        gridView.setAdapter(adapter);
        loadPrescriptions();
    }

    private void showTimePicker(View anchor) {
        // The picker's earliest year is the first four characters of a stored date-time string,
        // and its latest year is the current year.
        Integer year = Integer.valueOf(SharedPrefsUtil.getPrefs().getString("2018-08-07 17:04:34", "2018-01-01 00:00:00").substring(0, 4));
        WheelViewSelect selectDate = new WheelViewSelect(getActivity(), year, Integer.valueOf(DateUtils.getCurrentYear()));

        selectDate.setOnDateSelectListener(new WheelViewSelect.DateSelectListener() {
            @Override
            public void onDateSelected(String year, String month) {
                // A null month or year, or a month of "全部", clears the date range; any other
                // choice becomes a one-month window.
                if (month != null && !month.equals("全部") && year != null && !month.equals("全部")) {
                    int currentMonth = Integer.valueOf(month.replace("月", ""));

                    String startT;
                    LogUtil.logError("order time", year.substring(0, 4) + "-" + month.replace("月", "") + "-01");
                    time.setText(year.substring(0, 4) + "." + month.replace("月", ""));
                    // month still carries the "月" suffix here, so a length of 2 means a single
                    // digit: "3月" gives startT "03", while "12月" stays "12".
                    if (month.length() == 2) {
                        startT = "0" + month.replace("月", "");
                    } else {
                        startT = month.replace("月", "");
                    }
                    // resetFilters runs before slots 1 and 2 are filled, so picking a month also
                    // discards any status or type choice and goes back to page 1.
                    resetFilters();
                    filters[1] = year.substring(0, 4) + "-" + startT + "-01 00:00:00";

                    // end of the range is the first day of the following month
                    if (currentMonth < 9) {
                        // Months 1 to 8 need a leading zero for the following month, so 8 becomes
                        // "09"; months 9 to 11 take the last branch and give "10" to "12".
                        month = "0" + String.valueOf(currentMonth + 1);
                    } else if (currentMonth == 12) {
                        // December rolls over: the year goes up by one and the end month becomes
                        // "01", so month 12 of year Y ends at the first of January of Y+1.
                        year = String.valueOf(Integer.valueOf(year.substring(0, 4)) + 1);
                        month = "01";
                    } else {
                        month = String.valueOf(Integer.valueOf(currentMonth + 1));
                    }
                    filters[2] = year.substring(0, 4) + "-" + month + "-01 00:00:00";
                    DateUtils.getCurrentYearMonth();
                    // Clearing the shared list and setting the adapter again empties the grid
                    // before the first page for the new range arrives.
                    prescriptions.clear();
                    gridView.setAdapter(adapter);
                } else {
                    resetFilters();
                    prescriptions.clear();
                    gridView.setAdapter(adapter);
                    time.setText("全部");
                }

                // Both branches have already called resetFilters, so every date choice triggers a
                // fresh request for page one.
                loadPrescriptions();
            }

            @Override
            public void cancel() {
            }
        });
        selectDate.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        CommonUtils.dimBackground(selectDate, getActivity());
    }

    private void showSortPopup(BasePopup pop, View anchor, Integer tabIndex) {
        // A foreground at alpha 127 out of 255 dims the grid at about half strength while the
        // popup is open.
        overlay.setForeground(new ColorDrawable(getResources().getColor(R.color.mask_dark)));
        overlay.getForeground().setAlpha(127);
        // On dismiss the foreground goes back to transparent, and highlightTab(-1) matches no
        // case, so all three arrows end up plain.
        pop.setOnDismissListener(() -> {
            overlay.setForeground(new ColorDrawable(getResources().getColor(R.color.transparent)));
            overlay.getForeground().setAlpha(0);
            highlightTab(-1);
        });
        // Drops the popup one pixel below the tapped tab.
        pop.showAsDropDown(anchor, 0, 1);
    }

    private void loadPrescriptions() {
        // Records which filter set this request belongs to; both callbacks compare against this
        // value.
        final int generation = requestGeneration;
        loading = true;

        DoctorApiClient.getInstance().getPatientOrderPage(getActivity(), "", (pageIndex + "")
                , new RequestCallback() {
                    @Override
                    public void onSuccess(int status, String message) {
                        // A response for an older filter set is ignored entirely, including the
                        // loading reset; the newer request that bumped the generation owns that
                        // flag.
                        if (generation != requestGeneration) {
                            return;
                        }
                        loading = false;
                        LogUtil.logError("111111111111111111", message);
                        no_net_pag.setVisibility(View.GONE);
                        // Advancing here makes the next load-more ask for the following page.
                        pageIndex++;
                        PreMBean ordersListPage = MyApplication.getInstance().getGson().fromJson(message.toString(), PreMBean.class);
                        totalPages = ordersListPage.getTotalPages();
                        // New rows are appended after earlier pages, so scrolling through the grid
                        // builds one continuous list.
                        prescriptions.addAll(ordersListPage.getContent());
                        adapter.notifyDataSetChanged();
                        // The blank page appears only when the accumulated list is still empty
                        // after appending, for example when page 1 comes back with no content.
                        if (prescriptions.size() == 0) {
                            show_blank.setVisibility(View.VISIBLE);
                        } else {
                            show_blank.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int status, String message) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        loading = false;
                        // Without connectivity the no-network page is shown so that refresh_net
                        // can retry; otherwise the server's message is shown as a toast and the
                        // blank page is displayed.
                        if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
                            no_net_pag.setVisibility(View.VISIBLE);
                        } else {
                            showToast(message);
                            no_net_pag.setVisibility(View.GONE);
                            show_blank.setVisibility(View.VISIBLE);
                        }

                    }
                }, filters);
    }

    private void resetFilters() {
        // Returns every slot to the values setupViews starts with (all statuses, all types, no
        // date range), goes back to page 1 and invalidates any request still in flight.
        pageIndex = 1;
        requestGeneration++;
        filters[0] = "CREATED," + "SIGNED," + "REJECTED," + "PAYED," + "PUSH_FAILED," + "PUSH_SUCCEED," + "AUDITED," + "SHIPPED,"+"REFUNDED,"  + "EXPIRED," + "INVALID";
        filters[2] = "";
        filters[3] = "STANDARD_PRESCRIPTION," + "E_PRESCRIPTION," + "RETURN_VISIT_PRESCRIPTION";
        filters[1] = "";
    }

    private void setupLoadMore() {
        // The adapter calls this when it wants more rows; with pageIndex 4 and totalPages 3 every
        // page is already in, so it only shows a toast.
        adapter.setListener(() -> {
            if (pageIndex <= totalPages) {
                // While a request is in flight this does nothing, rather than queuing a second
                // request.
                if (!loading) {
                    loadPrescriptions();
                }
            } else {
                showToast("数据已加载完成");
            }
        });
    }

    @OnClick({R.id.back, R.id.rl_time, R.id.rl_type, R.id.rl_status, R.id.refresh_net})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.refresh_net:
                // Retries with the current filters and pageIndex; because pageIndex only advances
                // on success, the page that failed is requested again.
                loadPrescriptions();
                break;
            case R.id.rl_status:
                // Opening the status or type popup resets the time label to "全部", while the date
                // slots stay set until a selection runs resetFilters.
                time.setText("全部");
                highlightTab(3);
                // A new SelectSort is built on every tap and this fragment is registered as its
                // listener, so its SortListener callbacks come back here.
                sortPopup = new SelectSort(getActivity(), 4);
                sortPopup.setListener(this);
                showSortPopup(sortPopup, view, 3);
                break;
            case R.id.rl_type:
                time.setText("全部");
                highlightTab(2);
                sortPopup = new SelectSort(getActivity(), 3);
                sortPopup.setListener(this);
                showSortPopup(sortPopup, view, 2);
                break;
            case R.id.rl_time:
                highlightTab(1);
                // The time tab opens the wheel picker instead of a SelectSort popup.
                showTimePicker(view);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void highlightTab(int isWhich) {
        timeIcon.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow));
        typeIcon.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow));
        statusIcon.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow));
        switch (isWhich) {
            case 1:
                timeIcon.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow_on));
                break;
            case 2:
                typeIcon.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow_on));
                break;
            case 3:
                statusIcon.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow_on));
                break;
        }
    }

    @Override
    public void onSortSelected(String status) {
        // Resetting first lets the chosen status replace the default list in slot 0, while type
        // and date go back to all.
        resetFilters();
        filters[0] = status;
        LogUtil.logError("isStatus", status);
        prescriptions.clear();
        gridView.setAdapter(adapter);
        loadPrescriptions();
    }

    @Override
    public void onFilterSelected(String filter) {
        // Resetting first lets the chosen type replace the default list in slot 3, while status
        // and date go back to all.
        resetFilters();
        filters[3] = filter;
        LogUtil.logError("isType", filter);
        prescriptions.clear();
        gridView.setAdapter(adapter);
        loadPrescriptions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_prescription_manager;
    }

    @Override
    protected void setupViews() {
        title.setText("处方管理");
        // The list must exist before the adapter is built on it; load-more wiring and the default
        // filters follow, all before the first request.
        prescriptions = new ArrayList<PreMBean.ContentBean>();
        time.setText("全部");
        adapter = new PrescriptionAdapter(prescriptions);
        tx_hint_pre.setVisibility(View.VISIBLE);
        tx_hint.setVisibility(View.GONE);
        gridView.setAdapter(adapter);
        setupLoadMore();
        // These are the same defaults resetFilters sets, assigned directly because pageIndex is
        // already 1 and there is no earlier request to invalidate.
        filters[0] = "CREATED," + "SIGNED," + "REJECTED," + "PAYED," + "PUSH_FAILED," + "PUSH_SUCCEED," + "AUDITED," + "SHIPPED," + "REFUNDED," + "EXPIRED," + "INVALID";
        filters[3] = "STANDARD_PRESCRIPTION," + "E_PRESCRIPTION," + "RETURN_VISIT_PRESCRIPTION";
        loadPrescriptions();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

}
