/*
 * Builds a two-level patient list from DoctorApiClient.searchPatientsByKeywords called with an
 * empty keyword, and shows how many REQUEST applications are waiting in the news badge. loadGroups
 * parses the JSON array in parseGroups, where each group becomes a parent PatientBean of type 1
 * and each entry of its relation list becomes a child of type 0. A new ReAdapter is then set on
 * the RecyclerView. setupViews creates groups and starts both loads once; later resumes reload the
 * groups only when the static needRefresh is 1. The top-right button starts the QR scanner after a
 * camera permission request, and the other buttons open ContainerActivity with their own
 * container_key.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.review.ReAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.ApplyPatBean;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;
import com.sylavia.kykjinternetdoctor.bean.review.PatientBean;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.lwyqrc.bean.ZxingConfig;
import com.sylavia.lwyqrc.qrc.QrcCaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewSerF extends BaseFragment {

    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Replaced with a new Bundle on every click.
     */
    private Bundle containerArgs;

    @BindView(R.id.right_tx)
    TextView right_tx;

    @BindView(R.id.news)
    TextView news;

    /**
     * When it is 1, the next onResume reloads the groups. onResume always resets it to 0, so each
     * set triggers one reload.
     */
    public static int needRefresh;


    /**
     * Replaced for every group in parseGroups. After the loop it holds the children of the last
     * group parsed, which is the list passed to ReAdapter.
     */
    private List<PatientBean> childList;
    private List<PatientBean> groups;
    /**
     * Holds the group most recently deserialized in parseGroups.
     */
    GroupBean currentGroup;

    /**
     * Appends to groups, which loadGroups has just cleared. Children keep only their index j and
     * the shared GroupBean, not the relation entry itself. For example, an array of two groups
     * with 3 and 0 relation entries gives two parents with groupId 0 and 1: the first has children
     * with itemId 0, 1 and 2, and the second has an empty childList.
     */
    private void parseGroups(JSONArray array) throws JSONException {

        for (int i = 0; i < array.length(); i++) {
            childList = new ArrayList<>();

            JSONObject group = array.getJSONObject(i);
            LogUtil.logError(className, group.toString());
            currentGroup = MyApplication.getInstance().getGson().fromJson(group.toString(), GroupBean.class);
            //父
            PatientBean parent = new PatientBean();
            //子
            if (currentGroup.getRelationListVMList() != null) {
                for (int j = 0; j < currentGroup.getRelationListVMList().size(); j++) {
                    PatientBean child = new PatientBean();
                    child.setItemId(j);
                    child.setGroupBean(currentGroup);
                    child.setType(0);
                    childList.add(child);
                }
            }

            parent.setGroupBean(currentGroup);
            parent.setGroupId(i);
            parent.setType(1);
            parent.setChildList(childList);
            groups.add(parent);
        }
        // A new ReAdapter and layout manager are set on every parse, replacing the previous
        // adapter; item animations are switched off.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new ReAdapter(getActivity(), groups, childList));

    }

    /**
     * Only the number of REQUEST entries is used. Zero hides the news badge; otherwise the badge
     * shows the count as text, so 4 entries show "4". Failures are only logged, so the badge keeps
     * its last state.
     */
    private void loadApplyCount() {
        //获取申请数
        DoctorApiClient.getInstance()
                .getListByStatus(
                        getContext(),
                        "REQUEST",
                        1,
                        Integer.MAX_VALUE, new RequestCallback() {
                            @Override
                            public void onSuccess(int code, String data) {

                                //反序列化
                                ApplyPatBean applyBean = MyApplication.getInstance().getGson().fromJson(data.toString(), ApplyPatBean.class);
                                if (applyBean.getContent().isEmpty() || applyBean.getContent().size() == 0) {
                                    news.setVisibility(View.GONE);
                                } else {
                                    news.setVisibility(View.VISIBLE);
                                    news.setText(applyBean.getContent().size() + "");

                                }


                            }

                            @Override
                            public void onFailure(int code, String data) {
                                LogUtil.logError(className + "onFails", data);

                            }
                        });

    }


    private void loadGroups() {

        DoctorApiClient.getInstance().searchPatientsByKeywords(getContext(), "", new RequestCallback() {
            @Override
            public void onSuccess(int code, String data) {
                LogUtil.logError("ds", data);
                // groups is cleared before parsing so a reload does not append to the previous
                // groups. An empty body stops here, and a JSON error is only printed; neither case
                // sets a new adapter or notifies the current one.
                groups.clear();
                if (!data.equals("")) {
                    try {
                        JSONArray array = new JSONArray(data);
                        parseGroups(array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int code, String data) {
                showToast(data);
            }
        });


    }

    @OnClick({R.id.right_tx, R.id.apply_for, R.id.mass_record, R.id.back, R.id.group_manage, R.id.touping})
    public void OnClick(View view) {
        // Each click starts from a fresh Bundle, and the launch cases differ only in the
        // container_key value. back is listed but matches no case, so its clicks do nothing;
        // setupViews hides it anyway.
        containerArgs = new Bundle();
        switch (view.getId()) {
            case R.id.right_tx:

               scanQrCode();
                break;
            case R.id.apply_for:
                containerArgs.putInt("container_key", 1026);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, containerArgs);
                break;
            case R.id.touping:
                containerArgs.putInt("container_key", 2017);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, containerArgs);
                break;
            case R.id.group_manage:
                containerArgs.putInt("container_key", 2014);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, containerArgs);
                break;

            case R.id.mass_record:
                containerArgs.putInt("container_key", 2016);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, containerArgs);
                break;
        }

    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void scanQrCode() {

        Intent intent = new Intent(getContext(), QrcCaptureActivity.class);
        // The scanner configuration turns off the flash light, beep, shake and bar code decoding,
        // and turns on the bottom layout and album picking, with colorPrimary for the top bar and
        // frame line.
        ZxingConfig config = new ZxingConfig();
        config.setShowBottomLayout(true);
        config.setShowFlashLight(false);
        config.setTopBarColor(R.color.colorPrimary);
        config.setFrameLineColor(R.color.colorPrimary);
        config.setPlayBeep(false);
        config.setShake(false);
        config.setDecodeBarCode(false);
        config.setShowAlbum(true);
        // The configuration travels to QrcCaptureActivity as the "zxingConfig" extra.
        intent.putExtra("zxingConfig", config);

        // The scanner is launched only after the camera permission is granted, and its result
        // comes back under request code 213.
        new RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe((Boolean granted) -> {
                    if (granted) {
                        // 已经获取权限
                        launchIntentForResult(getActivity(), intent, 213);
                    } else {
                        // 未获取权限，打开应用设置页
                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                        Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                        Toast.makeText(getContext(), "没有相应的权限请手动开启", Toast.LENGTH_LONG).show();
                    }
                });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_review_ser;
    }

    @Override
    protected void setupViews() {
        back.setVisibility(View.GONE);
        title.setText("复诊服务");
        // setCompoundDrawables draws with the drawable's bounds, so they are set to its intrinsic
        // size first; the icon sits above the text.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_add_patient);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        right_tx.setCompoundDrawables(null, drawable, null, null);
        right_tx.setText("添加患者");
        right_tx.setVisibility(View.VISIBLE);

        // groups must exist before loadGroups, whose callback clears and fills it.
        groups = new ArrayList<>();
        loadGroups();
        loadApplyCount();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        // setupViews already loads the groups on creation, so resumes reload only on request.
        if (needRefresh == 1) {

            loadGroups();
        }
        needRefresh = 0;
        super.onResume();
    }
}
