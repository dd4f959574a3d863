/*
 * A two-level expandable list for choosing message receivers, in which group rows and child rows
 * (type 0) share one flat list and a group's children are inserted after it or removed on toggle.
 * Selection is kept on the data: each row's GroupBean carries a group flag set through setSe, and
 * each member an isSe of 1 or 0. selectAll writes these flags and redraws; getSelectedGroups and
 * getSelectedMembers read them back from the rows now in the list and pass the results to
 * ChooseReceiverF for de-duplication. Holders receive the fragment and this adapter so they can
 * act on both.
 */
package com.sylavia.kykjinternetdoctor.adapter.review;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;
import com.sylavia.kykjinternetdoctor.bean.review.PatientBean;
import com.sylavia.kykjinternetdoctor.custom.vh.ChildVH2;
import com.sylavia.kykjinternetdoctor.custom.vh.ParentVH2;
import com.sylavia.kykjinternetdoctor.fragment.review.ChooseReceiverF;

import java.util.ArrayList;
import java.util.List;

public class ReAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PatientBean> patients;

    private List<PatientBean> allPatients;
    private Context context;
    /**
     * Scratch lists, cleared and refilled on each getter call.
     */
    private List<GroupBean.RelationListVMListBean> selectedMembers = new ArrayList<>() ;
    private List<GroupBean> selectedGroups = new ArrayList<>() ;

    public interface ReceiverToggleListener {
        void onExpand(PatientBean bean);

        void onCollapse(PatientBean bean);
    }

    /**
     * Supplies the de-duplication used by both getters and is passed to every holder.
     */
    private ChooseReceiverF receiverFragment ;

    /**
     * Both callbacks find the group row by group id, so they stay correct after other groups
     * change size.
     */
    private ReceiverToggleListener toggleListener = new ReceiverToggleListener() {
        @Override
        public void onExpand(PatientBean patientBean) {
            int groupPos;
            int groupId = patientBean.getGroupId();
            groupPos = findGroupPosition(groupId);
            //加入子项
            insertChildren(groupPos + 1, patients.get(groupPos).getChildList());
        }

        @Override
        public void onCollapse(PatientBean patientBean) {
            int groupPos;
            int groupId = patientBean.getGroupId();
            groupPos = findGroupPosition(groupId);
            //移除子项
            removeChildren(groupPos + 1, patients.get(groupPos).getChildList().size());
        }
    };

    /**
     * Removing at one index repeatedly takes out consecutive rows, e.g. groupPos 5 and size 3
     * removes old rows 5, 6 and 7.
     */
    private void removeChildren(int groupPos, int size) {
        //移除相同数量patients
        for (int i = 0; i < size; i++) {
            patients.remove(groupPos);
            notifyItemRemoved(groupPos);
        }
    }

    /**
     * Child i goes to groupPos + i, so children keep their order right after the group row.
     */
    private void insertChildren(int groupPos, List<PatientBean> childList) {
        for (int i = 0; i < childList.size(); i++) {
            patients.add(groupPos + i, childList.get(i));
            notifyItemInserted(groupPos + i);
        }
    }

    /**
     * Returns the first row with a matching group id, or -1 when none matches.
     */
    protected int findGroupPosition(int groupId) {
        int groupPos = -1;
        for (int i = 0; i < patients.size(); i++) {
            if (groupId == patients.get(i).getGroupId()) {
                groupPos = i;
                break;
            }
        }
        return groupPos;
    }

    public ReAdapter2(ChooseReceiverF receiverFragment, Context context, List<PatientBean> datas, List<PatientBean> allPatients) {
        this.patients = datas;
        this.receiverFragment = receiverFragment ;
        this.context = context;
        this.allPatients = allPatients;
    }

    /**
     * Every row with a non-null GroupBean is collected whether or not it is marked selected; the
     * fragment then removes duplicates.
     */
    public List<GroupBean> getSelectedGroups() {
        selectedGroups.clear() ;
        for(PatientBean bean : patients) {
            if(bean.getGroupBean()!=null) {
                selectedGroups.add(bean.getGroupBean()) ;
            }
        }
        return receiverFragment.distinctGroups(selectedGroups) ;
    }

    /**
     * Every row must have a GroupBean; a group with no member list gets its own flag set,
     * otherwise each member's isSe becomes 1 or 0 and the group flag is left as it is.
     */
    public void selectAll(boolean isSelectedAll) {
        for(PatientBean bean : patients) {
            List<GroupBean.RelationListVMListBean> rList = bean.getGroupBean().getRelationListVMList() ;
            GroupBean gBean =  bean.getGroupBean() ;
            if(rList==null) {
                gBean.setSe(isSelectedAll);
                continue;
            }
            for(GroupBean.RelationListVMListBean rBean: bean.getGroupBean().getRelationListVMList()) {
                if(isSelectedAll) {
                    rBean.setIsSe(1);
                }else {
                    rBean.setIsSe(0);
                }

            }
        }
        // One full redraw after all flags change, so the holders show the new state.
        notifyDataSetChanged();
    }

    /**
     * Rows without a member list are skipped, and only members with isSe exactly 1 are collected;
     * a member reached through several rows is left for the fragment to de-duplicate.
     */
    public List<GroupBean.RelationListVMListBean> getSelectedMembers() {
        selectedMembers.clear() ;
        for(PatientBean bean : patients) {
            if(bean.getGroupBean().getRelationListVMList()==null)
                continue;
            for(GroupBean.RelationListVMListBean rBean: bean.getGroupBean().getRelationListVMList()) {
                if(rBean.getIsSe()==1) {
                    selectedMembers.add(rBean) ;
                }
            }
        }
        return receiverFragment.distinctRelations(selectedMembers) ;
    }

    @Override
    public int getItemCount() {
        return patients.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so they shift as children are inserted or removed.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return patients.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        int type = getItemViewType(i);
        switch (type) {
            // Child holders get the fragment and this adapter besides the patient and its item id.
            case 0:
                ((ChildVH2) holder).bind(receiverFragment,context, patients.get(i),patients.get(i).getItemId(),this);
                break;
            case 1:
                ((ParentVH2) holder).bind(receiverFragment,context, patients.get(i), allPatients, i, toggleListener,this);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext()) ;
        switch (type) {
            case 0:
                View view = inflater.inflate(R.layout.item_group_child2, null);
                vh = new ChildVH2(view);
                break;
            // Every type other than 0 gets a group holder, while the bind switch handles only
            // types 0 and 1.
            default:
                View view2 = inflater.inflate(R.layout.item_group_parent2, null);
                vh = new ParentVH2(view2);
                break;
        }
        return vh;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
