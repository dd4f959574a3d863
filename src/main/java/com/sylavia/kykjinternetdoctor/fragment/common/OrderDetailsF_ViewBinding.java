/*
 * Binds OrderDetailsF's views and clicks for one inflated layout. The constructor stores each
 * found view in the fragment's package-visible fields and forwards clicks on the recover and back
 * views to onViewClicked through debouncing listeners. unbind nulls those fields and detaches both
 * listeners, and it may run only once.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

/**
 * OrderDetailsF 的视图绑定类
 */
public class OrderDetailsF_ViewBinding implements Unbinder {
    private OrderDetailsF target;
    /**
     * Clickable views are kept so unbind can detach their listeners; back has no field on the
     * target, so this is its only reference.
     */
    private View viewRecoverBtn;
    private View viewBack;

    @UiThread
    public OrderDetailsF_ViewBinding(final OrderDetailsF target, View source) {
        // Cleared in unbind; a null target marks the bindings as already released.
        this.target = target;
        // 绑定标题
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // 绑定订单状态
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
        // 绑定订单类型
        target.orderType = Utils.findRequiredViewAsType(source, R.id.orderType, "field 'orderType'", TextView.class);
        // 绑定订单金额
        target.orderMoney = Utils.findRequiredViewAsType(source, R.id.orderMoney, "field 'orderMoney'", TextView.class);
        // 绑定订单编号
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
        // 绑定患者姓名
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        // 绑定订单创建时间
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
        // 绑定问诊结束时间
        target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
        // 绑定恢复按钮
        View recoverBtnView = Utils.findRequiredView(source, R.id.recover_btn, "field 'recover_btn' and method 'onViewClicked'");
        // castView checks that the found view is a Button before it is stored.
        target.recover_btn = Utils.castView(recoverBtnView, R.id.recover_btn, "field 'recover_btn'", Button.class);
        viewRecoverBtn = recoverBtnView;
        recoverBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // 绑定返回按钮
        View backBtnView = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = backBtnView;
        backBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsF target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.orderStatus = null;
        target.orderType = null;
        target.orderMoney = null;
        target.orderNum = null;
        target.name = null;
        target.orderTime = null;
        target.endTime = null;
        target.recover_btn = null;

        // Removing the listeners drops their references to the fragment.
        viewRecoverBtn.setOnClickListener(null);
        viewRecoverBtn = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
