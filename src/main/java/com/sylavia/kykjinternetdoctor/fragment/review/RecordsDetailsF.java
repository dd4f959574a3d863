/*
 * Shows one record taken from the launching intent's "bean" extra: its text, remind time, the
 * patient names joined with "、" and a grid of its image paths. Clicking right_tx opens an ImagePup
 * bottom popup in mode 1 when the remind time is still ahead of now and in mode 2 otherwise, and
 * passes this fragment to it. deleteRecord sends the record id to getLinkedItem and closes the
 * screen on success. openEditor relaunches ContainerActivity with the same bean and then closes
 * this screen. Both are public and are not called inside this class.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.review.PhotoGridAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.RecordB;
import com.sylavia.kykjinternetdoctor.custom.pup.ImagePup;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.DateUtils;

import java.util.ArrayList;

public class RecordsDetailsF extends BaseFragment {

    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.right_tx)
    TextView right_tx;
    @BindView(R.id.title)
    TextView title;

    private ImagePup imagePopup;
    private PhotoGridAdapter imageAdapter;

    /**
     * Extras for openEditor; created in setupViews and filled only when the editor is opened.
     */
    private Bundle ex;

    private RecordB.ContentBean bean;
    /**
     * Rebuilt on every fillView call and handed to the grid adapter.
     */
    private ArrayList imagePaths;

    /**
     * Requires bean to be set and getPatientNames to be non-null. Names are joined with "、" except
     * after the last, so ["A","B","C"] gives "A、B、C", one name gives no separator and an empty
     * list gives an empty string.
     */
    private void fillView() {
        imagePaths = new ArrayList();
        remark.setText(bean.getText());
        time.setText(bean.getRemindTime());

        // A null path list leaves the grid empty rather than failing.
        if (bean.getImagePaths() != null) {
            imagePaths.addAll(bean.getImagePaths());
        }


        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bean.getPatientNames().size(); i++) {
            if(i == bean.getPatientNames().size()-1){
                buffer.append(bean.getPatientNames().get(i));
            }else{
                buffer.append(bean.getPatientNames().get(i)+"、");
            }

        }
        person.setText(buffer.toString());
        imageAdapter = new PhotoGridAdapter(imagePaths);

        gv.setAdapter(imageAdapter);

    }

    @OnClick({R.id.right_tx, R.id.back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.right_tx:
                // 提醒时间晚于当前时间用类型1的弹窗，否则用类型2
                if (DateUtils.parseDateToMillis(bean.getRemindTime(), "yyyy-MM-dd HH:mm:ss") >
                        DateUtils.parseDateToMillis(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm:ss")) {
                    imagePopup = new ImagePup(getActivity(), this, 1);
                } else {
                    imagePopup = new ImagePup(getActivity(), this, 2);
                }
                // Anchored at the bottom of this fragment's root view, and the activity background
                // is dimmed while the popup is shown.
                imagePopup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                CommonUtils.dimBackground(imagePopup, getActivity());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_records_details;
    }

    @Override
    protected void setupViews() {
        // The extras must hold a "bean" parcelable, because fillView reads it straight away.
        bean = getActivity().getIntent().getExtras().getParcelable("bean");
        ex = new Bundle();
        right_tx.setVisibility(View.VISIBLE);
        right_tx.setText("编辑");
        title.setText("记录详情");
        fillView();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    public void deleteRecord() {
        // On success shows "删除成功" and finishes the activity; on failure shows the server message
        // and the screen stays open.
        DoctorApiClient.getInstance().getLinkedItem(getContext(), bean.getRecordId(), new RequestCallback() {
            @Override
            public void onSuccess(int t, String response) {
                showToast("删除成功");
                getActivity().finish();
            }

            @Override
            public void onFailure(int code, String msg) {

                showToast(msg);
            }
        });
    }

    public void openEditor() {
        // Puts the same bean in the extras, so the launched screen receives this record, and then
        // finishes this one.
        ex.putInt("container_key", 2013);
        ex.putInt("type", 1);
        ex.putParcelable("bean", bean);
        launchActivityWithExtras(getActivity(), ContainerActivity.class, ex);
        getActivity().finish();
    }
}
