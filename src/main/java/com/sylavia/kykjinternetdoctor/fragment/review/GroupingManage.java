/*
 * Shows the doctor's groups in a list, reloads them from the server each time the fragment
 * resumes, and lets the user create a new group through a dialog. onResume requests the data,
 * parseGroups turns each JSON object into a GroupBean inside the shared groups list, and the
 * adapter built in setupViews is notified to redraw, so setupViews must run before the first
 * response arrives. The "+添加组" title action opens showCreateDialog, whose text watcher keeps
 * groupName current. Confirming calls createGroup, which posts the name with the stored user id
 * and, on success, opens a ContainerActivity screen carrying the new group's id.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.review.GroupAdapter2;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.CreateGroupBean;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupingManage extends BaseFragment {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tx)
    TextView right_tx;
    /**
     * This is the list the adapter was given in setupViews, so it is cleared and refilled in place
     * rather than replaced; assigning a new list would leave the adapter showing the old rows.
     */
    private ArrayList<GroupBean> groups;
    /**
     * Holds only the most recently parsed group, since each pass of the loop in parseGroups
     * overwrites it.
     */
    private GroupBean group;
    private GroupAdapter2 adapter;

    /**
     * Dialog opened by showCreateDialog; it is null until the first dialog is shown, which
     * dismissDialog checks for.
     */
    Dialog dialog;
    AlertDialog.Builder dialogBuilder;
    /**
     * Set from the "groupId" field of the create response; it keeps its previous value, null at
     * first, if that field is missing or the body does not parse.
     */
    String groupId;
    /**
     * Starts as "" so the empty-name check works before any typing. It is reset each time the
     * create dialog opens.
     */
    private String groupName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grouping_manage;
    }

    @Override
    protected void setupViews() {
        // The adapter keeps a reference to this list, so later loads must change it rather than
        // assign a new one.
        groups = new ArrayList<>();
        title.setText("分组管理");
        right_tx.setVisibility(View.VISIBLE);
        right_tx.setText("+添加组");
        adapter = new GroupAdapter2(groups);
        listView.setAdapter(adapter);

    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        // The request is sent with an empty keyword on every resume, so coming back from another
        // screen reloads the list.
        DoctorApiClient.getInstance().searchPatientsByKeywords(getContext(), "", new RequestCallback() {
            @Override
            public void onSuccess(int responseCode, String json) {
                LogUtil.logError("getGroup", json);
                // Cleared first so each reload replaces the rows instead of adding to them; an
                // empty body leaves the list empty.
                groups.clear();
                // An empty body is treated as no groups instead of being passed to JSONArray,
                // which throws on empty text.
                if (!json.equals("")) {
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        parseGroups(jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs even after a parse error, so the list view always matches whatever groups
                // holds at this point.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                showToast(error_msg);
            }
        });
        super.onResume();
    }

    /**
     * Converts each element with the app's shared Gson through its JSON text, keeping array order;
     * an element that is not an object throws JSONException, which ends the loop with the groups
     * added so far still in the list.
     */
    private void parseGroups(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            group = MyApplication.getInstance().getGson().fromJson(jsonObject.toString(), GroupBean.class);
            groups.add(group);
        }
    }

    @OnClick({R.id.right_tx, R.id.back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.right_tx:
                showCreateDialog();
                break;
            case R.id.back:
                getActivity().finish();
                break;
        }
    }

    private void showCreateDialog(){
        // Reset so a name typed in an earlier, cancelled dialog cannot be submitted from this one.
        groupName = "";
        dialogBuilder = new AlertDialog.Builder(getActivity());
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_create_group, null);
        dialogBuilder.setView(view);
        // Because the dialog cannot be cancelled by back or an outside tap, it closes only through
        // the sure or cancel buttons, both of which call dismissDialog.
        dialogBuilder.setCancelable(false);
        EditText editText = view.findViewById(R.id.remark);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the text exactly as typed, without trimming, so the check below rejects
                // only a completely empty field.
                groupName = s.toString();
            }
        });
        view.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name shows a prompt and leaves the dialog open for another try.
                if (groupName.isEmpty()) {
                    showToast("请先填写分组名");
                    return;
                }
                // The dialog closes before the request starts, so after a failed request only a
                // toast is shown and the user has to reopen the dialog.
                dismissDialog();
                createGroup();
            }
        });
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // show() builds and displays the dialog in one step; keeping the result lets the button
        // handlers close it.
        dialog = dialogBuilder.show();
    }

    /**
     * Sends the name held in groupName and the doctor id read from shared preferences under
     * "userid" (empty string if unset), serialized to JSON by the app's Gson.
     */
    private void createGroup(){
        CreateGroupBean bean = new CreateGroupBean();
        bean.setGroupName(groupName);
        String userid = (String) SharedPrefsUtil.getValue(context, "userid", "");
        bean.setDoctorId(userid);
        String beanjson = MyApplication.getInstance().getGson().toJson(bean);
        DoctorApiClient.getInstance().putDoctorItem(getActivity(), beanjson, new RequestCallback() {
            @Override
            public void onSuccess(int responseCode, String json) {
                LogUtil.logError("dsdsd",json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A body without "groupId" or one that does not parse is only printed, and the
                    // flow below continues with the earlier groupId value.
                    groupId = jsonObject.getString("groupId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Set before the new screen opens, so the flag is already in place when the user
                // comes back.
                ReviewSerF.needRefresh = 1;
                Bundle extras = new Bundle();
                // ContainerActivity receives container_key 2015, "key" set to "create", and the
                // new group's name and id under the keys below.
                extras.putInt("container_key", 2015);
                extras.putString("key","create");
                extras.putString("groupName",groupName);
                extras.putString("groupID",groupId);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, extras);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                showToast(error_msg);
            }
        });
    }


    /**
     * Does nothing when no dialog has been shown yet.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
