/*
 * Shows a list of locations fetched from the server in a full-width popup a quarter of the screen
 * high. The tapped entry's text and id go to a CampusSelectListener before the popup closes.
 * initContent sizes the popup and builds the list, which starts empty and fills once the request
 * succeeds; a failed request shows the error and closes the popup. locations and items are kept in
 * the same order, so a list position indexes both.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.BindView;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.DoctorApiClient;
import com.sylavia.kykjinternetdoctor.bean.HospitalLocationBean;
import com.sylavia.kykjinternetdoctor.http.request.RequestCallback;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 设置医院选择下拉列表
 */
public class SelectOnCampus extends BasePopup {



    @BindView(R.id.lv)
    ListView lv;


    private CampusSelectListener listener;

    public SelectOnCampus(Activity activity){
        super(activity);
    }

    /**
     * Row maps for the adapter, one txt entry per location. The adapter holds this same list, so
     * rows added later show after notifyDataSetChanged.
     */
    private List items;
    private SimpleAdapter adapter;

    private List<HospitalLocationBean.ContentBean> locations;

    private void loadHospitals(){
        DoctorApiClient.getInstance().getDepartments(activity, new RequestCallback() {
            @Override
            public void onSuccess(int code, String response) {
                LogUtil.logError(className+"onSuccess",response.toString());
                HospitalLocationBean hospital = MyApplication.getInstance().getGson().fromJson(response.toString(), HospitalLocationBean.class);
                // locations is replaced by the parsed content, and its rows are appended to items
                // in the same order, e.g. two entries yield rows 0 and 1 matching locations 0 and
                // 1.
                locations = hospital.getContent();
                LogUtil.logError(className, hospital.getContent().size()+"");
                for (int i = 0; i < locations.size(); i++) {
                    Map map = new HashMap();
                    map.put( "txt",locations.get(i).getText());
                    items.add(map);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String error) {
                // The toast appears only for a non-empty error, but the popup is dismissed either
                // way.
                if(!TextUtils.isEmpty(error)) Toast.makeText(activity,error, Toast.LENGTH_SHORT).show();
                LogUtil.logError(className,error);
                dismiss();
            }
        });
    }


    /**
     * Needs lv bound before initContent calls it. The adapter is set before the request starts, so
     * the response can update it.
     */
    private void initList(){
        locations = new ArrayList<>();
        items = new ArrayList();
        String []keys = new String[]{ "txt"};
        int []viewIds = new int[]{ R.id.name};
        // 适配器
        adapter = new SimpleAdapter(activity,items,R.layout.item_on_campus,keys,viewIds);
        // 显示
        lv.setAdapter(adapter);
        loadHospitals();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(listener != null){
                        // Before the response arrives the list has no rows, so no click can reach
                        // this while locations is empty.
                        listener.onCampusSelected(locations.get(position).getText(), locations.get(position).getId());
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_select_on_campus;
    }

    @Override
    protected Object initContent(Activity context) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(screenHeight/4);
        initList();
        return null;
    }





    public void setListener(CampusSelectListener listener) {
        this.listener = listener;
    }

    public interface CampusSelectListener{
        void onCampusSelected(String des, String id);
    }
}
