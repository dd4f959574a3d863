/*
 * Shows the doctor's group-send records in a grid backed by one list shared with RecordAdapter.
 * setupViews creates the list and the adapter once. Each loadRecords call fetches the records,
 * refills that same list in place, notifies the adapter and toggles the empty-state text.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.review.RecordAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.RecordB;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;

/**
 * List of group-send records shown in a grid. It is reloaded on every resume, so returning from
 * the page opened by R.id.create_mass_news refreshes it.
 */
public class GroupOfRecordsF extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tx)
    TextView right_tx;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.null_data)
    TextView null_data;
    /**
     * Same instance the adapter was given, so it must be cleared and refilled rather than
     * replaced.
     */
    ArrayList<RecordB.ContentBean> records;
    private RecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.f_group_of_records;
    }

    @Override
    protected void setupViews() {
        records = new ArrayList<>();
        title.setText("群发记录");
        adapter=new RecordAdapter(records);
        gv.setAdapter(adapter);
    }

    /**
     * create_mass_news opens container page 2013 in a new activity; back closes the host activity.
     */
    @OnClick({R.id.right_tx, R.id.back, R.id.create_mass_news})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.right_tx:
                break;
            case R.id.create_mass_news:
                Bundle bundle = new Bundle();
                bundle.putInt("container_key", 2013);
                launchActivityWithExtras(getContext(), ContainerActivity.class, bundle);
                break;
            case R.id.back:
                getActivity().finish();
                break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        loadRecords();
        super.onResume();
    }

    private void loadRecords() {
        // Requests page 1 with Integer.MAX_VALUE as the page size, so one call returns all
        // records.
        DoctorApiClient.getInstance()
                .getPagedList(getContext(), 1, Integer.MAX_VALUE, new RequestCallback() {
                    @Override
                    public void onSuccess(int code, String data) {
                        // Clearing first keeps repeated resumes from appending duplicate rows.
                        records.clear();
                        LogUtil.logError("dsdsdas", data);
                        RecordB recordB = MyApplication.getInstance().getGson().fromJson(data, RecordB.class);
                        records.addAll(recordB.getContent());
                        // The empty-state text shows only when a successful load returns no
                        // records.
                        null_data.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                        // On failure the empty-state text is hidden and the previous rows stay in
                        // the grid.
                        null_data.setVisibility(View.GONE);
                    }
                });
    }
}
