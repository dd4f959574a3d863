/*
 * Shows an income detail list with a date filter button. setupViews fills a ListView through a
 * SimpleAdapter with six identical rows built in code, mapping each row's type, date and income
 * keys to text views in the item layout. Tapping the filter text opens a SelectDate popup at the
 * bottom with a year range and dims the background. The back button closes the activity.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.custom.pup.SelectDate;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.DateUtils;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomeDetailsF extends BaseFragment {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.right_tx)
    TextView right_tx;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.null_data)
    ImageView null_data;

    @Override
    protected int getLayoutId() {
        return R.layout.f_income_details;
    }

    @Override
    protected void setupViews() {
        right_tx.setVisibility(View.VISIBLE);
        right_tx.setText("日期筛选");
        title.setText("收益明细");

        List<Map<String,Object>> list=new ArrayList<>();
        // fro and to are parallel arrays: the key at index i fills the view at index i, so both
        // must keep the same length and order.
        String [] fro={"type","date","income"};
        int [] to={R.id.type,R.id.date,R.id.income};
        // Every row gets the same three values.
        for (int i = 0; i < 6; i++) {
            Map map=new HashMap<String,Object>();
            map.put("type","网络门诊订单");
            map.put("date","2018 10 3");
            map.put("income","+ 60");
            list.add(map);
        }
        SimpleAdapter simpleAdapter=new SimpleAdapter(getContext(),list,R.layout.item_income_details,fro,to);
        lv.setAdapter(simpleAdapter);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @OnClick({R.id.back, R.id.right_tx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.right_tx:
                // The start year is the first four characters of a stored preference string (or of
                // its default), parsed with Integer.valueOf, which throws if those characters are
                // not digits; the end year is the current year.
                SelectDate selectDate = new SelectDate(getActivity(), Integer.valueOf(SharedPrefsUtil.getPrefs().getString("2018-08-07 17:04:34", "2018-01-01 00:00:00").substring(0,4)), Integer.valueOf(DateUtils.getCurrentYear()));
                selectDate.setListener(new SelectDate.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date, String year, String month) {
                    }

                    @Override
                    public void cancel() {
                    }
                });
                selectDate.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                CommonUtils.dimBackground(selectDate,getActivity());
                break;
        }
    }
}
