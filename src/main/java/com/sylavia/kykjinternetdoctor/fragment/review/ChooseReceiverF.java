/*
 * Lets the user pick patients from their patient groups and passes the chosen ones back to the
 * activity that opened this screen. setupViews reads the title and an optional group id to leave
 * out from the launching intent. loadGroups then fetches every group with an empty keyword, builds
 * one header item per group with one child item per member, and installs a ReAdapter2 on the list.
 * refreshSelection rebuilds the id and name lists, the "n/" counter and the select-all icon from
 * the adapter's current selection. The confirm button returns those lists and the selected members
 * with RESULT_OK.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.review.ReAdapter2;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;
import com.sylavia.kykjinternetdoctor.bean.review.PatientBean;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseReceiverF extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.con_rv)
    RecyclerView mConRv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.total_tv)
    TextView totalTv;
    @BindView(R.id.icon_iv)
    ImageView iconIv;

    /**
     * Stays null until loadGroups succeeds, which is why the tv_sure and ly branches of OnClick
     * check it first.
     */
    private ReAdapter2 adapter;
    /**
     * Holds the child items of the group being built; it gets a fresh list for each group so every
     * header keeps its own children.
     */
    private List<PatientBean> childPatients = new ArrayList<>();
    /**
     * Holds one header item for each group that is not excluded, in response order.
     */
    private List<PatientBean> groupItems = new ArrayList<>();
    /**
     * Holds the members of all loaded groups with duplicates removed by patient id; its size is
     * the total shown in totalTv.
     */
    private List<GroupBean.RelationListVMListBean> selectedRelations = new ArrayList<>();
    private List<GroupBean.RelationListVMListBean> allRelations = new ArrayList<>();

    /**
     * Holds the id of the group to leave out; it comes from an intent extra and may become null,
     * which TextUtils.isEmpty treats the same as no exclusion.
     */
    private String groupId = "";
    /**
     * Select-all state: the ly click flips it and updateSelectAllIcon recomputes it from the
     * actual group state.
     */
    private boolean allSelected;

    private GroupBean currentGroup;

    /**
     * Filled only by refreshSelection and turned into JSON on confirm, so they serialize as empty
     * arrays if no selection change was ever refreshed.
     */
    private ArrayList patientIds = new ArrayList();
    private ArrayList patientNames = new ArrayList();

    /**
     * 更新“全选”标志
     */
    private void updateSelectAllIcon(List<GroupBean> selectedGroups) {
        int selectedGroupCount = 0; // 所有选中的组数（除去空的组）

        int emptyGroupCount = 0; // 选中的为空的组数

        // A group counts as complete when every member has isSe 1, and a non-null empty list also
        // counts because 0 == 0. A group with a null member list is removed from the comparison
        // only when it is itself selected; otherwise it is skipped but still counted in the list
        // size.
        for (GroupBean group : selectedGroups) {
            if (group.getRelationListVMList() == null && group.isSe()) {
                emptyGroupCount++;
                continue;
            } else if (group.getRelationListVMList() == null){
                continue;
            }
            int selectedPatientCount = 0; // 当前组所有选中的患者数目

            for (GroupBean.RelationListVMListBean o : group.getRelationListVMList()) {
                if (o.getIsSe() == 1) {
                    selectedPatientCount++;
                }
            }
            if (selectedPatientCount == group.getRelationListVMList().size()) {
                selectedGroupCount++;
            }
        }
        //当后台传进来的病人组数量 等于被选中的组数量时  将 全选图标设置成被选中状态
        if (selectedGroupCount == selectedGroups.size() - emptyGroupCount) {
            allSelected = true;
        } else {
            allSelected = false;
        }
        iconIv.setImageResource(allSelected ? R.drawable.ic_check_yes : R.drawable.ic_check_no);
    }

    /**
     * 加载数据
     */
    private void loadGroups() {
        // The empty keyword fetches all groups; an empty response body leaves all state as it was.
        DoctorApiClient.getInstance().searchPatientsByKeywords(getContext(), "", new RequestCallback() {
            @Override
            public void onSuccess(int code, String result) {
                if (!TextUtils.isEmpty(result)) {
                    // Clearing first makes a reload replace the lists instead of appending to
                    // them.
                    groupItems.clear();
                    allRelations.clear();
                    JSONArray groupArray = null;
                    try {
                        //获取分组下的数组
                        groupArray = new JSONArray(result);
                        for (int i = 0; i < groupArray.length(); i++) {
                            childPatients = new ArrayList<>();
                            JSONObject object = groupArray.getJSONObject(i);
                            //将每个组的数据转换成 GroupBean
                            currentGroup = MyApplication.getInstance().getGson().fromJson(object.toString(), GroupBean.class);
                            //跳过传入的分组
                            if (!TextUtils.isEmpty(groupId)) {
                                if (groupId.equals(currentGroup.getGroupId())) {
                                    continue;
                                }
                            }
                            PatientBean groupsBean = new PatientBean();
                            //  所有member的集合
                            if (currentGroup.getRelationListVMList() != null) {
                                //add当menber存在时。执行
                                allRelations.addAll(currentGroup.getRelationListVMList());
                            }
                            if (currentGroup.getRelationListVMList() != null) {
                                for (int j = 0; j < currentGroup.getRelationListVMList().size(); j++) {
                                    // Each child item carries the whole GroupBean plus its index j
                                    // in the member list, and the adapter uses these to reach the
                                    // member. Type 0 marks a child row and type 1 a header row.
                                    PatientBean patientBean = new PatientBean();
                                    patientBean.setItemId(j);
                                    patientBean.setGroupBean(currentGroup);
                                    patientBean.setType(0);
                                    childPatients.add(patientBean);

                                }
                            }
                            groupsBean.setGroupBean(currentGroup);
                            // The header id is the index in the response, counting skipped groups,
                            // so ids can have gaps: excluding the group at index 1 leaves headers
                            // 0 and 2.
                            groupsBean.setGroupId(i);
                            groupsBean.setType(1);
                            groupsBean.setChildList(childPatients);
                            groupItems.add(groupsBean);
                        }
                        // Item animations are turned off, so adapter changes redraw rows without
                        // animation.
                        mConRv.setItemAnimator(null);
                        mConRv.setLayoutManager(new LinearLayoutManager(getContext()));
                        adapter = new ReAdapter2(ChooseReceiverF.this,getActivity(), groupItems, childPatients);
                        mConRv.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    // A patient who belongs to several groups is counted once: groups {A,B} and
                    // {B,C} give a total of 3. The selected counter starts at "0/".
                    selectedRelations.addAll(distinctRelations(allRelations));
                    numTv.setText("0/");
                    totalTv.setText(String.valueOf(selectedRelations.size()));
                }
            }

            @Override
            public void onFailure(int error, String message) {
                // Failures are only logged; the adapter stays null, so confirm and select-all do
                // nothing.
                LogUtil.logError(className, message);
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_choose_receiver;
    }

    @Override
    protected void setupViews() {
        title.setText(getActivity().getIntent().getStringExtra("type"));
        groupId = getActivity().getIntent().getStringExtra("groupId");
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.mipmap.ic_add_white);
        loadGroups();
    }

    @OnClick({R.id.right_img, R.id.back, R.id.tv_sure, R.id.ly})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.right_img:
                Bundle addGroupB = new Bundle();
                // Opens ContainerActivity with container key 2017 and waits for no result; the
                // list here is not reloaded afterwards.
                addGroupB.putInt("container_key", 2017);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, addGroupB);
                break;
            case R.id.back:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.tv_sure:
                if (adapter == null) {
                    break;
                }
                Intent intent = new Intent();
                // The ids and names come from the last refreshSelection, while the parcelable list
                // is read from the adapter at this moment.
                String listids = MyApplication.getInstance().getGson().toJson(patientIds);
                String listnames = MyApplication.getInstance().getGson().toJson(patientNames);
                intent.putExtra("patientIds", listids);
                intent.putExtra("names", listnames);
                intent.putParcelableArrayListExtra("bean", (ArrayList) adapter.getSelectedMembers());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case R.id.ly:
                if (adapter == null) {
                    break;
                }
                // refreshSelection runs updateSelectAllIcon afterwards, which can reset
                // allSelected and the icon if the group state does not meet its condition.
                allSelected = !allSelected;
                iconIv.setImageResource(allSelected ? R.drawable.ic_check_yes : R.drawable.ic_check_no);
                adapter.selectAll(allSelected);
                refreshSelection();
                break;

        }
    }

    /**
     * Requires a non-null adapter. It rebuilds both lists from the adapter's selected members,
     * adds a trailing space to each name, and shows the count followed by "/" next to the total.
     */
    public void refreshSelection() {
        patientIds.clear();
        patientNames.clear();
        //  重新遍历已选中的所有成员
        for (GroupBean.RelationListVMListBean bean : adapter.getSelectedMembers()) {
            patientIds.add(bean.getPatientId());
            patientNames.add(bean.getPatientUserName() + " ");
        }
        numTv.setText(adapter.getSelectedMembers().size() + "/");

        updateSelectAllIcon(adapter.getSelectedGroups());
    }

    /**
     * The TreeSet treats members with equal patient ids as the same member, keeps the first one it
     * sees, and returns the members sorted by id. A null id makes compareTo throw a
     * NullPointerException.
     */
    public List<GroupBean.RelationListVMListBean> distinctRelations(List<GroupBean.RelationListVMListBean> relations) {
        Set<GroupBean.RelationListVMListBean> set = new TreeSet<>(
                (o1, o2) -> o1.getPatientId().compareTo(o2.getPatientId()));
        set.addAll(relations);
        return new ArrayList<>(set);
    }

    /**
     * Removes duplicate groups by group id the same way, keeping the first of each and sorting by
     * id.
     */
    public List<GroupBean> distinctGroups(List<GroupBean> relations) {

        Set<GroupBean> set = new TreeSet<>(
                (o1, o2) -> o1.getGroupId().compareTo(o2.getGroupId()));
        set.addAll(relations);
        return new ArrayList<>(set);
    }

}
