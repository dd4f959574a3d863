/*
 * A return-visit reminder screen for the patient passed as "bean" in the host activity's intent.
 * setupViews draws the header once from that bean, while onResume reloads the patient's records
 * every time the fragment resumes. Each successful load clears and rebuilds two index-aligned
 * lists, record beans and row maps, so a row's position selects its record on click. An empty
 * result hides the list and shows the ll panel instead. Both the "新增" action and row clicks open
 * ContainerActivity carrying patientId.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.AddSearchReviewP;
import com.sylavia.kykjinternetdoctor.bean.review.ReviewOrderPat;
import com.sylavia.kykjinternetdoctor.chat.widget.CircleImageView;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderReviewTimeF2 extends BaseFragment {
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
     * Shown in place of the list when the patient has no records.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Row maps: "txt" holds the trimmed return-visit time and "txt2" the record's content text,
     * built in the same order as reviewBeans.
     */
    private ArrayList<Map<String, String>> timeItems = new ArrayList<>();
    private ArrayList<ReviewOrderPat.ContentBean> reviewBeans = new ArrayList<>();
    private SimpleAdapter adapter;
    private AddSearchReviewP.ContentBean searchBean;
    private String patientId;

    /**
     * Both lists are cleared at the start of success handling, so each resume replaces the rows
     * instead of adding to them.
     */
    private void loadReviewList() {
        DoctorApiClient.getInstance().getPatientPrescriptions(getContext(), patientId, new RequestCallback() {
            @Override
            public void onSuccess(int status, String response) {
                timeItems.clear();
                reviewBeans.clear();
                ReviewOrderPat bean = MyApplication.getInstance().getGson().fromJson(response,
                        ReviewOrderPat.class);
                // With no records the placeholder panel replaces the list; the lists were already
                // emptied above.
                if (bean.getContent().size() == 0) {
                    ll.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                    return;
                }
                ll.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
                reviewBeans.addAll(bean.getContent());
                for (int i = 0; i < reviewBeans.size(); i++) {
                    Map<String, String> item = new HashMap<>();
                    // First 16 characters of the return-visit time; the string must be at least
                    // that long.
                    item.put("txt", reviewBeans.get(i).getReturnVisitTime().substring(0, 16));
                    item.put("txt2", reviewBeans.get(i).getContent());
                    timeItems.add(item);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure shows the server message and leaves earlier rows in place.
                showToast(msg);
            }
        });
    }

    private void initListView() {
        // Keys pair with ids by position: "txt2" fills tv_appoint_date and "txt" fills time.
        int[] ids = {R.id.tv_appoint_date, R.id.time};
        String[] keys = {"txt2", "txt"};
        adapter = new SimpleAdapter(getContext(), timeItems, R.layout.item_review_time, keys, ids);
        lv.setAdapter(adapter);
        // The position indexes reviewBeans, so the record at that index is sent as "bean" with
        // container_key 1029.
        lv.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("patientId", patientId);
            bundle.putParcelable("bean", reviewBeans.get(position));
            bundle.putInt("container_key", 1029);
            launchActivityWithExtras(context, ContainerActivity.class, bundle);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_order_review_time2;
    }

    @Override
    protected void setupViews() {
        title.setText("复诊提醒");
        rightTx.setText("新增");
        rightTx.setVisibility(View.VISIBLE);
        // The extras must carry a "bean"; it is the only source of patientId here.
        searchBean = (AddSearchReviewP.ContentBean) getActivity().getIntent().getExtras().getParcelable("bean");
        // The adapter is set up before onResume sends the first request.
        initListView();
        patientId = searchBean.getPatientId();
        // The avatar load is skipped when the URL is null; Glide shows the patient_avatar
        // placeholder while loading.
        if (searchBean.getAvatar() != null) {
            RequestBuilder<Drawable> builder = Glide.with(this).load(searchBean.getAvatar());
            builder.apply(ImageLoader.placeholderOptions(R.mipmap.patient_avatar));
            builder.into(head);
        }
        name.setText(searchBean.getUserRealName());
        String gender1;
        // Every branch builds gender/age岁/phone; with age 0 the text reads a literal "0". A null
        // gender returns before describe is set, so it keeps its layout text. The phone keeps its
        // first three characters and everything from index 7, so "12345678901" becomes
        // "123****8901"; an empty phone leaves that part blank. Any gender other than "MAN" gets
        // the female label.
        if (searchBean.getPatientAge() == 0) {
            if (searchBean.getGender() == null) return;
            if ("MAN".equals(searchBean.getGender())) {
                gender1 = "男" + "/" + "0" + "岁" + "/" + (TextUtils.isEmpty(searchBean.getPhone()) ?
                        "" : searchBean.getPhone().substring(0, 3) + "****" + searchBean.getPhone().substring(7));
            } else {
                gender1 = "女" + "/" + "0" + "岁" + "/" + (TextUtils.isEmpty(searchBean.getPhone()) ?
                        "" : searchBean.getPhone().substring(0, 3) + "****" + searchBean.getPhone().substring(7));
            }
        } else {
            if (searchBean.getGender() == null) return;
            if ("MAN".equals(searchBean.getGender())) {
                gender1 = "男" + "/" + searchBean.getPatientAge() + "岁" + "/" + (TextUtils.isEmpty(searchBean.getPhone())
                        ? "" : searchBean.getPhone().substring(0, 3) + "****" + searchBean.getPhone().substring(7));
            } else {
                gender1 = "女" + "/" + searchBean.getPatientAge() + "岁" + "/" + (TextUtils.isEmpty(searchBean.getPhone()) ?
                        "" : searchBean.getPhone().substring(0, 3) + "****" + searchBean.getPhone().substring(7));
            }
        }
        describe.setText(gender1);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Loading here refreshes the list on every resume, not just on creation; the request is sent
     * before super.onResume() runs.
     */
    @Override
    public void onResume() {
        loadReviewList();
        super.onResume();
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
                bundle.putString("patientId", patientId);
                Intent data = new Intent(getContext(), ContainerActivity.class).putExtras(bundle);
                getContext().startActivity(data);
                break;
        }
    }
}
