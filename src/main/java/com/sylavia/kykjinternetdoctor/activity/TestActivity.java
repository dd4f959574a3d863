/*
 * Minimal BaseActivity screen that shows the activity_test layout, opts out of the event bus and
 * sets up no views.
 */
package com.sylavia.kykjinternetdoctor.activity;

import com.sylavia.kykjinternetdoctor.R;

public class TestActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initViews() {

    }
}
