/*
 * Lets the user choose which groups one patient belongs to and saves that choice. setupViews reads
 * the patient id and the patient's current group name from the host activity's intent, starts
 * loadGroups, and shows groupList in a RecyclerView. Tapping an item child flips that group's
 * selected flag. Both the back view and the save text run saveGroups, which sends one request per
 * listed group according to its flag and then closes the activity. The load callback, the click
 * listener and the save loop all share groupList, and the adapter holds that same list object.
 */
package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.adapter.GroupAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;
import com.sylavia.kykjinternetdoctor.bean.review.PatientGroupVm;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Filled only by loadGroups and read by the adapter and by saveGroups. The adapter is built
     * over this exact instance, so the list is cleared and refilled in place rather than replaced.
     */
    private List<GroupBean> groupList = new ArrayList<>();

    private GroupAdapter adapter;
    private String groupsExtra;
    private String patientId;
    /**
     * Holds only the one patientId taken from the intent. Every save request sends this list as
     * its patient ids.
     */
    private List<String> patientIds = new ArrayList<>();
    /**
     * Scratch reference reused for each group parsed inside the load loop.
     */
    private GroupBean currentGroup;

    /**
     * Both ids lead to saveGroups, so leaving through the back view also saves the current
     * selection.
     */
    @OnClick({R.id.back, R.id.right_tv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.right_tv:
                saveGroups();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group;
    }

    @Override
    protected void setupViews() {
        titleTv.setText("所在分组");
        rightTv.setText("保存");
        rightTv.setVisibility(View.VISIBLE);
        // Needs the host activity to carry a "groups" extra, because loadGroups calls
        // groupsExtra.equals on each group name.
        groupsExtra = getActivity().getIntent().getStringExtra("groups");
        patientId = getActivity().getIntent().getStringExtra("patientId");
        patientIds.add(patientId);
        // The request is issued before adapter is assigned below. Its success callback calls
        // adapter.notifyDataSetChanged, so it relies on the adapter being set by the time the
        // response arrives.
        loadGroups();
        adapter = new GroupAdapter(groupList);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        // Toggles only the tapped group, so several groups can be selected at once. The change
        // stays local until saveGroups runs.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            groupList.get(i).setSe(!groupList.get(i).isSe());
            adapter.notifyDataSetChanged();
        });

    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    private void loadGroups() {
        // Passes an empty keyword, and the response is parsed below as a JSON array of group
        // objects.
        DoctorApiClient.getInstance().searchPatientsByKeywords(getContext(), "", new RequestCallback() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                // Clearing first makes a repeated load replace the list instead of appending
                // duplicates.
                groupList.clear();
                // An empty response leaves the list cleared with no refresh. A JSONException is
                // only printed, which also skips the refresh below.
                if (!responseString.equals("")) {
                    try {
                        JSONArray ja = new JSONArray(responseString);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jb = ja.getJSONObject(i);
                            currentGroup = MyApplication.getInstance().getGson().fromJson(jb.toString(), GroupBean.class);
                            // A group starts selected when its name is the "groups" extra, the
                            // patient's group.
                            if (groupsExtra.equals(currentGroup.getGroupName())) {
                                currentGroup.setSe(true);
                            } else {
                                currentGroup.setSe(false);
                            }
                            // The one fixed name tested here is dropped from the list, so it is
                            // neither shown nor sent by saveGroups, even though its flag was set
                            // above.
                            if (!"未分组患者".equals(currentGroup.getGroupName())) {
                                groupList.add(currentGroup);
                            }
                        }
                        // Refreshes once, after the whole array has been parsed.
                        adapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                showToast(errorMsg);

            }
        });

    }

    /**
     * Sends one request for every listed group. Selected groups go to postPatientGroup and
     * unselected ones go to removePatientsFromGroup, so five groups make five requests.
     */
    private void saveGroups() {
        for (GroupBean g : groupList) {
            if (g.isSe()) {
                PatientGroupVm vm = new PatientGroupVm();
                // The doctor id comes from the "userid" preference and falls back to the empty
                // string when it is unset.
                vm.setDoctorId((String) SharedPrefsUtil.getValue(context, "userid", ""));
                vm.setGroupId(g.getGroupId());
                vm.setGroupName(g.getGroupName());
                vm.setPatientIds(patientIds);
                // onSuccess is empty, so only failures reach the user, through a toast.
                DoctorApiClient.getInstance().postPatientGroup(getContext(),
                        MyApplication.getInstance().getGson().toJson(vm), new RequestCallback() {
                            @Override
                            public void onSuccess(int statusCode, String responseString) {

                            }

                            @Override
                            public void onFailure(int statusCode, String errorMsg) {
                                showToast(errorMsg);
                            }
                        });
            } else {

                PatientGroupVm vm = new PatientGroupVm();
                vm.setDoctorId((String) SharedPrefsUtil.getValue(context, "userid", ""));
                vm.setGroupId(g.getGroupId());
                vm.setGroupName(g.getGroupName());
                vm.setPatientIds(patientIds);
                DoctorApiClient.getInstance().removePatientsFromGroup(getContext(),
                        MyApplication.getInstance().getGson().toJson(vm), new RequestCallback() {
                            @Override
                            public void onSuccess(int statusCode, String responseString) {
                            }

                            @Override
                            public void onFailure(int statusCode, String errorMsg) {
                                showToast(errorMsg);
                            }
                        });
            }

        }
        // Runs right after the requests are issued, without waiting for any response, so the
        // screen closes even if a save later fails.
        getActivity().finish();
    }

}
