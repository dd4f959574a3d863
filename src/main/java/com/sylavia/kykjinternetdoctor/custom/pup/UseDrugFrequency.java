/*
 * Lets the user pick a medication frequency from a grid filled from a server dictionary, then
 * passes the choice back to the caller. The constructor stores a display TextView, and initView
 * requests the frequency list and creates the adapter over the contents and selectedCounts lists.
 * The request callback appends each entry with a zero count and re-attaches the adapter. The
 * adapter reports taps through onTypeSelected, which records the entry and its code. Confirm
 * writes the code into the display view, notifies an optional listener, posts a 202 MessageEvent
 * and closes; custom opens ContainerActivity instead.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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

public class UseDrugFrequency extends BasePopup implements DrugUseTypeAdapter.OnTypeSelectedListener {

    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.use_method)
    TextView use_method;
    private DrugUseTypeAdapter adapter;
    /**
     * contents and selectedCounts are the lists handed to the adapter. onSuccess appends to both
     * in step, adding one zero count per entry, and then calls notifyDataSetChanged.
     */
    ArrayList<DrugUseType.ContentBean> contents;
    private ArrayList<Integer> selectedCounts;
    private DrugUseType.ContentBean selectedContent;
    private TextView displayView;
    /**
     * Null until an entry is tapped; confirm tests it to decide whether anything was selected.
     */
    private String code;
    private OnDrugSelectListener listener;

    private void loadDrugUseTypes() {
      DoctorApiClient.getInstance().getFrequencyDictionary(activity,new RequestCallback(){
          @Override
          public void onSuccess(int code, String response) {
              LogUtil.logError(className,"onSuccess: "+response.toString());
              // The response is parsed with the application's Gson into DrugUseType. Its content
              // entries are appended to whatever contents already holds.
              DrugUseType type = MyApplication.getInstance().getGson().fromJson(response.toString(),DrugUseType.class);
              for (DrugUseType.ContentBean contentBean : type.getContent()) {
                  contents.add(contentBean);
                  selectedCounts.add(0);
              }
              gv.setAdapter(adapter);
              adapter.notifyDataSetChanged();
          }

          @Override
          public void onFailure(int code, String response) {
              // On failure only a log line is written. The grid stays empty and code stays null,
              // so confirm keeps showing the toast.
              LogUtil.logError(className,"onFails: "+response);

          }
      });
    }

    public UseDrugFrequency(Activity activity, TextView textView) {
        super(activity);
        this.displayView = textView;
        initView();
    }

    private void initView() {
        use_method.setText("用药频次");
        // setMinimumHeight takes pixels, so 155 is a raw pixel count, not dp.
        gv.setMinimumHeight(155);
        loadDrugUseTypes();
        contents = new ArrayList<>();
        selectedCounts = new ArrayList<>();
        adapter = new DrugUseTypeAdapter(2,contents, selectedCounts);
        gv.setAdapter(adapter);
        // The listener is registered so that grid taps call back into onTypeSelected.
        adapter.setListener(this);
    }

    @OnClick({R.id.cancel, R.id.confirm, R.id.custom})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.confirm:
                // With no selection the toast is shown and the return keeps the popup open.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(activity,"你还没有选择内容",Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    displayView.setText(code);
                    if (listener != null) {
                        // selectedContent is set together with code, so it is non-null here. The
                        // listener gets the code plus the entry's value.
                        listener.onDrugSelected(code, selectedContent.getValue());
                    }
                    // Posts the whole selected entry under id 201's neighbour 202 with an empty
                    // string; UseDrugMethod posts its choice under 201.
                    EventPoster.getInstance().postEvent(new MessageEvent(202,"",selectedContent));
                }
                // falls through: a confirmed selection also closes the popup
            case R.id.cancel:
                dismiss();
                break;
            case R.id.custom:
                // custom neither records a choice nor dismisses the popup. It opens
                // ContainerActivity with container_key 1004 and type 2 in the bundle.
                Bundle bundle = new Bundle();
                bundle.putInt("container_key", 1004);
                bundle.putInt("type", 2);
                Navigator.launchActivity(activity, ContainerActivity.class, bundle);
                break;

        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.popup_use_drug_frequency;
    }

    @Override
    protected Object initContent(Activity activity) {
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        return null;
    }

    @Override
    public void onTypeSelected(DrugUseType.ContentBean contentBean) {
        // Each tap replaces the previous choice; only the entry and its code are stored.
        selectedContent = contentBean;
        code = contentBean.getCode();
        contentBean.getText();
    }

    public void setOnDrugSelectListener(OnDrugSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDrugSelectListener {
        void onDrugSelected(String code,String usages);
    }

}
