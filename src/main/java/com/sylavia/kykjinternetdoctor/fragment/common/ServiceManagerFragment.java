/*
 * Loads the product sales scopes and adds one row per entry to ll_container. The CONSULT_FREE
 * entry gets a 44dp header row that opens a ContainerActivity screen with container_key 2003 and
 * the whole parsed response. Every other entry gets an 80dp row whose checkbox sends its new state
 * through updateProductSalesScope. loadServices first blanks the "num" preference, and the header
 * row stores that entry's inventoryResetQuantity in it. When the launched screen returns result
 * code 200 for requestCode, the list is fetched again and rebuilt.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.sylavia.kykjinternetdoctor.R;

import com.sylavia.kykjinternetdoctor.activity.ContainerActivity;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.bean.ServiceMangerBean;
import com.sylavia.kykjinternetdoctor.service.ProductSalesApi;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.MyApplication;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

public class ServiceManagerFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;

    ProductSalesApi serviceApi;
    /**
     * Last parsed response; the header row passes this whole object, not only its own entry, to
     * the next screen.
     */
    ServiceMangerBean serviceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_manager;
    }

    @Override
    protected void setupViews() {
        title.setText("服务管理");
        serviceApi = new ProductSalesApi();
        loadServices();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 44dp at density
     * 2.75 gives 121.0 + 0.5, which becomes 121.
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void addServiceItem(ServiceMangerBean.ContentBean contentBean) {
        Context context = getContext();
        if (context == null) return;
        // A null entry adds no row.
        if (contentBean == null) return;

        if ("CONSULT_FREE".equals(contentBean.getProductCode())) {
            //咨询
            View view = View.inflate(context, R.layout.item_service_header, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(context, 44));
            view.setLayoutParams(layoutParams);
            ll_container.addView(view);
            // Stored as a string. Because loadServices blanks "num" first, it stays empty when no
            // CONSULT_FREE entry arrives.
            SharedPrefsUtil.putValue(context,"num",""+contentBean.getInventoryResetQuantity());
            view.setOnClickListener(view1 -> {
                FragmentActivity activity = getActivity();
                if(activity != null){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data",serviceBean);
                    bundle.putInt("container_key", 2003);
                    // Uses the fixed requestCode field, which onActivityResult compares against.
                    launchFragmentForResult(activity, ContainerActivity.class,requestCode,bundle);
                }
            });
        } else {
            View view = View.inflate(context, R.layout.item_service, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(context, 80));
            view.setLayoutParams(layoutParams);
            ll_container.addView(view);
            AppCompatCheckBox cb = view.findViewById(R.id.cb_switch);
            TextView tv = view.findViewById(R.id.tv_title);
            TextView tv_price = view.findViewById(R.id.tv_fee);
            tv.setText(contentBean.getProductText()+"设置");
            tv_price.setText(contentBean.getLongText());
            cb.setChecked(contentBean.isAvailable());
            // The listener reads isChecked after the box has toggled, so checked is the new state.
            // That state goes to the server, and the same value is passed to
            // ServiceSwitchCallback.
            cb.setOnClickListener(view1 -> {
                boolean checked = cb.isChecked();
                serviceApi.updateProductSalesScope(context,checked, contentBean.getProductCode(), null,
                        new ServiceSwitchCallback(this,checked));
            });
        }
    }


    private void loadServices() {
        Context context = getContext();
        if (context == null) return;
        SharedPrefsUtil.putValue(context,"num","");
        serviceApi.listProductSalesScopes(context, new StringCallback() {
            @Override
            public void onSuccess(String s) {
               if(s!=null){
                   LogUtil.logError(className+"onSuccess",s.toString());
                   serviceBean = MyApplication.getInstance().getGson().fromJson(s, ServiceMangerBean.class);
                   // 重新加载时先清空已有的条目
                   ll_container.removeAllViews();
                   // Rows are appended in the order of getContent().
                   for(ServiceMangerBean.ContentBean bean:serviceBean.getContent()){
                       addServiceItem(bean);
                   }
               }
            }

            @Override
            public void onFail(String s) {
                showToast(s);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stays 0; it is passed to launchFragmentForResult and matched in onActivityResult.
     */
    int requestCode = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only for result code 200 on this request. loadServices clears ll_container and
        // adds every row again.
        if(resultCode == 200 && this.requestCode == requestCode){
            loadServices();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                Activity activity = getActivity();
                if(activity!=null) activity.finish();
                break;
        }
    }

}
