/*
 * Shows a patient's header (avatar, name, a sex/age line and a masked phone number) from the
 * hosting activity's intent extras, then loads that patient's consultation records into a list one
 * page at a time. A new page is requested when the list comes to rest on its last row. setupViews
 * calls showPatientHeader, which sets patientId and creates patientRequest before the first
 * loadRecords. That order matters, because every request reads both fields. Tapping a record, or
 * one of the header buttons, opens ContainerActivity with the needed ids.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.InterrogationRecordActionAdapter;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.bean.CardsBean;
import com.sylavia.kykjinternetdoctor.bean.InterrogationRecordBean;
import com.sylavia.kykjinternetdoctor.bean.NetPatientBean;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;
import com.sylavia.kykjinternetdoctor.service.MedicalCardApi;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;

/**
 * 患者资料
 */

public class PatientDetailsFragment extends BaseFragment implements AbsListView.OnScrollListener {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.civ_photo)
    CircleImageView civPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Stays null until the first page arrives. It is then built once over records, and later pages
     * only notify it.
     */
    private InterrogationRecordActionAdapter adapter;
    private MedicalCardApi patientRequest;
    /**
     * Read from the intent in showPatientHeader; all three outgoing requests and the add screen
     * use it.
     */
    private String patientId;
    /**
     * One-based page number. The scroll handler increments it before a request, and a failed
     * request rolls it back.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Zero until a reply arrives. If the first request fails, pageIndex 1 >= 0, so scrolling to
     * the end only shows the "loaded" toast and never retries.
     */
    private int totalPages = 0;
    /**
     * The same list the adapter displays, so a clicked position indexes it directly. Each new page
     * is appended, never replaced.
     */
    private ArrayList<InterrogationRecordBean> records = new ArrayList<>();
    /**
     * True while a record page request is pending.
     */
    private boolean isLoading = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_details;
    }

    @Override
    protected void setupViews() {
        title.setText("患者资料");
        // Must run first: it fills patientId, creates patientRequest and starts page 1.
        showPatientHeader();
        lv.setOnScrollListener(this);
        // Position i is used as an index into records, which matches the adapter's rows because
        // the adapter holds this same list.
        lv.setOnItemClickListener((adapterView, view, i, l) -> {
            Bundle bundle = new Bundle();
            // 3023 is the container key sent together with the record's id, order header id and
            // order type code.
            bundle.putInt("container_key", 3023);
            bundle.putString("id", records.get(i).getId());
            bundle.putString("orderHeaderId", records.get(i).getOrderHeaderId());
            bundle.putString("orderTypeCode", records.get(i).getOrderTypeCode());
            launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle);

        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    //获取就诊卡
    public void loadMedicalCard() {
        // Requests the first page with 1 as the size. Only the first
        // card of the reply is ever used.
        patientRequest.loadMedicalCards(getActivity(), patientId, 1, 1, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                CardsBean bean = MyApplication.getInstance().getGson().fromJson(response, CardsBean.class);
                if (bean.getContent().size() == 0) {
                    showToast("用户未建立就诊卡");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("container_key", 3015);
                    bundle.putString("patientId", patientId);
                    // Card number of the first card in the reply, passed along with the patient id
                    // under container key 3015.
                    bundle.putString("medical_card", bean.getContent().get(0).getCardNumber());
                    LogUtil.logError("yyy", "patientId:" + patientId + "\n" + "medical_card:" + bean.getContent().get(0).getCardNumber());
                    launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle);
                }
            }

            @Override
            public void onFail(String message) {
                // A null or empty failure message produces no toast.
                if (!TextUtils.isEmpty(message))
                    showToast(message);
            }
        });
    }

    //获取就诊记录
    public void loadRecords() {
        // Set before sending so the scroll handler cannot start a second request for the next page
        // while this one is pending.
        isLoading = true;
        // The doctor id comes from shared preferences under "userid", falling back to an empty
        // string.
        patientRequest.loadPatientCards(getActivity(), patientId, (String) SharedPrefsUtil.getValue(getActivity(), "userid", ""), pageIndex, pageSize, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                isLoading = false;
                NetPatientBean bean = MyApplication.getInstance().getGson().fromJson(response, NetPatientBean.class);
                // Refreshed from every reply, so the end-of-data check uses the latest page count.
                totalPages = bean.getTotalPages();
                for (NetPatientBean.ContentBean content : bean.getContent()) {
                    boolean isShow = false;
                    InterrogationRecordBean record = new InterrogationRecordBean();
                    record.setDate(content.getDiagnosisTime());
                    record.setDiagnosis(content.getDiagnosis());
                    // Each reference overwrites the same record, so the last reference wins. For
                    // example, with two references the record keeps the second one's order header
                    // id, type and status, and isShow becomes true.
                    if (content.getConsultationListVM().getReferences().size() > 0) {
                        for (WorkbenchBean.ContentBean.ReferencesBean ref : content.getConsultationListVM().getReferences()) {
                            record.setId(content.getConsultHeaderId());
                            record.setOrderHeaderId(ref.getOrderHeaderId());
                            record.setOrderTypeCode(ref.getOrderTypeCode());
                            record.setStatusCode(ref.getStatusCode());
                            isShow = true;
                        }
                    }
                    record.setShow(isShow);

                    // Every content item is appended, including one with no references. Such a
                    // record keeps isShow false and has no id.
                    records.add(record);
                }
                // One adapter is built over the same growing list and refreshed on later pages.
                if (adapter == null) {
                    adapter = new InterrogationRecordActionAdapter(records, getActivity());
                    lv.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String message) {
                isLoading = false;
                // Rolls back the increment from the scroll handler so the next scroll to the end
                // asks for the same page again. Page 1 is never decremented.
                if (pageIndex > 1)
                    pageIndex--;
                if (!TextUtils.isEmpty(message))
                    showToast(message);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void showPatientHeader() {
        // All header values come from the activity's intent, not from fragment arguments.
        String phone = getActivity().getIntent().getStringExtra("phoneNum");
        String photo = getActivity().getIntent().getStringExtra("photo");
        String name = getActivity().getIntent().getStringExtra("name");
        String age = getActivity().getIntent().getStringExtra("age");
        String sex = getActivity().getIntent().getStringExtra("sex");
        patientId = getActivity().getIntent().getStringExtra("patientId");

        // With no photo extra, no image request is made and the view keeps its layout image.
        if (photo != null) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(photo);
            requestBuilder.apply(ImageLoader.placeholderOptions(R.mipmap.patient_avatar));
            requestBuilder.into(civPhoto);
        }
        tvName.setText(name);
        // A missing age is shown as 0. A missing sex leaves tvSex untouched in both branches.
        if (age == null) {
            if (sex != null) {
                // Any sex value other than "MAN" is shown as female.
                if ("MAN".equals(sex)) {
                    // The mask keeps the first three characters and everything from index 7 on.
                    // For example, 13812345678 becomes 138****5678. A non-empty phone must have at
                    // least 7 characters for substring to succeed.
                    tvSex.setText("男/0岁/" + (!TextUtils.isEmpty(phone) ? (phone.substring(0, 3) + "****" + phone.substring(7, phone.length())) : ""));
                } else {
                    tvSex.setText("女/0岁/" + (!TextUtils.isEmpty(phone) ? (phone.substring(0, 3) + "****" + phone.substring(7, phone.length())) : ""));
                }
            }
        } else {
            if (sex != null) {
                if ("MAN".equals(sex)) {
                    tvSex.setText("男/" + age + "岁/" + (!TextUtils.isEmpty(phone) ? (phone.substring(0, 3) + "****" + phone.substring(7, phone.length())) : ""));
                } else {
                    tvSex.setText("女/" + age + "岁/" + (!TextUtils.isEmpty(phone) ? (phone.substring(0, 3) + "****" + phone.substring(7, phone.length())) : ""));
                }
            }
        }
        // Created only here, so loadMedicalCard and the scroll loads depend on setupViews having
        // run.
        patientRequest = new MedicalCardApi();
        loadRecords();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Fires only when scrolling has stopped with the last row visible and no page pending.
            if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1) && !isLoading) {
                // For example, with pageIndex 2 and totalPages 2 the toast shows; with pageIndex 1
                // and totalPages 3 page 2 is requested.
                if (pageIndex >= totalPages) {
                    showToast("数据已经加载完毕");
                } else {
                    pageIndex++;
                    loadRecords();
                }

            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @OnClick({R.id.rl_left, R.id.rl_seek, R.id.rl_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                getActivity().finish();
                break;
            case R.id.rl_seek:
                // Looks up the patient's medical card first, and only opens the next screen if a
                // card exists.
                loadMedicalCard();
                break;
            case R.id.rl_add:
                Bundle bundle = new Bundle();
                bundle.putString("patientId", patientId);
                // Opens the container under key 2001, passing only the patient id.
                bundle.putInt("container_key", 2001);
                startActivity(new Intent(getActivity(), ContainerActivity.class).putExtras(bundle));
                break;
        }
    }
}
