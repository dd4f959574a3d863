/*
 * Shows a patient's records as a paged ListView. initData takes patientId from the host activity's
 * intent and loads page 1. Scrolling to the last row while idle loads the next page, until
 * totalPages is reached. Each response is turned into InterrogationRecordBean rows appended to
 * records. The view then switches between the rl and ll containers depending on whether any rows
 * exist. pageIndex, isLoading and totalPages are shared between the scroll listener and the load
 * callbacks.
 */
package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

public class InquiryRecord2Fragment extends BaseFragment implements AbsListView.OnScrollListener {

    @BindView(R.id.mInquiryRecordLv)
    ListView mInquiryRecordLv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll)
    LinearLayout ll;

    private InterrogationRecordAdapter adapter;
    private MedicalCardApi repository;
    /**
     * One-based number of the last page requested. onFail steps it back so that the same page is
     * requested again on the next scroll.
     */
    private int pageIndex = 1;
    /**
     * Set while a request is in flight, so the scroll listener does not start a second one.
     */
    private boolean isLoading;
    private int pageSize = 20;
    /**
     * Stays zero until the first response arrives. A scroll to the bottom before then shows the
     * all-loaded toast instead of requesting a page.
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
     * Each successful page is appended to records, and the adapter over the whole list is
     * refreshed, so the list grows page by page.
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
                // Updated from every page, so the latest response decides when paging stops.
                totalPages = bean.getTotalPages();
                for (WorkbenchBean.ContentBean con : bean.getContent()) {
                    Boolean isShow = false;
                    InterrogationRecordBean interrogationRecordBean = new InterrogationRecordBean();
                    interrogationRecordBean.setDate(con.getCreatedDate());
                    interrogationRecordBean.setDiagnosis(con.getDiagnosis());
                    // Each pass overwrites the order header id and type code, so with several
                    // references only the last one's values remain; for example, three references
                    // leave the third's values. The show flag ends up true exactly when the
                    // reference list is non-empty.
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
                // records accumulates across pages, so once any page has rows the list stays
                // visible even if a later page is empty.
                if (records.size() != 0) {
                    rl.setVisibility(View.VISIBLE);
                    ll.setVisibility(View.GONE);

                } else {
                    rl.setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);
                }
                // The adapter is created once, over records. Later pages only need a refresh
                // because the adapter holds that same list.
                if (adapter == null) {
                    adapter = new InterrogationRecordAdapter(records, getActivity());
                    mInquiryRecordLv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String e) {
                // Example: if a request for page 3 fails, pageIndex returns to 2, and the next
                // scroll asks for page 3 again. Page 1 is never lowered.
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
            // Example: with totalPages 2 and pageIndex 2, reaching the bottom only shows the
            // toast. With pageIndex 1 it requests page 2, unless a load is already running.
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


    /**
     * Finishes the whole host activity, not just this fragment.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
        }
    }
}
