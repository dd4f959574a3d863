/*
 * Lets a doctor compose, edit and submit a prescription, along with an electronic medical record
 * tied to a consultation. The drug list lives in the shared DrugUseCache singleton. rebuildItems
 * turns that list into three parallel item lists, for the update body (changePre), the
 * create/reissue body (createVm) and the template body. setupViews reads the launching intent and
 * then does one of three things: load the server prescription for a workbench or transfer bean, or
 * show a bare patient-only list. It then merges a saved local draft and the SharedPreferences text
 * caches into the form fields. Submitting runs rebuildItems, then fillPrescriptionFields, then
 * validateAndSubmit, which picks create, update or reissue from pageType, preCreated and reason.
 * onStop saves the form as a draft keyed by orderHeaderId.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.DrugUseAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.ChangePre;
import com.sylavia.kykjinternetdoctor.bean.CreateVm;
import com.sylavia.kykjinternetdoctor.bean.DrugUse;
import com.sylavia.kykjinternetdoctor.bean.EBean;
import com.sylavia.kykjinternetdoctor.bean.EpBean;
import com.sylavia.kykjinternetdoctor.bean.GetPre;
import com.sylavia.kykjinternetdoctor.bean.LocalSave;
import com.sylavia.kykjinternetdoctor.bean.PreHisBean;
import com.sylavia.kykjinternetdoctor.bean.PreSuccessBean;
import com.sylavia.kykjinternetdoctor.bean.TemBean;
import com.sylavia.kykjinternetdoctor.bean.TempBean;
import com.sylavia.kykjinternetdoctor.bean.TransBean;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.fragment.manager.DrugUseCache;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.ActivityStack;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

//开处方

public class DiagnoseFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tx)
    TextView right_tx;


    @BindView(R.id.over_standard)
    TextView over_standard;

    @BindView(R.id.left_iv)
    ImageView left_iv;

    @BindView(R.id.rl_over)
    RelativeLayout rl_over;

    @BindView(R.id.add)
    TextView addDrug;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.template)
    TextView template;

    @BindView(R.id.suit)
    TextView suit;
    @BindView(R.id.old_new)
    LinearLayout old_new;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.tv_limiting)
    TextView tv_limiting;

    @BindView(R.id.allergy_h_tv)
    TextView allergy_h_tv;

    @BindView(R.id.diagnose_h_tv)
    TextView diagnose_h_tv;

    @BindView(R.id.inspect_h_tv)
    TextView inspect_h_tv;
    @BindView(R.id.isShowRed)
    TextView isShowRed;

    /**
     * Draft of the form. The remark watcher keeps its remark current on every edit; saveLocalDraft
     * fills in the other fields and stores it as JSON under orderHeaderId.
     */
    private LocalSave localSave;

    /**
     * Request body for putOrderItem (update). Its items are replaced by rebuildItems and its text
     * fields by fillPrescriptionFields.
     */
    private ChangePre changePre;
    /**
     * Request body for both postConfirmById (create) and putStaffItem (reissue). It is filled by
     * the same two methods as changePre.
     */
    private CreateVm createVm;

    private ChangePre.ItemsBean changeItem;
    private CreateVm.ItemsBean createItem;
    private TempBean.ItemsBean tempItem;

    /**
     * Items of the last template received through event 1001. They are copied into the drug cache
     * right away.
     */
    private List<TemBean.ContentBean.ItemsBean> temItems;
    private List<CreateVm.ItemsBean> createItems;
    private List<ChangePre.ItemsBean> changeItems;
    private List<TempBean.ItemsBean> tempItems;
    private TransBean transBean;
    private WorkbenchBean.ContentBean workbenchContent;
    /**
     * One bundle reused by every launch from OnClick, so keys put by an earlier click are still
     * present in later launches.
     */
    private Bundle containerArgs;
    /**
     * 0 or 1 selects the create path in validateAndSubmit; any other value selects the update
     * path. It becomes 2 after a successful create or reissue, or on event 111. That also stops
     * saveLocalDraft from storing drafts.
     */
    private int pageType = 0;
    private String pcBeanJson;
    private String patId;
    private String orderHeaderId;
    private String consultId;
    private String patientId;
    private String orderTypeCode;
    /**
     * Set to 1 only when loadPrescription succeeds while pageType is 1. It turns the create path
     * into an update.
     */
    private int preCreated;
    /**
     * Set when setupViews restores a saved local draft, so the server answer does not replace it.
     */
    private boolean draftRestored;
    /**
     * Stays 0 until loadEpRecord answers. It is 1 when the server has no record id and 2 when it
     * has one. Only 1 makes validateAndSubmit create a record; 0 and 2 both update.
     */
    private int epStatus;
    private int scrollY;
    private String chiefComplaint;
    private String organizationCode;
    private DrugUse drugUse;
    private TempBean tempBean;
    /**
     * Recomputed from the drug durations on each rebuildItems call. Example: a 10-day drug sets
     * only the first flag, and a 100-day drug sets both.
     */
    private boolean overSevenDays,overNinetyDays;
/**
 * Read from the "reP" extra. When it is non-null, an update-path submit goes through
 * reissuePrescription instead of updatePrescription.
 */
private String reason;
    /**
     * Replaces nothing by itself: each history item is appended to the cache as a new DrugUse. The
     * caller, event 2122, clears the cache first.
     */
    private void addPreHisDrugs(List<PreHisBean.ContentBean.ItemsBean> items) {
        for (PreHisBean.ContentBean.ItemsBean item : items) {
            // Reuses the drugUse field as scratch. Each iteration makes a new object, so the cache
            // keeps a distinct reference per item.
            drugUse  = new DrugUse();

            drugUse.setUsageText(item.getUsageText());
            drugUse.setDoctorDefinedFrequency(item.getDoctorDefinedFrequency());
            drugUse.setDoctorDefinedUsage(item.getDoctorDefinedUsage());
            drugUse.setDosageUnitCode(item.getDosageUnitCode());
            drugUse.setDurationDays(item.getDurationDays());
            drugUse.setFrequencyCode(item.getFrequencyCode());
            drugUse.setMedicineId(item.getMedicineId());
            drugUse.setShippingQuantity(item.getShippingQuantity());
            drugUse.setTakeQuantity(item.getTakeQuantity());
            drugUse.setUsageCod(item.getUsageCode());
            drugUse.setName(item.getMedicineName());
            drugUse.setShippingUnitText(item.getShippingUnitText());
            drugUse.setDosageUnitText(item.getDosageUnitText());
            drugUse.setFrequencyText(item.getFrequencyText());

            DrugUseCache.getInstance().addDrugUse(drugUse);
        }
    }

    /**
     * Same copy as addPreHisDrugs, but from template items. Event 1001 clears the cache before
     * calling it.
     */
    private void addTemplateDrugs(List<TemBean.ContentBean.ItemsBean> items) {
        for (TemBean.ContentBean.ItemsBean item : items) {
            drugUse  = new DrugUse();

            drugUse.setUsageText(item.getUsageText());
            drugUse.setDoctorDefinedFrequency(item.getDoctorDefinedFrequency());
            drugUse.setDoctorDefinedUsage(item.getDoctorDefinedUsage());
            drugUse.setDosageUnitCode(item.getDosageUnitCode());
            drugUse.setDurationDays(item.getDurationDays());
            drugUse.setFrequencyCode(item.getFrequencyCode());
            drugUse.setMedicineId(item.getMedicineId());
            drugUse.setShippingQuantity(item.getShippingQuantity());
            drugUse.setTakeQuantity(item.getTakeQuantity());
            drugUse.setUsageCod(item.getUsageCode());
            drugUse.setName(item.getMedicineName());
            drugUse.setShippingUnitText(item.getShippingUnitText());
            drugUse.setDosageUnitText(item.getDosageUnitText());
            drugUse.setFrequencyText(item.getFrequencyText());

            DrugUseCache.getInstance().addDrugUse(drugUse);
        }
    }

    /**
     * Sends changePre as JSON to the existing order orderHeaderId. On success it opens
     * ContainerActivity with container_key 1016 and the parsed PreSuccessBean. The activity is
     * started from the application context.
     */
    private void updatePrescription() {
        String getPre = MyApplication.getInstance().getGson().toJson(changePre);
        LogUtil.logError("changgeID", orderHeaderId);
        LogUtil.logError("changePre", getPre);
        DoctorApiClient.getInstance().putOrderItem(getContext(), orderHeaderId, getPre, new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                // The response can arrive after the fragment has left its activity. In that case
                // nothing is launched.
                if (getActivity() == null) {
                    return;
                }
                LogUtil.logError(className, "onSuccess" + response.toString());


                // The response is expected to be a PreSuccessBean JSON object; getOrderHeaderId is
                // read from it below.
                PreSuccessBean bean = MyApplication.getInstance().getGson().fromJson(response.toString(), PreSuccessBean.class);
                Bundle containerArgs = new Bundle();
                containerArgs.putInt("container_key", 1016);
                containerArgs.putParcelable("bean", bean);
                launchActivityWithExtras(MyApplication.getInstance(), ContainerActivity.class, containerArgs);

                LogUtil.logError(className + "id", bean.getOrderHeaderId());
            }

            @Override
            public void onFailure(int code, String response) {
                LogUtil.logError(className, response);
                showToast(response);
            }
        });
    }


    /**
     * Blanks the four cached text keys once their contents have been merged into the fields.
     * Otherwise the same text would be appended again on the next load.
     */
    private void clearLocalCache() {
        if (getContext() == null) {
            return;
        }
        SharedPrefsUtil.putValue(getContext(), "ZHUSU", "");
        SharedPrefsUtil.putValue(getContext(), "XIANBINGSHI", "");

        SharedPrefsUtil.putValue(getContext(), "ZHENDUAN", "");
        SharedPrefsUtil.putValue(getContext(), "CHULIYIJIAN", "");
    }

    /**
     * Runs its checks in order and stops at the first failure with a toast. Only when all of them
     * pass does it send any request. The flags it reads come from rebuildItems, and the bodies it
     * sends come from fillPrescriptionFields.
     */
    private void validateAndSubmit() {
        String toastText;
        // A duration over 7 days is allowed only when a reason has been entered in over_standard.
        // The toast asks for that reason.
        if (overSevenDays) {
            if (TextUtils.isEmpty(over_standard.getText().toString())) {
                toastText = "处方已超过7日用量，请注明理由";
                showToast(toastText);
                return;
            }

        }
        // A duration over 90 days always blocks submission, whatever reason is given.
        if (overNinetyDays) {
            toastText = "处方已超过90日用量限制";
            showToast(toastText);
            return;

        }
        // suit holds the chief complaint, as createEpRecord shows, and is always required.
        if (TextUtils.isEmpty(suit.getText().toString())) {
            toastText = "主诉还未填写";
            showToast(toastText);
            return;
        }


        // Because && binds tighter than ||, the condition reads as (transBean with a consultId, or
        // a workbench bean) and the "show" preference. That same preference shows the extra
        // history views in setupViews. Present history is required only then.
        if ((transBean != null && transBean.getConsultId() != null || workbenchContent != null) && SharedPrefsUtil.getPrefs().getBoolean("show", false)) {
            if (diagnose_h_tv.getText().length() < 1) {
                toastText = "现病史还未填写";
                showToast(toastText);
                return;
            }
        }
        // Same condition as above; under it the handling comment in remark is required as well.
        if ((transBean != null && transBean.getConsultId() != null || workbenchContent != null) && SharedPrefsUtil.getPrefs().getBoolean("show", false)) {
            if (remark.getText().length() < 1) {
                toastText = "处理意见还未填写";
                showToast(toastText);
                return;
            }
        }

        // The diagnosis in result is required in every case.
        if (TextUtils.isEmpty(result.getText().toString())) {
            toastText = "诊断还未填写";
            showToast(toastText);
            return;
        }

        // Update path, taken when pageType is neither 0 nor 1. The record request and the
        // prescription request are both asynchronous, and neither waits for the other.
        if (pageType != 0 && pageType != 1) {


            // The record is written only when the page is tied to a consultation. It is created
            // when loadEpRecord found none (epStatus 1) and updated otherwise.
            if ((transBean != null && transBean.getConsultId() != null || workbenchContent != null)) {
                if (epStatus == 1) {
                    createEpRecord();
                } else {

                    updateEpRecord();
                }
            }
            if(reason!=null){
                reissuePrescription();
            }else {
                updatePrescription();
            }
        } else {

            // Create path. An order already confirmed on the server (preCreated 1) is updated
            // instead of created again.
            if (preCreated != 1) {
                createPrescription();
            } else {

                updatePrescription();
            }

            // Here, unlike the update path, only a workbench bean causes a record write; a
            // transfer bean does not.
            if (workbenchContent != null) {

                if (epStatus == 1) {
                    createEpRecord();
                } else {
                    updateEpRecord();
                }
            }

        }

    }

    /**
     * Posts the six record fields, read from the form views, for consultId. Success is only
     * logged; failure shows the server text.
     */
    private void createEpRecord() {
        EBean bean = new EBean();
        bean.setDiagnosis(result.getText().toString());
        bean.setAllergicHistory(allergy_h_tv.getText().toString());
        bean.setChiefComplaint(suit.getText().toString());
        bean.setComment(remark.getText().toString());
        bean.setHealthExamination(inspect_h_tv.getText().toString());
        bean.setPresentHistory(diagnose_h_tv.getText().toString());
        String getBean = MyApplication.getInstance().getGson().toJson(bean);
        DoctorApiClient.getInstance().postRecordEdit(getContext(), consultId, getBean, new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                LogUtil.logError("create  ep success", response);
            }

            @Override
            public void onFailure(int code, String response) {
                showToast(response);
            }
        });
    }

    /**
     * Posts createVm as a new prescription. On success pageType becomes 2, so later submits update
     * and onStop no longer saves drafts.
     */
    private void createPrescription() {
        String createBean = MyApplication.getInstance().getGson().toJson(createVm);
        LogUtil.logError("createVm", createBean);
        DoctorApiClient.getInstance().postConfirmById(getContext(), createBean, new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                pageType = 2;
                LogUtil.logError(className, "onSuccess" + response.toString());
                // The draft is removed under the old orderHeaderId, before that field is replaced
                // by the id from the response.
                if (SharedPrefsUtil.getPrefs().contains(orderHeaderId)) {
                    SharedPrefsUtil.removeValue(MyApplication.getInstance(), orderHeaderId);
                }

                PreSuccessBean bean = MyApplication.getInstance().getGson().fromJson(response, PreSuccessBean.class);
                Bundle containerArgs = new Bundle();
                containerArgs.putInt("container_key", 1016);
                containerArgs.putParcelable("bean", bean);
                launchActivityWithExtras(MyApplication.getInstance(), ContainerActivity.class, containerArgs);

                LogUtil.logError(className + "id", bean.getOrderHeaderId());
                // Later updates and draft keys use the id the server assigned.
                orderHeaderId = bean.getOrderHeaderId();
            }

            @Override
            public void onFailure(int code, String response) {
                LogUtil.logError(className, response);
                showToast(response);
            }
        });
    }


    /**
     * Posts the tempBean built in showTemplateDialog. The toast on success says the template was
     * saved.
     */
    private void saveTemplate() {
        String createTem = MyApplication.getInstance().getGson().toJson(tempBean);
        LogUtil.logError("tempBean", createTem);
        DoctorApiClient.getInstance().postOrderItem(getContext(), createTem, new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                showToast("模板保存成功");
                LogUtil.logError(className, "createTem onSuccess" + response.toString());
            }

            @Override
            public void onFailure(int code, String response) {

                showToast(response);
                LogUtil.logError(className, "createTem onFails" + response);
            }
        });

    }

    /**
     * One handler for all bound clicks. Each branch that opens a screen puts container_key and its
     * extras into the shared containerArgs bundle.
     */
    @OnClick({R.id.back, R.id.add, R.id.check, R.id.right_tx, R.id.template, R.id.tv_suit, R.id.tv_d, R.id.tv_h})

    public void OnClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                // Empties the shared drug cache so the next prescription does not start with these
                // drugs.
                DrugUseCache.getInstance().getDrugUses().clear();
                ActivityStack.getInstance().finishActivity(getActivity());
                break;

            case R.id.add:
                LogUtil.logError("organizationCode", organizationCode + "sds");
                // For one organization code only, the drug list is capped at five. Example: with
                // five drugs cached, the add click shows the limit toast and opens nothing.
                if (DrugUseCache.getInstance().getDrugUses().size() >= 5 && organizationCode != null && organizationCode.equals("CDSFNETZXYY")) {

                    showToast("药品数量已达上限");
                    return;
                }
                LogUtil.logError("orderTypeCode", orderTypeCode + "sds");
                containerArgs.putInt("container_key", 1002);
                containerArgs.putString("organizationCode", organizationCode);
                containerArgs.putString("orderTypeCode", orderTypeCode);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, containerArgs);
                break;
            case R.id.check:
                // rebuildItems must run first: it sets the day-limit flags and item lists, and
                // fillPrescriptionFields then reads overSevenDays.
                rebuildItems();
                fillPrescriptionFields();
                validateAndSubmit();

                break;
            case R.id.right_tx:
                // Rebuilding and filling first sets patientId, which is passed below as "patID".
                rebuildItems();
                fillPrescriptionFields();
                containerArgs.putInt("container_key", 1006);
                containerArgs.putString("orderTypeCode", orderTypeCode);
                containerArgs.putString("patID", patientId);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, containerArgs);

                break;
            case R.id.template:
                // Rebuilding makes tempItems match the current drug list before the dialog saves
                // it as a template.
                rebuildItems();
                showTemplateDialog();

                break;
            case R.id.tv_suit:
                // These three clicks open the same container_key 1036 screen, told apart by the
                // "type" extra.
                containerArgs.putInt("container_key", 1036);
                containerArgs.putString("type", "suit");
                launchActivityWithExtras(getActivity(), ContainerActivity.class, containerArgs);

                break;

            case R.id.tv_h:
                containerArgs.putInt("container_key", 1036);
                containerArgs.putString("type", "over");
                launchActivityWithExtras(getActivity(), ContainerActivity.class, containerArgs);
                break;
            case R.id.tv_d:
                containerArgs.putInt("container_key", 1036);
                containerArgs.putString("type", "diagnose");
                launchActivityWithExtras(getActivity(), ContainerActivity.class, containerArgs);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_diagnose;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void setupViews() {
        LogUtil.logError("DSDSDSDS", "1111111111111111111111111111");
        // The "show" preference controls the extra history section and its required marker.
        // validateAndSubmit uses it to make those fields mandatory.
        if (SharedPrefsUtil.getPrefs().getBoolean("show", false)) {
            old_new.setVisibility(View.VISIBLE);
            isShowRed.setVisibility(View.VISIBLE);
        } else {
            isShowRed.setVisibility(View.GONE);
            old_new.setVisibility(View.GONE);
        }
        localSave = new LocalSave();

        changePre = new ChangePre();
        createVm = new CreateVm();

        tempItems = new ArrayList<>();


        title.setText(getResources().getString(R.string.diagnose));

        left_iv.setBackground(getResources().getDrawable(R.mipmap.back));
        right_tx.setText("处方模块");
        right_tx.setVisibility(View.VISIBLE);


        containerArgs = new Bundle();
        createItems = new ArrayList<>();

        changeItems = new ArrayList<>();

        bindRemarkWatcher();
        pageType = getActivity().getIntent().getExtras().getInt("type");
        patId = getActivity().getIntent().getExtras().getString("patID");
        pcBeanJson = getActivity().getIntent().getExtras().getString("PCBean");
reason = getActivity().getIntent().getExtras().getString("reP");
        // Gson returns null for a null JSON string, so a missing "PCBean" extra leaves transBean
        // null and selects the second branch below.
        TransBean pcBean = MyApplication.getInstance().getGson().fromJson(pcBeanJson, TransBean.class);
        transBean = pcBean;
        workbenchContent = (WorkbenchBean.ContentBean) getActivity().getIntent().getExtras().getParcelable("bean");

        organizationCode = (String) SharedPrefsUtil.getValue(getContext(), "organizationCode", "");

        // Workbench source. Its order type must be non-null, since a switch on a null String
        // throws. Only CONSULT and RETURN_VISIT are mapped; any other code leaves orderTypeCode
        // null.
        if (workbenchContent != null) {
            String orderTypeCode = workbenchContent.getOrderTypeCode();
            consultId = workbenchContent.getId();
            LogUtil.logError("dssdsds--id", workbenchContent.getId());
            LogUtil.logError("dssdsds", workbenchContent.getOrderTypeCode());
            switch (orderTypeCode) {
                case "CONSULT":
                    this.orderTypeCode = "STANDARD_PRESCRIPTION";
                    break;
                case "RETURN_VISIT":
                    this.orderTypeCode = "RETURN_VISIT_PRESCRIPTION";
                    break;
            }
            orderHeaderId = workbenchContent.getOrderHeaderId();
            boolean isLoaded = true;
            // The first PRESCRIPTION reference always sets orderHeaderId. Only a
            // STANDARD_PRESCRIPTION or RETURN_VISIT_PRESCRIPTION reference stops later ones and
            // marks the page as an update (pageType 2 unless it is 1). Example: references
            // E_PRESCRIPTION id A then STANDARD_PRESCRIPTION id B give orderHeaderId B and
            // pageType 2.
            for (WorkbenchBean.ContentBean.ReferencesBean referencesBean : workbenchContent.getReferences()) {
                if (isLoaded && referencesBean.getScene().equals("PRESCRIPTION")) {
                    orderHeaderId = referencesBean.getOrderHeaderId();

                    if (referencesBean.getOrderTypeCode().equals("RETURN_VISIT_PRESCRIPTION")) {

                        if (pageType != 1) {
                            pageType = 2;

                        }

                        isLoaded = false;
                    }
                    if (referencesBean.getOrderTypeCode().equals("STANDARD_PRESCRIPTION")) {
                        if (pageType != 1) {
                            pageType = 2;

                        }

                        isLoaded = false;
                    }
                }

            }
            loadPrescription();

        } else if (transBean == null) {
            if (patId != null) {
                orderTypeCode = "E_PRESCRIPTION";
            }
            refreshDrugList();

        } else {
            // Transfer-bean source. The order id and chief complaint come from separate extras,
            // and the type is mapped to a prescription type code; unlisted codes leave
            // orderTypeCode unset.
            consultId = transBean.getConsultId();
            orderHeaderId = getActivity().getIntent().getExtras().getString("orderHeaderId");
            chiefComplaint = getActivity().getIntent().getExtras().getString("chiefComplaint");
            pageType = getActivity().getIntent().getExtras().getInt("type");
            suit.setText(chiefComplaint);
            remark.setText(transBean.getComment());
            result.setText(transBean.getDiagnosis());
            switch (transBean.getOrderTypeCode()) {

                case "CONSULT":
                    orderTypeCode = "STANDARD_PRESCRIPTION";
                    break;
                case "RETURN_VISIT":
                    orderTypeCode = "RETURN_VISIT_PRESCRIPTION";
                    break;
                case "E_PRESCRIPTION":
                    orderTypeCode = "E_PRESCRIPTION";
                    break;
                case "STANDARD_PRESCRIPTION":
                    orderTypeCode = "STANDARD_PRESCRIPTION";
                    break;
                case "RETURN_VISIT_PRESCRIPTION":
                    orderTypeCode = "RETURN_VISIT_PRESCRIPTION";
                    break;

            }
            loadPrescription();
        }

        LogUtil.logError("orderHeaderId", orderHeaderId);


        // Drafts are merged only on the create path and only when an order id exists. The cached
        // text keys are cleared afterwards in either case.
        if (pageType != 2 && pageType != 1 && !TextUtils.isEmpty(orderHeaderId)) {
            String suitCache = SharedPrefsUtil.getPrefs().getString("ZHUSU", "");
            String diagnosisCache = SharedPrefsUtil.getPrefs().getString("ZHENDUAN", "");
            String remarkCache = SharedPrefsUtil.getPrefs().getString("CHULIYIJIAN", "");

            // No draft stored under this order id, so the fields take the cached texts directly.
            if (TextUtils.isEmpty(String.valueOf(SharedPrefsUtil.getPrefs().getString(orderHeaderId, "")))) {

                suit.setText(suitCache);
                diagnose_h_tv.setText(SharedPrefsUtil.getPrefs().getString("XIANBINGSHI", ""));

                result.setText(diagnosisCache);
                remark.setText(remarkCache);
            } else {


                // loadPrescription checks this flag so its later server content does not overwrite
                // the restored draft.
                draftRestored = true;
                localSave = MyApplication.getInstance().getGson().fromJson(String.valueOf(SharedPrefsUtil.getPrefs().getString(orderHeaderId, "")), LocalSave.class);
                // Draft text and cached text are joined without a separator. Example: draft
                // "cough" and cached "fever" give "coughfever".
                suit.setText(localSave.getSuit() == null ? suitCache : localSave.getSuit() + suitCache);
                diagnose_h_tv.setText(SharedPrefsUtil.getPrefs().getString("XIANBINGSHI", ""));

                result.setText(localSave.getDosage() == null ? diagnosisCache : localSave.getDosage() + diagnosisCache);
                // Setting remark fires the watcher, which writes the combined text into the
                // restored localSave.
                remark.setText(localSave.getRemark() == null ? remarkCache : localSave.getRemark() + remarkCache);


                // Drugs from the draft are appended to whatever the cache already holds, then
                // redrawn.
                DrugUseCache.getInstance().getDrugUses().addAll(localSave.getList());
                refreshDrugList();
            }
            clearLocalCache();
        }


    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        // The cache is a singleton, so it is reset here to keep drugs from carrying into the next
        // use of this screen.
        DrugUseCache.getInstance().clearInstance();
        super.onDestroy();

    }

    @Override
    public void onEventMainThread(MessageEvent event) {

        switch (event.getType()) {
            case 111:
                // Marks the order as existing, so submits update it and drafts are no longer
                // saved.
                pageType = 2;
                break;
            case 1001:
                DrugUseCache.getInstance().getDrugUses().clear();
                temItems = ((TemBean.ContentBean) event.getData()).getItems();
                addTemplateDrugs(temItems);
                break;
            case 2111:
                // The event data names the field to fill, and the event message holds the text.
                if (event.getData().equals("STATEMENT")) {
                    suit.setText(event.getMessage());
                } else if (event.getData().equals("DIAGNOSIS")) {
                    result.setText(event.getMessage());
                } else if (event.getData().equals("OVER_QUANTITY")) {
                    over_standard.setText(event.getMessage());
                }
                break;
            case 2122:
                // A history prescription replaces the drug list and the three main text fields.
                DrugUseCache.getInstance().getDrugUses().clear();
                PreHisBean.ContentBean contentBean = (PreHisBean.ContentBean) event.getData();
                suit.setText(contentBean.getChiefComplaint());
                remark.setText(contentBean.getComment());
                result.setText(contentBean.getDiagnosis());
                addPreHisDrugs(contentBean.getItems());
                break;
            default:
                break;
        }
        super.onEventMainThread(event);
    }


    /**
     * Copies the form text into both request bodies and sets patient, type and reference from
     * whichever source setupViews found. It must run after rebuildItems, whose overSevenDays it
     * reads.
     */
    private void fillPrescriptionFields() {
        String consultStatement = suit.getText().toString();
        String consultRemark = remark.getText().toString();
        String consultDiagnosis = result.getText().toString();
        // Clears a leftover reason once no drug exceeds 7 days, so no stale notice is sent.
        if (!overSevenDays) {
            over_standard.setText("");
        }
        if (transBean != null) {

            createVm.setOrderTypeCode(orderTypeCode);

            patientId = transBean.getPatientId();
            createVm.setPatientId(transBean.getPatientId());
            createVm.setReferenceOrderId(transBean.getReferenceOrderId());
        } else if (workbenchContent == null) {

            // Patient-only source. Without patId, createVm keeps whatever it held before.
            if (patId != null) {
                createVm.setOrderTypeCode("E_PRESCRIPTION");
                createVm.setPatientId(patId);
                patientId = patId;
                createVm.setReferenceOrderId("");
            }
        } else {
            // Any workbench type other than RETURN_VISIT is sent as STANDARD_PRESCRIPTION, and the
            // workbench order id becomes the reference.
            createVm.setOrderTypeCode(workbenchContent.getOrderTypeCode().equals("RETURN_VISIT") ? "RETURN_VISIT_PRESCRIPTION" : "STANDARD_PRESCRIPTION");
            patientId = workbenchContent.getPatientId();

            createVm.setPatientId(workbenchContent.getPatientId());
            createVm.setReferenceOrderId(orderHeaderId);
        }

        changePre.setChiefComplaint(consultStatement);
        changePre.setComment(consultRemark);
        changePre.setDiagnosis(consultDiagnosis);
        changePre.setMedicineUseNotice(over_standard.getText().toString());

        createVm.setChiefComplaint(consultStatement);
        createVm.setComment(consultRemark);
        createVm.setDiagnosis(consultDiagnosis);
        createVm.setMedicineUseNotice(over_standard.getText().toString());
        createVm.setDoctorId((String) SharedPrefsUtil.getValue(context, "userid", ""));
    }


    @Override
    public void onPause() {
        super.onPause();
        // The scroll offset is kept across pause and restored in onResume.
        scrollY = scrollView.getScrollY();
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollView.setScrollY(scrollY);
        // The lists are cleared and then rebuilt from the cache by refreshDrugList, so drugs added
        // on another screen appear.
        createItems.clear();
        changeItems.clear();
        tempItems.clear();
        refreshDrugList();

    }



    /**
     * Fetches the consultation record. A missing id means none exists (epStatus 1). Otherwise the
     * present and allergy history are shown and epStatus becomes 2. Failure leaves epStatus
     * unchanged.
     */
    private void loadEpRecord() {
        DoctorApiClient.getInstance().getMedicalRecords(getContext(), consultId, new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                LogUtil.logError("getEp", response + "dsdsdsd");

                EpBean bean = MyApplication.getInstance().getGson().fromJson(response, EpBean.class);
                if (bean.getId() == null) {
                    epStatus = 1;
                } else {
                    epStatus = 2;
                    diagnose_h_tv.setText(bean.getPresentHistory());
                    allergy_h_tv.setText(bean.getAllergicHistory());
                }
            }

            @Override
            public void onFailure(int code, String response) {

                LogUtil.logError("getEp", response);
            }
        });
    }

    /**
     * Starts the record load and the prescription load in parallel, and both write to the form.
     */
    private void loadPrescription() {

        LogUtil.logError("YYYorderHeaderId", orderHeaderId);
        loadEpRecord();

        DoctorApiClient.getInstance().getItemById(getContext(), orderHeaderId, new RequestCallback() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(int code, String data) {

                // On the pageType 1 path the server order already exists, so submit should update
                // it; the fields are not filled from the server.
                if (pageType == 1) {
                    preCreated = 1;

                    return;
                }
                // A restored local draft is kept instead of the server content.
                if (draftRestored) {
                    return;
                }

                LogUtil.logError("getPre", data.toString());
                DrugUse drugUse;

                GetPre bean = MyApplication.getInstance().getGson().fromJson(data.toString(), GetPre.class);

                // Server text comes first and cached text is appended, with null server values
                // treated as empty. Example: a null diagnosis with cached "cold" gives "cold".
                over_standard.setText(bean.getMedicineUseNotice());
                suit.setText((bean.getChiefComplaint() == null ? "" : bean.getChiefComplaint()) + SharedPrefsUtil.getPrefs().getString("ZHUSU", ""));
                // Present history keeps its current text, possibly set by loadEpRecord, and
                // appends the cached text.
                diagnose_h_tv.setText(diagnose_h_tv.getText() + SharedPrefsUtil.getPrefs().getString("XIANBINGSHI", ""));
                result.setText((bean.getDiagnosis() == null ? "" : bean.getDiagnosis()) + SharedPrefsUtil.getPrefs().getString("ZHENDUAN", ""));
                remark.setText((bean.getComment() == null ? "" : bean.getComment()) + SharedPrefsUtil.getPrefs().getString("CHULIYIJIAN", ""));
                // Cleared here so the cached texts are not appended a second time.
                clearLocalCache();

                // The server item list replaces the cache. Unlike the template and history copies,
                // comment and standard are copied too.
                DrugUseCache.getInstance().getDrugUses().clear();
                for (GetPre.ItemsBean item : bean.getItems()) {

                    drugUse = new DrugUse();
                    drugUse.setFrequencyText(item.getFrequencyText());
                    drugUse.setComment(item.getComment());
                    drugUse.setDoctorDefinedFrequency(item.getDoctorDefinedFrequency());
                    drugUse.setDoctorDefinedUsage(item.getDoctorDefinedUsage());
                    drugUse.setDosageUnitCode(item.getDosageUnitCode());
                    drugUse.setDurationDays(item.getDurationDays());
                    drugUse.setFrequencyCode(item.getFrequencyCode());
                    drugUse.setShippingQuantity(item.getShippingQuantity());
                    drugUse.setTakeQuantity(item.getTakeQuantity());
                    drugUse.setUsageCod(item.getUsageCode());
                    drugUse.setDosageUnitText(item.getDosageUnitText());
                    drugUse.setUsageText(item.getUsageText());
                    drugUse.setShippingUnitText(item.getShippingUnitText());
                    drugUse.setStandard(item.getStandard());
                    drugUse.setMedicineId(item.getMedicineId());
                    drugUse.setName(item.getMedicineName());

                    DrugUseCache.getInstance().addDrugUse(drugUse);

                }
                createItems.clear();
                changeItems.clear();
                tempItems.clear();
                refreshDrugList();


            }

            @Override
            public void onFailure(int code, String data) {
                LogUtil.logError("getPre +onFails", data);

            }
        });
    }

    /**
     * Rebuilds the item lists and limit flags, colors the add button when the five-drug cap
     * applies, and binds a new adapter over the cache.
     */
    private void refreshDrugList() {
        if (getContext() == null) {
            return;
        }

        rebuildItems();
        if (DrugUseCache.getInstance().getDrugUses().size() >= 5 && organizationCode != null && organizationCode.equals("CDSFNETZXYY")) {
            addDrug.setTextColor(getResources().getColor(R.color.ee4e54));

        } else {
            addDrug.setTextColor(getResources().getColor(R.color.e17ccc));
        }

        DrugUseAdapter adapter = new DrugUseAdapter(DrugUseCache.getInstance().getDrugUses(), getActivity(), template);

        // Removing a drug re-runs this method, so the flags, the over-limit views and the cap
        // color follow the shorter list.
        adapter.setListener(new DrugUseAdapter.OnDrugRemovedListener() {
            @Override
            public void onRemoved() {
                refreshDrugList();
            }
        });
        lv.setAdapter(adapter);
    }


    /**
     * Resubmits createVm with the reason, under the id from the "Id" extra. Its success handling
     * matches createPrescription.
     */
    private void reissuePrescription() {
        createVm.setReason(reason);
        Bundle bundle = getActivity().getIntent().getExtras();
        String id = bundle.getString("Id");
        String createBean = MyApplication.getInstance().getGson().toJson(createVm);
        LogUtil.logError("reP", createBean);
        DoctorApiClient.getInstance().putStaffItem(getContext(), createBean, id, new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                pageType = 2;
                LogUtil.logError(className, "onSuccess" + response.toString());
                if (SharedPrefsUtil.getPrefs().contains(orderHeaderId)) {
                    SharedPrefsUtil.removeValue(MyApplication.getInstance(), orderHeaderId);
                }

                PreSuccessBean bean = MyApplication.getInstance().getGson().fromJson(response.toString(), PreSuccessBean.class);
                Bundle containerArgs = new Bundle();
                containerArgs.putInt("container_key", 1016);
                containerArgs.putParcelable("bean", bean);
                launchActivityWithExtras(MyApplication.getInstance(), ContainerActivity.class, containerArgs);

                LogUtil.logError(className + "id", bean.getOrderHeaderId());
                orderHeaderId = bean.getOrderHeaderId();
            }

            @Override
            public void onFailure(int code, String response) {
                LogUtil.logError(className, response);
                showToast(response);
            }
        });
    }

    @Override
    public void onStop() {
        // The draft is saved before the superclass stops.
        saveLocalDraft();
        super.onStop();
    }


    /**
     * Stores the chief complaint, the diagnosis and the cached drug list under orderHeaderId. The
     * remark is already in localSave from the watcher.
     */
    private void saveLocalDraft() {
        // drafts are only restored when the page type is neither 1 nor 2
        if (pageType != 2 && pageType != 1) {

            localSave.setSuit(suit.getText().toString());
            localSave.setDosage(result.getText().toString());
            localSave.setList(DrugUseCache.getInstance().getDrugUses());
            SharedPrefsUtil.putValue(getContext(), orderHeaderId, MyApplication.getInstance().getGson().toJson(localSave));
        }
    }

    /**
     * Resets the over-limit flags and views, then derives one update, one create and one template
     * item per cached drug. Each call produces fresh lists for the bodies, so the bodies always
     * match the current cache.
     */
    private void rebuildItems() {
        changeItems.clear();
        createItems.clear();
        tempItems.clear();
        rl_over.setVisibility(View.GONE);
        over_standard.setVisibility(View.GONE);
        overSevenDays = false;
        overNinetyDays = false;
        List<DrugUse> dr = DrugUseCache.getInstance().getDrugUses();
        for (DrugUse item : dr) {
            tempItem = new TempBean.ItemsBean();
            createItem = new CreateVm.ItemsBean();
            changeItem = new ChangePre.ItemsBean();
            // Example: a duration of 8 sets overSevenDays and shows the reason field; 91 also sets
            // overNinetyDays. Later drugs never clear a flag set by an earlier one.
            if (Integer.valueOf(item.getDurationDays()) > 7) {
                over_standard.setVisibility(View.VISIBLE);
                rl_over.setVisibility(View.VISIBLE);
                overSevenDays = true;
            }
            if (Integer.valueOf(item.getDurationDays()) > 90) {
                over_standard.setVisibility(View.VISIBLE);
                rl_over.setVisibility(View.VISIBLE);
                overNinetyDays = true;
            }

            changeItem.setDoctorDefinedFrequency(item.getDoctorDefinedFrequency());
            changeItem.setDoctorDefinedUsage(item.getDoctorDefinedUsage());
            changeItem.setDosageUnitCode(item.getDosageUnitCode());
            changeItem.setDurationDays(item.getDurationDays());
            changeItem.setFrequencyCode(item.getFrequencyCode());
            changeItem.setMedicineId(item.getMedicineId());
            changeItem.setShippingQuantity(item.getShippingQuantity());
            changeItem.setUsageCode(item.getUsageCod());
            changeItem.setTakeQuantity(item.getTakeQuantity());
            changeItems.add(changeItem);


            // The template button is only shown here, once at least one drug exists. Nothing in
            // this method hides it again.
            template.setVisibility(View.VISIBLE);
            tempItem.setUsageText(item.getUsageText());
            tempItem.setDoctorDefinedFrequency(item.getDoctorDefinedFrequency());
            tempItem.setDoctorDefinedUsage(item.getDoctorDefinedUsage());
            tempItem.setDosageUnitCode(item.getDosageUnitCode());
            tempItem.setDurationDays(item.getDurationDays());
            tempItem.setFrequencyCode(item.getFrequencyCode());
            tempItem.setMedicineId(item.getMedicineId());
            tempItem.setShippingQuantity(item.getShippingQuantity());
            tempItem.setUsageCode(item.getUsageCod());
            tempItem.setTakeQuantity(item.getTakeQuantity());
            tempItems.add(tempItem);


            createItem.setDoctorDefinedFrequency(item.getDoctorDefinedFrequency());
            createItem.setDoctorDefinedUsage(item.getDoctorDefinedUsage());
            createItem.setDosageUnitCode(item.getDosageUnitCode());
            createItem.setDurationDays(item.getDurationDays());
            createItem.setFrequencyCode(item.getFrequencyCode());
            createItem.setMedicineId(item.getMedicineId());
            createItem.setShippingQuantity(item.getShippingQuantity());
            createItem.setUsageCode(item.getUsageCod());
            createItem.setTakeQuantity(item.getTakeQuantity());
            createItems.add(createItem);
        }

        // tempItems is not assigned here; showTemplateDialog attaches it to tempBean.
        changePre.setItems(changeItems);
        createVm.setItems(createItems);


    }

    /**
     * Keeps localSave's remark in step with every edit and shows a length counter against 300. The
     * counter only displays the count and does not restrict input.
     */
    private void bindRemarkWatcher() {
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s + "";
                localSave.setRemark(content);
            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_limiting.setText((s.length() + "/" + 300));
            }
        });
    }

    /**
     * Asks for a template name, which must not be empty. It saves the current drug items with the
     * doctor id and order type, then closes the dialog.
     */
    private void showTemplateDialog() {
        if (getContext() == null) {
            return;
        }
        // 弹出dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_temp, null);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        EditText editText = (EditText) view.findViewById(R.id.et_temp);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView set = (TextView) view.findViewById(R.id.check);
        set.setOnClickListener(v -> {
            if (editText.getText().length() == 0) {
                Toast.makeText(getContext(), "请输入模板名", Toast.LENGTH_SHORT).show();
                return;
            }
            // tempItems holds the items from the rebuildItems call made just before the dialog
            // opened.
            tempBean = new TempBean();
            tempBean.setText(editText.getText().toString());
            tempBean.setDoctorId(SharedPrefsUtil.getValue(context, "userid", "") + "");
            tempBean.setOrderTypeCode(orderTypeCode);
            tempBean.setItems(tempItems);
            saveTemplate();
            dialog.dismiss();
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same six-field body as createEpRecord, but sent with putDocumentItem to update the existing
     * record for consultId.
     */
    private void updateEpRecord() {
        LogUtil.logError("consultId", consultId);
        EBean bean = new EBean();
        bean.setDiagnosis(result.getText().toString());
        bean.setAllergicHistory(allergy_h_tv.getText().toString());
        bean.setChiefComplaint(suit.getText().toString());
        bean.setComment(remark.getText().toString());
        bean.setHealthExamination(inspect_h_tv.getText().toString());
        bean.setPresentHistory(diagnose_h_tv.getText().toString());
        String getBean = MyApplication.getInstance().getGson().toJson(bean);
        DoctorApiClient.getInstance().putDocumentItem(getContext(), consultId, getBean, new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                LogUtil.logError("updateEp  ep success", response);
            }

            @Override
            public void onFailure(int code, String response) {
                LogUtil.logError(className + "ds", response);
                showToast(response);
            }
        });
    }
}
