/*
 * Drives a doctor's workbench screen made of a two-step first-run guide, a paged list of
 * unfinished orders, and consultation and prescription counts. Data loads through onResume once
 * the guide is finished, through the reload button, through pull-to-refresh, or when the history
 * guide ends. loadWorkbench and loadOrderStatistics each set their own success flag, and
 * refreshViewState combines the two to choose between the content and the no-network panel. The
 * paging state (pageIndex, totalPages and loadingMore) is shared between loadWorkbench and the
 * scroll listener, and each list response reports a count to the injected Handler.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.InquiryRacyAdapter;
import com.sylavia.kykjinternetdoctor.api.ApiUrls;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.api.download.JsonCallback;
import com.sylavia.kykjinternetdoctor.api.download.RequestFactory;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.bean.AccountInfoBean;
import com.sylavia.kykjinternetdoctor.bean.TotalOrderBean;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.custom.view.LoadingDialog;
import com.sylavia.kykjinternetdoctor.guide.AllowGuideComponent;
import com.sylavia.kykjinternetdoctor.guide.ImageGuideComponent;
import com.sylavia.kykjinternetdoctor.guideview.GuideBuilder;
import com.sylavia.kykjinternetdoctor.guideview.GuideController;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.service.ProductSalesApi;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;
import com.sylavia.kykjinternetdoctor.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class WorkbenchFragment extends BaseFragment {
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.guild_iv)
    ImageView guild_iv;
    @BindView(R.id.totalPrescription)
    TextView totalPrescription;
    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.incomeTotal)
    TextView incomeTotal;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.tv_unfold)
    TextView tv_unfold;
    @BindView(R.id.show_blank)
    RelativeLayout show_blank;
    @BindView(R.id.no_net)
    RelativeLayout no_net;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.guild_rl)
    RelativeLayout guild_rl;

    @BindView(R.id.fast_p)
    RelativeLayout fast_p;

    private GuideBuilder guideBuilder;
    /**
     * guideController holds the first guide step and is also dismissed by refreshViewState, while
     * historyGuideController holds the second step.
     */
    private GuideController guideController, historyGuideController;
    /**
     * Gates clicks and onResume reloads. It is false while the guide runs, set true at once on
     * later launches, or set to the history guide's isAllow result.
     */
    private boolean guideFinished;
    private LoadingDialog loadingDialog;
    private InquiryRacyAdapter adapter;
    private DividerItemDecoration divider;
    /**
     * Both start true, so the no-network panel stays hidden until a request fails. Each flag is
     * then overwritten by the latest result of its own request.
     */
    private boolean statsLoaded = true;
    private boolean listLoaded = true;
    private List<WorkbenchBean.ContentBean> contentList = new ArrayList<>();
    private RequestFactory requestFactory = new RequestFactory();
    /**
     * totalPages comes from the latest list response. pageIndex is the next page to request: it
     * starts at 1 and advances after each non-null response.
     */
    private int totalPages;
    private int pageIndex = 1;
    /**
     * Set by the scroll listener before it asks for a further page. This makes the response append
     * rather than replace, and further scroll events are ignored until the flag clears.
     */
    private boolean loadingMore = false;
    private int pendingCount;
    /**
     * Receives a count message after each list response. It stays null when the no-argument
     * constructor is used.
     */
    private Handler handler;
    ProductSalesApi accountLoader;
    private int statCount;

    public WorkbenchFragment() {

    }

    /**
     * The ValidFragment lint check is suppressed so that this constructor can pass the Handler.
     * When the framework recreates the fragment it uses the no-argument constructor, which leaves
     * handler null.
     */
    @SuppressLint("ValidFragment")
    public WorkbenchFragment(Handler handler) {
        this.handler = handler;
    }

    /**
     * Requests one page of unfinished PAYED or RECEIVED orders for the stored user id and merges
     * it into contentList. A what of 1 marks a pull-to-refresh: no dialog is shown, and the
     * spinner stops with a toast. Any other value shows the loading dialog. The method returns at
     * once when detached or when no user id is stored.
     */
    private void loadWorkbench(int what) {
        if (getActivity() == null) {
            return;
        }
        String userid = (String) SharedPrefsUtil.getValue(getActivity(), "userid", "");
        if (userid.equals("")) {
            return;
        }

        if (what != 1)
            loadingDialog.show();
        // pageIndex is read as the request is built, so callers reset it to 1 before calling to
        // start over. The page size is fixed at 20.
        requestFactory.get()
                .url(ApiUrls.ORDER_LIST)
                .addHeader("Authorization", "Bearer " + SharedPrefsUtil.getValue(getActivity(), "token", ""))
                .addHeader("version", CommonUtils.getAppVersionName(getContext()))
                .addHeader("platform", "android")
                .addParam("doctor-id", (String) SharedPrefsUtil.getValue(getActivity(), "userid", ""))
                .addParam("status", "PAYED,RECEIVED")
                .addParam("completed", "false")
                .addParam("page-index", pageIndex + "")
                .addParam("page-size", "20")
                .execute(new JsonCallback() {

                    @Override
                    public void onError(final int error, final String msg) {
                        // Clearing listLoaded shows the no-network panel only if the stats request
                        // has also failed.
                        listLoaded = false;
                        refreshViewState();
                        if (what == 1) {
                            refresh.setRefreshing(false);
                            showToast("刷新失败");
                        } else {
                            // A 401 on a non-refresh load returns here, so the dialog stays shown
                            // and loadingMore keeps its value.
                            if (error == 401) {
                                return;
                            }
                            loadingMore = false;
                            loadingDialog.dismiss();
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onJsonObject(int code, JSONObject json) {
                        // A response that arrives after the fragment has detached is dropped
                        // before any view is touched.
                        if (getContext() == null) {
                            return;
                        }
                        String result = json.toString();
                        LogUtil.logError(className, result);
                        listLoaded = true;
                        refreshViewState();
                        if (what == 1) {
                            refresh.setRefreshing(false);
                            showToast("刷新完成");
                        } else {
                            loadingDialog.dismiss();
                        }


                        // The raw JSON is logged and then parsed into WorkbenchBean with the app's
                        // shared Gson instance.
                        WorkbenchBean workbenchBean = MyApplication.getInstance().getGson().fromJson(result, WorkbenchBean.class);
                        totalPages = workbenchBean.getTotalPages();
                        // Page 1 replaces the list and drops the adapter so that a new one is
                        // built below. A later page is appended only when the scroll listener
                        // asked for it.
                        if (pageIndex == 1) {
                            contentList = workbenchBean.getContent();
                            adapter = null;
                        } else if (loadingMore) {
                            contentList.addAll(workbenchBean.getContent());
                        }
                        loadingMore = false;
                        // A null content list ends handling here, so pageIndex does not advance.
                        if (contentList == null) {
                            return;
                        }
                        // Example: with totalPages 3, pageIndex is 4 after pages 1, 2 and 3 load,
                        // so the scroll listener's pageIndex <= totalPages check stops further
                        // requests.
                        pageIndex++;

                        // Counts entries with either of the two status texts across the whole
                        // accumulated list, not just the newest page.
                        pendingCount = 0;
                        for (int i = 0; i < contentList.size(); i++) {
                            if (contentList.get(i).getStatusText().equals("待接诊")||contentList.get(i).getStatusText().equals("已付款")) {
                                pendingCount++;
                            }
                        }
                        // arg1 of 1 carries the count in arg2, and arg1 of 2 means none, with arg2
                        // left at 0. A null handler throws here, and the exception is caught and
                        // logged.
                        Message msg = Message.obtain();
                        try {
                            if (pendingCount > 0) {
                                msg.arg1 = 1;
                                msg.arg2 = pendingCount;
                                handler.sendMessage(msg);
                            } else {
                                msg.arg1 = 2;
                                handler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            LogUtil.logError(className, e.getMessage());
                        }
                        if (contentList.size() == 0) {
                            lv.setVisibility(View.GONE);
                            refresh.setEnabled(false);
                            show_blank.setVisibility(View.VISIBLE);
                        } else {
                            refresh.setEnabled(true);
                            show_blank.setVisibility(View.GONE);
                            lv.setVisibility(View.VISIBLE);
                        }

                        // A divider is built on every response, but it is attached only when a new
                        // adapter is created.
                        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                        Drawable drawable = getContext().getResources().getDrawable(R.drawable.shape_divider_height);
                        itemDecoration.setDrawable(drawable);
                        // The adapter is null on the first load, after onResume clears it and
                        // when page 1 arrives. In that case a new one is built over the current list.
                        if (adapter == null) {
                            // The old divider is removed first so that rebuilding the adapter does
                            // not stack a second divider on the list.
                            if (divider != null) {
                                lv.removeItemDecoration(divider);
                            }
                            divider = itemDecoration;
                            lv.addItemDecoration(itemDecoration);

                            adapter = new InquiryRacyAdapter((ArrayList<WorkbenchBean.ContentBean>) contentList, getActivity());
                            lv.setAdapter(adapter);

                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            lv.setLayoutManager(layoutManager);

                            // The scroll listener is installed again with each new adapter, and
                            // setOnScrollListener replaces the previous listener.
                            setScrollListener();
                        } else {
                            // Appended pages keep the existing adapter and only notify it.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * First dismisses the first guide step if it was created. It then shows the content when
     * either request last succeeded, and shows the no-network panel only when both failed.
     * Example: if the list fails but the stats succeed, the content stays visible.
     */
    private void refreshViewState() {

        if (guideController != null) {
            guideController.dismiss();
        }
        if (listLoaded || statsLoaded) {
            no_net.setVisibility(View.GONE);
            appBar.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.VISIBLE);
            lv.setVisibility(View.VISIBLE);
        } else {
            no_net.setVisibility(View.VISIBLE);
            appBar.setVisibility(View.GONE);
            refresh.setVisibility(View.GONE);
            lv.setVisibility(View.GONE);
        }


    }

    /**
     * Pull-to-refresh resets to page 1 and reloads both the list and the stats through
     * ThreadUtil.run. This listener is installed only after the guide is done or skipped.
     */
    private void setRefreshListener() {
        refresh.setOnRefreshListener(() -> ThreadUtil.run(() -> {
            pageIndex = 1;
            loadWorkbench(1);
            loadOrderStatistics();
        }));
    }

    /**
     * 通过ScrollListener监听滚动事件监听是否滑动到底部，
     */

    private void setScrollListener() {
        // Fires at the bottom while scrolling down and pages remain. For example, extent 800 plus
        // offset 1200 reaches range 2000. Other scroll events clear loadingMore unless a page
        // request is still pending.
        lv.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While a page request is outstanding, every scroll event is ignored, so only one
                // page request is in flight at a time.
                if (loadingMore) {
                    return;
                }
                if (dy > 0 && pageIndex <= totalPages
                        && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                        >= recyclerView.computeVerticalScrollRange()) {
                    loadingMore = true;
                    loadWorkbench(0);
                } else {
                    loadingMore = false;
                }
            }
        });
    }

    @OnClick({R.id.history,
            R.id.reload,
            R.id.guild_iv,
            R.id.fast_p,
            R.id.my_income,
            R.id.my_video,
            R.id.my_cost,
            R.id.my_patient_list})
    public void OnClick(View v) {
        // Every button does nothing until the guide has ended with isAllow true, or was skipped on
        // a later launch.
        if (!guideFinished) {
            return;
        }
        // The navigation cases differ only in the container_key value passed to ContainerActivity.
        Bundle b2 = new Bundle();
        switch (v.getId()) {
            // 问诊历史
            case R.id.history:
                b2.putInt("container_key", 1014);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, b2);
                break;
            // 刷新
            case R.id.reload:
                // Reload replays the guide while the first-run flag is still set. Otherwise it
                // restarts from page 1 with the loading dialog shown.
                boolean isFirst = SharedPrefsUtil.getPrefs().getBoolean(AppKeys.isFirstWorkKey, true);
                if (isFirst) {
                    ll.post(() -> showFirstGuide());
                } else {
                    loadOrderStatistics();
                    pageIndex = 1;
                    loadWorkbench(0);
                }
                break;
            case R.id.fast_p:
                b2.putInt("container_key", 1023);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, b2);
                break;
            case R.id.my_income:
                b2.putInt("container_key", 1024);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, b2);
                break;
            case R.id.my_video:
                b2.putInt("container_key", 2004);
                launchActivityWithExtras(getContext(), ContainerActivity.class, b2);
                break;
            case R.id.my_cost:
                b2.putInt("container_key", 1007);
                launchActivityWithExtras(getContext(), ContainerActivity.class, b2);
                break;
            case R.id.my_patient_list:
                b2.putInt("container_key", 1012);
                launchActivityWithExtras(getContext(), ContainerActivity.class, b2);
                break;


        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workbench_;

    }

    /**
     * Builds a cancellable loading dialog with no message text, starts or skips the guide, and
     * fetches account info. It loads no workbench data itself; that comes from onResume or from
     * the end of the guide.
     */
    @Override
    protected void setupViews() {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setShowMessage(false);
        builder.setCancelable(true);
        loadingDialog = builder.build();
        initGuide();


        accountLoader = new ProductSalesApi();
        accountLoader.getUserInfo(getActivity(), new StringCallback() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    // On success, the account's created date is stored in shared preferences under
                    // a fixed key. Failures are ignored.
                    AccountInfoBean accountInfoBean
                            = MyApplication.getInstance().getGson().fromJson(result, AccountInfoBean.class);
                    SharedPrefsUtil.putValue(getActivity(), "2018-08-07 17:04:34", accountInfoBean.getCreatedDate());
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /// 加载订单统计信息
    public void loadOrderStatistics() {

        // Like loadWorkbench, this returns without a request when the fragment is detached or no
        // user id is stored.
        if (getActivity() == null) {
            return;
        }
        String userid = (String) SharedPrefsUtil.getValue(getActivity(), "userid", "");
        if (userid.equals("")) {
            return;
        }

        DoctorApiClient.getInstance().getUserSettings(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(int code, String content) {

                // Success marks the stats as loaded before parsing, so the no-network panel hides
                // even when no entry matches below.
                statCount = 0;
                statsLoaded = true;
                refreshViewState();

                TotalOrderBean totalOrderBean = MyApplication.getInstance().getGson()
                        .fromJson(content.toString(), TotalOrderBean.class);
                List<TotalOrderBean.StatisticsBean> statistics = totalOrderBean.getStatistics();
                for (TotalOrderBean.StatisticsBean statistic : statistics) {
                    // Only entries with no order type text and a scene are used. Scene
                    // CONSULTATION sets orderNum, PRESCRIPTION sets totalPrescription, and an
                    // empty quantity shows 0. Example: scene PRESCRIPTION with quantity 12 shows
                    // 12. With several matching entries, the last one wins.
                    if (TextUtils.isEmpty(statistic.getOrderTypeText()) && !TextUtils.isEmpty(statistic.getScene())) {
                         if (statistic.getScene().equals("CONSULTATION") ) {
                            if (TextUtils.isEmpty(statistic.getQuantity()) ) {
                                orderNum.setText("0");
                            } else {
                                orderNum.setText(statistic.getQuantity());
                            }
                        }
                        if ( statistic.getScene().equals("PRESCRIPTION")) {
                            if (TextUtils.isEmpty(statistic.getQuantity()) ) {
                                totalPrescription.setText("0");
                            } else {
                                totalPrescription.setText(statistic.getQuantity());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                // Failure shows the server message, and the no-network panel appears only if the
                // list has also failed.
                statsLoaded = false;
                refreshViewState();
                showToast(msg);
            }
        });

    }


    /**
     * Reads the first-run flag, which defaults to true when absent. On a first run the guide is
     * posted to ll, so it runs on a later pass of the UI thread after the current layout work.
     * Otherwise the guide panel is hidden and pull-to-refresh is enabled at once.
     */
    public void initGuide() {
        boolean isFirst = SharedPrefsUtil.getPrefs().getBoolean(AppKeys.isFirstWorkKey, true);
        if (isFirst) {
            ll.post(() -> showFirstGuide());
        } else {
            guild_rl.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            setRefreshListener();
            guideFinished = true;
        }
    }

    /**
     * The first guide step highlights guild_iv over a dim overlay and cannot be cancelled. Its
     * component's listener dismisses it and opens the history step, and dismissing it hides
     * guild_rl.
     */
    public void showFirstGuide() {
        //顶部第一个提示框
        guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(guild_iv)
                .setTargetViewId(R.id.guild_iv);
        guideBuilder.setAlpha(125)
                .setHighlightPadding(0)
                .setOverlayTarget(false)
                .setOutsideTouchable(true);
        guideBuilder.setDismissListener(new GuideBuilder.GuideDismissListener() {

            @Override
            public void onDismiss() {
                guild_rl.setVisibility(View.GONE);
            }

            @Override
            public void onShown() {
            }
        });
        //显示下一步
        ImageGuideComponent basicGuideComponent = new ImageGuideComponent();

        guideBuilder.addComponent(basicGuideComponent);
        guideController = guideBuilder.createGuide();
        guideController.setCancelable(false);
        guideController.show(getActivity());

        basicGuideComponent.setListener((isNext) -> {
            guideController.dismiss();
            showHistoryGuide();
        });
    }

    /**
     * The second guide step highlights the history button. guideFinished stays false while it is
     * shown, so clicks are ignored.
     */
    public void showHistoryGuide() {
        guideFinished = false;
        guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(history);
        guideBuilder.setAlpha(125)
                .setHighlightPadding(0)
                .setOverlayTarget(false)
                .setOutsideTouchable(true);
        guideBuilder.setDismissListener(new GuideBuilder.GuideDismissListener() {

            @Override
            public void onDismiss() {
                refresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onShown() {
            }
        });
        AllowGuideComponent basicGuideComponent = new AllowGuideComponent();

        guideBuilder.addComponent(basicGuideComponent);
        historyGuideController = guideBuilder.createGuide();
        historyGuideController.setCancelable(false);
        historyGuideController.show(getActivity());

        // Finishing this step clears the first-run flag, starts the first data loads and installs
        // pull-to-refresh. It then takes isAllow as guideFinished, so a false answer leaves the
        // buttons and onResume reloads off for this instance.
        basicGuideComponent.setListener((isAllow) -> {
            historyGuideController.dismiss();
            SharedPrefsUtil.putValue(getContext(),
                    AppKeys.isFirstWorkKey,
                    false);
            loadOrderStatistics();
            loadWorkbench(0);
            setRefreshListener();
            guideFinished = isAllow;
        });


    }


    /**
     * After the guide, each resume restarts from page 1 and clears the adapter so that the first
     * response rebuilds it. The research flag is cleared when it is set. Before the guide
     * finishes, nothing loads here.
     */
    @Override
    public void onResume() {
        if (guideFinished) {
            pageIndex = 1;
            adapter = null;
            if(SharedPrefsUtil.getPrefs().getBoolean("research", false)){
                SharedPrefsUtil.putValue(getContext(),
                        "research",
                        false);
            }

            loadOrderStatistics();
            loadWorkbench(0);
        }
        super.onResume();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }
}
