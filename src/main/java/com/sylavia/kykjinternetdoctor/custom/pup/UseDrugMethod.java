/*
 * Lets the user pick how a medication is taken from a grid filled from a server usage dictionary.
 * The constructor stores the display TextView; initAdapter then creates the contents and
 * selectedCounts lists and the adapter before loadMethods requests the data. The request callback
 * appends each entry with a zero count and re-attaches the adapter. Taps reported through
 * onTypeSelected store the entry, its code and its text. Confirm shows the text in the display
 * view, passes the code to an optional listener, posts a 201 MessageEvent and closes; custom opens
 * ContainerActivity with type 1.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.adapter.DrugUseTypeAdapter;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.DrugUseType;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.fragment.manager.EventPoster;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.Navigator;

import java.util.ArrayList;

/**
 * @描述:用药方式
 */

public class UseDrugMethod extends BasePopup implements DrugUseTypeAdapter.OnTypeSelectedListener {

    private DrugUseTypeAdapter adapter;
    @BindView(R.id.gv)
    GridView gv;
    private OnMethodSelectListener listener;
    private DrugUseType.ContentBean selectedContent;
    private String code;
    /**
     * Confirm checks and displays text, not code; both stay null until the first tap.
     */
    private String text;
    /**
     * Holds the dictionary from the most recent successful load; onSuccess overwrites it and reads
     * its content from here.
     */
    DrugUseType response;
    /**
     * One zero count is added per loaded entry, so this list stays the same length as contents for
     * the adapter.
     */
    ArrayList selectedCounts;
    private TextView displayView;
    ArrayList<DrugUseType.ContentBean> contents;

    private void loadMethods() {
        DoctorApiClient.getInstance().getUsageDictionary(activity,new RequestCallback(){
            @Override
            public void onSuccess(int code, String response) {
                LogUtil.logError(className,"onSuccess: "+response.toString());
                // The qualified UseDrugMethod.this.response is needed because the callback's
                // String parameter, also named response, shadows the field.
                UseDrugMethod.this.response = MyApplication.getInstance().getGson().fromJson(response.toString(),DrugUseType.class);
                for (DrugUseType.ContentBean contentBean : UseDrugMethod.this.response.getContent()) {
                    contents.add(contentBean);
                    selectedCounts.add(0);
                }
                // The adapter is set again and notified so that the grid redraws with the appended
                // entries.
                gv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String response) {
                // Failure is only logged. The grid stays empty and confirm keeps refusing with a
                // toast.
                LogUtil.logError(className,"onFails: "+response);

            }
        });
    }

    private void initAdapter() {
        selectedCounts = new ArrayList<>();
        contents = new ArrayList<>();
        // The lists exist before loadMethods runs, because the constructor calls initAdapter
        // first.
        adapter = new DrugUseTypeAdapter(1, contents, selectedCounts);
        gv.setAdapter(adapter);
        adapter.setListener(this);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    public UseDrugMethod(Activity activity, TextView displayView) {
        super(activity);
        this.displayView = displayView;
        initAdapter();
        loadMethods();
    }


    @OnClick({R.id.cancel, R.id.confirm, R.id.custom})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.confirm:
                // With no tapped entry, text is null, so the toast shows and the popup stays open.
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(activity,"你还没有选择内容",Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    // The display shows the entry's text, while the listener below gets only its
                    // code.
                    displayView.setText(text + "");
                    if (listener != null) {
                        listener.onMethodSelected(code);
                    }
                    // Posts the selected entry through EventPoster under id 201; UseDrugFrequency
                    // posts its choice under 202.
                    EventPoster.getInstance().postEvent(new MessageEvent(201,"",selectedContent));


                }
                // falls through: a confirmed selection also closes the popup
            case R.id.cancel:
                dismiss();
                break;
            // custom keeps the popup open and launches ContainerActivity with container_key 1004
            // and type 1. UseDrugFrequency uses the same key with type 2.
            case R.id.custom:
                Bundle bundle = new Bundle();
                bundle.putInt("container_key", 1004);
                bundle.putInt("type", 1);
                Navigator.launchActivity(activity, ContainerActivity.class, bundle);
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_use_drug_method;
    }

    @Override
    protected Object initContent(Activity activity) {
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        return null;
    }

    @Override
    public void onTypeSelected(DrugUseType.ContentBean selectedContent) {
        // Each tap overwrites all three fields together, so code and text always come from the
        // same entry.
        this.selectedContent = selectedContent;
        code = selectedContent.getCode();
        text = selectedContent.getText();
    }

    public void setOnMethodSelectListener(OnMethodSelectListener listener) {
        this.listener = listener;
    }



    public interface OnMethodSelectListener {
        void onMethodSelected(String code);
    }

}
