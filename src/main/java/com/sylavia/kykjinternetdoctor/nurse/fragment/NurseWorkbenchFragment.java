/*
 * Shows the nurse's open inquiries in a pull-to-refresh list and reports how many are pending to
 * the Handler passed in at construction. On first use a guide overlay highlights the history
 * button. Until the guide component's callback fires, clicks are ignored, no list loads and no
 * refresh listener is attached. After that, loadWorkbench fetches every unfinished paid or
 * received inquiry in one page, counts the pending entries, posts that count to the handler,
 * switches between the list and blank views, and rebuilds the adapter. clickEnabled gates OnClick
 * and onResume, and resumeCount marks a load already issued so that onResume does not repeat it.
 */
package com.sylavia.kykjinternetdoctor.nurse.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.InquiryRacyAdapter;
import com.sylavia.kykjinternetdoctor.api.ApiUrls;
import com.sylavia.kykjinternetdoctor.api.download.GetRequest;
import com.sylavia.kykjinternetdoctor.api.download.JsonCallback;
import com.sylavia.kykjinternetdoctor.api.download.QueryRequest;
import com.sylavia.kykjinternetdoctor.api.download.RequestBuilder;
import com.sylavia.kykjinternetdoctor.api.download.RequestFactory;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.bean.AccountInfoBean;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.custom.view.LoadingDialog;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.guide.AllowGuideComponent;
import com.sylavia.kykjinternetdoctor.guideview.GuideBuilder;
import com.sylavia.kykjinternetdoctor.guideview.GuideController;
import com.sylavia.kykjinternetdoctor.service.ProductSalesApi;
import com.sylavia.kykjinternetdoctor.util.AppKeys;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The lint suppression covers the handler constructor. An instance made through the no-argument
 * constructor has a null handler, and the try block around sendMessage absorbs that.
 */
@SuppressLint("ValidFragment")
public class NurseWorkbenchFragment extends BaseFragment {
    /**
     * Counts resumes seen while clicks are enabled, or is preset to 1 by the guide callback.
     */
    int resumeCount = 0;
    private Handler handler;
    /**
     * Replaced wholesale by each successful response, and the same list is handed to the adapter.
     */
    private List<WorkbenchBean.ContentBean> workbenchContents;
    /**
     * Recomputed from zero on every successful load.
     */
    private int pendingCount;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.lv)
    RecyclerView  lv;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.no_net)
    RelativeLayout no_net;
    @BindView(R.id.show_blank)
    RelativeLayout show_blank;
    ProductSalesApi accountLoader;
    /**
     * Created at most once per setupViews so that repeated loads do not stack dividers on the
     * list.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    public NurseWorkbenchFragment() {
    }

    /**
     * The handler receives the pending-count messages built in loadWorkbench.
     */
    @SuppressLint("ValidFragment")
    public NurseWorkbenchFragment(Handler handler) {
        this.handler = handler;
    }

    @OnClick({R.id.complete,R.id.history})
    public void OnClick(View v) {//点击事件
        // Stays false while the guide is showing, so taps cannot load data or navigate underneath
        // it.
        if(!clickEnabled){
            return;
        }
        switch (v.getId()) {
            case R.id.complete:
                // If the guide was never finished, tapping complete reopens it instead of loading.
                // Otherwise it reloads with the blocking dialog, because 0 means not a swipe
                // refresh.
                if (SharedPrefsUtil.getPrefs().getBoolean(AppKeys.isFirstWorkKey, true)) {
                    ll.post(new Runnable() {
                        @Override
                        public void run() {
                            showGuide();
                        }
                    });
                } else {
                    loadWorkbench(0);
                }
                break;
            case R.id.history: {
                Bundle bundle = new Bundle();
                // Opens ContainerActivity with container_key 1014 in its extras.
                bundle.putInt("container_key", 1014);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle);
                break;
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workbench;
    }

    @Override
    protected void setupViews() {
        // Resets load state before checkGuide, which may issue the first load immediately.
        resumeCount = 0;
        itemDecoration = null;
        workbenchContents = new ArrayList<>();
        checkGuide();
        accountLoader = new ProductSalesApi();
        // On success, stores the account's created date in preferences. This is skipped if the
        // response is null or the fragment is already detached.
        accountLoader.getUserInfo(getActivity(), new StringCallback() {
            @Override
            public void onSuccess(String response) {
                if (response != null&&getActivity()!=null) {
                    AccountInfoBean accountInfoBean = MyApplication.getInstance().getGson().fromJson(response, AccountInfoBean.class);
                    SharedPrefsUtil.putValue(getActivity(), "2018-08-07 17:04:34", accountInfoBean.getCreatedDate());
                }
            }

            @Override
            public void onFail(String failContent) {
                showToast(failContent);
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * IfRefresh 1 marks a swipe refresh: the spinner is stopped and a toast is shown, with no
     * dialog. Any other value shows a cancelable loading dialog that is dismissed on success or
     * error. The method returns silently when no userid is stored.
     */
    private void loadWorkbench(int IfRefresh) {
        if(SharedPrefsUtil.getValue(getActivity(), "userid", "").equals("")){
            return;
        }
        LoadingDialog.Builder loadBuilder=new LoadingDialog.Builder(context)
                .setShowMessage(false)
                .setCancelable(true);
        final LoadingDialog loadingDialog=loadBuilder.build();
        if(IfRefresh!=1){
            loadingDialog.show();
        }
        RequestBuilder requestBuilder = new RequestFactory().get();
        requestBuilder.url(ApiUrls.NURSE_INQUIRY_LIST);
        requestBuilder.addHeader("Authorization", "Bearer " +(String) SharedPrefsUtil.getValue(getActivity(),"token",""));
        requestBuilder.addHeader("version", CommonUtils.getAppVersionName(getContext()));
        requestBuilder.addHeader("platform","android");
        QueryRequest queryRequest = (GetRequest) requestBuilder;
        // The nurse id and token come from the same preferences that the userid check above reads.
        queryRequest.addParam("nurse-id",(String) SharedPrefsUtil.getValue(getActivity(),"userid",""));
        queryRequest.addParam("status","PAYED,RECEIVED");
        queryRequest.addParam("completed","false");
        queryRequest.addParam("page-index", "1");
        // Page 1 with a page size of Integer.MAX_VALUE ("2147483647") requests every matching
        // inquiry in a single page.
        queryRequest.addParam("page-size", Integer.toString(Integer.MAX_VALUE));
        ((GetRequest) queryRequest).execute(new JsonCallback() {
            @Override
            public void onJsonObject(int code, JSONObject response) {
                String s = response.toString();
                LogUtil.logError(className+"123",response.toString());
                dataLoaded=true;
                if(IfRefresh==1){
                    refresh.setRefreshing(false);
                    showToast("刷新完成");
                }else{
                    loadingDialog.dismiss();
                }
                WorkbenchBean workbenchBean = MyApplication.getInstance().getGson().fromJson(s, WorkbenchBean.class);
                workbenchContents = workbenchBean.getContent();
                pendingCount = 0;
                // Counts entries whose status text matches either of the two listed values. For
                // example, with three items of which two match, pendingCount is 2.
                for (int i = 0; i < workbenchContents.size(); i++) {
                    if (workbenchContents.get(i).getStatusText().equals("待接诊") || workbenchContents.get(i).getStatusText().equals("已付款")) {
                        pendingCount++;
                    }
                }
                // arg1 1 carries the count in arg2 (1, 2 for the example above). arg1 2 means
                // nothing is pending and arg2 is left unset.
                Message pendingMessage = Message.obtain();
                try {
                    if (pendingCount > 0) {
                        pendingMessage.arg1 = 1;
                        pendingMessage.arg2 = pendingCount;
                        handler.sendMessage(pendingMessage);
                    } else {
                        pendingMessage.arg1 = 2;
                        handler.sendMessage(pendingMessage);
                    }
                } catch (Exception e) {
                    LogUtil.logError(className, "NULL Exception");
                }
                // An empty result hides the list and disables swiping, so only the blank view
                // shows.
                if (workbenchContents.size() == 0) {
                    no_net.setVisibility(View.GONE);
                    refresh.setVisibility(View.GONE);
                    lv.setVisibility(View.GONE);
                    refresh.setEnabled(false);
                    show_blank.setVisibility(View.VISIBLE);
                } else {
                    refresh.setVisibility(View.VISIBLE);
                    refresh.setEnabled(true);
                    show_blank.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                }
                // The divider is added once and survives the adapter replacement below.
                if (itemDecoration == null) {
                    itemDecoration=new DividerItemDecoration(lv.getContext(),DividerItemDecoration.VERTICAL);
                    Drawable drawable=lv.getContext().getResources().getDrawable(R.drawable.divider_line);
                    ((DividerItemDecoration) itemDecoration).setDrawable(drawable);
                    lv.addItemDecoration(itemDecoration);
                }
                // The cast relies on Gson deserialising the List field as an ArrayList. The
                // adapter and layout manager are recreated on every load, which resets scroll
                // position.
                lv.setAdapter(new InquiryRacyAdapter((ArrayList<WorkbenchBean.ContentBean>) workbenchContents, getActivity()));
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
                lv.setLayoutManager(linearLayoutManager);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Any failure shows the no-network view in place of the list, without touching
                // show_blank.
                no_net.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                refresh.setVisibility(View.GONE);
                if (IfRefresh == 1) {
                    refresh.setRefreshing(false);
                    showToast("刷新失败");
                } else {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void setupRefresh() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passing 1 routes completion to the swipe spinner rather than the loading
                        // dialog.
                        loadWorkbench(1);
                    }
                });

            }
        });
    }


    @BindView(R.id.guild_iv)
    ImageView guild_iv;
    @BindView(R.id.guild_rl)
    RelativeLayout guild_rl;
    GuideBuilder guideBuilder;
    GuideController guideController;
    private boolean clickEnabled;
    private boolean dataLoaded;

    /**
     * Decides between the first-run guide and normal operation. Only the normal path loads,
     * attaches the refresh listener and enables clicks here. The guide path does these in its
     * callback.
     */
    public void checkGuide() {
        if (SharedPrefsUtil.getPrefs().getBoolean(AppKeys.isFirstWorkKey, true)) {
            // post defers the guide to a later main-thread turn, once ll is attached.
            ll.post(new Runnable() {
                @Override
                public void run() {
                    guild_rl.setVisibility(View.GONE);
                    showGuide();
                }
            });
        } else {
            loadWorkbench(0);
            setupRefresh();
            refresh.setVisibility(View.VISIBLE);
            guild_rl.setVisibility(View.GONE);
            clickEnabled=true;
        }
    }

    public void showGuide() {
        // Disables clicks until the guide component reports back.
        clickEnabled=false;
        guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(history)//高亮的view
                .setTargetViewId(R.id.history)//高亮view的id
                .setHighlightCorner(125)//圆角大小
                .setHighlightPadding(0)
                .setOutsideTouchable(false)//边界是否可点击
                .setAutoDismiss(true);
        // Dismissing the overlay reveals the list container, whether or not a load has finished.
        guideBuilder.setGuideDismissListener(new GuideBuilder.GuideDismissListener() {
            @Override
            public void onDismiss() {
                refresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onShown() {

            }
        });
        AllowGuideComponent allowGuideComponent = new AllowGuideComponent();
        guideBuilder.addComponent(allowGuideComponent);
        guideController = guideBuilder.build();
        guideController.setCheckLocation(false).show(getActivity());
        // The component's callback ends the guide: it persists the finished flag so checkGuide and
        // OnClick skip the guide from then on, loads, attaches swipe refresh, and adopts the
        // reported click state.
        allowGuideComponent.setListener(new AllowGuideComponent.ClickCallback() {
            @Override
            public void onResult(boolean clickEnabled) {
                guideController.dismiss();
                SharedPrefsUtil.putValue(getContext(), AppKeys.isFirstWorkKey, false);
                loadWorkbench(0);
                // This load stands in for the first counted resume.
                resumeCount = 1;
                setupRefresh();
                NurseWorkbenchFragment.this.clickEnabled=clickEnabled;
            }
        });
    }

    @Override
    public void onResume() {
        // Nothing reloads until the guide is finished. A one-shot "research" flag is cleared here.
        // Every resume after the first counted one reloads.
        if(clickEnabled) {
            // The flag is only cleared. Whether it was set does not change the reload below.
            if(SharedPrefsUtil.getPrefs().getBoolean("research",false)) {
                SharedPrefsUtil.putValue(getContext(),"research",false);
            }
            resumeCount++;
            // The first counted resume is skipped because checkGuide has just issued the initial
            // load; the guide callback counts its own load as that resume.
            if (resumeCount != 1) {
                loadWorkbench(0);
            }
        }
        super.onResume();
    }

}
