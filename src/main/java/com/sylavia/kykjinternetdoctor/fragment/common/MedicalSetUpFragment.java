/*
 * Edits the free consult product's settings, availability and a quantity, and saves them to the
 * server. setupViews reads a ServiceMangerBean from the intent's data extra, finds the item with
 * code CONSULT_FREE to preset the check box and the dialog's reset quantity, and shows the last
 * number saved in preferences. Picking a value in MedicalDialog strips Chinese characters, then
 * shows and stores what remains under num. The save button sends the check box state and that
 * number through ProductSalesApi, then returns result code 200 and closes.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.download.StringCallback;
import com.sylavia.kykjinternetdoctor.bean.ServiceMangerBean;
import com.sylavia.kykjinternetdoctor.custom.pup.MedicalDialog;
import com.sylavia.kykjinternetdoctor.service.ProductSalesApi;
import com.sylavia.kykjinternetdoctor.util.CommonUtils;
import com.sylavia.kykjinternetdoctor.util.LogUtil;
import com.sylavia.kykjinternetdoctor.util.SharedPrefsUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MedicalSetUpFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.v7cb)
    AppCompatCheckBox v7cb;
    @BindView(R.id.tv_num)
    TextView tvNum;
    ProductSalesApi presenter;
    MedicalDialog dialog;

    @BindView(R.id.right_tx)
    TextView rightTx;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medical_setup;
    }

    @Override
    protected void setupViews() {
        title.setText("义诊设置");
        rightTx.setVisibility(View.VISIBLE);
        rightTx.setText("保存");
        presenter = new ProductSalesApi();
        ServiceMangerBean serviceMangerBean = getActivity().getIntent().getExtras().getParcelable("data");
        List<ServiceMangerBean.ContentBean> content = serviceMangerBean.getContent();
        // This default reaches MedicalDialog when no CONSULT_FREE item is in the content list.
        int inventoryResetQuantity = 1;
        for (ServiceMangerBean.ContentBean contentBean : content) {
            if ("CONSULT_FREE".equals(contentBean.getProductCode())) {
                v7cb.setChecked(contentBean.isAvailable());
                inventoryResetQuantity = contentBean.getInventoryResetQuantity();
                // The shown number comes from the num preference, defaulting to 0, rather than
                // from the bean, so it reflects the last value picked and saved.
                tvNum.setText("" + SharedPrefsUtil.getPrefs().getString("num","0"));
                break;
            }
        }
        dialog = new MedicalDialog(getActivity(), inventoryResetQuantity);
        dialog.setListener(new MedicalDialog.OnPickListener() {
            @Override
            public void onSelected(String text) {

                if (!TextUtils.isEmpty(text)) {
                    // The pattern matches one character in the CJK range, and replacing all
                    // matches removes them; for example, 5次 becomes 5.
                    LogUtil.logError("dsdsd", text.replaceAll("[\\u4e00-\\u9fa5]", ""));
                    Matcher m = Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text);
                    tvNum.setText(m.replaceAll(""));
                    // Persisted so that the next time this screen opens it shows the same number.
                    SharedPrefsUtil.putValue(getContext(),"num",m.replaceAll(""));
                }
                // The dialog is dismissed whether or not a value was picked.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.back, R.id.rl_zone, R.id.right_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.rl_zone:
                CommonUtils.dimBackground(dialog, getActivity());
                dialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.right_tx:
                // Integer.valueOf on the shown text throws NumberFormatException if the text is
                // not a plain integer, for example if it is empty after stripping.
                presenter.updateProductSalesScope(getActivity(), v7cb.isChecked(), "CONSULT_FREE", Integer.valueOf(tvNum.getText().toString()), new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The reply may arrive after the fragment is detached, so the activity is
                        // checked before use; result code 200 tells the caller the save succeeded.
                        if (result != null && getActivity() != null) {
                            showToast("保存成功");
                            getActivity().setResult(200);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });
                break;
        }
    }
}
