/*
 * Form for an inspection order with a chief complaint (suit), a diagnosis (result), a remark and a
 * list of selected items. With a workbench bean in the intent it creates a new order: a draft
 * saved under the patient id is restored at start and saved again on every onStop until a submit
 * succeeds. Without the bean it runs in mode 1, loading the order named by the "orderID" extra and
 * sending changes with a PUT. selectedItems, displayItems and productIds are kept in step by every
 * method that changes them. A successful submit sends an IM notice to the patient and closes the
 * activity.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.im.message.MessageSender;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.SendMessageType;
import com.sylavia.kykjinternetdoctor.bean.WorkbenchBean;
import com.sylavia.kykjinternetdoctor.bean.review.ChangeCheckBean;
import com.sylavia.kykjinternetdoctor.bean.review.ConfirmChockBean;
import com.sylavia.kykjinternetdoctor.bean.review.InspectParmBean;
import com.sylavia.kykjinternetdoctor.bean.review.LocalSaveCheck;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReviewInspect extends BaseFragment {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.suit)
    TextView suit;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_limiting)
    TextView tv_limiting;

    private WorkbenchBean.ContentBean contentBean;
    /**
     * Raw list of product ids sent as inspectionIds. restoreSelection replaces it with whatever
     * Gson parses from the ids JSON array.
     */
    private List productIds;
    private InspectParmBean inspectParam;
    private String changeJson;
    private SimpleAdapter listAdapter;
    /**
     * One map per selected item, at the same index, holding the item text under "txt" for the
     * SimpleAdapter.
     */
    private ArrayList displayItems;
    private String requestJson;
    private ArrayList<InspectItem> selectedItems;
    /**
     * From the "orderID" extra. In mode 1 it names the order to load and is the order id sent in
     * the change notice.
     */
    private String requestOrderId;
    /**
     * Target of the PUT in mode 1. It starts as requestOrderId and is then replaced by each loaded
     * entry's order header id.
     */
    private String orderId;
    // 1 when no workbench bean is passed and an existing order is edited
    private int mode = 0;
    /**
     * Set only after a successful create, so that saveDraft does not write back the draft that was
     * just removed.
     */
    private boolean submitted = false;

    /**
     * Draft holder. setupViews replaces it with the parsed draft when one exists for the patient.
     */
    private LocalSaveCheck localSaveCheck;

    @Override
    protected void setupViews()
    {
        localSaveCheck = new LocalSaveCheck();
        contentBean = getActivity().getIntent().getExtras().getParcelable("workbenchBean");
        requestOrderId = getActivity().getIntent().getExtras().getString("orderID");
        inspectParam = new InspectParmBean();
        title.setText("检验检查");
        watchRemarkLength();
        displayItems = new ArrayList();
        selectedItems = new ArrayList();
        productIds = new ArrayList();
        String[] inspectItem = {"txt"};
        int[] resourceId = {R.id.txt};
        // Binds each map's "txt" value to R.id.txt in the R.layout.item row.
        listAdapter = new SimpleAdapter(getContext(), displayItems, R.layout.item, inspectItem, resourceId);
        lv.setAdapter(listAdapter);

        // No bean means edit mode. A bean whose patient id has a stored draft restores that draft.
        // Otherwise the form starts empty.
        if(contentBean == null){
            this.mode = 1;
            loadInspection();
        } else if(!TextUtils.isEmpty(contentBean.getPatientId())
            && !TextUtils.isEmpty(SharedPrefsUtil.getPrefs().getString(contentBean.getPatientId(), ""))){
            // The draft is stored as JSON under the patient id. Its dosage field holds the
            // diagnosis text, matching how saveDraft writes it.
            localSaveCheck = MyApplication.getInstance().getGson()
                .fromJson(String.valueOf(SharedPrefsUtil.getPrefs().getString(contentBean.getPatientId(), "")), LocalSaveCheck.class);
            suit.setText(localSaveCheck.getSuit());
            remark.setText(localSaveCheck.getRemark());
            result.setText(localSaveCheck.getDosage());

            // The ids are rebuilt from the draft items so that productIds matches selectedItems.
            selectedItems.addAll(localSaveCheck.getList());
            for (InspectItem item : localSaveCheck.getList()){
                productIds.add(item.getProductId());
            }
            refreshItemList();
        }
        // Row removal is enabled in every mode.
        bindItemRemoval();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.out_fragment_inspection;
    }

    @Override
    protected boolean isEventBusEnabled()
    {
        return false;
    }

    /**
     * Replaces the selection with pairs taken by index from two JSON arrays, e.g. ids ["a","b"]
     * with names ["X","Y"] gives items (a, X) and (b, Y). The ids array must be at least as long
     * as the names array, or get(i) throws. Both lists are cleared first because refreshItemList
     * only appends.
     */
    public void restoreSelection(String idJson, String nameJson)
    {
        LogUtil.logDebug("dadsdad", idJson);
        selectedItems.clear();
        displayItems.clear();
        productIds = MyApplication.getInstance().getGson().fromJson(idJson, List.class);
        List inspects = MyApplication.getInstance().getGson().fromJson(nameJson, List.class);
        for (int i = 0; i < inspects.size(); i++)
        {
            InspectItem inspectItem = new InspectItem();
            inspectItem.setProductText("" + inspects.get(i));
            inspectItem.setProductId("" + productIds.get(i));
            selectedItems.add(inspectItem);
        }
        refreshItemList();
    }

    /**
     * Edit mode: fetches the order detail. Each content entry overwrites the text fields and the
     * items, so the last entry wins. It also fills inspectParam with the doctor, patient, type and
     * reference order that submitChange later sends.
     */
    private void loadInspection() {
        orderId = requestOrderId;
        DoctorApiClient.getInstance().getOrderHeaderDetail(getContext(), orderId, new RequestCallback() {
            @Override
            public void onSuccess(int requestCode, String javaBean) {
                ChangeCheckBean orderReviewBean = MyApplication.getInstance().getGson().fromJson(javaBean.toString(), ChangeCheckBean.class);
                for(ChangeCheckBean.ContentBean content : orderReviewBean.getContent()){
                    suit.setText(content.getPatientDescribe());
                    remark.setText(content.getComment());
                    result.setText(content.getDiagnosis()+"");
                    inspectParam.setDoctorId(content.getDoctorId());
                    inspectParam.setOrderTypeCode("INSPECTION");
                    inspectParam.setPatientId(content.getPatientId());
                    inspectParam.setReferenceOrderId(content.getOrderHeaderId());
                    orderId = content.getOrderHeaderId();
                    populateItems(content);
                }
                LogUtil.logDebug(className + "onSuccess", javaBean.toString());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtil.logDebug(className + "onFails", errorMsg);
                showToast(errorMsg);
                // A failed load closes the screen, since there is no order to edit.
                getActivity().finish();
            }
        });
    }

    /**
     * Rebuilds all three lists from the order's inspection ids. productIds is cleared in place, so
     * it stays the same list object.
     */
    private void populateItems(ChangeCheckBean.ContentBean content){
        selectedItems.clear();
        displayItems.clear();
        productIds.clear();
        for (ChangeCheckBean.ContentBean.InspectionIdsBean inspectionIdsBean : content.getInspectionIds()){
            InspectItem inspectItem = new InspectItem();
            inspectItem.setProductId(inspectionIdsBean.getProductId());
            inspectItem.setProductText(inspectionIdsBean.getProductText());
            selectedItems.add(inspectItem);
            productIds.add(inspectionIdsBean.getProductId());
        }
        refreshItemList();
    }

    /**
     * Sends an INSPECTION_CHECK message carrying the given order id to inspectParam's patient id,
     * which both submit paths set before they get here. It then closes the activity.
     */
    private void sendInspectionNotice(String orderIdString)
    {
        SendMessageType sendMessageType = new SendMessageType();
        sendMessageType.setTitle("检验检查申请单");
        sendMessageType.setSendMessage("您为患者开具了检验检查申请单");
        sendMessageType.setOrderId(orderIdString);
        sendMessageType.setMessageType("INSPECTION_CHECK");
        sendMessageType.setReceiveMessage("医生为你开具了检验检查申请单，请及时到院预约检查");
        changeJson = MyApplication.getInstance().getGson().toJson(sendMessageType);
        MessageSender.getInstance().sendMessage(changeJson, inspectParam.getPatientId());
        getActivity().finish();
    }
    /**
     * Copies the three text fields and the current ids into inspectParam and PUTs it to orderId.
     * The doctor, patient and reference ids were set earlier by loadInspection.
     */
    private void submitChange() {
        inspectParam.setPatientDescribe(suit.getText().toString());
        inspectParam.setDiagnosis(result.getText().toString());
        inspectParam.setComment(remark.getText().toString());
        inspectParam.setInspectionIds(productIds);
        requestJson = MyApplication.getInstance().getGson().toJson(inspectParam);
        LogUtil.logDebug("vm", requestJson);
        DoctorApiClient.getInstance().putGroupItem(getContext(), orderId, requestJson, new RequestCallback() {
            @Override
            public void onSuccess(int requestCode, String javaBean) {
                // The notice uses requestOrderId from the intent, not the reply body.
                sendInspectionNotice(requestOrderId);
                LogUtil.logDebug(className + "Change onSuccess", javaBean.toString());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                showToast(errorMsg);
                LogUtil.logDebug(className + "Change onFails", errorMsg);
            }
        });
    }

    /**
     * Create mode: fills inspectParam from the text fields and the workbench bean and posts it. On
     * success it removes the draft and sends the notice with the new order header id.
     */
    private void submitInspection() {
        if (productIds.size() == 0) {
            showToast("请添加项目");
            return;
        }

        inspectParam.setPatientDescribe(suit.getText().toString());
        inspectParam.setDiagnosis(result.getText().toString());
        inspectParam.setComment(remark.getText().toString());
        inspectParam.setDoctorId(contentBean.getDoctorId());
        inspectParam.setInspectionIds(productIds);
        inspectParam.setOrderTypeCode("INSPECTION");
        inspectParam.setPatientId(contentBean.getPatientId());
        inspectParam.setReferenceOrderId(contentBean.getOrderHeaderId());
        String paramJson = MyApplication.getInstance().getGson().toJson(inspectParam);
        LogUtil.logDebug("parm", paramJson);
        DoctorApiClient.getInstance().postOrderHeaderDetail(getContext(), paramJson, new RequestCallback() {
            @Override
            public void onSuccess(int requestCode, String orderIdString) {
                // Set before the draft is removed, so the onStop that follows finish() does not
                // save it again.
                submitted = true;
                if(SharedPrefsUtil.getPrefs().contains(contentBean.getPatientId()))
                    SharedPrefsUtil.removeValue(getContext(), contentBean.getPatientId());
                LogUtil.logDebug(className + "onSuccess", orderIdString.toString());
                // The reply is parsed into ConfirmChockBean only to get the new order header id.
                ConfirmChockBean body = MyApplication.getInstance().getGson().fromJson(orderIdString.toString(), ConfirmChockBean.class);
                sendInspectionNotice(body.getOrderHeaderId());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtil.logDebug(className + "onFails", errorMsg);
                showToast(errorMsg);
            }
        });
    }

    /**
     * The bundle is built on every click but is used only by add.
     */
    @OnClick({R.id.back, R.id.submit, R.id.add})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.submit:
                // The complaint is checked before the diagnosis, and only the first missing one is
                // reported; the remark is optional.
                if (TextUtils.isEmpty(suit.getText()))
                    showToast("请填写患者主诉");
                else if (TextUtils.isEmpty(result.getText()))
                    showToast("请填写医生诊断结果");
                else {
                    if (mode == 1) {
                        submitChange();
                    } else {
                        submitInspection();
                    }
                }
                break;
            case R.id.add:
                // Passes the current ids as a JSON array under "ids", together with the container
                // key, and launches ContainerActivity with request code 200.
                String json = MyApplication.getInstance().getGson().toJson(productIds);
                LogUtil.logDebug("ids..", json);
                bundle.putString("ids", json);
                bundle.putInt("container_key", 1019);
                launchForResult(getActivity(), ContainerActivity.class, 200, bundle);
                break;
        }
    }

    /**
     * Appends one row per selected item without clearing displayItems, so callers clear it first;
     * the lists in setupViews start empty.
     */
    private void refreshItemList()
    {
        for (int j = 0; j < selectedItems.size(); j++)
        {
            HashMap hashMap = new HashMap();
            hashMap.put("txt", selectedItems.get(j).getProductText());
            displayItems.add(hashMap);
        }
        listAdapter.notifyDataSetChanged();
    }

    private void watchRemarkLength()
    {
        // Shows the remark length against 300, e.g. 42 characters gives "42/300". It only displays
        // the count and does not cut the text.
        remark.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            public void afterTextChanged(Editable editable)
            {
                tv_limiting.setText(editable.length() + "/300");
            }
        });
    }

    /**
     * Removal keeps the three lists in step: productIds loses the id by value, while selectedItems
     * and displayItems lose the entry at the row's index.
     */
    private void bindItemRemoval()
    {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cancel handler is attached only after the row has been tapped once, and it
                // looks up the row's current position when pressed.
                RelativeLayout rl = (RelativeLayout)view.findViewById(R.id.cancel_holder);
                rl.setOnClickListener(v -> {
                    int pos = lv.getPositionForView(v);
                    // Ignores a tap whose row no longer maps to a current item.
                    if (pos == AdapterView.INVALID_POSITION || pos >= selectedItems.size()) return;
                    LogUtil.logDebug("removeID", selectedItems.get(pos).getProductId());
                    // The argument is a String, so remove(Object) runs and deletes the first
                    // matching id, not an index.
                    productIds.remove((selectedItems.get(pos)).getProductId());
                    selectedItems.remove(pos);
                    displayItems.remove(pos);
                    listAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    /**
     * Pairs a product id with its display text. Instances are kept in selectedItems and stored
     * inside the draft through setList.
     */
    public class InspectItem
    {
        public String productId;
        public String productText;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductText() {
            return productText;
        }

        public void setProductText(String productText) {
            this.productText = productText;
        }
    }

    /**
     * Runs only in create mode and before a successful submit. It overwrites the draft under the
     * patient id with the current text, with the diagnosis stored as dosage, and the selected
     * items.
     */
    private void saveDraft()
    {
        if(mode != 1 && !submitted){
            localSaveCheck.setSuit(suit.getText().toString());
            localSaveCheck.setDosage(result.getText().toString());
            localSaveCheck.setRemark(remark.getText().toString());
            localSaveCheck.setList(selectedItems);
            SharedPrefsUtil.putValue(getContext(), contentBean.getPatientId(), MyApplication.getInstance().getGson().toJson(localSaveCheck));
        }
    }

    @Override
    public void onStop() {
        // The draft is saved before super.onStop, on every stop, including the one caused by back
        // or finish().
        saveDraft();
        super.onStop();
    }
}
