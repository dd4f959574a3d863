/*
 * A fragment with layout id 0, an empty setupViews and event bus registration turned off.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

public class IncomeExplainF extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }
}
