/*
 * Declares a popup that holds a year wheel and a month wheel bound from its layout, and routes
 * clicks on its cancel and sure controls to a single handler.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.sylavia.kykjinternetdoctor.R;

public class IncomeDialog extends BasePopup {
    @BindView(R.id.wv_years)
    WheelView wvYears;
    @BindView(R.id.wv_month)
    WheelView wvMonth;

    protected IncomeDialog() {
        super(null);
    }

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected Object initContent(Activity activity) {
        throw new AbstractMethodError();
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        throw null;
    }
}
