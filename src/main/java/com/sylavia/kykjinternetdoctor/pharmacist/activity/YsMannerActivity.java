/*
 * Shows a pharmacist's prescription list filtered by review status, with pull-to-refresh and paged
 * load-more through a SmartRefreshLayout. loadData is the one path to the server: it resets or
 * advances mPageNum, sends it with mStatus to PrescriptionApi.getPrescriptionList, and on success
 * parses the JSON with the application's Gson into mItems. A refresh replaces the list and a
 * load-more appends to it. The five tabs call filterByStatus, which restyles the tabs, swaps
 * mStatus and reloads page 1. Tapping a pending item opens YsChuFangActivity for a result, after
 * which the list reloads; other items open YsNoPassActivity.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.BaseActivity;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.model.pharmacist.PrescriptionApi;
import com.sylavia.kykjinternetdoctor.pharmacist.adapter.YsMannerAdapter;
import com.sylavia.kykjinternetdoctor.pharmacist.bean.YsChuFangBean;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 *  药师管理界面
 */

public class YsMannerActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener {


    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_noPass)
    TextView tvNoPass;
    @BindView(R.id.tv_overdue)
    TextView tvOverdue;
    /**
     * tvView1 to tvView5 are the indicators under the five tabs; filterByStatus makes exactly one
     * VISIBLE and the others INVISIBLE, so they keep their space.
     */
    @BindView(R.id.tv_view1)
    TextView tvView1;
    @BindView(R.id.tv_view2)
    TextView tvView2;
    @BindView(R.id.tv_view3)
    TextView tvView3;
    @BindView(R.id.tv_view4)
    TextView tvView4;
    @BindView(R.id.tv_view5)
    TextView tvView5;
    @BindView(R.id.mSrl)
    SmartRefreshLayout mSrl;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.tv_cancellation)
    TextView tv_cancellation;
    private YsMannerAdapter mAdapter;

    /**
     * Page index starting at 1 and sent as a string; loadData resets it to 1 or advances it by
     * one, and a failed load-more rolls it back.
     */
    private int mPageNum = 1;
    private PrescriptionApi mModel;
    /**
     * Status filter passed verbatim to the server; it starts as SIGNED, so the first load shows
     * the pending items, and filterByStatus may set a comma-separated list of several codes.
     */
    private String mStatus = "SIGNED";
    /**
     * Backing list given to the adapter; loadData changes it and then calls notifyDataSetChanged,
     * and the click listener indexes it by adapter position, so the adapter must show this list in
     * the same order.
     */
    private List<YsChuFangBean.ContentBean> mItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ys_manager;
    }

    @Override
    protected void initViews() {
        mSrl.setRefreshHeader(new ClassicsHeader(this));//刷新头部
        mModel = new PrescriptionApi(this);
        mAdapter = new YsMannerAdapter(mItems);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRv);
        // Child-view clicks branch on the row's status code: SIGNED rows open YsChuFangActivity
        // for a result, and every other status opens the details screen.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //待处理
            if ("SIGNED".equals(mItems.get(position).getStatusCode())) {
                //带回code重新加载处方笺
                Bundle bundle = new Bundle();
                bundle.putString("orderHeaderId", mItems.get(position).getOrderHeaderId());
                Intent intent = new Intent(YsMannerActivity.this, YsChuFangActivity.class);
                intent.putExtras(bundle);
                // Request code 100 is not checked in onActivityResult, which reloads page 1 for
                // any returning result.
                startActivityForResult(intent, 100);
            } else {//其他筛选状体
                //带回具体数据显示
                Bundle bundle = new Bundle();
                bundle.putString("orderHeaderId", mItems.get(position).getOrderHeaderId());
                Intent intent = new Intent(YsMannerActivity.this, YsNoPassActivity.class);
                intent.putExtras(bundle);
                // Started without a result, so coming back from the details screen does not reload
                // the list.
                startActivity(intent);
            }
        });
        //加载监听
        mSrl.setOnRefreshListener(this);
        mSrl.setOnLoadMoreListener(this);

        // First load: page 1 of the default status.
        loadData(false);
    }

    /**
     * 请求数据
     *
     * @param loadMore 标志位
     */
    private void loadData(final boolean loadMore) {
        // Guard so a call before initViews has created the model still has one to use.
        if (mModel == null) {
            mModel = new PrescriptionApi(this);
        }
        //请求数据
        if (loadMore) {
            // The page is advanced before the request. For example, on page 2 a load-more requests
            // 3; if that fails, onFail steps back to 2 so the next attempt asks for 3 again.
            mPageNum++;
        } else {
            mPageNum = 1;
        }
        mModel.getPrescriptionList(this, mStatus, String.valueOf(mPageNum), new StringCallback() {
            @Override
            public void onSuccess(String string) {
                // A null body or the literal text "null" leaves the list untouched, and after a
                // load-more the advanced page number stays as it is.
                if (!"null".equals(string) && string != null) {
                    // A refresh replaces the rows; a load-more appends the next page after the
                    // rows already shown.
                    if (!loadMore)
                        mItems.clear();
                    // Parses the whole response as YsChuFangBean and takes its content list;
                    // malformed JSON makes Gson throw inside this callback instead of reaching
                    // onFail.
                    mItems.addAll(MyApplication.getInstance().getGson().fromJson(string, YsChuFangBean.class).getContent());
                    mAdapter.notifyDataSetChanged();
                }
                // Stops the spinners on every outcome, including an empty or "null" body.
                showPrivateDialog();
            }

            @Override
            public void onFail(String msg) {
                if (loadMore) {
                    mPageNum--;
                }
                showToast(msg);
                showPrivateDialog();
            }
        });
    }

    /**
     * 请求完成后关闭加载动画
     */
    private void showPrivateDialog() {
        // Both finish calls run whichever gesture started the load, so one helper serves refresh
        // and load-more.
        mSrl.finishRefresh();
        mSrl.finishLoadMore();
    }

    /**
     * Pull-down gesture: reload from page 1 with the current status.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {   //加载最新
        loadData(false);
    }

    //加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    /**
     * Tags "1" to "5" map to the five tabs. The chosen tab's text turns c_COLOR_ffffff and its
     * indicator shows; the others dim to c_COLOR_b2ffffff with hidden indicators; then mStatus is
     * set and page 1 reloads. Any other tag leaves views and status unchanged and skips the
     * reload, though mPageNum has already been set to 1.
     */
    public void filterByStatus(String tag) {
        mPageNum = 1;
        switch (tag) {
            case "1":  //待处理
                tvWait.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_ffffff));
                tvPass.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));
                tvNoPass.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));
                tvOverdue.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));
                tv_cancellation.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));

                tvView1.setVisibility(View.VISIBLE);
                tvView2.setVisibility(View.INVISIBLE);
                tvView3.setVisibility(View.INVISIBLE);
                tvView4.setVisibility(View.INVISIBLE);
                tvView5.setVisibility(View.INVISIBLE);

                mStatus = "SIGNED";
                break;
            case "2":  //通过
                tvWait.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));
                tvPass.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_ffffff));
                tvNoPass.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));
                tvOverdue.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));
                tv_cancellation.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));

                tvView1.setVisibility(View.INVISIBLE);
                tvView2.setVisibility(View.VISIBLE);
                tvView3.setVisibility(View.INVISIBLE);
                tvView4.setVisibility(View.INVISIBLE);
                tvView5.setVisibility(View.INVISIBLE);

                // This tab covers several server statuses, sent together as one comma-separated
                // string.
                mStatus = "AUDITED,PAYED,PUSH_FAILED,PUSH_SUCCEED,SHIPPED";
                break;
            case "3":  //不通过
                tvWait.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));
                tvPass.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));
                tvNoPass.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_ffffff));
                tvOverdue.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));
                tv_cancellation.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));

                tvView1.setVisibility(View.INVISIBLE);
                tvView2.setVisibility(View.INVISIBLE);
                tvView3.setVisibility(View.VISIBLE);
                tvView4.setVisibility(View.INVISIBLE);
                tvView5.setVisibility(View.INVISIBLE);

                mStatus = "REJECTED";
                break;
            case "4":  //逾期   过期
                tvWait.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));
                tvPass.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));
                tvNoPass.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));
                tvOverdue.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_ffffff));
                tv_cancellation.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));

                tvView1.setVisibility(View.INVISIBLE);
                tvView2.setVisibility(View.INVISIBLE);
                tvView3.setVisibility(View.INVISIBLE);
                tvView4.setVisibility(View.VISIBLE);
                tvView5.setVisibility(View.INVISIBLE);

                mStatus = "EXPIRED";
                break;
            case "5":   //作废
                tvWait.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));
                tvPass.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));
                tvNoPass.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));
                tvOverdue.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_b2ffffff));
                tv_cancellation.setTextColor(getResources()
                        .getColor(R.color.c_COLOR_ffffff));

                tvView1.setVisibility(View.INVISIBLE);
                tvView2.setVisibility(View.INVISIBLE);
                tvView3.setVisibility(View.INVISIBLE);
                tvView4.setVisibility(View.INVISIBLE);
                tvView5.setVisibility(View.VISIBLE);

                mStatus = "INVALID";
                break;
            default:
                return;
        }
        // loadData(false) also sets mPageNum to 1 and clears mItems only on success, so the
        // previous tab's rows stay visible until the new page arrives.
        loadData(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reloads page 1 for every result, whatever the request or result code, so the list is
        // fetched fresh after returning from YsChuFangActivity.
        loadData(false);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_wait, R.id.tv_pass, R.id.tv_noPass,
            R.id.tv_overdue, R.id.iv_back, R.id.tv_cancellation})
    public void onViewClicked(View view) {
        // Each tab id maps to its filterByStatus tag; iv_back closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_wait:
                filterByStatus("1");
                break;
            case R.id.tv_pass:
                filterByStatus("2");
                break;
            case R.id.tv_noPass:
                filterByStatus("3");
                break;
            case R.id.tv_overdue:
                filterByStatus("4");
                break;
            case R.id.tv_cancellation:
                filterByStatus("5");
                break;
            default:
                break;
        }
    }
}
