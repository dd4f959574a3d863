/*
 * Shows one follow-up patient's profile and sends the doctor on to other screens for that patient.
 * setupViews reads the patient relation from the host activity's "bean" extra and fills the header
 * from a staff-detail request. refreshData runs on every resume and fetches the review record (its
 * id and remark) and the group list that updates the group label. OnClick packs the patient id and
 * those fetched values into a Bundle and starts ContainerActivity, where container_key picks the
 * screen; three actions need the review record and show a retry toast until refreshData has stored
 * it. The relation extra must be present, since every path dereferences it.
 */
package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.bean.CardsBean;
import com.sylavia.kykjinternetdoctor.bean.PatientDetailsBean;
import com.sylavia.kykjinternetdoctor.bean.RelationDeleteVM;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.bean.review.AddSearchReviewP;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;
import com.sylavia.kykjinternetdoctor.custom.pup.DialogDelFZ;
import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;
import com.sylavia.kykjinternetdoctor.service.MedicalCardApi;
import com.sylavia.kykjinternetdoctor.service.StaffApi;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientMainFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.right_tx)
    TextView rightTv;
    @BindView(R.id.civ_photo)
    CircleImageView photoCiv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_info)
    TextView infoTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.group_tv)
    TextView groupTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;

    /**
     * Loads the patient's medical cards for openMedicalCard.
     */
    private MedicalCardApi cardHelper;

    /**
     * Loads the patient detail record shown in the header.
     */
    private StaffApi detailLoader;

    /**
     * Shared by every OnClick branch that launches ContainerActivity; keys put by one click stay
     * in it for later clicks unless a branch clears it.
     */
    private Bundle bundle = new Bundle();
    /**
     * Patient relation passed in by the launching screen; set once in setupViews and read by every
     * request and click afterwards.
     */
    private GroupBean.RelationListVMListBean relation = null;
    private GroupBean groupBean;

    private AddSearchReviewP.ContentBean patientContent = null;

    /**
     * Id of the first review record returned by refreshData; null until that request succeeds, and
     * the remove action refuses to run while it is null.
     */
    private String reviewId;

    /**
     * Masked phone appended to the info line; it stays empty when the patient has no phone, so the
     * line then ends at the age.
     */
    private String phoneSuffix = "";

    /**
     * Group label sent to the group screen; it starts from the relation and is replaced by the
     * value refreshData finds in the group list.
     */
    private String groupName;

    /**
     * Full review response from refreshData; the remind, apply and remove actions read its first
     * entry.
     */
    private AddSearchReviewP reviewResponse;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_main;
    }

    @Override
    protected void setupViews() {
        titleTv.setText("复诊患者");
        rightTv.setText("解除复诊");
        rightTv.setVisibility(View.VISIBLE);

        cardHelper = new MedicalCardApi();
        relation = getActivity().getIntent().getParcelableExtra("bean");
        SharedPrefsUtil.putValue(getActivity(), "xf_info", "");
        // Shows the group from the passed relation first; refreshData may replace it once the
        // group list arrives.
        groupTv.setText(relation.getGroupName() == null ? "暂无分组" : relation.getGroupName());
        groupName = relation.getGroupName() == null ? "暂无分组" : relation.getGroupName();

        detailLoader = new StaffApi();
        detailLoader.loadStaffByDoctor(getActivity(), relation.getPatientId(), new StringCallback() {
            @Override
            public void onSuccess(String json) {
                // An empty response leaves all header views untouched.
                if (!TextUtils.isEmpty(json)) {
                    PatientDetailsBean detail = MyApplication.getInstance().getGson().fromJson(json, PatientDetailsBean.class);
                    RequestBuilder<Drawable> loader = Glide.with(getActivity()).load(detail.getAvatar());
                    loader.apply(ImageLoader.placeholderOptions(R.mipmap.patient_avatar));
                    loader.into(photoCiv);
                    nameTv.setText(detail.getName());
                    // Example: a phone of 12345678901 becomes the suffix /123****8901.
                    if (!TextUtils.isEmpty(detail.getPhone())) {
                        // keep only the first three and last four digits of the phone number
                        phoneSuffix = "/" + detail.getPhone().substring(0, 3) + "****" + detail.getPhone().substring(detail.getPhone().length() - 4);
                    }
                    // Without a birthday the age shows as 0; a gender of "MAN" gives 男 and any
                    // other non-null value gives 女, while a null gender leaves the info line
                    // unset.
                    if (detail.getBirthday() == null) {
                        if (detail.getGender() != null) {
                            if ("MAN" .equals(detail.getGender())) {
                                infoTv.setText("男/0岁"+phoneSuffix);
                            } else {
                                infoTv.setText("女/0岁"+phoneSuffix);
                            }
                        }
                    } else {
                        // Age in full years from the yyyy-MM-dd birthday.
                        int year = DateUtils.getAge(detail.getBirthday(), "yyyy-MM-dd");
                        if (detail.getGender() != null) {
                            if ("MAN" .equals(detail.getGender())) {
                                infoTv.setText("男/" + year + "岁"+phoneSuffix);
                            } else {
                                infoTv.setText("女/" + year + "岁"+phoneSuffix);
                            }
                        }
                    }
                    // A missing or empty last visit date is shown as 暂无.
                    if (!TextUtils.isEmpty(detail.getLastVisitDate())) {
                        timeTv.setText("上次问诊时间: " + detail.getLastVisitDate());
                    } else {
                        timeTv.setText("上次问诊时间: 暂无");
                    }
                }
            }

            @Override
            public void onFail(String error) {
                showToast(error);
            }
        });
    }

    @Override
    public void onResume() {
        // Runs before the base onResume on every resume, so the remark, review id and group are
        // fetched again whenever a screen opened from here closes.
        refreshData();
        super.onResume();
    }

    /**
     * Copies the relation's patient fields into a new ContentBean, turning null strings into ""
     * and a null age into 0; a non-null age must be numeric text or Integer.parseInt throws
     * NumberFormatException.
     */
    private void buildPatientContent() {
        patientContent = new AddSearchReviewP.ContentBean();
        patientContent.setAvatar(relation.getPatientAvatar() == null ? "" : relation.getPatientAvatar());
        patientContent.setPatientId(relation.getPatientId() == null ? "" : relation.getPatientId());
        patientContent.setUserRealName(relation.getPatientUserRealName() == null ? "" : relation.getPatientUserRealName());
        patientContent.setGender(relation.getPatientGender() == null ? "" : relation.getPatientGender());
        patientContent.setUsername(relation.getPatientUserName() == null ? "" : relation.getPatientUserName());
        patientContent.setPatientAge(relation.getPatientAge() == null ? 0 : Integer.parseInt(relation.getPatientAge()));
    }

    /**
     * 刷新复诊数据
     */
    private void refreshData() {

        // Asks only for this patient's reviews. The first entry supplies reviewId and the remark;
        // a null comment shows as 暂无备注, the text RemarkFragment treats as empty. An empty list
        // leaves both as they were.
        DoctorApiClient.getInstance().getAgreedPatients(getContext(), "", relation.getPatientId(), new RequestCallback() {
            @Override
            public void onSuccess(int code, String content) {
                reviewResponse = MyApplication.getInstance().getGson().fromJson(content, AddSearchReviewP.class);
                if (reviewResponse.getContent().size() != 0) {
                    reviewId = reviewResponse.getContent().get(0).getId();
                    remarkTv.setText(reviewResponse.getContent().get(0).getPatientComment() == null ? "暂无备注" : reviewResponse.getContent().get(0).getPatientComment());
                }
            }

            @Override
            public void onFailure(int code, String errorInfo) {
                showToast(errorInfo);
            }
        });
        // A second, independent request whose reply may arrive before or after the first; it lists
        // all groups and searches each one for this patient.
        DoctorApiClient.getInstance().searchPatientsByKeywords(getContext(), "", new RequestCallback() {
            @Override
            public void onSuccess(int code, String content) {
                // An empty body skips parsing and keeps the current label.
                if (!content.equals("") ) {
                    try {
                        JSONArray jsonarray;

                        jsonarray = new JSONArray(content);

                        for (int i = 0; i < jsonarray.length(); i++) {

                            JSONObject jsonObject = jsonarray.getJSONObject(i);

                            // groupBean is overwritten on every pass, so after the loop it holds
                            // the last group parsed.
                            groupBean = MyApplication.getInstance().getGson().fromJson(jsonObject.toString(), GroupBean.class);

                            if (groupBean.getRelationListVMList() != null) {

                                // only the first matching entry of each group is used
                                for (GroupBean.RelationListVMListBean bean : groupBean.getRelationListVMList()) {
                                    // Each group that contains the patient overwrites the label,
                                    // so the last such group in the array wins; a null or empty
                                    // group name shows 暂无分组.
                                    if (bean.getPatientId().equals(relation.getPatientId())) {
                                        groupTv.setText(bean.getGroupName() == null||bean.getGroupName().equals("") ? "暂无分组" : bean.getGroupName());
                                        groupName = bean.getGroupName() == null||bean.getGroupName().equals("") ? "暂无分组" : bean.getGroupName();
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Groups parsed before the bad element keep their effect on the label.
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(int code, String errorInfo) {
                showToast(errorInfo);
            }
        });
    }

    /**
     * 查看问诊资料
     *
     * @param patientId
     */
    public void openMedicalCard(String patientId) {
        // Launches the card screen with the first card's number, or toasts when the patient has no
        // card.
        cardHelper.loadMedicalCards(getActivity(), patientId, 1, 1, new StringCallback() {
            @Override
            public void onSuccess(String json) {
                CardsBean card = MyApplication.getInstance().getGson().fromJson(json, CardsBean.class);
                if (card.getContent().size() == 0) {
                    showToast("用户未建立就诊卡");
                } else {
                    // A local Bundle, so this launch leaves the shared field bundle untouched.
                    Bundle bundle = new Bundle();
                    bundle.putInt("container_key", 3015);
                    bundle.putString("patientId", patientId);
                    bundle.putString("medical_card", card.getContent().get(0).getCardNumber());
                    LogUtil.logError("yyy", "patientId:" + patientId + "\n" + "medical_card:" + card.getContent().get(0).getCardNumber());
                    launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle);
                }

            }

            @Override
            public void onFail(String error) {
                // Empty error messages are not toasted.
                if (!TextUtils.isEmpty(error)) {
                    showToast(error);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.group_set, R.id.remark_layout, R.id.inquiry_records, R.id.fz_apply, R.id.kaifang, R.id.yy_remind, R.id.jz_info,
            R.id.electronic_card, R.id.cf_record, R.id.mz_register, R.id.right_tx})
    public void OnClick(View view) {
        // Branches that end in break fall through to the launch below with the shared bundle;
        // branches that return start nothing from here.
        switch (view.getId()) {
            case R.id.back:
                Objects.requireNonNull(getActivity()).finish();
                return;
            case R.id.group_set:
                bundle.putInt("container_key", 3017);
                bundle.putString("groups",groupName);
                bundle.putString("patientId", relation.getPatientId());

                break;
            case R.id.remark_layout:
                bundle.putInt("container_key", 3018);
                bundle.putString("patientId", relation.getPatientId());
                bundle.putString("content", remarkTv.getText().toString().trim());

                break;

            case R.id.right_tx:
                // Needs both a stored review id and a non-empty review list, which refreshData's
                // first request sets.
                if (reviewId == null || reviewResponse == null || reviewResponse.getContent() == null || reviewResponse.getContent().size() == 0) {
                    showToast("信息异常，请重试");
                    return;
                }
                RelationDeleteVM vm = new RelationDeleteVM();
                // The id array holds exactly the one current review id; the object is serialized
                // to JSON for the DialogDelFZ popup.
                vm.setId(new String[]{reviewId});

                PopupWindow dialog = new DialogDelFZ(getActivity(), MyApplication.getInstance().getGson().toJson(vm));
                dialog.showAtLocation(view, Gravity.CENTER, 0, 0);
                // The popup is shown centred in the window, and the content behind it is dimmed.
                CommonUtils.dimBackground(dialog, getActivity());
                return;
            case R.id.yy_remind:
                bundle.putInt("container_key", 3020);
                if (reviewResponse == null || reviewResponse.getContent() == null || reviewResponse.getContent().size() == 0) {
                    showToast("信息异常，请重试");
                    return;
                }
                bundle.putParcelable("bean", reviewResponse.getContent().get(0));
                break;
            case R.id.inquiry_records:
                bundle.putInt("container_key", 3024);
                bundle.putString("patientId", relation.getPatientId());
                break;
            case R.id.fz_apply:
                buildPatientContent();
                bundle.putInt("container_key", 3028);
                if (reviewResponse == null || reviewResponse.getContent() == null || reviewResponse.getContent().size() == 0) {
                    showToast("信息异常，请重试");
                    return;
                }
                bundle.putParcelable("bean", reviewResponse.getContent().get(0));
                break;
            case R.id.cf_record:
                bundle.putInt("container_key", 2020);
                bundle.putString("patientId", relation.getPatientId());
                break;
            case R.id.kaifang:
                // Clears the shared bundle first, so only patID and container_key reach this
                // screen, without keys left by earlier clicks.
                bundle.clear();
                bundle.putString("patID", relation.getPatientId());
                bundle.putInt("container_key", 1001);
                break;
            case R.id.jz_info:
                bundle.putInt("container_key", 2001);
                bundle.putString("patientId", relation.getPatientId());
                break;
            case R.id.mz_register:
                bundle.putInt("container_key", 1022);
                // The workbench entry carries only the patient id and an empty nurse id.
                WorkbenchBean.ContentBean bean = new WorkbenchBean.ContentBean();
                bean.setPatientId(relation.getPatientId());
                bean.setNurseId("");
                bundle.putParcelable("workbenchBean", bean);
                break;
            case R.id.electronic_card:
                // Opens the card screen through its own request rather than through the shared
                // bundle.
                openMedicalCard(relation.getPatientId());
                return;
            default:
                return;
        }
        launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle);
    }


}
