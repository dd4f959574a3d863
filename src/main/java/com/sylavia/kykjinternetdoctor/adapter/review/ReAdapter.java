/*
 * Shows patients as an expandable two-level RecyclerView list in which group rows (type 1) and
 * their child rows (type 0) share one flat list. Expanding inserts a group's child list right
 * after its row and collapsing removes that many rows, each step notified separately so
 * RecyclerView can animate it. ParentVH triggers these through the toggle listener passed in at
 * bind, together with allPatients and its position; ChildVH receives the patient and its item id.
 */
package com.sylavia.kykjinternetdoctor.adapter.review;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.bean.review.PatientBean;
import com.sylavia.kykjinternetdoctor.custom.vh.ChildVH;
import com.sylavia.kykjinternetdoctor.custom.vh.ParentVH;

import java.util.List;

public class ReAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PatientBean> patients;

    /**
     * Passed through to each group holder; the rows shown come from patients.
     */
    private List<PatientBean> allPatients;
    private Context context;



    /**
     * Both callbacks look up the group's row by group id rather than by adapter position, so they
     * stay correct after earlier groups have been expanded or collapsed.
     */
    private GroupToggleListener toggleListener = new GroupToggleListener() {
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
     * Removing at the same index repeatedly takes out consecutive rows, e.g. groupPos 3 and size 2
     * removes what were rows 3 and 4.
     */
    private void removeChildren(int groupPos, int size) {
        //移除相同数量patients
        for (int i = 0; i < size; i++) {
            patients.remove(groupPos);
            notifyItemRemoved(groupPos);
        }
    }

    /**
     * Children keep their order: child i goes to groupPos + i, so groupPos 3 puts two children at
     * 3 and 4.
     */
    private void insertChildren(int groupPos, List<PatientBean> childList) {
        for (int i = 0; i < childList.size(); i++) {
            patients.add(groupPos + i, childList.get(i));
            notifyItemInserted(groupPos + i);
        }
    }

    /**
     * Linear scan returning the first row whose group id matches, or -1 when none does.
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

    public interface GroupToggleListener {
        void onExpand(PatientBean bean);

        void onCollapse(PatientBean bean);
    }

    /**
     * Both lists are kept by reference; expanding and collapsing change datas directly.
     */
    public ReAdapter(Context context, List<PatientBean> datas, List<PatientBean> allPatients) {
        this.patients = datas;
        this.context = context;
        this.allPatients = allPatients;
    }

    @Override
    public int getItemCount() {
        return patients.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so a row's id changes when rows before it are inserted or removed.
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
            case 0:
                ((ChildVH) holder).bind(context, patients.get(i),patients.get(i).getItemId());
                break;
            case 1:
                ((ParentVH) holder).bind(context, patients.get(i), allPatients, i, toggleListener);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder vh = null;
        switch (type) {
            case 0:
                // Inflated with no parent, so the inflater applies no layout params from the row's
                // root.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_child, null);
                vh = new ChildVH(view);
                break;
            case 1:
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_parent, null);
                vh = new ParentVH(view2);
                break;
            // Any unknown type falls back to the group layout.
            default:
                View view3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_group_parent, null);
                vh = new ParentVH(view3);
                break;
        }
        return vh;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
