/*
 * Shows a patient's records as a paged ListView. initData takes patientId from the host activity's
 * intent and loads page 1. Scrolling to the last row while idle requests the next page, until
 * totalPages is reached. Each response is turned into InterrogationRecordBean rows appended to
 * records, which the adapter shows. Unlike a layout with an empty-state view, an empty result here
 * simply leaves the list blank.
 */
package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.adapter.InterrogationRecordAdapter;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.bean.InterrogationRecordBean;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.service.MedicalCardApi;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Objects;

public class InquiryRecordFragment extends BaseFragment implements AbsListView.OnScrollListener {

    @BindView(R.id.mInquiryRecordLv)
    ListView mInquiryRecordLv;
    @BindView(R.id.title)
    TextView title;

    private InterrogationRecordAdapter adapter;
    private MedicalCardApi repository;
    /**
     * One-based number of the last page requested. A failed load steps it back so that the same
     * page is retried.
     */
    private int pageIndex = 1;
    /**
     * Set while a request is in flight, so the scroll listener does not start a second one.
     */
    private boolean isLoading;
    private int pageSize = 20;
    /**
     * Stays zero until the first response arrives, so an early scroll to the bottom only shows the
     * all-loaded toast.
     */
    private int totalPages = 0;

    private ArrayList<InterrogationRecordBean> records = new ArrayList<>();
    private String patientId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_interrogation_record;
    }

    @Override
    protected void setupViews() {
        title.setText("网络病历");
        initData();
        mInquiryRecordLv.setOnScrollListener(this);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    public void initData() {
        patientId = getActivity().getIntent().getStringExtra("patientId");
        repository = new MedicalCardApi();
        loadRecords();
    }


    /**
     * Appends each page to records and refreshes the adapter over the full list.
     */
    public void loadRecords() {
        isLoading = true;
        // The doctor id comes from the "userid" preference and falls back to the empty string when
        // it is unset.
        repository.loadPatientCardsByKey(getActivity(), patientId, (String) SharedPrefsUtil.getValue(getActivity(), "userid", ""), pageIndex, pageSize, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                isLoading = false;
                WorkbenchBean bean = MyApplication.getInstance().getGson().fromJson(response, WorkbenchBean.class);
                totalPages = bean.getTotalPages();
                for (WorkbenchBean.ContentBean con : bean.getContent()) {
                    Boolean isShow = false;
                    InterrogationRecordBean interrogationRecordBean = new InterrogationRecordBean();
                    interrogationRecordBean.setDate(con.getCreatedDate());
                    interrogationRecordBean.setDiagnosis(con.getDiagnosis());
                    // Only the last reference's order header id and type code remain, because each
                    // pass overwrites them. The show flag is true exactly when references exist.
                    if (con.getReferences().size() > 0) {
                        for (WorkbenchBean.ContentBean.ReferencesBean referencesBean : con.getReferences()) {
                            interrogationRecordBean.setOrderHeaderId(referencesBean.getOrderHeaderId());
                            interrogationRecordBean.setOrderTypeCode(referencesBean.getOrderTypeCode());
                            isShow = true;
                        }
                        interrogationRecordBean.setShow(isShow);
                    } else {
                        interrogationRecordBean.setShow(false);
                    }
                    records.add(interrogationRecordBean);
                }
                // Created once over records, so later pages appended to that list only need a
                // refresh.
                if (adapter == null) {
                    adapter = new InterrogationRecordAdapter(records, getActivity());
                    mInquiryRecordLv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String e) {
                // Example: if a request for page 2 fails, pageIndex returns to 1, and the next
                // scroll asks for page 2 again.
                isLoading = false;
                if (pageIndex > 1)
                    pageIndex--;
                if (!TextUtils.isEmpty(e))
                    showToast(e);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Example: with totalPages 3 and pageIndex 1, reaching the bottom moves to page 2 and
            // loads it. Once pageIndex reaches 3, only the toast appears.
            if (view.getLastVisiblePosition() == view.getCount() - 1) { // to the last item
                //加载更多功能的代码
                if (pageIndex >= totalPages)
                    showToast("数据已经加载完毕");
                else if (!isLoading) {
                    pageIndex++;
                    loadRecords();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // requireNonNull throws a NullPointerException when the fragment is no longer
                // attached to an activity.
                Objects.requireNonNull(getActivity()).finish();
                break;
        }
    }
}
