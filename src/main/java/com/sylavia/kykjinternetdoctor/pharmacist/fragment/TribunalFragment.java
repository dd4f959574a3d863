/*
 * Shows a paged, pull-to-refresh list of prescriptions with status SIGNED for the pharmacist to
 * review, and opens the detail screen for a tapped row. setupViews attaches the adapter to the
 * prescriptions list and registers the fragment as both refresh and load-more listener. onResume,
 * onRefresh and onLoadMore all call loadPrescriptions, which moves the page counter, fetches one
 * page, then replaces or extends the list and notifies the adapter. finishRefresh ends both
 * indicators after each response, and the two header icons open the manner screen and the
 * pharmacist's profile screen.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.model.pharmacist.PrescriptionApi;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.pharmacist.activity.YsChuFangActivity;
import com.sylavia.kykjinternetdoctor.pharmacist.activity.YsMannerActivity;
import com.sylavia.kykjinternetdoctor.pharmacist.adapter.YsFragmentAdapter;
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
 * Description:审方界面
 */
public class TribunalFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.srl)
    SmartRefreshLayout mSrl;
    @BindView(R.id.blank_page)
    TextView blank_page;

    /**
     * Built in setupViews over the prescriptions list itself, so rows change only by mutating that
     * list and calling notifyDataSetChanged.
     */
    private YsFragmentAdapter adapter;

    /**
     * 处方
     */
    private List<YsChuFangBean.ContentBean> prescriptions = new ArrayList<>();
    private PrescriptionApi api;
    /**
     * One-based page number sent to the server: reset to 1 on refresh, incremented before a
     * load-more request, and rolled back if that request fails.
     */
    private int page = 1;

    /**
     * 加载处方
     *
     * @param isLoadMore 是否是加载更多(否的话就是刷新)
     */
    private void loadPrescriptions(final boolean isLoadMore) {
        // The request uses the host activity as its context, so nothing is loaded while the
        // fragment is detached.
        if (getActivity() == null) {
            return;
        }
        // The page moves before the request so that the number sent is the page being asked for;
        // with page 2 loaded, load more sends 3.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        // Only prescriptions with status SIGNED are requested, and the page number is sent as a
        // string.
        api.getPrescriptions(getActivity(), "SIGNED", String.valueOf(page), new StringCallback() {
            @Override
            public void onFail(String errorMsg) {
                // Undoes the increment so the next load more retries the same page instead of
                // skipping it; a failed request for page 3 leaves page at 2.
                if (isLoadMore) {
                    page--;
                }
                showToast(errorMsg);
                finishRefresh();
            }

            @Override
            public void onSuccess(String result) {
                // A null or literal "null" body counts as no data: the empty-page text is shown
                // and the existing list is left as it is.
                if ("null".equals(result) || result == null) {
                    blank_page.setVisibility(View.VISIBLE);
                    finishRefresh();
                } else {
                    // A refresh replaces the list, while a load more appends to it.
                    if (!isLoadMore) {
                        prescriptions.clear();
                    }
                    YsChuFangBean ysChuFangBean = MyApplication.getInstance().getGson().fromJson(result, YsChuFangBean.class);
                    prescriptions.addAll(ysChuFangBean.getContent());
                    // The empty text depends on the whole accumulated list, so a load-more page
                    // with no items keeps the earlier rows visible.
                    if (prescriptions.size() == 0) {
                        blank_page.setVisibility(View.VISIBLE);
                    } else {
                        blank_page.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    finishRefresh();
                }
            }
        });
    }

    /**
     * Stops both animations because the same callbacks serve refresh and load more, so it need not
     * know which one started the request.
     */
    private void finishRefresh() {
        mSrl.finishRefresh();//下拉刷新完成
        mSrl.finishLoadMore();//上拉刷新完成
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadPrescriptions(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadPrescriptions(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tribunal;
    }

    @Override
    protected void setupViews() {
        api = new PrescriptionApi(getActivity());
        mSrl.setRefreshHeader(new ClassicsHeader(getActivity()));
        adapter = new YsFragmentAdapter(prescriptions);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(adapter);

        // Sends the tapped row's orderHeaderId to the prescription detail screen; position indexes
        // the same list the adapter shows.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("orderHeaderId", prescriptions.get(position).getOrderHeaderId());
            Intent intent = new Intent(getActivity(), YsChuFangActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // The fragment registers itself for both callbacks.
        mSrl.setOnRefreshListener(this);
        mSrl.setOnLoadMoreListener(this);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, so the list is fetched again after
        // returning from the detail screen.
        loadPrescriptions(false);
    }

    @OnClick({R.id.iv_manner, R.id.iv_mine})
    public void onViewClicked(View view) {
        Intent intent;
        // Any other view id returns without starting an activity.
        switch (view.getId()) {
            case R.id.iv_manner:
                intent = new Intent(getActivity(), YsMannerActivity.class);
                break;
            case R.id.iv_mine:
                intent = new Intent(getActivity(), YsMineActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }
}
