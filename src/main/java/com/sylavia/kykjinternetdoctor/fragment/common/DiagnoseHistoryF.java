/*
 * Shows a paged list of finished consultation orders that can be narrowed by status, by type or to
 * a single month. The tab icons open either a SelectSort popup, whose SortListener callbacks come
 * back into this class, or a month wheel. Each choice calls resetFilters, writes one slot of the
 * shared filters array, empties the list and calls loadData. loadData fetches page pageIndex with
 * those filters, appends the rows to the adapter's list and advances pageIndex, and a scroll
 * listener calls it again at the bottom of the list. The requestGen counter makes responses that
 * predate a filter change be ignored.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.adapter.WorkbenchAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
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

public class DiagnoseHistoryF extends BaseFragment implements SelectSort.SortListener {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.show_blank)
    RelativeLayout show_blank;
    @BindView(R.id.no_net_pag)
    RelativeLayout no_net_pag;
    @BindView(R.id.m_ll_top)
    LinearLayout mLLTop;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.f1)
    FrameLayout f1;

    private SelectSort sortPopup;
    private WorkbenchAdapter adapter;
    /**
     * Backing list shared with the adapter. loadData appends to it, and every filter change clears
     * it and re-sets the adapter on lv so the emptied list is redrawn.
     */
    private ArrayList list;
    /**
     * One-based number of the next page to request. It returns to 1 in resetFilters and rises only
     * after a successful, current response.
     */
    private int pageIndex = 1;
    private int totalPages;
    /**
     * Incremented by resetFilters. loadData captures its value so that a callback whose request
     * began before the latest reset can tell it is stale.
     */
    private int requestGen;
    /**
     * True from the start of a request until its current callback runs. The scroll listener checks
     * it so the same page is not requested twice.
     */
    private boolean loading;
    /**
     * Query filters for getOrderPageByStatus: index 0 is a comma-separated status list, 1 and 2
     * are the first and last day of a chosen month as yyyy-MM-dd, and 3 is the chosen type.
     */
    String[] filters = {"", "", "", ""};
    private ArrayList<ImageView> tabIcons = new ArrayList<>();
    Integer year;
    Integer month;

    public DiagnoseHistoryF() {
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int tag = msg.arg1;
                return false;
            }
        });
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.back, R.id.isStatus_iv, R.id.isType_iv, R.id.time_iv, R.id.refresh_net})
    public void onViewClicked(View view) {
        // The back view finishes the activity. refresh_net reloads without a reset, so the rows
        // already shown are kept and page pageIndex is requested again with the current filters.
        int id = view.getId();
        if (id != R.id.back) {
            if (id != R.id.refresh_net) {
                switch (id) {
                    case R.id.isStatus_iv:
                        time.setText("全部");
                        highlightTab(2);
                        SelectSort sort = new SelectSort(getActivity(), 5);
                        sortPopup = sort;
                        sortPopup.setListener(this);
                        showSortPopup(sortPopup, view, 2);
                        break;
                    case R.id.isType_iv:
                        time.setText("全部");
                        highlightTab(3);
                        SelectSort selectSort = new SelectSort(getActivity(), 6);
                        sortPopup = selectSort;
                        sortPopup.setListener(this);
                        showSortPopup(sortPopup, view, 3);
                        break;
                    case R.id.time_iv:
                        highlightTab(1);
                        showTimePicker(view);
                        break;
                }
            } else {
                loadData();
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onSortSelected(String isStatus) {
        LogUtil.logError(className + "isStatus", isStatus);
        resetFilters();
        filters[0] = isStatus;
        list.clear();
        lv.setAdapter(adapter);
        loadData();
    }

    @Override
    public void onCancel() {
        resetFilters();
        list.clear();
        lv.setAdapter(adapter);
        loadData();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void highlightTab(final int tag) {
        iv1.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow));
        iv2.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow));
        iv3.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow));
        switch (tag) {
            case 1:
                iv1.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow_on));
                break;
            case 2:
                iv2.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow_on));
                break;
            case 3:
                iv3.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow_on));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_diagnose_history;
    }

    @Override
    public void onFilterSelected(String isType) {
        LogUtil.logError(className + "isType", isType);
        resetFilters();
        filters[3] = isType;
        list.clear();
        lv.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void setupViews() {
        tabIcons.add(iv1);
        tabIcons.add(iv2);
        tabIcons.add(iv3);
        title.setText("问诊历史");
        list = new ArrayList<>();
        time.setText("全部");
        adapter = new WorkbenchAdapter(list);
        lv.setAdapter(adapter);
        initScrollListener();
        // The default status list is written directly and matches what resetFilters restores.
        // requestGen is not incremented because no request is in flight yet.
        filters[0] = "OVER_TIME,DOCTOR_COMPLETED,AUTO_COMPLETED";
        loadData();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    private void showTimePicker(View view) {
        // Only the first four characters of the stored string, or of its default, are kept and
        // parsed as the earliest year on the wheel. The latest year is the current one.
        String initTime = SharedPrefsUtil.getPrefs().getString("2018-08-07 17:04:34", "2018-01-01 00:00:00").substring(0, 4);
        WheelViewSelect s = new WheelViewSelect(getActivity(), Integer.valueOf(initTime), Integer.valueOf(DateUtils.getCurrentYear()));
        s.setOnDateSelectListener(new WheelViewSelect.DateSelectListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void onDateSelected(String mYear, String mMonth) {
                // A missing or 全部 month clears the month range and shows 全部. The loadData call
                // after the branches runs in every case, including this one.
                if (mMonth == null || mMonth.equals("全部")) {
                    resetFilters();
                    list.clear();
                    lv.setAdapter(adapter);
                    time.setText("全部");
                } else if (mYear == null || mMonth.equals("全部")) {
                    resetFilters();
                    list.clear();
                    lv.setAdapter(adapter);
                    time.setText("全部");
                } else {
                    // The month is read as the digits before 月. For example, a year text starting
                    // 2019 with 3月 gives the label 2019.3, a start of 2019-03-01 (length 2 means
                    // one digit, so a 0 is prefixed) and, via updateEndDate, an end of 2019-03-31.
                    // With 11月 the start is 2019-11-01.
                    int intMonth = Integer.valueOf(mMonth.replace("月", ""));

                    LogUtil.logError("order time", mYear.substring(0, 4) + "-" + mMonth.replace("月", "") + "-" + "01");
                    time.setText(mYear.substring(0, 4) + "." + mMonth.replace("月", ""));
                    String newMonth;
                    if (mMonth.length() == 2) {
                        newMonth = "0" + mMonth.replace("月", "");
                    } else {
                        newMonth = mMonth.replace("月", "");
                    }

                    // resetFilters must run before slots 1 and 2 are written, or it would blank
                    // them. It also resets status and type, so a month pick replaces those
                    // filters.
                    resetFilters();
                    filters[1] = mYear.substring(0, 4) + "-" + newMonth + "-" + "01";

                    year = Integer.valueOf(mYear.substring(0, 4));
                    month = intMonth;
                    updateEndDate(year, month);

                    DateUtils.getCurrentYearMonth();
                    list.clear();
                    lv.setAdapter(adapter);
                }
                loadData();
            }

        });
        s.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        CommonUtils.dimBackground(s, getActivity());
    }

    private void showSortPopup(final BasePopup popup, View parent, Integer tag) {
        // The frame's foreground becomes a half-opaque mask (alpha 127 of 255) while the popup is
        // open. The dismiss listener clears the mask and turns every tab icon off.
        f1.setForeground(new ColorDrawable(getResources().getColor(R.color.mask_dark)));
        f1.getForeground().setAlpha(127);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onDismiss() {
                f1.setForeground(new ColorDrawable(getResources().getColor(R.color.transparent)));
                f1.getForeground().setAlpha(0);
                highlightTab(-1);
            }
        });

        popup.showAsDropDown(parent, 0, 1);
    }

    /**
     * Writes the month's last day into filters[2] as yyyy-MM-dd and pads months below 10 with a 0.
     * February follows the Gregorian leap rule: 2020 and 2000 give 29, while 1900 and 2019 give
     * 28. Months 4, 6, 9 and 11 get 30.
     */
    private void updateEndDate(Integer year, Integer month) {
        if (month.equals(1) || month.equals(3) || month.equals(5) || month.equals(7)
                || month.equals(8) || month.equals(10) || month.equals(12)) {
            if (month.intValue() < 10) {
                filters[2] = year + "-0" + month + "-31";
            } else {
                filters[2] = year + "-" + month + "-31";
            }
        } else if (month.equals(2)) {
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                filters[2] = year + "-0" + month + "-29";
            } else {
                filters[2] = year + "-0" + month + "-28";
            }
        } else {
            if (month.intValue() < 10) {
                filters[2] = year + "-0" + month + "-30";
            } else {
                filters[2] = year + "-" + month + "-30";
            }
        }
        LogUtil.logError("endTime", filters[2]);
    }

    private void loadData() {
        // The generation at send time is captured so that each callback drops its result when
        // resetFilters has run since. This stops a slow reply for old filters from being appended
        // to a freshly cleared list.
        final int gen = requestGen;
        loading = true;
        DoctorApiClient.getInstance().getOrderPageByStatus(getContext(), pageIndex, new RequestCallback() {
            @Override
            public void onSuccess(int tag, String data) {
                if (gen != requestGen) {
                    return;
                }
                loading = false;
                LogUtil.logError(className, data.toString());
                no_net_pag.setVisibility(View.GONE);
                pageIndex++;
                WorkbenchBean workbenchBean = MyApplication.getInstance().getGson().fromJson(data.toString(), WorkbenchBean.class);
                totalPages = workbenchBean.getTotalPages();
                list.addAll(workbenchBean.getContent());
                adapter.notifyDataSetChanged();
                // Emptiness is judged on the whole accumulated list, so the blank view appears
                // only when the first page returned nothing.
                if (list.size() == 0) {
                    mLLTop.setVisibility(View.GONE);
                    show_blank.setVisibility(View.VISIBLE);
                } else {
                    show_blank.setVisibility(View.GONE);
                    mLLTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int tag, String error) {
                if (gen != requestGen) {
                    return;
                }
                loading = false;
                // Without a connection the no-network view is shown. Otherwise the error text is
                // toasted and the blank view replaces the header.
                if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
                    no_net_pag.setVisibility(View.VISIBLE);
                    mLLTop.setVisibility(View.VISIBLE);
                } else {
                    showToast(error);
                    no_net_pag.setVisibility(View.GONE);
                    show_blank.setVisibility(View.VISIBLE);
                    mLLTop.setVisibility(View.GONE);
                }
            }
        }, filters);
    }

    private void resetFilters() {
        // Incrementing requestGen invalidates any request still in flight. Callers then clear the
        // list, re-set the adapter and call loadData.
        requestGen++;
        pageIndex = 1;
        filters[3] = "";
        filters[0] = "OVER_TIME,DOCTOR_COMPLETED,AUTO_COMPLETED";
        filters[2] = "";
        filters[1] = "";
    }

    private void initScrollListener() {
        this.lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The check runs only when scrolling stops. If pages remain, the last row is
                // visible and nothing is loading, the next page is fetched. For example, with
                // totalPages 3, pageIndex is 4 after pages 1 to 3, so reaching the bottom only
                // shows 加载完毕.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        int pageIndex2 = pageIndex;
                        int totalPages2 = totalPages;
                        int lastItemPostion = view.getLastVisiblePosition();
                        if (pageIndex2 <= totalPages2) {
                            if (lastItemPostion == list.size() - 1 && !loading) {
                                loadData();
                            }
                        } else if (lastItemPostion == list.size() - 1) {
                            showToast("加载完毕");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }
}
