package com.sylavia.kykjinternetdoctor.activity;

/**
 * Returns 0 as its layout id and does not use the event bus.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initViews() {

    }
}
