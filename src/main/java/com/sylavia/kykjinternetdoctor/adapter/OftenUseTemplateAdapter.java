/*
 * Lists saved medicine templates, each row with a checkbox, a slide-out action area and a use
 * button, and deletes checked templates both on the server and in the local list. Checkbox clicks
 * record position-to-id pairs in templateIds and flags in checkedStates; the delete button
 * consumes those pairs, sends one request per id, then removes the rows from the highest index
 * down. The slide mode arrives through onIndexSelected from the fragment the constructor registers
 * with, and each later bind slides or resets its row to match. Accepting the use popup posts the
 * chosen template as an event and closes the activity.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.TemBean;
import com.sylavia.kykjinternetdoctor.callback2.IndexCallback;
import com.sylavia.kykjinternetdoctor.custom.pup.AcceptInquiry;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.fragment.manager.EventPoster;
import com.sylavia.kykjinternetdoctor.fragment.common.OftenUseTemplateF;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OftenUseTemplateAdapter extends BaseListAdapter implements IndexCallback{

    private ArrayList<TemBean.ContentBean>templates;
    /**
     * Per-position checkbox flags; the constructor seeds every index of the initial list with
     * false.
     */
    private  HashMap<Integer,Boolean>checkedStates;
    private StringBuffer medicineNames;
    private OnEmptyChangeListener deleteListener;
    /**
     * Position-to-template-id pairs for the currently checked rows; the delete button iterates it
     * to decide what to send and what to remove.
     */
    private HashMap<Integer,String>templateIds;
    private Activity activity;
    /**
     * Items of the row most recently bound; each bindView overwrites it.
     */
    private List<TemBean.ContentBean.ItemsBean>items;
    /**
     * Last value from onIndexSelected; in bindView 1 slides the action area out, 2 resets it, and
     * any other value leaves the scroll as it was.
     */
    private int mode;
    private TextView deleteButton;
    private List<Integer>selectedPositions;//选中item的序号index
    /**
     * Sorted copy of selectedPositions, used so rows can be removed in descending order.
     */
    private int[] selectedIndices;


    @Override
    protected int getLayoutId() {
        return R.layout.item_often_use_template;
    }

    /**
     * Registers this adapter as the fragment's select-mode listener, so onIndexSelected starts
     * receiving values, and captures the fragment's activity for the popup and for finishing
     * later. The list is held by reference, so removals in the delete handler change the caller's
     * list too.
     */
    public OftenUseTemplateAdapter(ArrayList<TemBean.ContentBean>result, ArrayList selectedNos, OftenUseTemplateF oftenUseTemplateF, TextView deleteButton){
        this.templates=result;
        this.checkedStates=new HashMap<>();
        this.templateIds=new HashMap<>();
        for (int i=0;i<result.size();i++){
            checkedStates.put(i,false);
        }
        oftenUseTemplateF.setSelectModeListener(this);
        this.activity=oftenUseTemplateF.getActivity();
        medicineNames=new StringBuffer();
        this.deleteButton=deleteButton;//删除按钮
    }


    /**
     * Only stores the mode; rows reflect it on their next bind, not immediately.
     */
    @Override
    public void onIndexSelected(int index) {
        mode=index;
        LogUtil.logError("sdsdsds",index+"");
    }

    /**
     * Fills the row and reinstalls its listeners. The delete listener is set on the one shared
     * button on every bind, so the last bound row's listener is the one that runs, though it reads
     * only adapter fields and not its row.
     */
    @Override
    protected void bindView(final int position, View v, BaseViewHolder2 holder) {

        final TemBean.ContentBean templateBean=templates.get(position);
        items=templateBean.getItems();
        nameText.setText(templateBean.getText());
        // medicineNames is shared across binds, so it is emptied after each row. Items A and B
        // build "A/B/", shown as "A/B". With no items the content text is cleared.
        for (TemBean.ContentBean.ItemsBean item:items){
             medicineNames.append(item.getMedicineName()+"/");
        }
        if (medicineNames.toString().length()>0) {
            contentText.setText(medicineNames.substring(0, medicineNames.length() - 1));
        } else {
            contentText.setText("");
        }
        medicineNames.delete(0,medicineNames.length());

        // The containsKey check avoids unboxing a null Boolean; positions missing from the map
        // render unchecked.
        if (checkedStates.containsKey(position)){
            if (checkedStates.get(position)){
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }
        }else{
            checkBox.setChecked(false);
        }
        // Toggles the row: checking stores its id under the position, unchecking drops it;
        // notifyDataSetChanged then redraws every row from checkedStates.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedStates.containsKey(position)) {
                    if (checkedStates.get(position)) {
                        checkedStates.put(position, false);
                        if (templateIds.containsKey(position)) {
                            templateIds.remove(position);
                        }
                    } else {
                        templateIds.put(position, templateBean.getId());
                        checkedStates.put(position, true);
                    }
                } else {
                    checkedStates.put(position, true);
                    templateIds.put(position, templateBean.getId());
                }
                notifyDataSetChanged();
            }
        });

        // 1：滑出操作区，2：复位
        if (mode == 1) {
            // Integer math scrolls by two fifteenths of the row width, so a 1500 px row scrolls
            // 200 px.
            swipeLayout.setScrollX(v.getWidth() * 2 / 15);
        } else if (mode == 2) {
            swipeLayout.setScrollX(0);
        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list it only shows a toast and sends no request.
                if (templates.size()==0){
                    Toast.makeText(context,"没有可删除数据了",Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedPositions=new ArrayList<>();
                // Each checked entry leaves checkedStates and has its delete request sent before
                // any local row is removed.
                for (Map.Entry<Integer,String>entry:templateIds.entrySet()){
                      checkedStates.remove(entry.getKey());
                      int index=entry.getKey();
                      selectedPositions.add(index);
                      deleteTemplate(entry.getValue());//点击了删除按钮发送请求
                }
                 templateIds.clear();
                 //排序后从大到小删除，先删除数字大的
                selectedIndices=new int[selectedPositions.size()];
                for (int j=0;j<selectedPositions.size();j++){
                    selectedIndices[j]=selectedPositions.get(j);
                }
                // The map's iteration order is not sorted, hence the sort. Example: checked
                // positions 3 and 1 among five rows become [1,3]; removing index 3 then 1 keeps
                // both valid, while removing 1 first would shift the old row 3 to index 2.
                Arrays.sort(selectedIndices);
                for (int i=selectedIndices.length-1;i>=0;i--){
                    // selectedIndices holds primitive ints, so the remove(int index) overload runs
                    // rather than remove(Object).
                    templates.remove(selectedIndices[i]);
                }
                notifyDataSetChanged();
            }
        });

        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirmation popup over a dimmed background; only acceptance posts event 1001
                // carrying this row's template and finishes the activity.
                AcceptInquiry acceptInquiry= new AcceptInquiry(activity,"使用处方模板","使用的模板将会替换已选的药品");
                CommonUtils.dimBackground(acceptInquiry,activity);
                acceptInquiry.showAtLocation(v, Gravity.CENTER, 0, 0);
                acceptInquiry.setCallback(new AcceptInquiry.InquiryCallback() {
                    @Override
                    public void onAccepted() {
                        EventPoster.getInstance().postEvent(new MessageEvent(1001, "",templateBean));
                        activity.finish();

                    }
                });
            }
        });

    }

    /**
     * Sends one delete request for the given template id. On success it shows a toast and tells
     * the listener whether the list is empty, judged by templates.size() when the callback runs;
     * on failure it logs and notifies only when the list is empty. With no listener both branches
     * do nothing further.
     */
    private void deleteTemplate(String value) {
        DoctorApiClient.getInstance().getUserDoctorItem(context, value, new RequestCallback() {
            @Override
            public void onSuccess(int code, String message) {
                showToast("删除成功");
                LogUtil.logError("onSuccess","DSD");
                 if (templates.size()==0){
                     if (deleteListener==null)return;
                     deleteListener.onEmptyChanged(true);
                 }else{
                     if (deleteListener==null) return;
                     deleteListener.onEmptyChanged(false);
                 }

            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.logError("onFails",message+"DS");
                if (templates.size()==0){
                    if (deleteListener!=null) {
                        deleteListener.onEmptyChanged(true);
                    }
                }
            }
        });
    }

    /**
     * Null arguments are ignored, so once a listener is set this method cannot clear it.
     */
    public void setDeleteListener(OnEmptyChangeListener deleteListener){
        if (deleteListener!=null) {
            this.deleteListener = deleteListener;
        }
    }
    public interface OnEmptyChangeListener{
       void onEmptyChanged(Boolean empty);
    }

    @Override
    protected ArrayList getDataList() {
        return templates;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new TemplateViewHolder();
    }


    /**
     * Row views shared by the whole adapter: TemplateViewHolder.initViews assigns them, and
     * bindView and its listeners act through them.
     */
    RelativeLayout swipeLayout;
    TextView useButton;
    TextView contentText;
    TextView nameText;
    CheckBox checkBox;
    public class TemplateViewHolder extends BaseViewHolder2 {

        @Override
        public void initViews(View convertView) {
            swipeLayout=convertView.findViewById(R.id.container_swipe);
            useButton=convertView.findViewById(R.id.tv_use);
            contentText=convertView.findViewById(R.id.content);
            nameText=convertView.findViewById(R.id.name);
            checkBox=convertView.findViewById(R.id.checkBox);
        }
    }
}
