/*
 * Searches patients by a typed keyword through DoctorApiClient.getAgreedPatients and shows the
 * hits in a ListView through SearchResultAdapter. setupViews creates results, attaches the adapter
 * and installs the editor listener, in that order. A search action with non-empty text clears
 * results, stores keyword and starts the request, whose success callback appends the returned
 * page. The cancel text only empties the input.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.adapter.review.SearchResultAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.AddSearchReviewP;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;

public class ReviewSearchF extends BaseFragment {
    /**
     * Created in setupViews before initAdapter and shared with SearchResultAdapter; it is emptied
     * before each search and filled by the success callback.
     */
    private ArrayList<AddSearchReviewP.ContentBean> results;

    @BindView(R.id.title)
    EditText title;

    @BindView(R.id.right_tx)
    TextView right_tx;

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.blank_page)
    TextView blank_page;

    @BindView(R.id.tv_tint)
    TextView tvTint;
    /**
     * Copied from the input right before each request, so searchPatients sends the text that
     * triggered it.
     */
    private String keyword;
    private SearchResultAdapter searchAdapter;

    private void searchPatients() {

        DoctorApiClient.getInstance().getAgreedPatients(getContext(), keyword, "", new RequestCallback() {
            @Override
            public void onSuccess(int code, String data) {

                LogUtil.logError("onSuccess", data);
                //转成bean
                AddSearchReviewP page = MyApplication.getInstance().getGson().fromJson(data, AddSearchReviewP.class);
                // An empty page shows blank_page; the list stays empty because results was cleared
                // before the request.
                if (page.getContent().size() == 0) {
                    blank_page.setVisibility(View.VISIBLE);

                } else {
                    blank_page.setVisibility(View.GONE);
                }


                // Appends rather than replaces. The editor listener cleared results just before
                // the request, so one search ends with that search's page.
                results.addAll(page.getContent());
                searchAdapter.notifyDataSetChanged();

            }

            // On failure blank_page is hidden and the returned text is shown as a toast, so the
            // cleared list shows no placeholder.
            @Override
            public void onFailure(int code, String data) {

                blank_page.setVisibility(View.GONE);
                showToast(data);

            }
        });


    }

    private void initAdapter() {
        searchAdapter = new SearchResultAdapter(results);
        lv.setAdapter(searchAdapter);
    }

    private void setupSearchListener() {

        title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action with non-empty text starts a search, and it returns
                // true to consume the event. Any other action returns false so the default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(title.getText().toString())) {
                    results.clear();
                    searchAdapter.notifyDataSetChanged();
                    keyword = title.getText().toString();
                    searchPatients();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_review_search;
    }

    @Override
    protected void setupViews() {

        // results must exist before initAdapter hands it to the adapter.
        results = new ArrayList<>();


        title.setHint("请输入需要搜索的患者");
        right_tx.setText("取消");

        initAdapter();
        setupSearchListener();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @OnClick({R.id.back, R.id.right_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            // Cancel only empties the input; results and keyword keep the last search.
            case R.id.right_tx:

                title.setText("");
                break;
        }
    }
}
