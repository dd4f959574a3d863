/*
 * Lists the doctor's saved common phrases, each row with a checkbox and an edit tap that sends the
 * phrase back to the previous screen, plus one shared delete button. Check marks live in two maps
 * keyed by row position: checkedStates holds the box state and checkedIds holds the phrase id. A
 * delete press first removes the checked rows locally, then sends their ids to the server. The
 * fragment passed to the constructor sets the row slide offset through onIndexSelected. An
 * optional EmptyListListener learns whether the list is empty after each delete reply.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.CommonExpresssionBean;
import com.sylavia.kykjinternetdoctor.bean.VmBean;
import com.sylavia.kykjinternetdoctor.callback2.IndexCallback;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.fragment.manager.EventPoster;
import com.sylavia.kykjinternetdoctor.fragment.common.UsefulExpressionsF;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OftenStatementAdapter extends BaseListAdapter implements IndexCallback {
    private TextView btnDelete;
    private Activity activity;
    private int mode;
    /**
     * Maps row position to its checked flag, and a missing key counts as unchecked.
     */
    private HashMap<Integer,Boolean> checkedStates;
    /**
     * Maps row position to phrase id for checked rows only, and each delete press empties it.
     */
    private HashMap<Integer,String>  checkedIds;
    /**
     * Ids of the rows checked for the current delete press, sent with that press's request.
     */
    private ArrayList deletedIds;
    private List<Integer> selectedList;
    private int[] sortedPositions;
    private ArrayList<CommonExpresssionBean.ContentBean> statements;
    private EmptyListListener listener;
    private StringBuffer buffer;
    RelativeLayout layoutContent;
    CheckBox cbSelect;
    TextView tvEdit;
    TextView tvStatement;

    /**
     * Every row starts unchecked, and the adapter registers itself with the fragment so that
     * edit-mode changes reach onIndexSelected.
     */
    public OftenStatementAdapter(ArrayList<CommonExpresssionBean.ContentBean> statements,
                                 UsefulExpressionsF fragment,TextView btnDelete) {
        this.statements = statements;
        this.checkedStates = new HashMap<>();
        this.checkedIds = new HashMap<>();
        this.deletedIds = new ArrayList();
        for (int i = 0; i < statements.size(); i++) {
            checkedStates.put(i,false);
        }
        fragment.setEditListener(this);
        activity = fragment.getActivity();
        buffer = new StringBuffer();
        this.btnDelete = btnDelete;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_usefulstatement;
    }

    /**
     * Only the values 0, 1 and 2 have an effect in bindView, and a new mode appears only once rows
     * are bound again.
     */
    @Override
    public void onIndexSelected(int selectedIndex) {
        mode = selectedIndex;
    }

    @Override
    protected void bindView(final int position, View convertView, BaseViewHolder2 baseHolder) {
        final CommonExpresssionBean.ContentBean statement = statements.get(position);
        tvStatement.setText(statement.getOftenStatement());
        buffer.delete(0,buffer.length());
        // The containsKey check keeps a missing entry from unboxing null.
        if (checkedStates.containsKey(position) && checkedStates.get(position)) {
            cbSelect.setChecked(true);
        } else {
            cbSelect.setChecked(false);
        }
        cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both maps are toggled together, which keeps checkedIds in step with the true
                // entries of checkedStates.
                if (checkedStates.containsKey(position)) {
                    if (checkedStates.get(position)) {
                        checkedStates.put(position,false);
                        if (checkedIds.containsKey(position)) {
                            checkedIds.remove(position);
                        }
                    } else {
                        checkedIds.put(position,statement.getId());
                        checkedStates.put(position,true);
                    }
                } else {
                    checkedStates.put(position,true);
                    checkedIds.put(position,statement.getId());
                }
                notifyDataSetChanged();
            }
        });
        switch (mode) {
            case 0:
                break;
            case 1:
                // Mode 1 slides the content left by 2/15 of the row width, for example 100 px for
                // a 750 px row, and mode 2 slides it back to 0.
                layoutContent.setScrollX(convertView.getWidth() * 2/15);
                break;
            case 2:
                layoutContent.setScrollX(0);
                break;
        }
        //删除已勾选的常用语
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind replaces the button's single listener. The handler uses no row data,
                // so it behaves the same whichever bind set it last.
                VmBean bean = new VmBean();
                if (statements.size() == 0) {
                    Toast.makeText(context,"没有可删除数据了",Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedList = new ArrayList<>();
                deletedIds.clear();
                // For each checked entry, its id goes into the request, its key is dropped from
                // checkedStates, and its position is recorded for removal.
                Iterator iterator = checkedIds.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry  = (Map.Entry) iterator.next();
                    deletedIds.add(entry.getValue());
                    checkedStates.remove(entry.getKey());
                    int key = (int) entry.getKey();
                    selectedList.add(key);
                }
                checkedIds.clear();
                sortedPositions = new int[selectedList.size()];
                for (int i = 0; i < selectedList.size(); i++) {
                    sortedPositions[i] = selectedList.get(i);
                }
                // Sorting lets the loop below remove the highest positions first. For checked rows
                // 1 and 3, it removes 3 and then 1, so row 1 is still at index 1 when its turn
                // comes.
                Arrays.sort(sortedPositions);
                //从后往前删除，避免下标错位
                for (int position = sortedPositions.length - 1; position >= 0; position--) {
                    // sortedPositions holds int values, so this calls List.remove(int index) and
                    // removes by position, not by value.
                    statements.remove(sortedPositions[position]);
                }
                bean.setOftenStatementIds(deletedIds);
                // The rows are already gone locally when the request is sent, and the reply
                // callbacks only report whether the list is empty.
                deleteRemote(MyApplication.getInstance().getGson().toJson(bean));
                notifyDataSetChanged();
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts event code 2111 with the phrase text and type, then closes the hosting
                // activity.
                EventPoster.getInstance().postEvent(new MessageEvent(
                        2111,statements.get(position).getOftenStatement(),
                        statements.get(position).getOftenStatementType()));
                activity.finish();
            }
        });
    }

    /**
     * On success, the listener learns whether the list is now empty. On failure, it is told only
     * when the list is empty, and the rows removed locally stay removed.
     */
    private void deleteRemote(String params) {
        DoctorApiClient.getInstance().postIdentityItem(context, params, new RequestCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                showToast("删除成功");
                if (statements.size() == 0) {
                    if (listener == null) {
                        return;
                    }
                    listener.onEmptyChanged(true);
                } else {
                    if (listener == null) {
                        return;
                    }
                    listener.onEmptyChanged(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast("删除失败");
                LogUtil.logError("onFails",msg + "DS");
                if (statements.size() == 0 && listener != null) {
                    listener.onEmptyChanged(true);
                }
            }
        });
    }

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared here.
     */
    public void setListener(EmptyListListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    protected ArrayList getDataList() {
        return statements;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new OftenStatementHolder();
    }

    public interface EmptyListListener {
        void onEmptyChanged(Boolean isEmpty);
    }

    public class OftenStatementHolder extends BaseViewHolder2 {

        @Override
        public void initViews(View view) {
            layoutContent = (RelativeLayout) view.findViewById(R.id.layoutContent);
            tvEdit = (TextView) view.findViewById(R.id.tvEdit);
            tvStatement = (TextView) view.findViewById(R.id.tvName);
            cbSelect = (CheckBox) view.findViewById(R.id.cbSelect);
        }
    }
}
