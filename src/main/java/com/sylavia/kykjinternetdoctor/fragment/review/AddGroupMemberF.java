/*
 * Shows a patient group's name and members for creating or editing a group, and sends group
 * changes to the server. setupViews reads the launching intent's extras. In edit mode it decodes
 * the group from JSON and lists its members. setMembers appends newly chosen patients and
 * immediately posts the whole accumulated id list. The name field stays disabled until the edit
 * label is toggled, and saving a changed name posts a rename whose reply may supply a group id
 * that the add button uses later. Each successful request sets ReviewSerF.needRefresh to 1.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.review.GroupMemberAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;
import com.sylavia.kykjinternetdoctor.bean.review.PatientGroupVm;
import com.sylavia.kykjinternetdoctor.custom.pup.RelievePup;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGroupMemberF extends  BaseFragment {

  @BindView(R.id.focusable) EditText focusable;
  @BindView(R.id.right_tx) TextView right_tx;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.edit) TextView edit;
  @BindView(R.id.listView) ListView listView;
  /**
   * Holds ids of patients added through setMembers only; members shown by showGroup are not added
   * here. It is never cleared, so each setMembers call re-sends every id gathered so far.
   */
  ArrayList<String> patientIds = new ArrayList<>();

  private GroupMemberAdapter memberAdapter;
  /**
   * Rebuilt by each request method, so it only holds the body of the latest request.
   */
  private PatientGroupVm groupVm;
  /**
   * Raw list of GroupBean.RelationListVMListBean entries shared by showGroup and setMembers; each
   * of them builds a new adapter over it.
   */
  private ArrayList groupMembers;
  private Bundle extras;
  /**
   * Decoded from the "bean" extra in edit mode and null in create mode, which makes the request
   * methods fall back to the "groupID" extra.
   */
  private GroupBean group;
  /**
   * Captured when editing starts; the save branch compares against it to skip an unchanged name.
   */
  private String originalName;

  @Override protected int getLayoutId() {
    return R.layout.f_add_group_member;
  }

  @Override protected boolean isEventBusEnabled() {
    return false;
  }

  @Override protected void setupViews() {
    groupMembers = new ArrayList<>();
    extras = getActivity().getIntent().getExtras();
    String key = extras.getString("key");
    // The key extra must be non-null, because switching on a null String throws
    // NullPointerException; any other value leaves the title and right button as the layout set
    // them.
    switch (key) {
      case "create":
        title.setText("添加分组");
        right_tx.setVisibility(View.VISIBLE);
        // In create mode the name and id come from the extras, and the list stays empty until
        // setMembers is called.
        focusable.setText(extras.getString("groupName"));
        break;
      case "edit":
        title.setText("编辑分组");
        right_tx.setVisibility(View.VISIBLE);
        right_tx.setText("解散组");
        group = MyApplication.getInstance().getGson().fromJson(extras.getString("bean"), GroupBean.class);
        LogUtil.logError("ididi",extras.getString("bean"));
        showGroup(group);

        break;
    }
    // Locked until the edit label switches the screen into editing.
    focusable.setEnabled(false);

  }

  private void showGroup(GroupBean bean) {
    focusable.setText(bean.getGroupName());
    if (bean.getRelationListVMList() != null) {
      for (GroupBean.RelationListVMListBean patient : bean.getRelationListVMList()) {
        groupMembers.add(patient);
      }
    }
    memberAdapter = new GroupMemberAdapter(groupMembers, bean.getGroupId(), bean.getGroupName());
    listView.setAdapter(memberAdapter);
  }

  /**
   * Appends the chosen patients to both the shown list and patientIds, binds a new adapter, then
   * posts at once. A null list adds nothing but still rebinds and posts. Example: adding A, then
   * B, posts [A] and then [A, B].
   */
  public void setMembers(ArrayList<GroupBean.RelationListVMListBean> relationListVmList) {
    if (relationListVmList != null) {
      for (GroupBean.RelationListVMListBean patient : relationListVmList) {

        groupMembers.add(patient);
        patientIds.add(patient.getPatientId());
      }
    }
    // Uses the decoded group in edit mode, otherwise the "groupID" and "groupName" extras.
    memberAdapter = new GroupMemberAdapter(groupMembers, group == null ? extras.getString("groupID") : group.getGroupId(),
            group == null ? extras.getString("groupName") : group.getGroupName());
    listView.setAdapter(memberAdapter);
    // Reads the current text of the name field, so a name being edited but not yet saved is sent
    // as the group name.
    createGroup(group, focusable.getText().toString());
  }

  /**
   * Assigned only by a successful updateGroupName response. The add button uses it when group is
   * null, and otherwise the "groupID" extra.
   */
  String createdGroupId;

  /**
   * Posts the doctor id from SharedPrefs, the group id, the given name and the whole patientIds
   * list through postPatientGroup. The reply only sets the refresh flag and shows a toast;
   * patientIds is left unchanged on success and on failure.
   */
  private void createGroup(GroupBean bean,String name) {
    groupVm = new PatientGroupVm();
    groupVm.setDoctorId((String) SharedPrefsUtil.getValue(context, "userid", ""));
    groupVm.setGroupId(bean == null ?extras.getString("groupID") :bean.getGroupId());
    groupVm.setGroupName(name);
    groupVm.setPatientIds(patientIds);
    LogUtil.logError("vm", MyApplication.getInstance().getGson().toJson(groupVm));
    DoctorApiClient.getInstance().postPatientGroup(getContext(), MyApplication.getInstance().getGson().toJson(groupVm), new RequestCallback() {
      @Override public void onSuccess(int code, String json) {
        ReviewSerF.needRefresh = 1;
        showToast("添加成功");
      }

      @Override public void onFailure(int code, String msg) {
        showToast(msg);
      }
    });
  }

  /**
   * Falls back to the "groupID" extra when bean is null (create mode). It closes the activity on
   * success.
   */
  private void disbandGroup(GroupBean bean,String name) {
    groupVm = new PatientGroupVm();
    groupVm.setDoctorId((String) SharedPrefsUtil.getValue(context, "userid", ""));
    groupVm.setGroupId(bean == null ?extras.getString("groupID") :bean.getGroupId());
    groupVm.setGroupName(name);
    // Sends the same body shape as the other requests, without patient ids, through getIntakeItem.
    DoctorApiClient.getInstance().getIntakeItem(getActivity(), MyApplication.getInstance().getGson().toJson(groupVm), new RequestCallback() {
      @Override public void onSuccess(int code, String json) {
        getActivity().finish();
        ReviewSerF.needRefresh = 1;
        showToast("该组已被解散");
      }

      @Override public void onFailure(int code, String msg) {
        showToast(msg);
      }
    });
  }

  /**
   * Posts the new name for the current group id through postHistoryItem. On success it reads
   * groupId from the JSON reply into createdGroupId.
   */
  private void updateGroupName(GroupBean bean,String name) {
    groupVm = new PatientGroupVm();
    groupVm.setDoctorId((String) SharedPrefsUtil.getValue(context, "userid", ""));
    groupVm.setGroupId(bean == null ?extras.getString("groupID") :bean.getGroupId());
    groupVm.setGroupName(name);
    DoctorApiClient.getInstance().postHistoryItem(getActivity(), MyApplication.getInstance().getGson().toJson(groupVm), new RequestCallback() {
      @Override public void onSuccess(int code, String json) {
        try {
          JSONObject jsonObject = new JSONObject(json);
         createdGroupId =  jsonObject.getString("groupId");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        ReviewSerF.needRefresh = 1;
        showToast("更改成功");
      }

      @Override public void onFailure(int code, String msg) {
        showToast(msg);
      }
    });
  }



  @OnClick({ R.id.iv_back, R.id.right_tx, R.id.add,R.id.edit }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        getActivity().finish();
        break;
      case R.id.add:
        Bundle bundle = new Bundle();
        bundle.putInt("container_key", 3021);
        bundle.putString("type", "添加成员");
        // Uses the decoded group's id in edit mode, else the id returned by a rename, else the
        // "groupID" extra. Example: in create mode, after a rename whose reply carries groupId
        // "g2", "g2" is sent.
        bundle.putString("groupId",group != null ?group.getGroupId() :createdGroupId != null ?createdGroupId :extras.getString("groupID"));
        // Request code 200 tags the result that ContainerActivity returns to this fragment's host.
        launchForResult(this.getActivity(), ContainerActivity.class, 200, bundle);
        break;
      case R.id.right_tx:
        // right_tx opens this disband confirmation in both modes; only onConfirm sends the
        // request.
        RelievePup relfierPup = new RelievePup(getActivity());
        relfierPup.setTexts("解散分组", "你确认需要解除该分组", "", "");
        CommonUtils.dimBackground(relfierPup, getActivity());
        relfierPup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        relfierPup.setListener(new RelievePup.ConfirmListener() {
          @Override
          public void onConfirm() {
            disbandGroup(group,focusable.getText().toString());
          }
        });
        break;
      case R.id.edit:
        // The label text doubles as the mode flag: "编辑" starts editing, and any other text saves.
        if (edit.getText().toString().equals("编辑")){
          originalName = focusable.getText().toString();
          focusable.setEnabled(true);
          edit.setText("保存");
          focusable.setFocusable(true);
          focusable.setFocusableInTouchMode(true);
          focusable.requestFocus();
          // Puts the cursor after the last character before the keyboard opens.
          focusable.setSelection(focusable.length());
          CommonUtils.toggleKeyboard(true,getActivity());
        }else {
          focusable.setEnabled(false);
          edit.setText("编辑");
          CommonUtils.toggleKeyboard(false,getActivity());
          // Skips the request for an empty or unchanged name; this comparison uses the
          // originalName captured when editing began.
          if (focusable.getText().length()==0||originalName.equals(focusable.getText().toString()))return;
          updateGroupName(group, focusable.getText().toString());
        }

        break;
    }
  }
}
