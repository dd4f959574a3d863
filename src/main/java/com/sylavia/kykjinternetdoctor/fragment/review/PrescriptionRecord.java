/*
 * Shows one patient's prescriptions as a paged grid that can be filtered by status, by type or by
 * a one-month date range. Every change resets the filter slots and the page counter, clears the
 * list and requests page 1 again. loadPrescriptions sends patientId, pageNo and the filter slots,
 * appends each returned page and advances pageNo. The adapter's load-more callback keeps
 * requesting until pageNo passes totalPages. A sequence number drops late responses, so a slow
 * earlier page cannot land in a list that a newer filter has just cleared.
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

import com.sylavia.kykjinternetdoctor.adapter.PrescriptionListAdapter;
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

public class PrescriptionRecord extends BaseFragment implements SelectSort.SortListener {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.fl_overlay)
    FrameLayout f1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.no_net_pag)
    RelativeLayout no_net_pag;
    @BindView(R.id.blank_page)
    RelativeLayout show_blank;
    @BindView(R.id.refresh_net)
    TextView refresh_net;
    private SelectSort sortPopup;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    /**
     * The grid's backing list. It accumulates pages and is cleared whenever a filter changes.
     */
    private ArrayList<PreMBean.ContentBean> prescriptions;
    /**
     * Page count from the latest successful response; it stays 0 until the first success.
     */
    private int totalPages;
    @BindView(R.id.gv)
    GridView gv;
    private PrescriptionListAdapter prescriptionAdapter;
    /**
     * Filter slots passed to getPatientOrderPage: 0 is statuses, 1 is range start, 2 is range
     * end (both "yyyy-MM-01 00:00:00"), 3 is prescription types. An empty string leaves a slot
     * unset.
     */
    String[] filterArgs = new String[]{"", "", "", ""};
    /**
     * The next page to request. It advances only on a successful response and returns to 1 in
     * resetFilters.
     */
    private int pageNo = 1;
    /**
     * Incremented on every request; only the response to the latest request is applied.
     */
    private int requestSeq;
    /**
     * The patient whose orders are listed, read from the hosting activity's intent.
     */
    private String patientId;
    @BindView(R.id.tx_hint)
    TextView tx_hint;
    @BindView(R.id.tx_hint_pre)
    TextView tx_hint_pre;

    @Override
    protected int getLayoutId() {
        return R.layout.f_prescription_manager;
    }

    @Override
    protected void setupViews() {
        title.setText("处方记录");
        prescriptions = new ArrayList<>();
        time.setText("全部");//时间赋值全部
        prescriptionAdapter = new PrescriptionListAdapter(prescriptions);
        tx_hint_pre.setVisibility(View.VISIBLE);
        tx_hint.setVisibility(View.GONE);
        gv.setAdapter(prescriptionAdapter);
        patientId = getActivity().getIntent().getStringExtra("patientId");
        // The load-more listener is attached before the first request, so reaching the end of the
        // grid always has a handler.
        setupLoadMore();
        //赋值
        filterArgs[0]="CREATED"+","+"SIGNED"+","+"REJECTED"+","+"PAYED"+","+"PUSH_FAILED"+","
                +"PUSH_SUCCEED"+","+"AUDITED"+","+"SHIPPED"+","+"REFUNDED"+","+"EXPIRED";
        // Slots 0 and 3 start with the same full status and type lists that resetFilters restores.
        // The first load therefore asks for every listed status and type, with no date range.
        filterArgs[3]="STANDARD_PRESCRIPTION,E_PRESCRIPTION,RETURN_VISIT_PRESCRIPTION";
        loadPrescriptions();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.back, R.id.rl_time, R.id.rl_type, R.id.rl_status, R.id.refresh_net})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://关闭
                getActivity().finish();
                break;
            case R.id.rl_status:
                // Choosing a status or type calls resetFilters, which clears the date range, so
                // the time label returns to "全部" to match.
                time.setText("全部");
                updateTabIcons(3);
                // A new popup is built on every click, and this fragment registers as its
                // listener.
                sortPopup = new SelectSort(getActivity(), 4);
                sortPopup.setListener(this);
                showFilterPopup(sortPopup, view, 3);
                break;
            case R.id.rl_type:
                time.setText("全部");
                updateTabIcons(2);
                sortPopup = new SelectSort(getActivity(), 3);
                sortPopup.setListener(this);
                showFilterPopup(sortPopup, view, 2);
                break;
            case R.id.rl_time://时间
                updateTabIcons(1);
                showTimePicker(view);
                break;
            case R.id.refresh_net://刷新
                loadPrescriptions();
                break;
        }
    }

    /**
     * All three arrows go back to the plain icon, then the one at position 1 to 3 is highlighted.
     * Any other position, such as the -1 sent on dismiss, leaves all three plain.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void updateTabIcons(int position) {
        iv1.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow));//更新图标
        iv2.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow));
        iv3.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow));
        switch (position) {
            case 1:
                iv1.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow_on));//更新图标
                break;
            case 2:
                iv2.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow_on));//更新图标
                break;
            case 3:
                iv3.setBackground(getResources().getDrawable(R.mipmap.ic_tab_arrow_on));//更新图标
                break;
        }
    }

    private void showFilterPopup(BasePopup popup, View anchor, Integer position) {//显示popup
        f1.setForeground(new ColorDrawable(getResources().getColor(R.color.mask_dark)));
        // An alpha of 0x7F (127 of 255) dims the content behind the drop-down to about half.
        f1.getForeground().setAlpha(0x7F);
        // On dismiss the overlay turns transparent and every tab arrow returns to plain.
        popup.setOnDismissListener(() -> {
            f1.setForeground(new ColorDrawable(getResources().getColor(R.color.transparent)));
            f1.getForeground().setAlpha(0x00);
            updateTabIcons(-1);
        });
        popup.showAsDropDown(anchor, 0, 1);
    }

    @Override
    public void onSortSelected(String isStatus) {//点击list
        // Resetting first clears the date range and restores the full type list, so only the
        // chosen status applies.
        resetFilters();
        filterArgs[0] = isStatus;
        LogUtil.logError("isStatus",isStatus);
        prescriptions.clear();
        // Re-attaching the adapter makes the grid show the emptied list before the page 1 request
        // returns.
        gv.setAdapter(prescriptionAdapter);
        loadPrescriptions();
    }

    @Override
    public void onCancel() {
        resetFilters();
        prescriptions.clear();
        gv.setAdapter(prescriptionAdapter);
        loadPrescriptions();
    }

    @Override
    public void onFilterSelected(String isType) {
        // Resetting first clears the date range and restores the full status list, so only the
        // chosen type applies.
        resetFilters();
        filterArgs[3] = isType;
       LogUtil.logError("isType",isType);
        prescriptions.clear();
        gv.setAdapter(prescriptionAdapter);
        loadPrescriptions();
    }

    private void showTimePicker(View anchor) {//datepicker
        // The picker's first year is the first four characters of a stored date string; its last
        // year is the current year.
        String dd = SharedPrefsUtil.getPrefs().getString("2018-08-07 17:04:34", "2018-01-01 00:00:00");
        String startYear = dd.substring(0, 4);
        WheelViewSelect datePicker = new WheelViewSelect(getActivity(), Integer.valueOf(startYear), Integer.valueOf(DateUtils.getCurrentYear()));
        datePicker.setOnDateSelectListener(new WheelViewSelect.DateSelectListener() {
            @Override
            public void onDateSelected(String year, String month) {
                // The range branch runs only for a real month with a year. A "全部" choice or a null
                // value falls through to the reset branch below.
                if (month!=null&&!month.equals("全部") && year != null && !month.equals("全部")) {
                    String curoderMonth = month.replace("月", "");
                    int orderMonth = Integer.valueOf(curoderMonth);
                    LogUtil.logError("order time", year.substring(0, 4) + "-" + curoderMonth + "-01");
                    time.setText(year.substring(0, 4) + "." + month.replace("月", ""));
                    String curr = null;
                    // Month labels are like "3月" or "11月". A two-character label is a single-digit
                    // month, so it gets a leading zero: "3月" becomes "03".
                    if (month.length() == 2) {
                        curr = "0" + (month.replace("月", ""));
                    } else {
                        curr = month.replace("月", "");
                    }
                    resetFilters();
                    filterArgs[1] = year.substring(0, 4) + "-" + curr + "-01 00:00:00";
                    String month1 = null;
                    String year1;
                    // The range end is the first day of the next month. Months 1 to 8 get a zero
                    // prefix, so 8 becomes "09". Months 9 to 11 need none, so 9 becomes "10".
                    // Month 12 rolls over to January of the next year.
                    if (orderMonth < 9) {
                        year1 = year.substring(0, 4);
                        month1 = "0" + (orderMonth + 1);
                    } else if (orderMonth == 12) {
                        year1 = "" + (Integer.valueOf((year.substring(0, 4))) + 1);
                        month1 = "0" + 1;
                    } else {
                        year1 = year.substring(0, 4);
                        month1 = String.valueOf(Integer.valueOf(orderMonth + 1));
                    }
                    // For example, "12月" of year Y gives a start of Y-12-01 00:00:00 and an end of
                    // (Y+1)-01-01 00:00:00.
                    filterArgs[2] = year1 + "-" + month1 + "-" + "01 00:00:00";
                    DateUtils.getCurrentYearMonth();
                    prescriptions.clear();
                    gv.setAdapter(prescriptionAdapter);
                } else {
                    // Choosing "全部" drops any month range and restores the default filters before
                    // the reload below.
                    resetFilters();
                    prescriptions.clear();
                    time.setText("全部");//时间赋值全部
                }
                // Both branches reload from page 1, because resetFilters set pageNo back to 1.
                loadPrescriptions();//调用接口
            }

            @Override
            public void cancel() {
            }
        });
        datePicker.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        CommonUtils.dimBackground(datePicker,getActivity());
    }

    private void loadPrescriptions() {
        // Each call takes a new sequence number, and its callbacks compare against the latest one
        // before touching the list.
        final int seq = ++requestSeq;
        DoctorApiClient.getInstance().getPatientOrderPage(getActivity(), patientId, "" + pageNo, new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                if (seq != requestSeq) {
                    return;
                }
                no_net_pag.setVisibility(View.GONE);
                // pageNo advances only after a response is accepted, so a failed request asks for
                // the same page again.
                pageNo++;
                PreMBean data = MyApplication.getInstance().getGson().fromJson(response.toString(), PreMBean.class);
                totalPages = data.getTotalPages();
                // New rows are appended after the earlier pages, not replacing them.
                prescriptions.addAll(data.getContent());
                prescriptionAdapter.notifyDataSetChanged();
                // The blank page shows only when nothing has loaded across all pages so far.
                if (prescriptions.size() == 0) {
                    show_blank.setVisibility(View.VISIBLE);
                }else{
                    show_blank.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String response) {
                if (seq != requestSeq) {
                    return;
                }
                // With no connection the no-network page is shown, and its refresh button retries.
                // Otherwise the server message is toasted and the blank page is shown.
                if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                    no_net_pag.setVisibility(View.VISIBLE);
                } else {
                    showToast(response);
                    no_net_pag.setVisibility(View.GONE);
                    show_blank.setVisibility(View.VISIBLE);
                }
            }
        }, filterArgs);
    }

    /**
     * Restores all four filter slots to their defaults: every status, no date range, every type.
     * It also rewinds paging to page 1.
     */
    private void resetFilters() {
        pageNo = 1;
        filterArgs[0] = "CREATED"+","+"SIGNED"+","+"REJECTED"+","+"PAYED"+","+"PUSH_FAILED"+","
                +"PUSH_SUCCEED"+","+"AUDITED"+","+"SHIPPED"+","+"REFUNDED"+","+"EXPIRED";
        filterArgs[2] = "";
        filterArgs[3] = "STANDARD_PRESCRIPTION,E_PRESCRIPTION,RETURN_VISIT_PRESCRIPTION";
        filterArgs[1] = "";
    }
    private void setupLoadMore() {
        prescriptionAdapter.setListener(() -> {
            // pageNo is the next page, so with totalPages 3 the callback fetches pages 2 and 3.
            // After page 3, pageNo is 4 and only the toast shows. Before the first success
            // totalPages is 0, so load-more only toasts.
            if (pageNo <= totalPages) {//未超过总页数时加载下一页
                loadPrescriptions();
            } else {
                showToast("数据已加载完成");
            }
        });
    }
}
