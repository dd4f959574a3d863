/*
 * Fragment that searches patients by a keyword typed into the title field, started by the keyboard
 * search action or by right_tx. The server response is a JSON array of groups; setParam parses
 * each group with Gson and flattens its relation list into results, using hashMap to keep only the
 * first row per patientId, then sets a new GroupMemberAdapter2. results and hashMap persist
 * between searches and are cleared at the start of each successful response, so each result
 * replaces the previous one. The llNoData panel shows the start hint, the no-result text, or
 * nothing.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.adapter.review.GroupMemberAdapter2;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.review.GroupBean;
import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRPF extends BaseFragment {

    @BindView(R.id.right_tx)
    TextView right_tx;
    @BindView(R.id.leftIv)
    ImageView leftIv;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.whatDrug)
    TextView whatDrug;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.title)
    TextView title;
    /**
     * Raw list of relation rows shown in lv; it is created in setupViews, which must run before
     * any search.
     */
    ArrayList results;
    @BindView(R.id.no_net_pag)
    RelativeLayout no_net_pag;//  没网的断网
    @BindView(R.id.llNoData)
    LinearLayout llNoData;  //  查找结果
    @BindView(R.id.tv_start)
    TextView tv_start;  //  文案
    private GroupBean group;
    /**
     * Keys are the patient ids already added for the current response; the values are unused ""
     * placeholders.
     */
    private HashMap hashMap = new HashMap();


    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Trace: if two groups both list patient P, the first adds P to results and hashMap, and the
     * second skips it, so P shows once.
     */
    private void setParam(JSONArray result) throws JSONException {

        for (int i = 0; i < result.length(); i++) {
            JSONObject jsonObject = result.getJSONObject(i);
            // group is overwritten on each pass and holds the last parsed group after the loop.
            group = MyApplication.getInstance().getGson().fromJson(jsonObject.toString(), GroupBean.class);
            // 防止数据重复
            if (group.getRelationListVMList() != null) {
                for (GroupBean.RelationListVMListBean vMList : group.getRelationListVMList()
                ) {
                    if (hashMap.containsKey(vMList.getPatientId())) {
                        continue;
                    }
                    hashMap.put(vMList.getPatientId(), "");
                    results.add(vMList);
                }

            }
        }
        if (results.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);    //  查找无结果
            tv_start.setText("没找到患者");
        } else {
            llNoData.setVisibility(View.GONE);
        }

        // A new adapter is set on every response instead of updating the existing one.
        lv.setAdapter(new GroupMemberAdapter2(getActivity(), results));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_select_so;
    }

    @Override
    protected void setupViews() {
        results = new ArrayList();

        title.setHint("请输入手机号或患者姓名搜索");
        llNoData.setVisibility(View.VISIBLE);    //  查找无结果
        tv_start.setText("请输入内容进行搜索");
        title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action with non-empty text starts a request; returning true then
                // consumes the action, and false lets the view handle it by default.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(title.getText().toString())) {
                        searchPatients();
                        CommonUtils.toggleKeyboard(false, getActivity());

                        return true;
                    }
                }
                return false;
            }

        });
    }

    @OnClick({R.id.right_tx, R.id.back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.right_tx:// 搜索
                // Unlike the keyboard path, this search starts even with empty text. The request
                // is asynchronous, so this clear runs before the reply, and onSuccess clears
                // again.
                searchPatients();
                hashMap.clear();
                break;
        }
    }

    private void searchPatients() {

        DoctorApiClient.getInstance().searchPatientsByKeywords(getContext(), title.getText().toString(), new RequestCallback() {
            @Override
            public void onSuccess(int code, String message) {

                LogUtil.logError("dsds", message);
                // Clearing both before parsing makes each response replace the previous list and
                // restart the duplicate check.
                results.clear();
                hashMap.clear();
                // An empty body counts as no match; a body that is not a JSON array is only
                // logged.
                if (!message.equals("")) {
                    JSONArray result = null;
                    try {
                        result = new JSONArray(message);
                        setParam(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    llNoData.setVisibility(View.VISIBLE);    //  查找无结果
                    tv_start.setText("没找到患者");
                    lv.setAdapter(new GroupMemberAdapter2(getActivity(), results));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the earlier results stay in the list, and the panel reflects whether
                // any exist before the error message is shown.
                if (results.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);    //  查找无结果
                    tv_start.setText("没找到患者");
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                showToast(message);
            }
        });
    }

}
