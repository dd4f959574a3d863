/*
 * Lists searched review patients and supports a multi-select delete mode that AllReviewPatientF
 * switches through onEditModeChanged. Outside edit mode a row tap opens ContainerActivity with the
 * patient. In edit mode a tap toggles the row in selectedMap (position to id) and refuses patients
 * that have a return-visit time. The delete button collects the selected ids into a DeleteId and
 * sends them as JSON through DoctorApiClient.getAppointmentItem. On success it removes the
 * selected rows from the highest position down, clears the selection and refreshes.
 * SearchPatientHolder sets the row views as adapter fields, and the checkbox shows only in edit
 * mode.
 */
package com.sylavia.kykjinternetdoctor.adapter.review;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.BaseListAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.DeleteId;
import com.sylavia.kykjinternetdoctor.bean.review.AddSearchReviewP;
import com.sylavia.kykjinternetdoctor.chat.widget.CircleImageView;
import com.sylavia.kykjinternetdoctor.fragment.review.AllReviewPatientF;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.ImageLoader;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SearchPatientAdapter extends BaseListAdapter implements AllReviewPatientF.EditModeListener {
    CircleImageView avatar;
    TextView nameView;
    TextView visitTimeView;
    TextView infoView;
    LinearLayout itemContainer;
    CheckBox checkBox;
    private ArrayList<AddSearchReviewP.ContentBean> contents;
    /**
     * Keyed by list position, so it only matches the current order of contents; the delete success
     * path clears it right after removing rows.
     */
    private HashMap<Integer, String> selectedMap;
    private boolean editMode;
    private TextView deleteButton;
    /**
     * Rebuilt on each delete click; selectedPositions stays a field so the asynchronous success
     * callback can read it.
     */
    private List<String> selectedIds;
    private List<Integer> selectedPositionList;
    private int[] selectedPositions;

    /**
     * Registers itself as the fragment's edit-mode listener, so the fragment drives editMode.
     */
    public SearchPatientAdapter(AllReviewPatientF f, ArrayList<AddSearchReviewP.ContentBean> result, TextView deleteButton) {
        contents = result;
        this.deleteButton = deleteButton;
        f.setEditListener(this);
        selectedMap = new HashMap<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.review_order_item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindView(final int position, View view, final BaseViewHolder2 holder) {
        nameView.setText(contents.get(position).getUserRealName());
        if (contents.get(position).getAvatar() != null) {
            // The avatar is loaded only when it is non-null; otherwise the image view keeps what
            // it had.
            ImageLoader.loadImage(context, contents.get(position).getAvatar().toString(), avatar, R.drawable.default_avatar);
        }
        // The gender may be null here. Any value other than
        // "MAN" shows "女".
        String gender = "MAN".equals(contents.get(position).getGender()) ? "男" : "女";
        // Same mask rule as the other adapters: at least 11 characters, e.g. "12345678901" shows
        // as "123****8901". Here the age has no unit suffix.
        String username = contents.get(position).getUsername();
        infoView.setText(gender + "/" + contents.get(position).getPatientAge() + "/" + (username).replace((username), username.substring(0, 3)) + "****" + username.substring(7, 11));
        // Null shows no appointment; otherwise the first 10 characters are shown, so the value
        // needs at least 10.
        visitTimeView.setText(contents.get(position).getReturnVisitTime() == null ? "暂无预约" : "复诊时间：" + contents.get(position).getReturnVisitTime().substring(0, 10));
        // The checked state is recomputed from selectedMap on every bind instead of being left to
        // the CheckBox.
        if (selectedMap.containsKey(position)) checkBox.setChecked(true);
        else checkBox.setChecked(false);
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editMode) {
                    // Tapping a selected row deselects it.
                    if (selectedMap.containsKey(position)) {
                        selectedMap.remove(position);
                    } else {
                        // Only patients with no return-visit time (null or empty) may be selected;
                        // the others get a toast and stay unselected.
                        if(TextUtils.isEmpty(contents.get(position).getReturnVisitTime())){
                        LogUtil.logError("id",contents.get(position).getId());
                        selectedMap.put(position, contents.get(position).getId());
                        }else{
                            showToast("该患者当前有复诊预约，暂不能删除！");
                            // Refreshes anyway so the row is redrawn from selectedMap.
                            notifyDataSetChanged();
                            return;
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(context, ContainerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("container_key", 1031);
                    bundle.putParcelable("bean", (Parcelable) contents.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }

            }
        });
        // The same button gets a new listener on each bind, and each listener reads the shared
        // selectedMap.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View view) {
                selectedIds = new ArrayList<>();
                selectedPositionList = new ArrayList<>();
                DeleteId deleteId = new DeleteId();
                // setId is called with the growing list on every pass, so the last call has
                // received every id. An empty selection never calls it and still sends the
                // request.
                for (Integer i : selectedMap.keySet()) {
                    selectedIds.add(selectedMap.get(i));
                    deleteId.setId(selectedIds);    // 要删除的id
                    selectedPositionList.add(i);    // 要在列表中删除的位置

                }
                // Unboxed to int so contents.remove below takes the index overload, not
                // remove(Object).
                selectedPositions = new int[selectedPositionList.size()];
                for (int k = 0; k < selectedPositionList.size(); k++) {
                    selectedPositions[k] = selectedPositionList.get(k);
                }
                // E.g. selected {5, 1, 3} sort to [1, 3, 5]. Removing 5, then 3, then 1 leaves the
                // lower indexes in place, whereas ascending removal would shift later rows after
                // the first one.
                Arrays.sort(selectedPositions);  //数组升序后再倒序遍历删除无问题
                // The request body is the DeleteId serialized with the application's Gson.
                DoctorApiClient.getInstance().getAppointmentItem(context, MyApplication.getInstance().getGson()
                                .toJson(deleteId),
                        new RequestCallback() {
                            @Override
                            public void onSuccess(int code, String message) {
                                for (int j = selectedPositions.length - 1; j >= 0; j--) {
                                    contents.remove(selectedPositions[j]);
                                }
                                selectedMap.clear();
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                showToast(message);
                            }
                        });
            }
        });
        // Visibility follows editMode on each bind.
        if (editMode) checkBox.setVisibility(View.VISIBLE);
        else checkBox.setVisibility(View.GONE);
    }

    @Override
    public void onEditModeChanged(boolean isEdit) {
        editMode = isEdit;


    }

    @Override
    protected ArrayList getDataList() {
        return contents;
    }

    @Override
    protected BaseViewHolder2 createViewHolder() {
        return new SearchPatientHolder();
    }

    class SearchPatientHolder extends BaseViewHolder2 {

        @Override
        public void initViews(View convertView) {
            avatar = convertView.findViewById(R.id.search_avatar);
            nameView = convertView.findViewById(R.id.search_name);
            visitTimeView = convertView.findViewById(R.id.tv_visit_time);
            infoView = convertView.findViewById(R.id.content);
            avatar = convertView.findViewById(R.id.search_avatar);
            itemContainer = convertView.findViewById(R.id.item1_layout);
            checkBox = convertView.findViewById(R.id.checkbox);
        }

    }
}
