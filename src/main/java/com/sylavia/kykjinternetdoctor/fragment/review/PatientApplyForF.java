/*
 * Lists patients' applications page by page and loads the next page when the list is scrolled to
 * its end. setupViews creates the backing list, sets the title and schedules a tip. onResume
 * rebuilds the adapter, clears the list, resets to page 1 and calls loadPatients, so each return
 * to the screen starts from a fresh first page. loadPatients appends every page it receives and
 * switches between the list, the blank page and the no-network page. pageNum, totalPages and
 * isLoading are shared between the loader and the scroll listener.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.adapter.review.PatientDetailAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.ReviewPatDetailsBean;
import com.sylavia.kykjinternetdoctor.custom.pup.AcceptInquiry;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.NetworkUtil;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/*
 * 功能： 患者申请信件
 *
 */
public class PatientApplyForF extends BaseFragment {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.blank_page)
    RelativeLayout blank_page;
    @BindView(R.id.no_net_pag)
    RelativeLayout no_net_pag;

    /**
     * Recreated on every onResume over the same patientList.
     */
    PatientDetailAdapter patientAdapter;
    private ArrayList patientList;
    /**
     * Page count from the last successful response. It stays 0 until then, so reaching the end
     * before the first reply only shows the toast.
     */
    private int totalPages;
    /**
     * Also the SharedPreferences key that showReminder reads and writes for the tip flag.
     */
    private String logTag = "PatientApplyForF";
    /**
     * Page index sent to the server, starting at 1; onResume resets it and the scroll listener
     * advances it.
     */
    private Integer pageNum = 1;
    /**
     * True while a request is in flight, so the scroll listener does not request the next page
     * twice; both callbacks clear it.
     */
    private boolean isLoading;


    private void initAdapter() {
        patientAdapter = new PatientDetailAdapter(patientList);
        lv.setAdapter(patientAdapter);
        setScrollListener();
    }

    private void loadPatients() {
        isLoading = true;
        // Requests page pageNum with 20 items and an empty status argument.
        DoctorApiClient.getInstance().getListByStatus(getContext(), "", pageNum, 20, new RequestCallback() {
            @Override
            public void onSuccess(int _code, String data) {
                isLoading = false;
                LogUtil.logError(className + "onSuccess", data.toString());
                no_net_pag.setVisibility(View.GONE);
                ReviewPatDetailsBean applyBean = MyApplication.getInstance().getGson().fromJson(data.toString(), ReviewPatDetailsBean.class);
                totalPages = applyBean.getTotalPages();
                //是否有数据
                if (applyBean.getContent().size() == 0) {
                    lv.setVisibility(View.GONE);
                    blank_page.setVisibility(View.VISIBLE);
                } else {
                    blank_page.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                }
                patientList.addAll(applyBean.getContent());
                patientAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int _code, String _msg) {
                isLoading = false;
                LogUtil.logError(className + "onFails", _msg);
               //无网控制
                if(!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())){
                no_net_pag.setVisibility(View.VISIBLE);
                }else {
                    // With a network present, the failure message is toasted and the blank page
                    // replaces the no-network page.
                    showToast(_msg);
                no_net_pag.setVisibility(View.GONE);
                blank_page.setVisibility(View.VISIBLE);    }
            }
        });
    }

    private void setScrollListener() {
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            //AbsListView view:当前视图对象
            //view.getLastVisiblePosition() 最后可见项
            //view.getCount()总项
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //scrollState为OnScrollListener.SCROLL_STATE_IDLE是停止状态
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    return;
                }
                // Acts only when the last adapter row is visible. With totalPages 3, reaching the
                // end twice loads pages 2 and 3, and the third time only shows the "all data
                // loaded" toast.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (pageNum >= totalPages) {
                        showToast("数据已经加载完毕");
                        return;
                    }
                    if (isLoading) {
                        return;
                    }
                    // pageNum is advanced before the request, so the new page is appended after
                    // the rows already shown.
                    pageNum++;
                    loadPatients();
                }
            }
        });
    }

    private void showReminder() {
        // The tip appears 500 ms after setupViews calls this, on a Timer thread that never touches
        // views itself.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                //使用handler切换到UI线程来执行
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag under the key logTag defaults to true. Accepting the tip stores
                        // false, so it is not shown again.
                        // A screen left before the tip is due shows none.
                        if (getActivity() != null && SharedPrefsUtil.getPrefs().getBoolean(logTag, true)) {
                            AcceptInquiry acceptInquiry = new AcceptInquiry(getActivity(), "温馨提示", getResources().getString(R.string.review_apply_tip), "知道了");
                            CommonUtils.dimBackground(acceptInquiry, getActivity());
                            acceptInquiry.showAtLocation(title, Gravity.CENTER, 0, 0);
                            acceptInquiry.setCallback(new AcceptInquiry.InquiryCallback() {
                                @Override
                                public void onAccepted() {
                                    SharedPrefsUtil.putValue(getContext(), logTag, false);
                                }
                            });
                        }
                    }
                });
            }
        }, 500);
    }


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_patient_apply_for;
    }

    @Override
    protected void setupViews() {
        // onResume clears and refills this list, so it has to exist by then.
        patientList = new ArrayList();
        title.setText("患者申请");
        showReminder();
    }

    /**
     * Only forwards to BaseFragment; event delivery is on because isEventBusEnabled returns true.
     */
    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        //初始化列表
        initAdapter();
        patientList.clear();
        pageNum = 1;
        loadPatients();
    }

    @OnClick({R.id.back, R.id.bt_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.bt_reload:
                // Requests the current pageNum again without clearing the list first.
                loadPatients();
                break;
            default:
                break;
        }
    }
}
