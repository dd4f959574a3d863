/*
 * Searches patients by the name typed into the title EditText, shows the matches in a paged list,
 * and opens a patient screen in ContainerActivity when a row is tapped. A right_tx click resets
 * pageNum to 1 and calls searchPatients; a page-1 response builds a new adapter. Stopping a scroll
 * on the last row raises pageNum and fetches the next page, which is appended. pageNum, totalPages
 * and adapter are shared by the click handler, the scroll handler and the network callback, so
 * paging and row taps depend on a first page having loaded.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.PatientListAdapter2;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.bean.PatientsListBean;
import com.sylavia.kykjinternetdoctor.service.StaffApi;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

public class SearchPatF extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.right_tx)
    TextView rightTx;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.blank_page)
    TextView blank_page;

    /**
     * One-based page of the last request. onScrollStateChanged raises it before a load-more, and
     * onFail lowers it again so that scrolling to the bottom asks for the same page once more.
     */
    int pageNum = 1;
    /**
     * Page count from the latest successful response; it stays 0 until then.
     */
    int totalPages;
    /**
     * Replaced on every page-1 response and appended to for later pages; it is null until the
     * first page arrives.
     */
    PatientListAdapter2 adapter;
    PatientsListBean patientsBean;
    StaffApi searchApi;

    @Override
    protected int getLayoutId() {
        return R.layout.f_search_pat;
    }

    //监听EditText输入
    private void watchSearchInput() {
        // All three callbacks are empty, so typing alone starts no search; searches start only
        // from right_tx or from scrolling.
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void searchPatients() {
        // Requests page pageNum with a size of 20; pageNum also decides whether the response
        // replaces the adapter or is appended to it.
        searchApi.searchStaffList(getActivity(), title.getText().toString(), pageNum, 20, new StringCallback() {
            @Override
            public void onSuccess(String json) {
                // Drops the response if the fragment has lost its activity while the request was
                // running.
                if (json == null || getActivity() == null) return;
                patientsBean = MyApplication.getInstance().getGson().fromJson(json, PatientsListBean.class);
                totalPages = patientsBean.getTotalPages();
                if (pageNum > 1) {
                    adapter.addItems(patientsBean.getContent());
                } else if (pageNum == 1) {
                    adapter = new PatientListAdapter2(getActivity(), patientsBean.getContent());
                    lv.setAdapter(adapter);
                }
                // Chooses between the list and blank_page by the adapter's total count, so an
                // empty later page keeps the earlier rows on screen.
                if (adapter.getCount() == 0) {
                    blank_page.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                } else {
                    lv.setVisibility(View.VISIBLE);
                    blank_page.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String errMsg) {
                // Undoes the increment made in onScrollStateChanged; a failed page 1 leaves
                // pageNum at 1.
                if (pageNum > 1) pageNum--;
                showToast(errMsg);
            }
        });
    }

    @Override
    protected void setupViews() {
        title.setHint("请输入患者姓名搜索");
        watchSearchInput();
        // searchApi is created here, before any click or scroll can reach searchPatients.
        searchApi = new StaffApi();
        lv.setOnScrollListener(this);
        lv.setOnItemClickListener(this);
        initExtras();
    }

    private void initExtras() {
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //------------List数据相关-----------------

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Copies the tapped patient's fields into extras and sends them with container_key 2000.
        PatientsListBean.ContentBean contentBean = (PatientsListBean.ContentBean) adapter.getItem(i);
        Bundle bundle = new Bundle();
        bundle.putString("photo", contentBean.getAvatar());
        bundle.putString("name", contentBean.getName());

        // The age in full years from the yyyy-MM-dd birthday; a null birthday gives "0".
        bundle.putString("age", contentBean.getBirthday() != null
                ? String.valueOf(DateUtils.getAge(contentBean.getBirthday(), "yyyy-MM-dd"))
                : "0");
        // Any gender other than exactly "MAN", including null, is sent as "LADY".
        bundle.putString("sex", "MAN".equals(contentBean.getGender()) ? "MAN" : "LADY");
        bundle.putString("patientId", contentBean.getId());
        bundle.putString("phoneNum", contentBean.getPhone());
        bundle.putInt("container_key", 2000);
        startActivity(new Intent(getActivity(), ContainerActivity.class).putExtras(bundle));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Acts only when scrolling has stopped with the last row visible, so one fling to the
        // bottom sends at most one request.
        if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                // With totalPages 3: pageNum 1 and pageNum 2 load more, and at pageNum 3 the toast
                // shows instead.
                if (pageNum >= totalPages) {
                    showToast("数据已经加载完毕");
                } else {
                    pageNum += 1;
                    searchPatients();
                }
            }
        }
    }

    @OnClick({R.id.back, R.id.right_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.right_tx:
                // Ignores empty input; otherwise it restarts at page 1 so the response rebuilds
                // the adapter instead of appending to it.
                if (TextUtils.isEmpty(title.getText())) return;
                pageNum = 1;
                searchPatients();
                break;
        }
    }

}
