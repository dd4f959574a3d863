/*
 * Connects an InquiryRecord2Fragment to its inflated view. The constructor assigns the title, the
 * list and the rl and ll containers by id, and routes clicks on the back view to onViewClicked.
 * unbind nulls those fields and removes the listener, and it returns early if the binding is
 * already unbound.
 */
package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InquiryRecord2Fragment_ViewBinding implements Unbinder
{
	private InquiryRecord2Fragment target;

	private View viewBack;

	@UiThread public InquiryRecord2Fragment_ViewBinding(final InquiryRecord2Fragment target, View source)
	{

		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.mInquiryRecordLv = Utils.findRequiredViewAsType(source, R.id.mInquiryRecordLv, "field 'mInquiryRecordLv'", ListView.class);
		target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
		target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
		this.target = target;
		// The back view has no field on the fragment; it is kept here only so that unbind can
		// remove its listener.
		viewBack = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
		// A debouncing listener drops closely repeated taps on the back view.
		viewBack.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * Clears the bound views and the back click listener.
	 */
	@Override public void unbind()
	{
		InquiryRecord2Fragment target = this.target;
		if (target == null) return;
		// target is cleared before the fields are, so a second unbind call stops at the null check
		// above.
		this.target = null;

		target.title = null;
		target.mInquiryRecordLv = null;
		target.rl = null;
		target.ll = null;

		viewBack.setOnClickListener(null);
		viewBack = null;
	}
}
