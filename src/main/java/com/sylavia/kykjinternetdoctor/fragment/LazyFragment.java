/*
 * Runs the subclass's loadData once, only after the view has been created and the fragment has
 * been marked visible to the user. Either event can come first: onViewCreated and
 * setUserVisibleHint(true) each set their flag and then call tryLoadData, which checks all three
 * flags.
 */
package com.sylavia.kykjinternetdoctor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sylavia.kykjinternetdoctor.fragment.common.BaseFragment;

/**
 * @File: LazyFragment
 * @Description 懒加载
 */

public abstract class LazyFragment extends BaseFragment {
    boolean viewCreated = false;
    boolean visibleToUser = false;
    boolean needsLoad = true;

    private void tryLoadData() {
        if (this.viewCreated && visibleToUser && this.needsLoad) {
            this.loadData();
            // needsLoad is never set back to true, so later visibility changes do not load again
            // for this instance.
            this.needsLoad = false;
        }
    }

    public abstract void loadData();

    @Override
    public void onViewCreated (View view,
                               @Nullable Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
        viewCreated = true;
        tryLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.visibleToUser = true;
            tryLoadData();
        } else {
            this.visibleToUser = false;
        }
    }
}
