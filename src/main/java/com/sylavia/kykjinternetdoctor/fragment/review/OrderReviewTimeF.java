/*
 * Shows one patient's header (name, gender, age, masked phone, avatar) and a list of that
 * patient's return-visit times fetched from the server. setupViews reads the patient from the host
 * activity's intent extras, either a managed patient under "managebean" or a searched patient
 * under "bean", takes patientId from it, builds the list adapter and then sends the request. The
 * success callback fills reviewOrders and timeItems in the same order, so list position i maps to
 * record i, and a row click passes that record on to ContainerActivity. The "新增" header action
 * opens ContainerActivity with the same patientId.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.AddSearchReviewP;
import com.sylavia.kykjinternetdoctor.bean.review.ReviewOrderPat;
import com.sylavia.kykjinternetdoctor.chat.widget.CircleImageView;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderReviewTimeF extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tx)
    TextView rightTx;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.describe)
    TextView describe;
    /**
     * Binds each row map's "txt" value to R.id.time in item_review_time; it is created before the
     * request is sent because the callback calls notifyDataSetChanged on it.
     */
    private SimpleAdapter adapter;
    /**
     * Row maps for the adapter, kept index-aligned with reviewOrders so a clicked position selects
     * the matching record.
     */
    private ArrayList<Map<String, String>> timeItems;
    private ArrayList<ReviewOrderPat.ContentBean> reviewOrders;
    /**
     * managePatient takes precedence when present; searchPatient is read only when no managed
     * patient was passed.
     */
    private AddSearchReviewP.ContentBean searchPatient;
    private ReviewOrderPat.ContentBean managePatient;
    private String  patientId;

    /**
     * Requests the patient's prescriptions for patientId and parses the response with the app's
     * shared Gson into ReviewOrderPat; when content is non-empty, the header is rewritten from the
     * first record and one row is added per record.
     */
    private void loadReviewOrders() {
        DoctorApiClient.getInstance().getPatientPrescriptions(getContext(), patientId, new RequestCallback() {
            @Override
            public void onSuccess(int status, String response) {
                LogUtil.logError("onSuccess", response.toString());
                ReviewOrderPat bean = MyApplication.getInstance().getGson().fromJson(response.toString(),
                        ReviewOrderPat.class);
                // With no records the list stays empty and the header keeps whatever setupViews
                // set.
                if(bean.getContent().size()==0){
                    return;
                }
                // Records are appended rather than replaced; setupViews calls this method once.
                reviewOrders.addAll(bean.getContent());
                name.setText(bean.getContent().get(0).getPatientName());
                // Any value other than "MAN" shows the female label.
                String gender =bean.getContent().get(0).getPatientGender().equals("MAN")?"男":"女";
                String wave = bean.getContent().get(0).getPatientUsername();
                // mask the middle digits of the phone number
                String starwavt = wave.replace(wave, wave.substring(0, 3));
                // Replacing the whole string with its first three characters leaves just that
                // prefix, then "****" and characters 7 to 10 follow, so "12345678901" displays as
                // "123****8901"; the username needs at least 11 characters.
                describe.setText(gender + "/" + bean.getContent().get(0).getPatientAge() + "/" +
                        starwavt + "****" + wave.substring(7,11));
                if (bean.getContent().get(0).getPatientGender()!=null) {

                    com.sylavia.kykjinternetdoctor.util.ImageLoader.loadImage(getContext(), bean.getContent().get(0).getPatientAvatar(), head, R.mipmap.patient_avatar);

                }
                // Rows are built from the whole reviewOrders list; each keeps the first 16
                // characters of the return-visit time, which must be at least that long.
                for (int i = 0; i < reviewOrders.size(); i++) {
                    Map<String, String> item = new HashMap<>();
                    item.put("txt", reviewOrders.get(i).getReturnVisitTime().substring(0,16));
                    timeItems.add(item);
                }
                // Notify only after both lists are filled so the adapter draws the new rows.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtil.logError("onFails", msg);
            }
        });
    }

    /**
     * The click position indexes reviewOrders directly, relying on both lists having been built in
     * the same order.
     */
    private void initListView() {
        int[] ids = {R.id.time};
        String[] keys = {"txt"};
        adapter = new SimpleAdapter(getContext(), timeItems, R.layout.item_review_time, keys, ids);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("patientId",patientId);
                bundle.putParcelable("bean", reviewOrders.get(position));
                // The record travels as the Parcelable "bean" alongside patientId and this
                // container_key value.
                bundle.putInt("container_key", 1029);
                launchActivityWithExtras(context, ContainerActivity.class, bundle);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_order_review_time;
    }

    @Override
    protected void setupViews() {
        // The lists must exist before initListView because the adapter keeps a reference to
        // timeItems.
        reviewOrders = new ArrayList<>();
        searchPatient = getActivity().getIntent().getExtras().getParcelable("bean");
        managePatient = getActivity().getIntent().getExtras().getParcelable("managebean");
        title.setText("预约复诊");
        rightTx.setText("新增");
        rightTx.setVisibility(View.VISIBLE);
        timeItems = new ArrayList<>();
        initListView();
        // A managed patient supplies only the id, and its header is filled later from the first
        // fetched record; a searched patient fills the header immediately.
        if (managePatient != null) {
            patientId = managePatient.getPatientId();
        } else {
            patientId=searchPatient.getPatientId();
            String username = searchPatient.getUsername();
            com.sylavia.kykjinternetdoctor.util.ImageLoader.loadImage(getContext(), searchPatient.getAvatar(), head, R.mipmap.patient_avatar);

            name.setText(searchPatient.getUserRealName());
            String gender2 = searchPatient.getGender().equals("MAN") ? "男" : "女";
            // The masked phone line is set only when a username exists; otherwise describe keeps
            // its layout text.
            if (!TextUtils.isEmpty(searchPatient.getUsername())) {
                String starName = username.replace(username, username.substring(0, 3));
                describe.setText(gender2 + "/" + searchPatient.getPatientAge() + "/" +
                        starName + "****" + username.substring(7, 11));
            }
        }
        // Sent last, once patientId has been set by one of the branches above.
        loadReviewOrders();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Back closes the host activity; right_tx starts ContainerActivity with container_key 1018 and
     * the current patientId.
     */
    @OnClick({R.id.back, R.id.right_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.right_tx:
                Bundle bundle = new Bundle();
                bundle.putInt("container_key", 1018);
                bundle.putString("patientId",patientId);
                Intent data = new Intent(getContext(), ContainerActivity.class).putExtras(bundle);
                getContext().startActivity(data);
                break;
        }
    }
}
