/*
 * Shows the doctor's saved common phrases in a grid, fetched from the server by a statement
 * category derived from the launching intent's "type" extra. setupViews must run
 * resolveStatementType (through setupAdapter) before loadExpressions, because both the list
 * request and later uploads send statementType. The title button toggles an edit mode whose only
 * state is the button's own text, and it notifies an optional IndexCallback. New phrases arrive as
 * an event-bus message, are posted to the server, and are then inserted at the head of the
 * contents list that backs the adapter.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.OftenStatementAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.CommonExpresssionBean;
import com.sylavia.kykjinternetdoctor.bean.CreateCommonExprssion;
import com.sylavia.kykjinternetdoctor.callback2.IndexCallback;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.NetworkUtil;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;

/**
 * 常用语页面
 */
public class UsefulExpressionsF extends BaseFragment implements OftenStatementAdapter.EmptyListListener {
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_tx)
    TextView right_tx;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.no_net_pag)
    RelativeLayout no_net_pag;
    @BindView(R.id.show_blank)
    RelativeLayout show_blank;

    /**
     * Reassigned in uploadExpression; right_tx clicks notify whichever instance is current.
     */
    OftenStatementAdapter adapter;
    /**
     * Backing list passed to every adapter instance; loadExpressions appends server results to it
     * and uploadExpression inserts new items at index 0.
     */
    private ArrayList<CommonExpresssionBean.ContentBean> contents;
    /**
     * Receives one false per entry in contents after each load.
     */
    private ArrayList<Boolean> selected;
    /**
     * Optional; set through setEditListener and null-checked before each call, so the edit toggle
     * works without one.
     */
    private IndexCallback editListener;
    private String type;

    /**
     * Server category STATEMENT, DIAGNOSIS or OVER_QUANTITY; stays null when type matches none of
     * the cases in resolveStatementType.
     */
    private String statementType;

    @Override
    protected int getLayoutId() {
        return R.layout.common_explain_m5;
    }

    @Override
    protected void setupViews() {
        // Throws if the activity was started without extras, and a null "type" makes the switch in
        // resolveStatementType throw NullPointerException.
        type = getActivity().getIntent().getExtras().getString("type");

        right_tx.setVisibility(View.VISIBLE);
        right_tx.setText("编辑");
        title.setText("常用语");
        setupAdapter();
        loadExpressions();
    }

    @OnClick({R.id.back, R.id.right_tx, R.id.reload_pag, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.add:
                Bundle bundle = new Bundle();
                // ContainerActivity receives key 1004 and type 3; a phrase added there is uploaded
                // only when event 102 reaches onEventMainThread.
                bundle.putInt("container_key", 1004);
                bundle.putInt("type", 3);
                launchActivityWithExtras(getActivity(), ContainerActivity.class, bundle);
                break;
            case R.id.right_tx:
                // The button text acts as the edit flag: "编辑" means not editing, so this branch
                // enters edit mode, sends 2 and swaps add for delete; the else branch sends 1 and
                // reverses it.
                if (right_tx.getText().equals("编辑")) {
                    right_tx.setText("完成");
                    if (editListener != null) editListener.onIndexSelected(2);
                    add.setVisibility(View.GONE);
                    delete.setVisibility(View.VISIBLE);
                } else {
                    if (editListener != null) editListener.onIndexSelected(1);
                    add.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.GONE);
                    right_tx.setText("编辑");
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.reload_pag:
                loadExpressions();
                break;
        }
    }

    private void loadExpressions() {
        DoctorApiClient.getInstance().getStatementList(getContext(), statementType, new RequestCallback() {
            @Override
            public void onSuccess(int mode, String result) {
                LogUtil.logError(className, result.toString());
                no_net_pag.setVisibility(View.GONE);
                CommonExpresssionBean bean = MyApplication.getInstance().getGson().fromJson(result.toString(), CommonExpresssionBean.class);
                // Appends rather than replaces, then adds one false to selected for every entry
                // now in contents.
                contents.addAll(bean.getContent());
                for (CommonExpresssionBean.ContentBean content : contents) {
                    selected.add(false);
                }
                // An empty result shows the blank placeholder and a non-empty one hides it.
                if (contents.size() == 0) {
                    show_blank.setVisibility(View.VISIBLE);
                } else {
                    show_blank.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String info) {
                // With no connection the no-network page is shown, and a reload_pag click calls
                // loadExpressions again; otherwise the server's message is toasted and the blank
                // placeholder shown.
                if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
                    no_net_pag.setVisibility(View.VISIBLE);
                } else {
                    showToast(info);
                    no_net_pag.setVisibility(View.GONE);
                    show_blank.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void setEditListener(IndexCallback h) {
        this.editListener = h;
    }

    /**
     * 新增常用语
     */
    private void uploadExpression(String content) {
        // The request carries the stored user id (empty string when none is saved), the text and
        // the current statementType, and it is serialised with the app's shared Gson.
        CreateCommonExprssion expressionsRequest = new CreateCommonExprssion();
        expressionsRequest.setDoctorId((String) SharedPrefsUtil.getValue(context, "userid", ""));
        expressionsRequest.setOftenStatement(content);
        expressionsRequest.setOftenStatementType(statementType);
        DoctorApiClient.getInstance().postVisitItem(getContext(), MyApplication.getInstance().getGson().toJson(expressionsRequest), new RequestCallback() {
            @Override
            public void onSuccess(int mode, String result) {
                showToast("添加成功");
                // The response is parsed as the single created item and placed first, so the
                // newest phrase heads the grid.
                CommonExpresssionBean.ContentBean contentBean = MyApplication.getInstance().getGson().fromJson(result.toString(), CommonExpresssionBean.ContentBean.class);
                contents.add(0, contentBean);
                show_blank.setVisibility(View.GONE);
                // A new adapter is built and bound, and the empty-list listener is registered
                // again, instead of notifying the old adapter.
                adapter = new OftenStatementAdapter(contents, UsefulExpressionsF.this, delete);
                gv.setAdapter(adapter);
                adapter.setListener(UsefulExpressionsF.this);
            }

            @Override
            public void onFailure(int errorCode, String info) {
                showToast(info);
            }
        });
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // 事件 102 携带新常用语的内容
        if (event.getCode() == 102) {
            uploadExpression(event.getMessage());
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    private void setupAdapter() {
        resolveStatementType();
        contents = new ArrayList<>();
        selected = new ArrayList<>();
        adapter = new OftenStatementAdapter(contents, this, delete);
        gv.setAdapter(adapter);
        adapter.setListener(this);
    }

    private void resolveStatementType() {
        switch (type) {
            case "suit":
                statementType = "STATEMENT";
                break;
            case "diagnose":
                statementType = "DIAGNOSIS";
                break;
            case "over":
                statementType = "OVER_QUANTITY";
                break;
        }
    }

    @Override
    public void onEmptyChanged(Boolean visible) {
        if (visible) {
            show_blank.setVisibility(View.VISIBLE);
        } else {
            show_blank.setVisibility(View.GONE);
        }
    }
}
