package com.sylavia.kykjinternetdoctor.activity;

/**
 * Gives a fixed layout resource and opts out of the event bus; initViews does nothing.
 */
public class TestActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 2131427496;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initViews() {

    }
}
