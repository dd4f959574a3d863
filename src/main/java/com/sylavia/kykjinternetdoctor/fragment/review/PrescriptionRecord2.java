/*
 * Shows one patient's prescription records in a paged grid, with drop-down filters for order
 * status, prescription type and month. setupViews reads the patient id from the launching intent,
 * fills the filters array with defaults and asks for page 1. loadRecords sends pageIndex and the
 * whole filters array to getPatientOrderPage and appends each parsed page to beans, the list the
 * adapter draws from. Every filter change calls resetFilters, clears beans and reloads from page
 * 1, while the adapter's load-more callback requests the next page until pageIndex passes
 * totalPages. requestGeneration and loading are shared by these paths, so replies from before a
 * reset are dropped and load-more never starts a second request while one is pending.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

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

import com.sylavia.kykjinternetdoctor.adapter.PrescriptionFinishAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.PreMBean;
import com.sylavia.kykjinternetdoctor.custom.pup.BasePopup;
import com.sylavia.kykjinternetdoctor.custom.pup.SelectSort;
import com.sylavia.kykjinternetdoctor.custom.pup.WheelViewSelect;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.NetworkUtil;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;

public class PrescriptionRecord2 extends BaseFragment implements SelectSort.SortListener {

    /**
     * Status list that resetFilters puts in the status slot. It is wider than the first-load list
     * in setupViews, which leaves out CREATED, SIGNED, REJECTED and EXPIRED, so any filter change
     * or cancel widens the statuses shown.
     */
    private static final String ALL_STATUS_FILTER = "CREATED,SIGNED,REJECTED,PAYED,PUSH_FAILED,PUSH_SUCCEED,AUDITED,SHIPPED,REFUNDED,EXPIRED";
    /**
     * Slots of the filters array, passed as a whole to getPatientOrderPage. Slots 1 and 2 hold
     * the month range start and end.
     */
    private static final int FILTER_INDEX_STATUS = 0;
    private static final int FILTER_INDEX_TIME_RANGE = 1;
    private static final int FILTER_INDEX_TIME_RANGE_END = 2;
    private static final int FILTER_INDEX_TYPE = 3;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    /**
     * Four slots indexed by the FILTER_INDEX constants. All start empty, and setupViews fills
     * status and type before the first request, leaving both time slots empty so no month limit
     * applies.
     */
    private String[] filters = new String[]{"", "", "", ""};
    /**
     * One-based page number for the next request. It moves forward only after a successful reply
     * of the current generation and returns to 1 in resetFilters.
     */
    private int pageIndex = 1;
    /**
     * Page count from the latest reply; it stays 0 until one arrives.
     */
    private int totalPages;
    /**
     * Bumped whenever filters are reset, so replies to requests made under older filters are ignored.
     */
    private int requestGeneration;
    /**
     * Set when a request starts and cleared by a reply of the current generation or by
     * resetFilters. Only the load-more listener reads it.
     */
    private boolean loading;
    /**
     * Same list object the adapter was built with, so it is cleared and appended in place and
     * never replaced.
     */
    private ArrayList<PreMBean.ContentBean> beans;
    private String patientId;
    private PrescriptionFinishAdapter adapter;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.fl_overlay)
    FrameLayout f1;
    @BindView(R.id.tx_hint)
    TextView tx_hint;
    @BindView(R.id.tx_hint_pre)
    TextView tx_hint_pre;
    @BindView(R.id.blank_page)
    RelativeLayout show_blank;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.no_net_pag)
    RelativeLayout no_net_pag;
    @BindView(R.id.refresh_net)
    TextView refresh_net;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;

    private SelectSort sortPopup;

    /**
     * Lays a mask at alpha 127 of 255, about half opacity, over the fl_overlay frame while the
     * popup is open. On dismiss the mask becomes transparent and highlightTab(-1) matches no case,
     * so all three arrows turn off.
     */
    private void showSortPopup(final BasePopup popup, View parent) {
        f1.setForeground(new ColorDrawable(getResources().getColor(R.color.mask_dark)));
        f1.getForeground().setAlpha(127);
        popup.setOnDismissListener(() -> {
            f1.setForeground(new ColorDrawable(getResources().getColor(R.color.transparent)));
            f1.getForeground().setAlpha(0);
            highlightTab(-1);
        });
        popup.showAsDropDown(parent, 0, 1);
    }

    @OnClick({R.id.back, R.id.rl_status, R.id.rl_type, R.id.rl_time, R.id.refresh_net})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        // Tab numbers passed to highlightTab: 1 lights iv1 for the month picker, 2 lights iv2 for
        // type and 3 lights iv3 for status. The type and status cases only reset the month label;
        // the month filter stays in place until a selection or cancel calls resetFilters.
        switch (view.getId()) {
            case R.id.rl_time:
                //选择时间
                highlightTab(1);
                showTimePicker(view);
                break;
            case R.id.rl_type:
                time.setText("全部");
                highlightTab(2);
                // A new popup is built on each open, and this fragment receives onFilterSelected,
                // onSortSelected and onCancel from it.
                sortPopup = new SelectSort(getActivity(), 3);
                sortPopup.setListener(this);
                showSortPopup(sortPopup, view);
                break;
            case R.id.rl_status:
                time.setText("全部");
                highlightTab(3);
                sortPopup = new SelectSort(getActivity(), 4);
                sortPopup.setListener(this);
                showSortPopup(sortPopup, view);
                break;
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.refresh_net:
                // Retries with the current pageIndex and filters and does not reset them.
                loadRecords();
                break;
        }
    }

    /**
     * 选择时间：全部或某年某月
     */
    private void showTimePicker( View parent) {
        // Only the first four characters of the stored string are used, as the earliest year on
        // the wheel; the current year is the latest. A string shorter than four characters would
        // make substring throw.
        String stringTime = SharedPrefsUtil.getPrefs().getString("2018-08-07 17:04:34", "2018-01-01 00:00:00");
        String substring = stringTime.substring(0, 4);
        WheelViewSelect s = new WheelViewSelect(getActivity(),
                Integer.valueOf(substring), Integer.valueOf(DateUtils.getCurrentYear()));
        s.setOnDateSelectListener(new WheelViewSelect.DateSelectListener() {

            @Override
            public void onDateSelected(String year, String month) {
                // A real month picks a one-month range; "全部" or a null part clears the time range.
                if (month != null && !month.equals("全部") && year != null && !month.equals("全部")) {
                    // Month number with the 月 suffix removed, for example "3月" gives 3.
                    int m = Integer.valueOf(month.replace("月", ""));
                    LogUtil.logError("order time", year.substring(0, 4) + "-" + month.replace("月", "") + "-01");
                    time.setText(year.substring(0, 4) + "." + month.replace("月", ""));

                    // 个位月份补零
                    String monthText = month.length() == 2 ? "0" + month.replace("月", "") : month.replace("月", "");

                    // Runs before the time slots are written, because resetFilters clears both of
                    // them.
                    resetFilters();

                    // Range start on day 01 of the chosen month. For "3月" the text is two
                    // characters long, so monthText gets a leading zero and becomes "03"; for
                    // "12月" it stays "12".
                    filters[1] = year.substring(0, 4) + "-" + monthText + "-01 00:00:00";
                    String nextYear = "";
                    String nextMonth = "";
                    // The end is day 01 of the following month. m=3 gives "04" in the same year,
                    // m=9 gives "10" through the last branch, and m=12 rolls over to "01" of the
                    // next year.
                    if (m < 9) {
                        nextMonth = "0" + (m + 1);
                        nextYear = year.substring(0, 4);
                    }else if(m==12){
                        nextMonth = "01";
                        nextYear = Integer.valueOf(year.substring(0, 4)) + 1 + "";
                    } else {
                        nextMonth = String.valueOf(Integer.valueOf(m + 1));
                        nextYear = year.substring(0, 4);
                    }
                    filters[2] = nextYear + "-" + nextMonth + "-01 00:00:00";
                    DateUtils.getCurrentYearMonth();

                    // Clears the old rows so the reload replaces them rather than appending, and
                    // setting the adapter again redraws the grid from the top.
                    beans.clear();
                    gv.setAdapter(adapter);
                } else {

                    resetFilters();

                    beans.clear();
                    time.setText("全部");

                }
                //加载数据
                loadRecords();
            }

            @Override
            public void cancel() {
            }
        });
        s.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        CommonUtils.dimBackground(s, getActivity());
    }


    //处方记录数据
    private void loadRecords() {
        // Captures the generation at send time. A resetFilters call before the reply arrives makes
        // both callbacks return without touching state.
        final int generation = requestGeneration;
        loading = true;
        DoctorApiClient.getInstance().getPatientOrderPage(getActivity(), patientId, pageIndex + "", new RequestCallback() {
            @Override
            public void onSuccess(int t, String pagedList) {
                if (generation != requestGeneration) {
                    return;
                }
                loading = false;
                no_net_pag.setVisibility(View.GONE);

                // The page count moves forward before the body is parsed, so the next load-more
                // asks for the page after this one.
                pageIndex++;
                PreMBean proModel = MyApplication.getInstance().getGson().fromJson(pagedList.toString(), PreMBean.class);
                //总页数
                totalPages = proModel.getTotalPages();
                beans.addAll(proModel.getContent());
                adapter.notifyDataSetChanged();
                // The blank page reflects the rows gathered across all loaded pages, not only this
                // reply.
                if (beans.size() == 0) {
                    show_blank.setVisibility(View.VISIBLE);
                } else {
                    show_blank.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (generation != requestGeneration) {
                    return;
                }
                loading = false;
                // With no network, the overlay whose refresh_net button retries is shown.
                // Otherwise the server message is shown as a toast and the blank page appears.
                if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
                    no_net_pag.setVisibility(View.VISIBLE);
                } else {
                    showToast(msg);
                    no_net_pag.setVisibility(View.GONE);
                    show_blank.setVisibility(View.VISIBLE);
                }
            }
        }, filters);
    }

    /**
     * 重置filters数组，防止错乱
     */
    private void resetFilters() {
        // Raising the generation makes any reply still in flight be ignored, and clearing loading
        // lets the next request go out at once. Status gets the full list, type gets all three
        // prescription types and both time slots are emptied; callers then overwrite the slot that
        // changed.
        requestGeneration++;
        loading = false;
        pageIndex = 1;
        filters[FILTER_INDEX_STATUS] = ALL_STATUS_FILTER;
        filters[FILTER_INDEX_TIME_RANGE_END] = "";
        filters[FILTER_INDEX_TYPE] = "STANDARD_PRESCRIPTION,E_PRESCRIPTION,RETURN_VISIT_PRESCRIPTION";
        filters[FILTER_INDEX_TIME_RANGE] = "";
    }

    private void setupLoadMore() {
        adapter.setListener(() -> {
            // Skips the request while one is pending. After page 3 of 3, pageIndex is 4, which is
            // more than totalPages, so the "数据已加载完成" toast is shown instead of a request.
            if (loading) {
                return;
            }
            if (pageIndex <= totalPages) {
                loadRecords();
            } else {
                showToast("数据已加载完成");
            }
        });
    }

    @Override
    public void onCancel() {
        resetFilters();
        beans.clear();
        gv.setAdapter(adapter);
        //加载数据
        loadRecords();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void highlightTab(int tab) {
        iv1.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow));
        iv2.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow));
        iv3.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow));
        switch (tab) {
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
        return R.layout.f_prescription_record2;
    }

    @Override
    protected void setupViews() {
        title.setText("处方记录");

        // beans must exist before the adapter is built from it, and the adapter must exist before
        // setupLoadMore and the first loadRecords.
        beans = new ArrayList<>();
        time.setText("全部");

        adapter = new PrescriptionFinishAdapter(beans);
        tx_hint_pre.setVisibility(View.VISIBLE);
        tx_hint.setVisibility(View.GONE);
        gv.setAdapter(adapter);
        // getStringExtra returns null when the intent has no "patientId" extra.
        patientId = getActivity().getIntent().getStringExtra("patientId");
        setupLoadMore();
        filters[FILTER_INDEX_STATUS] = "AUDITED,PAYED,PUSH_FAILED,PUSH_SUCCEED,SHIPPED,REFUNDED";
        filters[FILTER_INDEX_TYPE] = "STANDARD_PRESCRIPTION,E_PRESCRIPTION,RETURN_VISIT_PRESCRIPTION";
        loadRecords();
    }

    @Override
    public void onFilterSelected(String filter) {
        resetFilters();

        filters[FILTER_INDEX_TYPE] = filter;
LogUtil.logError("isType",filter);
        beans.clear();
        gv.setAdapter(adapter);
        //加载数据
        loadRecords();
    }

    @Override
    public void onSortSelected(String sel) {
        resetFilters();

        filters[FILTER_INDEX_STATUS] = sel;

LogUtil.logError("isStatus",sel);
        beans.clear();
        gv.setAdapter(adapter);
        //加载数据
        loadRecords();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

}
