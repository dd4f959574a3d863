/*
 * Shows one grid that switches between a patient's prescription templates and the patient's past
 * prescriptions. setupViews reads the order type code and patient id from the host activity's
 * intent extras. It builds one adapter per list over lists this fragment owns, then starts both
 * loads at once. The two radio buttons swap which adapter the grid shows, and currentMode records
 * the choice, deciding whether empty-state updates and scroll paging apply. Each template load
 * replaces its list, while history pages are appended, with pageNo, totalPages and isLoading
 * gating further requests; the edit button toggles delete mode and reports it through
 * selectModeListener.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.adapter.OftenUseTemplateAdapter;
import com.sylavia.kykjinternetdoctor.adapter.PreHistoryAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.PreHisBean;
import com.sylavia.kykjinternetdoctor.bean.TemBean;
import com.sylavia.kykjinternetdoctor.callback2.IndexCallback;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.NetworkUtil;

import java.util.ArrayList;

/**
 * class introduce: 常用模板
 */
public class OftenUseTemplateF extends BaseFragment implements OftenUseTemplateAdapter.OnEmptyChangeListener {

    /**
     * Read from the intent extra "orderTypeCode"; sent with the template request and written into
     * slot 3 of the history filter.
     */
    private String orderTypeCode;

    PreHistoryAdapter preHisAdapter;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.tx_hint)
    TextView tx_hint;
    /**
     * Shared by reference with preHisAdapter; each history page is appended here, and nothing in
     * this class clears it.
     */
    private ArrayList<PreHisBean.ContentBean> preHisList;//历史处方
    OftenUseTemplateAdapter templateAdapter;
    private String patId;
    private ArrayList<TemBean.ContentBean> templateList;//常用模板
    /**
     * Kept the same length as templateList, one entry per row, so the adapter can match flags to
     * rows by index.
     */
    private ArrayList<Boolean> selectedFlags;
    /**
     * Taken from the latest history response; stays 0 until the first one arrives.
     */
    private int totalPages;
    private IndexCallback selectModeListener;

    @BindView(R.id.no_net_pag)
    RelativeLayout no_net_pag;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.show_blank)
    RelativeLayout show_blank;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tx)
    TextView right_tx;

    /**
     * Filter slots for getPatientOrderPage. Slot 0 holds the status list and slot 3 the order
     * type, both set in loadPreHistory. Slots 1 and 2 are sent empty.
     */
    String[] queryParams = {"", "", "", ""};

    /**
     * 1-based page that loadPreHistory asks for; the scroll listener raises it before each further
     * request.
     */
    private int pageNo = 1;
    /**
     * True from the moment a history request is sent until either callback runs, so the scroll
     * listener does not fire a second request for the same page.
     */
    private boolean isLoading;


    private int currentMode = 1;//1代表常用模板，0代表历史处方


    /**
     * 加载常用模板
     */
    private void loadTemplates() {
        // Replaces the contents of templateList with the results. The adapter sees the new rows
        // because it holds the same list instance.
        DoctorApiClient.getInstance().getOrderList(getContext(), orderTypeCode, new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                LogUtil.logError(className, response.toString());
                no_net_pag.setVisibility(View.GONE);
                TemBean bean = MyApplication.getInstance().getGson().fromJson(response.toString(), TemBean.class);
                // Both lists are cleared before refilling, so a refresh does not duplicate rows
                // and the flags stay aligned with the rows by index.
                templateList.clear();
                selectedFlags.clear();
                templateList.addAll(bean.getContent());
                // One false per row, e.g. 3 templates give flags [false, false, false].
                for (TemBean.ContentBean x : templateList) {
                    selectedFlags.add(false);
                }
                // 检查是否为空并设置视图
                if (templateList.size() == 0) {
                    tx_hint.setText("你还没有创建药品模板");
                    show_blank.setVisibility(View.VISIBLE);
                } else {
                    show_blank.setVisibility(View.GONE);
                }
                templateAdapter.notifyDataSetChanged();
            }

            // With no network, only the no-network page is shown; otherwise the response is
            // toasted and the empty layout is shown with the template hint, while templateList
            // keeps whatever it held.
            @Override
            public void onFailure(int code, String response) {
                if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                    no_net_pag.setVisibility(View.VISIBLE);
                } else {
                    showToast(response);
                    tx_hint.setText("你还没有创建药品模板");
                    no_net_pag.setVisibility(View.GONE);
                    show_blank.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * 为历史处方列表添加滚动加载更多功能
     */
    private void setupScrollLoading() {
        // Only history mode gets the paging listener; switching back to templates removes it in
        // onViewClicked instead.
        if (currentMode == 1) return;

        gv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires when scrolling stops with the last row visible. Example: totalPages 3 and
                // pageNo 1 gives pageNo 2 and a new request; at pageNo 3 only the toast appears.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (pageNo >= totalPages) {
                        showToast("数据已经加载完毕");
                    } else if (!isLoading) {
                        // pageNo is raised before the call because loadPreHistory reads it to
                        // build the request.
                        pageNo++;
                        loadPreHistory();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 无需实现
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.selectom_template_list;
    }

    @Override
    protected void setupViews() {
        // Requires the activity's intent to carry extras; getExtras() returns null when there are
        // none, and this line would then throw.
        orderTypeCode = getActivity().getIntent().getExtras().getString("orderTypeCode");
        patId = getActivity().getIntent().getExtras().getString("patID");
        right_tx.setVisibility(View.VISIBLE);
        right_tx.setText("编辑");
        title.setText("处方模板");
        // Must run before the loads, because their callbacks write into the lists and adapters
        // created here.
        initAdapters();
        // 加载数据
        loadTemplates();
        // History page 1 is fetched up front, so switching to the history tab already has rows.
        loadPreHistory();
    }

    /**
     * 初始化适配器和列表
     */
    private void initAdapters() {
        rb1.setChecked(true);
        templateList = new ArrayList<>();
        preHisList = new ArrayList<>();
        selectedFlags = new ArrayList<>();

        // The adapters get the same list instances, so later clear/addAll calls here show up after
        // notifyDataSetChanged.
        preHisAdapter = new PreHistoryAdapter(preHisList, this);
        templateAdapter = new OftenUseTemplateAdapter(templateList, selectedFlags, this, delete);
        gv.setAdapter(templateAdapter);
        // Passes this fragment, which implements the adapter's OnEmptyChangeListener, so the
        // adapter can toggle show_blank through onEmptyChanged.
        templateAdapter.setDeleteListener(this);

    }

    /**
     * 分页加载该患者的历史处方
     */
    private void loadPreHistory() {
        // Comma-joined status list for slot 0, rewritten on every call together with slot 3.
        queryParams[0] = "SIGNED,CONFIRMED,PAYED,PUSH_FAILED,PUSH_SUCCEED,AUDITED,SHIPPED,REFUNDED,EXPIRED";
        queryParams[3] = orderTypeCode;
        isLoading = true;
        DoctorApiClient.getInstance().getPatientOrderPage(getActivity(), patId, pageNo + "", new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                isLoading = false;
                no_net_pag.setVisibility(View.GONE);
                PreHisBean bean = MyApplication.getInstance().getGson().fromJson(response.toString(), PreHisBean.class);
                totalPages = bean.getTotalPages();
                // Appended rather than replaced, so each new page extends the list the grid
                // already shows.
                preHisList.addAll(bean.getContent());
                preHisAdapter.notifyDataSetChanged();
                // show_blank is only touched in history mode, so a history response that arrives
                // while templates are shown leaves the template empty-state alone.
                if (currentMode == 0) {
                    show_blank.setVisibility(preHisList.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String response) {
                isLoading = false;
                if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                    no_net_pag.setVisibility(View.VISIBLE);
                } else {
                    showToast(response);
                    no_net_pag.setVisibility(View.GONE);
                }
            }
        }, queryParams);
    }

    public void setSelectModeListener(IndexCallback selectModeListener) {
        this.selectModeListener = selectModeListener;
    }

    @OnClick({R.id.back, R.id.right_tx, R.id.refresh, R.id.rb1, R.id.rb2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.rb1:
                // Returns early when templates are already selected, so the adapter is not rebuilt
                // on a repeated tap.
                if (currentMode == 1) return;
                currentMode = 1;
                // Removes the history paging listener, so scrolling templates never requests
                // history pages.
                gv.setOnScrollListener(null);
                right_tx.setVisibility(View.VISIBLE);
                // 切换到常用模板模式
                if (templateList.size() == 0) {
                    tx_hint.setText("你还没有创建药品模板");
                    show_blank.setVisibility(View.VISIBLE);
                } else {
                    show_blank.setVisibility(View.GONE);
                }

                // The new adapter wraps the same template list and flags, so rows and selection
                // flags carry over without reloading.
                templateAdapter = new OftenUseTemplateAdapter(templateList, selectedFlags, this, delete);
                gv.setAdapter(templateAdapter);
                break;
            case R.id.rb2:
                if (currentMode == 0) return;
                currentMode = 0;
                // History paging restarts its count from page 1 only when no history rows are held.
                if (preHisList.size() == 0) pageNo = 1;
                // 切换到历史处方模式
                if (preHisList.size() == 0) {
                    tx_hint.setText("该患者暂时还没有开具过处方");

                    show_blank.setVisibility(View.VISIBLE);
                } else {
                    show_blank.setVisibility(View.GONE);
                }
                // The edit button only applies to templates, so it is hidden in history mode.
                right_tx.setVisibility(View.GONE);
                gv.setAdapter(preHisAdapter);
                // 设置滚动加载更多
                setupScrollLoading();
                break;
            case R.id.right_tx:
                // The button's own text holds the edit state: "编辑" means not editing, "完成" means
                // editing.
                if (right_tx.getText().equals("编辑")) {
                    right_tx.setText("完成");
                    if (selectModeListener != null) selectModeListener.onIndexSelected(2);
                    // The history tab stays unclickable while editing, so the mode cannot change
                    // mid-edit.
                    rb2.setClickable(false);
                    delete.setVisibility(View.VISIBLE);
                } else {
                    if (selectModeListener != null) selectModeListener.onIndexSelected(1);
                    delete.setVisibility(View.GONE);
                    right_tx.setText("编辑");
                    rb2.setClickable(true);
                }
                // Redraws the template rows so they reflect the new edit state.
                templateAdapter.notifyDataSetChanged();
                break;
            case R.id.refresh:
                // Refresh reloads only the template list; history paging is not reset.
                loadTemplates();
                break;
        }
    }



    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onEmptyChanged(Boolean flag) {
        if (flag) {
            show_blank.setVisibility(View.VISIBLE);
        } else {
            show_blank.setVisibility(View.GONE);
        }
    }
}
