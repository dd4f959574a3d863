/*
 * Lists the members of one patient group, each in a horizontally scrollable row whose remove
 * button is revealed by a left swipe. Per-position flags in swipedState decide on every bind
 * whether a row scrolls open or closed; a touch down clears the flag, and a touch up sets it after
 * a long enough leftward drag and redraws. Tapping remove sends the patient's id with the group id
 * and name to DoctorApiClient; on success the member is dropped locally, the flags are shifted to
 * match, and ReviewSerF.needRefresh is set to 1.
 */
package com.sylavia.kykjinternetdoctor.adapter.review;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.adapter.BaseListAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;
import com.sylavia.kykjinternetdoctor.bean.review.PatientGroupVm;
import com.sylavia.kykjinternetdoctor.fragment.review.ReviewSerF;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupMemberAdapter extends BaseListAdapter {

    ArrayList<GroupBean.RelationListVMListBean> members ;
    ImageView avatarView ;
    TextView nameView ;
    HorizontalScrollView scrollView ;
    TextView groupNameView ;
    TextView removeButton ;
    TextView genderAgeView ;

    /**
     * Group id and name come from the constructor and are sent unchanged with every removal
     * request.
     */
    String groupId ;
    String groupName ;

    /**
     * Swipe-open flags keyed by list position; a missing key counts as closed.
     */
    private HashMap<Integer,Boolean> swipedState ;

    public GroupMemberAdapter(ArrayList<GroupBean.RelationListVMListBean> members,String groupId,String groupName) {
        this.members = members ;
        this.groupId = groupId ;
        this.groupName = groupName;
        swipedState = new HashMap<>() ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_group_manage_member;
    }

    /**
     * Builds a one-patient removal request; the doctor id comes from the stored "userid"
     * preference.
     */
    private void removeFromGroup(GroupBean.RelationListVMListBean bean, int position) {

        PatientGroupVm patientGroupVm = new PatientGroupVm() ;
        String doctorId = (String) SharedPrefsUtil.getValue(context,"userid","") ;
        patientGroupVm.setDoctorId(doctorId);
        patientGroupVm.setGroupId(groupId);
        patientGroupVm.setGroupName(groupName);
        ArrayList<String> patientIds = new ArrayList<>() ;
        patientIds.add(bean.getPatientId()) ;
        patientGroupVm.setPatientIds(patientIds);
        // The same JSON that is logged is then posted as the request body.
        LogUtil.logError("vm.",MyApplication.getInstance().getGson().toJson(patientGroupVm));
        DoctorApiClient.getInstance().removePatientsFromGroup(context, MyApplication.getInstance().getGson().toJson(patientGroupVm), new RequestCallback() {
            @Override
            public void onSuccess(int code, String message) {
                showToast("已成功移出该小组");
                // update local data
                ReviewSerF.needRefresh = 1 ;
                // The swipe flags after this position shift down one place as the member is removed,
                // so each remaining row keeps its own flag.
                for (int i = position; i < members.size() - 1; i++) {
                    // E.g. with 4 members, removing position 1 copies flag 2 to 1 and flag 3 to 2,
                    // and the next step drops key 3.
                    Boolean next = swipedState.get(i + 1);
                    swipedState.put(i, next != null && next);
                }
                // The last key is removed before the member, while members.size() - 1 still names
                // the old last row.
                swipedState.remove(members.size() - 1);
                // Uses the position captured at bind time, so it relies on the list not having
                // changed between that bind and the server's reply.
                members.remove(position) ;
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the list is left as it is and the server's message is shown.
                showToast(message) ;
            }
        });


    }

    /**
     * Shared by every row's touch listener; the latest ACTION_DOWN on any row sets it.
     */
    float touchStartX ;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindView(int position, View view, BaseViewHolder2 holder) {
        GroupBean.RelationListVMListBean bean = members.get(position) ;
        bean.getPatientId();
        nameView.setText(bean.getPatientUserRealName());
        // A null or "MAN" gender shows 男 and anything else 女, followed by the age, e.g. "男/35".
        genderAgeView.setText((bean.getPatientGender()==null||bean.getPatientGender().equals("MAN")?"男":"女")+"/"+bean.getPatientAge());
        ImageLoader.loadImage(context,bean.getPatientAvatar(),avatarView, R.mipmap.default_head);
        groupNameView.setText(bean.getGroupName());
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bean found at the captured position when the tap happens.
                removeFromGroup(members.get(position),position);
            }
        });

        // swiping left by more than 100px reveals the remove button
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchStartX = event.getX() ;
                    // A fresh touch clears the row's flag, so a tap or short drag leaves it
                    // closed.
                    swipedState.put(position,false);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    float touchEndX = event.getX() ;
                    // X falls when dragging left, so down at 300 and up at 150 gives 150 > 100 and
                    // opens the row; a rightward drag or one of 100 px or less leaves it closed.
                    if(touchStartX - touchEndX>100) { swipedState.put(position,true);}
                    notifyDataSetChanged();
                }
                // Returning false leaves the event to the scroll view, so it still scrolls under
                // the finger.
                return false;
            }
        });

        // Applied on every bind, recycled views included, so each row's scroll matches its own
        // flag; 400 px is the open offset.
        if(swipedState.containsKey(position) && swipedState.get(position)) {
            scrollView.smoothScrollTo(400,0);
        }else{
            scrollView.smoothScrollTo(0,0);
        }
    }

    @Override
    protected ArrayList getDataList() {
        return members ;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new BaseViewHolder2() {
            @Override
            public void initViews(View convertView) {
                scrollView = convertView.findViewById(R.id.scrollView) ;
                removeButton = convertView.findViewById(R.id.remove) ;
                avatarView = convertView.findViewById(R.id.avatar) ;
                groupNameView = convertView.findViewById(R.id.tv_group_name) ;
                genderAgeView = convertView.findViewById(R.id.sex_age);
                nameView = convertView.findViewById(R.id.name) ;
            }
        };
    }
}
