/*
 * Shows a list of values as grid cells in a popup that spans the screen width and wraps its
 * height, and the cancel button closes it.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.sylavia.kykjinternetdoctor.R;

public class ParcelDrug extends BasePopup {



    @BindView(R.id.gv)
    GridView gv;

    /**
     * Backing list for the adapter; it is replaced on each fillGrid call.
     */
    ArrayList items;
    /**
     * fillGrid runs right after the base constructor and writes to gv, so gv must already be bound
     * when super returns; a null list throws there.
     */
    public ParcelDrug(Activity activity,ArrayList list) {
        super(activity);
        fillGrid(list);
    }

    /**
     * Wraps each element as a one-entry map under "txt", e.g. ["a","b"] becomes [{txt=a},{txt=b}];
     * SimpleAdapter shows each value's toString() in view R.id.name, and an empty list gives an
     * empty grid.
     */
    private void fillGrid(ArrayList list){
        items = new ArrayList();
        for(int i = 0;i<list.size();i++){
            Map map = new HashMap();
            map.put( "txt",list.get(i));
            items.add(map);
        }
        String []keys = new String[]{ "txt"};
        int []viewIds = new int[]{ R.id.name};
        // 适配器
        SimpleAdapter adapter = new SimpleAdapter(activity,items,R.layout.item_parcel_drug,keys,viewIds);
        // 显示
        gv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_parcel_drug;
    }

    @Override
    protected Object initContent(Activity context) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        return null;
    }

    @OnClick({R.id.cancel})
    public void onViewClicked(View view) {
        // Only R.id.cancel is wired, so every click that reaches this method dismisses the popup.
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
