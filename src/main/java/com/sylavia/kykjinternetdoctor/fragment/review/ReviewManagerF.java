/*
 * Lists patients fetched from DoctorApiClient.getPatientPrescriptions in a ListView, shows their
 * count in num, and shows red_dot while the REQUEST status list is non-empty. Every onResume calls
 * initList, which builds a fresh patients list and ReviewOrderAdapter and starts both requests.
 * The refresh button reloads only the patients. The request callbacks write straight into the
 * bound views and the shared patients list, and choose between showing the list, blank_page or
 * no_net_pag. The other buttons either open ContainerActivity with a different container_key each
 * or finish the host activity.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.review.ReviewOrderAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.ApplyPatBean;
import com.sylavia.kykjinternetdoctor.bean.review.ReviewOrderPat;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.NetworkUtil;

import java.util.ArrayList;

/**
 * 复诊管理
 */
public class ReviewManagerF extends BaseFragment {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.right_tx)
    TextView rightTx;

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.red_dot)
    ImageView red_dot;

    /**
     * Shown when a patient page comes back empty, or when a request fails while the network is
     * connected.
     */
    @BindView(R.id.blank_page)
    TextView blank_page;
    /**
     * Holds the patient count in the form "(N人)".
     */
    @BindView(R.id.num)
    TextView num;

    /**
     * Shown only when a request fails and NetworkUtil reports no connection; any successful
     * response hides it.
     */
    @BindView(R.id.no_net)
    RelativeLayout no_net_pag;
    /**
     * initList passes this list to ReviewOrderAdapter, and every later update changes it in place
     * and then calls notifyDataSetChanged.
     */
    private ArrayList patients;
    private ReviewOrderAdapter patientAdapter;

    /**
     * Fetches patients with an empty filter and replaces the contents of patients with them, so
     * overlapping loads never add the same page twice.
     */
    private void loadPatients() {


        DoctorApiClient.getInstance().getPatientPrescriptions(getContext(), "", new RequestCallback() {
            @Override
            public void onSuccess(int code, String data) {
                // Any response, empty or not, hides the no-network view.
                no_net_pag.setVisibility(View.GONE);
                //转成bean
                ReviewOrderPat page = MyApplication.getInstance().getGson().fromJson(data.toString(), ReviewOrderPat.class);

                // An empty page also switches the blank view on. The list is replaced with this
                // page either way.
                if (page.getContent().size() == 0) {

                    blank_page.setVisibility(View.VISIBLE);
                } else {
                    blank_page.setVisibility(View.GONE);
                }
                // Clear and addAll keep the list instance given to the adapter. For a page of 3
                // patients, the list ends with exactly those 3 and num reads "(3人)".
                patients.clear();
                patients.addAll(page.getContent());

                num.setText("(" + patients.size() + "人)");
                patientAdapter.notifyDataSetChanged();


            }

            @Override
            public void onFailure(int code, String data) {
                // An offline failure shows only no_net_pag and leaves blank_page as it was. An
                // online failure toasts the returned text, hides no_net_pag and shows blank_page.
                // The list contents are not touched on failure.
                if (!NetworkUtil.isNetworkConnected(MyApplication.getInstance())) {
                    no_net_pag.setVisibility(View.VISIBLE);
                } else {
                    showToast(data);
                    no_net_pag.setVisibility(View.GONE);
                    blank_page.setVisibility(View.VISIBLE);
                }

            }
        });


    }

    /**
     * Runs on every onResume, so each return to the fragment replaces the list and adapter and
     * restarts both requests. The adapter is set before loadPatients so the success callback has
     * an adapter to notify.
     */
    private void initList() {

        patients = new ArrayList();

        patientAdapter = new ReviewOrderAdapter(patients);
        lv.setAdapter(patientAdapter);

        loadPatients();
        loadApplyCount();

    }

    /**
     * Only whether the REQUEST content list is empty is used. Non-empty shows red_dot; empty hides
     * it with INVISIBLE, which keeps its layout space. A failure only logs, so the dot keeps its
     * last state.
     */
    private void loadApplyCount() {
        //获取申请数
        DoctorApiClient.getInstance()
                .getListByStatus(
                        getContext(),
                        "REQUEST",
                        1,
                        Integer.MAX_VALUE, new RequestCallback() {
                            @Override
                            public void onSuccess(int code, String data) {

                                // Logs the raw response through logError, prefixed with the class
                                // name.
                                LogUtil.logError(className + "onSuccess", data.toString());


                                ApplyPatBean applyBean = MyApplication.getInstance().getGson().fromJson(data.toString(), ApplyPatBean.class);

                                if (applyBean.getContent().size() > 0) {
                                    //有患者申请
                                    red_dot.setVisibility(View.VISIBLE);
                                } else {
                                    //无患者申请
                                    red_dot.setVisibility(View.INVISIBLE);

                                }


                            }

                            @Override
                            public void onFailure(int code, String data) {
                                LogUtil.logError(className + "onFails", data);

                            }
                        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_review_manager;
    }

    /**
     * The right-hand text is made visible here; tapping it opens ContainerActivity with
     * container_key 1026.
     */
    @Override
    protected void setupViews() {
        title.setText("复诊管理");
        rightTx.setVisibility(View.VISIBLE);
        rightTx.setText("患者申请");
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * initList runs before super.onResume, so the list is rebuilt and both loads start on every
     * resume, including the first.
     */
    @Override
    public void onResume() {
        initList();
        super.onResume();
    }

    /**
     * Each launch case puts one container_key int into a fresh Bundle and starts
     * ContainerActivity; only that value differs between cases. Back finishes the host activity
     * instead.
     */
    @OnClick({R.id.back, R.id.apply, R.id.group, R.id.right_tx, R.id.touping, R.id.refresh})
    public void onViewClicked(View view) {
        Bundle containerArgs = new Bundle();
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.apply:
                containerArgs.putInt("container_key", 1039);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, containerArgs);
                break;
            case R.id.group:
                containerArgs.putInt("container_key", 1025);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, containerArgs);
                break;
            case R.id.right_tx:
                containerArgs.putInt("container_key", 1026);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, containerArgs);
                break;
            case R.id.touping:
                containerArgs.putInt("container_key", 1027);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, containerArgs);
                break;
            // The list is cleared and redrawn empty at once, so old rows vanish while the reload
            // runs. The request count is not reloaded here.
            case R.id.refresh:
                //刷新
                patients.clear();
                patientAdapter.notifyDataSetChanged();
                loadPatients();
                break;


        }
    }
}
