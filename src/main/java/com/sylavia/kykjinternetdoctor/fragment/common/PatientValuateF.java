/*
 * Shows the evaluations patients have left for the doctor. One request through DoctorApiClient
 * starts in setupViews, and its reply, parsed with the application's Gson, fills the list. A blank
 * page appears when the reply has no items or the request fails. The back control finishes the
 * activity.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.adapter.DoctorValuateAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.DoctorValuateBean;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;

public class PatientValuateF extends BaseFragment {

    @BindView(R.id.iv_left)
    ImageView leftIv;
    @BindView(R.id.rl_left)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Raw list created empty in setupViews, then replaced by the reply's content list, which the
     * adapter receives directly.
     */
    ArrayList valuations;
    @BindView(R.id.tx)
    TextView tx;
    @BindView(R.id.blank_page)
    RelativeLayout blank_page;

    @Override
    protected int getLayoutId() {
        return R.layout.f_patient_valuate;
    }

    @Override
    protected void setupViews() {
        title.setText("患者评价");
        // -1 lets the marquee text scroll forever.
        tx.setMarqueeRepeatLimit(-1);
        valuations = new ArrayList();
        loadValuations();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @OnClick({R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                getActivity().finish();
                break;
        }
    }

    private void loadValuations() {

        DoctorApiClient.getInstance().getMessages(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(int type, String msg) {
                // The raw reply is logged before it is parsed.
                LogUtil.logError(className, msg.toString());
                DoctorValuateBean valuateBean = MyApplication.getInstance().getGson().fromJson(msg
                        .toString(), DoctorValuateBean.class);
                valuations = (ArrayList) valuateBean.getContent();

                // An empty reply shows the blank page, but an adapter is still set over the empty
                // list.
                if (valuations.size() == 0) {
                    blank_page.setVisibility(View.VISIBLE);
                } else {
                    blank_page.setVisibility(View.GONE);
                }
                // A new adapter is built on each success rather than refreshing an existing one.
                lv.setAdapter(new DoctorValuateAdapter(valuations));
            }

            @Override
            public void onFailure(int type, String msg) {
                LogUtil.logError(className, msg);
                // On failure the blank page is shown and the list keeps whatever adapter it
                // already had.
                blank_page.setVisibility(View.VISIBLE);
            }
        });
    }
}
