/*
 * Searches patient accounts by the text in title and lets the user pick one to return to the host
 * activity. The keyboard search action resets pageNum to 1 and calls loadPatients. Page 1 builds a
 * new PatientListAdapter, while later pages append to it; onScrollStateChanged requests those
 * pages when the list is idle at its last row. isLoading stops overlapping requests, and
 * totalCount, taken from each response, stops paging once pageNum * 20 reaches it. Tapping a row
 * whose birthday, name and identity card are filled returns it as JSON with result code 200 and
 * closes the activity.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.adapter.PatientListAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.PatientsListBean;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

public class SearchPaiPhoneF extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.left_iv)
    ImageView leftIv;

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.no_net_pag)
    RelativeLayout no_net_pag;
    /**
     * Last parsed response, replaced on every successful load.
     */
    PatientsListBean patientsBean;
    /**
     * Created only when a page-1 response succeeds; later pages add their rows to this instance.
     */
    private PatientListAdapter patients_adapter;
    @BindView(R.id.right_tx)
    TextView right_tx;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;

    @BindView(R.id.what_drug)
    TextView whatDrug;

    /**
     * Total matching patients from the last successful response; onScrollStateChanged compares it
     * with pageNum * 20.
     */
    private int totalCount;
    /**
     * Page last requested; raised before a next-page request and lowered again if that request
     * fails.
     */
    int pageNum = 1;
    private boolean isLoading;

    /**
     * Sends pageNum and the title text as it reads now, so the query is taken again for every page
     * rather than saved at search time.
     */
    private void loadPatients() {
        isLoading = true;
        DoctorApiClient.getInstance().searchUsers(getContext(), this.pageNum, this.title.getText().toString(), new RequestCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                isLoading = false;
                LogUtil.logError("快速处方", response);
                SearchPaiPhoneF.this.no_net_pag.setVisibility(View.GONE);
                // A null response leaves the list, adapter and totalCount unchanged.
                if (response != null) {
                    SearchPaiPhoneF.this.patientsBean = MyApplication.getInstance().getGson().fromJson(response.toString(), PatientsListBean.class);
                    SearchPaiPhoneF.this.totalCount = SearchPaiPhoneF.this.patientsBean.getTotalElements();
                    // Later pages append to the existing adapter. Page 1 replaces the adapter,
                    // which drops the previous search's rows.
                    if (SearchPaiPhoneF.this.pageNum > 1) {
                        SearchPaiPhoneF.this.patients_adapter.addPatients(SearchPaiPhoneF.this.patientsBean.getContent());
                    } else if (SearchPaiPhoneF.this.pageNum == 1) {
                        SearchPaiPhoneF.this.patients_adapter = new PatientListAdapter(SearchPaiPhoneF.this.getActivity(), SearchPaiPhoneF.this.patientsBean.getContent());
                        SearchPaiPhoneF.this.lv.setAdapter(SearchPaiPhoneF.this.patients_adapter);
                    }
                    // The empty view follows the adapter's total row count, so it appears only
                    // when no rows have loaded at all.
                    if (SearchPaiPhoneF.this.patients_adapter.getCount() == 0) {
                        SearchPaiPhoneF.this.llNoData.setVisibility(View.VISIBLE);
                        SearchPaiPhoneF.this.lv.setVisibility(View.GONE);
                    } else {
                        SearchPaiPhoneF.this.lv.setVisibility(View.VISIBLE);
                        SearchPaiPhoneF.this.llNoData.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                isLoading = false;
                // Rolls back the increment made in onScrollStateChanged, so the next scroll asks
                // for the same page again; for example, a failed request for page 3 leaves pageNum
                // at 2, while page 1 stays 1.
                if (SearchPaiPhoneF.this.pageNum > 1) {
                    SearchPaiPhoneF.this.pageNum--;
                }
                // On any failure llNoData is shown and lv's visibility is left as it was.
                SearchPaiPhoneF.this.llNoData.setVisibility(View.VISIBLE);
                SearchPaiPhoneF.this.showToast(message);
            }
        });
    }

    private void setupSearch() {
        this.title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId 3 is EditorInfo.IME_ACTION_SEARCH. Other actions, or empty text, return
                // false so the default handling applies.
                if (actionId != 3 || TextUtils.isEmpty(SearchPaiPhoneF.this.title.getText().toString())) {
                    return false;
                }
                // A new search restarts at page 1, whose response installs a fresh adapter, and
                // the keyboard is then hidden.
                SearchPaiPhoneF.this.pageNum = 1;
                SearchPaiPhoneF.this.loadPatients();
                CommonUtils.toggleKeyboard(false, SearchPaiPhoneF.this.getActivity());
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_search_pai_phone;
    }

    @Override
    protected void setupViews() {
        this.title.setHint("请输入账号");
        this.right_tx.setText("取消");
        this.lv.setOnItemClickListener(this);
        this.lv.setOnScrollListener(this);
        setupSearch();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's item is read from the adapter, which exists here because rows can only be
        // tapped after a page-1 response.
        PatientsListBean.ContentBean contentBean = (PatientsListBean.ContentBean) this.patients_adapter.getItem(position);
        Intent intent = new Intent();
        // Returns the patient only when birthday, name and identity card are non-empty; otherwise
        // the toast asks the user to complete the profile and the activity stays open.
        if (!TextUtils.isEmpty(contentBean.getBirthday()) && !TextUtils.isEmpty(contentBean.getName()) && !TextUtils.isEmpty(contentBean.getIdentityCard()) && !TextUtils.isEmpty(contentBean.getName())) {
            // The item is serialised with the application's Gson under the extra pat_information,
            // and the caller receives it with result code 200.
            intent.putExtra("pat_information", MyApplication.getInstance().getGson().toJson(this.patients_adapter.getItem(position)));
            getActivity().setResult(200, intent);
            getActivity().finish();
            return;
        }
        showToast("请先完善用户信息");
    }

    @Override
    public void onScroll(AbsListView view, int i, int i2, int i3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // Loads the next page of 20 once the list is scrolled to its end
        if (state == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            // Checked before isLoading. With totalCount 45, pageNum 2 gives 40 < 45, so page 3
            // loads; at pageNum 3 the product 60 >= 45 shows the toast. Before any search
            // totalCount is 0, so this branch only toasts.
            if (this.pageNum * 20 >= this.totalCount) {
                showToast("数据已经加载完毕");
                return;
            }
            if (isLoading) {
                return;
            }
            // pageNum is raised before the call so that loadPatients requests the next page;
            // onFailure lowers it again.
            this.pageNum++;
            loadPatients();
        }
    }

    @OnClick({R.id.back, R.id.right_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                return;
            case R.id.right_tx:
                // Cancel only clears the query text; the loaded rows and paging state are kept.
                this.title.setText("");
                return;
            default:
                return;
        }
    }
}
