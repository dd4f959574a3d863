/*
 * Binds OftenUseTemplateF's views and clicks for one inflated layout. The constructor finds each
 * view in source by id, stores it in the fragment's package-visible fields, and attaches
 * debouncing click listeners that all forward to onViewClicked. unbind reverses this by nulling
 * those fields and detaching the listeners. It must be built after the layout exists, and unbind
 * may run only once.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

/**
 * OftenUseTemplateF 的视图绑定类
 */
public class OftenUseTemplateF_ViewBinding implements Unbinder {
    private OftenUseTemplateF target;
    /**
     * The clickable views are kept here as well, because the refresh view has no field on the
     * target and every listener must be detached in unbind.
     */
    private View viewRb2;
    private View viewRb1;
    private View viewBack;
    private View viewRightTx;
    private View viewRefresh;

    @UiThread
    public OftenUseTemplateF_ViewBinding(final OftenUseTemplateF target, View source) {
        // Kept so unbind can clear the fragment's fields; a null target means the bindings were
        // already cleared.
        this.target = target;
        // 绑定无网络页面
        target.no_net_pag = Utils.findRequiredViewAsType(source, R.id.no_net_pag, "field 'no_net_pag'", RelativeLayout.class);
        // 绑定历史处方模式选择按钮
        View rb2View = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onViewClicked'");
        target.rb2 = Utils.castView(rb2View, R.id.rb2, "field 'rb2'", RadioButton.class);
        viewRb2 = rb2View;
        // Butter Knife's DebouncingOnClickListener drops a click that follows another too quickly,
        // so one tap cannot run onViewClicked twice.
        rb2View.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // 绑定模板模式选择按钮
        View rb1View = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onViewClicked'");
        target.rb1 = Utils.castView(rb1View, R.id.rb1, "field 'rb1'", RadioButton.class);
        viewRb1 = rb1View;
        rb1View.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // 绑定空视图布局
        target.show_blank = Utils.findRequiredViewAsType(source, R.id.show_blank, "field 'show_blank'", RelativeLayout.class);
        // 绑定删除按钮
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        // 绑定返回按钮
        View backView = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(backView, R.id.back, "field 'back'", RelativeLayout.class);
        viewBack = backView;
        backView.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // 绑定标题
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // 绑定编辑按钮
        View statusView = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'onViewClicked'");
        target.right_tx = Utils.castView(statusView, R.id.right_tx, "field 'right_tx'", TextView.class);
        viewRightTx = statusView;
        statusView.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // 绑定GridView
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
        // 绑定提示文本
        target.tx_hint = Utils.findRequiredViewAsType(source, R.id.tx_hint, "field 'tx_hint'", TextView.class);
        // 绑定刷新按钮
        View refreshBtnView = Utils.findRequiredView(source, R.id.refresh, "method 'onViewClicked'");
        viewRefresh = refreshBtnView;
        refreshBtnView.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OftenUseTemplateF target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.no_net_pag = null;
        target.rb2 = null;
        target.rb1 = null;
        target.show_blank = null;
        target.delete = null;
        target.back = null;
        target.title = null;
        target.right_tx = null;
        target.gv = null;
        target.tx_hint = null;

        // Detaching the listeners drops their references to the fragment, so the views no longer
        // hold it.
        viewRb2.setOnClickListener(null);
        viewRb2 = null;

        viewRb1.setOnClickListener(null);
        viewRb1 = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        viewRightTx.setOnClickListener(null);
        viewRightTx = null;

        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
    }
}
