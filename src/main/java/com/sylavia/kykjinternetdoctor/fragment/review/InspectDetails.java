/*
 * Shows the details of one inspection order. setupViews reads the order id from the hosting
 * activity's extras, attaches a SimpleAdapter over itemData, then calls loadDetails. On success
 * the JSON becomes a CheckDetailsBean, each inspection item's text becomes a list row, and
 * fillDetails writes the header fields into the views. The title action opens an edit screen in
 * ContainerActivity for the same order and then closes this one; back only closes it.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.CheckDetailsBean;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InspectDetails extends BaseFragment {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tx)
    TextView right_tx;

    @BindView(R.id.redDot)
    ImageView redDot;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.hospitalName)
    TextView hospitalName;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.patient_name)
    TextView patientName;
    @BindView(R.id.sex_age)
    TextView sexAge;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.query_text)
    TextView q;
    @BindView(R.id.diagnose)
    TextView diagnose;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.add_item)
    LinearLayout addItem;
    @BindView(R.id.ll_rl)
    LinearLayout llRl;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Identifies the order both for loading and for the edit screen opened from the title action.
     */
    private String orderId;
    private String detailJson;
    private SimpleAdapter adapter;
    /**
     * Raw list of maps that backs the SimpleAdapter, each map holding one "txt" entry; it must be
     * changed in place for notifyDataSetChanged to show new rows.
     */
    ArrayList itemData;
    /**
     * Items of the loaded order; rows in itemData follow the same order.
     */
    ArrayList<CheckDetailsBean.InspectionIdsBean> inspectionItems;


    @Override
    protected int getLayoutId() {
        return R.layout.act_elec_take_medi;
    }

    @Override
    protected void setupViews() {
        // The hosting activity must be started with extras; the "id" value is the order to show.
        orderId = getActivity().getIntent().getExtras().getString("id");
        inspectionItems = new ArrayList<>();
        title.setText("检验检查单详情");
        right_tx.setText("修改");
        right_tx.setTextColor(getResources().getColor(R.color.new_blue));
        right_tx.setVisibility(View.VISIBLE);
        itemData = new ArrayList();
        // Maps each row's "txt" value to the R.id.txt view in inspect_details_item.
        String[] from = {"txt"};
        int[] to = {R.id.txt};
        adapter = new SimpleAdapter(getContext(), itemData, R.layout.inspect_details_item, from, to);
        lv.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so the callback can fill itemData and
        // notify it.
        loadDetails();

    }


    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    private void loadDetails() {
        DoctorApiClient.getInstance().getStatementItem(getContext(), orderId, new RequestCallback() {
            @Override
            public void onSuccess(int responseCode, String json) {
                LogUtil.logError(className + "onSuccess", json.toString());
                detailJson = json.toString();
                CheckDetailsBean bean = MyApplication.getInstance().getGson()
                        .fromJson(json.toString(), CheckDetailsBean.class);
                // Items are appended; since setupViews creates a fresh list just before calling
                // loadDetails, the list starts empty here.
                inspectionItems.addAll(bean.getInspectionIds());
                // Builds one row per item; for example, two items whose product texts are A and B
                // give two rows, A then B.
                for (int i = 0; i < inspectionItems.size(); i++) {
                    Map item = new HashMap();
                    item.put("txt", inspectionItems.get(i).getProductText());
                    itemData.add(item);
                }
                fillDetails(bean);
                // Notified once, after both lists and the header are filled.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed load is only logged; the screen keeps its empty list and unfilled
                // fields.
                LogUtil.logError(className + "onFails", error_msg);
            }
        });
    }

    private void fillDetails(CheckDetailsBean bean) {
        number.setText(bean.getOrderHeaderNumber());
        hospitalName.setText(bean.getOrganizationText());
        subject.setText(bean.getDepartmentText());
        // Appending "" converts the age to text for setText.
        age.setText(bean.getPatientAge() + "");
        patientName.setText(bean.getPatientName());
        // Any gender value other than exactly "MAN" is shown as 女.
        if (bean.getPatientGender().equals("MAN")) {
            sexAge.setText("男");
        } else {
            sexAge.setText("女");
        }
        // Expects the value to start with a yyyy-MM-dd date: the first ten characters are kept and
        // each dash becomes a dot, giving yyyy.MM.dd; a shorter string throws
        // StringIndexOutOfBoundsException.
        String date = bean.getCreatedDate().substring(0, 10);
        date = date.replace("-", ".");
        time.setText(date);
        // Concatenation with "" gives the text "null" when the value is null.
        diagnose.setText(bean.getDiagnosis() + "");
        remark.setText(bean.getComment() + "");
    }

    @OnClick({R.id.back, R.id.right_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_tx:
                Bundle extras = new Bundle();
                // ContainerActivity receives container_key 1020 and this order's id under
                // "orderID".
                extras.putInt("container_key", 1020);
                extras.putString("orderID", orderId);
                Intent intent = new Intent(getContext(), ContainerActivity.class).putExtras(extras);
                getContext().startActivity(intent);
                // falls through: this screen is closed once the edit screen is opened
            case R.id.back:
                getActivity().finish();
                break;
        }
    }
}
