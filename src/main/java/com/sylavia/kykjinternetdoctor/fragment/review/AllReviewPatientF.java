/*
 * Shows the doctor's follow-up patients in a list loaded from the server page by page, and toggles
 * an edit mode. loadPatients requests page pageIndex, 20 entries with status AGREEMENT, and
 * appends the results to patients, which SearchPatientAdapter displays. A scroll listener advances
 * pageIndex and loads again when the list comes to rest at its end; isLoading and totalPages stop
 * overlapping or extra requests. Edit mode is toggled by the right title text, which shows the
 * delete view and informs the registered EditModeListener.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.adapter.review.SearchPatientAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.AddSearchReviewP;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;

public class AllReviewPatientF extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.right_tx)
    TextView right_tx;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.no_net_pag)
    RelativeLayout no_net_pag;
    @BindView(R.id.blank_page)
    TextView blank_page;
    /**
     * Raw list shared with the adapter; each load appends to it, so the adapter must be notified
     * after every change.
     */
    private ArrayList patients;
    private SearchPatientAdapter adapter;
    /**
     * Pages are 1-based. This is the page being requested, or the last page loaded.
     */
    private Integer pageIndex = 1;
    /**
     * True while a request is in flight; the scroll listener starts no new request until a
     * callback clears it.
     */
    private boolean isLoading;
    private EditModeListener editListener;
    /**
     * Page count from the last successful response. It is 0 before any response, so scrolling to
     * the end then only shows the "all loaded" toast.
     */
    private int totalPages;


    //加载患者列表数据
    private void loadPatients() {
        isLoading = true;
        DoctorApiClient.getInstance().getListByStatus(getContext(), "AGREEMENT", pageIndex, 20, new RequestCallback() {
            @Override
            public void onSuccess(int code, String info) {
                isLoading = false;
                LogUtil.logError(className + "onSuccess", info.toString());
                no_net_pag.setVisibility(View.GONE);
                AddSearchReviewP searchPatient = MyApplication.getInstance().getGson().fromJson(info.toString(), AddSearchReviewP.class);
                totalPages = searchPatient.getTotalPages();
                // The blank page reflects only the size of the page just returned, not the whole
                // list.
                if (searchPatient.getContent().size() == 0) {
                    blank_page.setVisibility(View.VISIBLE);
                } else {
                    blank_page.setVisibility(View.GONE);
                }
                patients.addAll(searchPatient.getContent());

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String info) {
                isLoading = false;
                showToast(info);
                if (pageIndex > 1) {
                    // Rolls back the failed page so the next attempt requests it again; page 1
                    // stays at 1.
                    pageIndex--;
                }
                no_net_pag.setVisibility(View.VISIBLE);
                blank_page.setVisibility(View.GONE);
                LogUtil.logError(className + "onFails", info);
            }
        });
    }

    //填充列表
    private void setupList() {
        loadPatients();
        patients = new ArrayList();
        adapter = new SearchPatientAdapter(this, patients, delete);
        lv.setAdapter(adapter);
        setupScrollListener();
    }


    //设置监听器
    private void setupScrollListener() {
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // At rest with the last row visible: with totalPages 3, pageIndex values 1 and
                    // 2 each load the next page, and at 3 only the toast appears.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        //当列表滑到最后时进行数据加载
                        if (pageIndex >= totalPages) {
                            showToast("数据已经加载完毕");
                        } else if (!isLoading) {
                            pageIndex++;
                            loadPatients();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    public void setEditListener(EditModeListener listener) {
        this.editListener = listener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_pat;
    }

    @Override
    protected void setupViews() {
        title.setText("复诊患者");
        right_tx.setVisibility(View.VISIBLE);
        right_tx.setText("编辑");
        setupList();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }


    @OnClick({R.id.back, R.id.right_tx, R.id.reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.right_tx:
                // The button's own text holds the mode: the edit label means off, and any other
                // text means on.
                if (right_tx.getText().toString().equals("编辑")) {
                    right_tx.setText("完成");
                    delete.setVisibility(View.VISIBLE);
                    if (editListener != null) {
                        editListener.onEditModeChanged(true);
                    }
                } else {
                    right_tx.setText("编辑");
                    delete.setVisibility(View.GONE);
                    if (editListener != null) {
                        editListener.onEditModeChanged(false);
                    }
                }
                break;
            case R.id.reload:
                //刷新
                if (!patients.isEmpty()) {
                    pageIndex++;
                }
                loadPatients();
                break;
        }
    }

    /**
     * 定义编辑模式监听器接口
     */
    public interface EditModeListener {
        void onEditModeChanged(boolean isEditMode);
    }
}
