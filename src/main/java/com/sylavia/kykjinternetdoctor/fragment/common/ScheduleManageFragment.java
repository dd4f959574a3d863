/*
 * Shows schedule entries in a sectioned list under two tabs, each backed by a different
 * DoctorApiClient request: one groups entries under week headers, the other under date/week
 * headers. Both loaders clear and refill the single sectionList the adapter holds, then notify it.
 * The first load comes from a programmatic click on ll_all during setup; later resumes reload
 * whichever tab is active, and tapping an item child opens ContainerActivity with that entry.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.SchedulAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.SchedulBean;
import com.sylavia.kykjinternetdoctor.bean.SchedulSectionBean;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class ScheduleManageFragment extends BaseFragment {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_open_shift_type_left)
    TextView mTvLeft;
    @BindView(R.id.v_line_left)
    View mVLineLeft;
    @BindView(R.id.tv_open_shift_type_right)
    TextView mTvRight;
    @BindView(R.id.v_line_right)
    View mVLineRight;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.rv_book)
    RecyclerView mRvSchedule;  //列表
    @BindView(R.id.right)
    TextView right;

    private SchedulAdapter adapter;
    /**
     * One Bundle reused for every launch; each launch rewrites container_key.
     */
    private Bundle extras = new Bundle();
    /**
     * Shared with the adapter and holding header rows and entry rows interleaved; it is filled in
     * place so the adapter's reference stays valid.
     */
    private List<SchedulSectionBean> sectionList = new ArrayList<>();
    /**
     * True after ll_all is tapped, which styles the left tab and loads getRecentRecords; false
     * after ll_right_click, which loads getReturnVisitList.
     */
    private boolean isLeftSelected = false;
    private boolean isFirstResume = true;//首次进入，不重复请求数据




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_manage;
    }

    @Override
    protected void setupViews() {
        title.setText("排班管理");
        right.setText("+新增");
        right.setVisibility(View.VISIBLE);
        initRecyclerView();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @OnClick({R.id.layout_back, R.id.ll_all, R.id.ll_right_click, R.id.right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.ll_all:  //切换tab
                // Tapping the tab already shown does nothing; the flag starts false so the setup
                // click on ll_all goes through.
                if (isLeftSelected) return;
                updateTabStyle(true);
                loadRightSchedules();
                isLeftSelected = true;
                break;
            case R.id.ll_right_click: //切换tab
                if (!isLeftSelected) return;
                updateTabStyle(false);
                loadLeftSchedules();
                isLeftSelected = false;
                break;
            case R.id.right_tx:  //新增
                extras.putInt("container_key", 3013);
                launchActivityWithExtras(getActivity(),ContainerActivity.class,extras);
                break;
            default:
                break;
        }
    }



    /**
     * 切换Tab样式（传true选中左侧tab，否则选中右侧tab）
     * @param isLeft
     */
    private void updateTabStyle(boolean isLeft) {
        // The selected tab gets dark text and a visible underline; the other gets grey text and an
        // invisible underline, which still keeps its space in the layout.
        if (isLeft) {
            mTvLeft.setTextColor(Color.parseColor("#383F47"));
            mVLineLeft.setVisibility(View.VISIBLE);
            mTvRight.setTextColor(Color.parseColor("#949CAC"));
            mVLineRight.setVisibility(View.INVISIBLE);
        } else {
            mTvLeft.setTextColor(Color.parseColor("#949CAC"));
            mVLineLeft.setVisibility(View.INVISIBLE);
            mTvRight.setTextColor(Color.parseColor("#383F47"));
            mVLineRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载排班数据，按星期分组
     */
    private void loadLeftSchedules() {
        DoctorApiClient.getInstance().getReturnVisitList(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                // The response string is parsed as JSON into SchedulBean with the app's shared
                // Gson.
                SchedulBean data = MyApplication.getInstance().getGson().fromJson(msg.toString(), SchedulBean.class);

                sectionList.clear();

                // Flattens groups into rows: each content entry adds a week header then one row
                // per detail, so two entries with 3 and 1 details give 6 rows.
                for (SchedulBean.ContentBean date : data.getContent()) {

                    sectionList.add(new SchedulSectionBean(true, date.getWeek()));
                    for (SchedulBean.ContentBean.SchdulingShowDetailsBean books : date.getSchdulingShowDetails()) {

                        sectionList.add(new SchedulSectionBean(books));
                    }

                }

                // The whole list was replaced, so the adapter is told everything changed.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int code, String msg) {
                showToast("数据请求失败，请重试");
            }
        });

    }

    /**
     * 加载排班数据，按日期/星期分组
     */
    private void loadRightSchedules() {
        DoctorApiClient.getInstance().getRecentRecords(getContext(), new RequestCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        SchedulBean data = MyApplication.getInstance().getGson().fromJson(msg.toString(), SchedulBean.class);

                        sectionList.clear();

                        for (SchedulBean.ContentBean date : data.getContent()) {
                            // Headers here join date and week with a slash, date first.
                            sectionList.add(new SchedulSectionBean(true, date.getDate() + "/" + date.getWeek()));

                            for (SchedulBean.ContentBean.SchdulingShowDetailsBean books : date.getSchdulingShowDetails()) {

                            sectionList.add(new SchedulSectionBean(books));
                            }

                        }

                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast("数据请求失败，请重试");
                    }
                });

    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // The adapter keeps sectionList itself, so the loaders only mutate that list.
        adapter = new SchedulAdapter(sectionList);
        mRvSchedule.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(mRvSchedule);
        // Triggers the first load: isLeftSelected is still false, so onClick styles the left tab,
        // calls loadRightSchedules and sets the flag.
        mLlAll.performClick();
        // position indexes sectionList, which counts header rows too; the entry's t field and the
        // current tab flag go along to ContainerActivity.
        adapter.setOnItemChildClickListener((adapter, view, position) ->
        {
            extras.putInt("container_key", 3014);
            extras.putSerializable("bean",sectionList.get(position).t);
            extras.putBoolean("isLeft",isLeftSelected);
            launchActivityWithExtras(getActivity(), ContainerActivity.class, extras);
        });
    }

    //是否首次进入  解决init数据请求冲突问题
    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes right after setup's load, so it is skipped and the flag cleared;
        // later resumes, such as returning from ContainerActivity, refetch.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // Uses the same tab-to-request pairing as onClick.
        if (isLeftSelected) {
            loadRightSchedules();
        } else {
            loadLeftSchedules();
        }

    }

}
