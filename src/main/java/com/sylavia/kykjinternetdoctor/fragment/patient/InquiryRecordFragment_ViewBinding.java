/*
 * Connects an InquiryRecordFragment to its inflated view. The constructor assigns the title and
 * the list by id and routes clicks on the back view to onViewClicked. unbind nulls those fields
 * and removes the listener, and it returns early once the binding is already unbound.
 */
package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InquiryRecordFragment_ViewBinding implements Unbinder
{
	private InquiryRecordFragment target;

	private View viewBack;

	@UiThread public InquiryRecordFragment_ViewBinding(final InquiryRecordFragment target, View source)
	{
		this.target = target;

		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.mInquiryRecordLv = Utils.findRequiredViewAsType(source, R.id.mInquiryRecordLv, "field 'mInquiryRecordLv'", ListView.class);
		View view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
		// The back view is kept only so that unbind can remove its listener, since the fragment
		// has no field for it.
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener()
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
		InquiryRecordFragment target = this.target;
		if (target == null) return;
		// target is cleared before the fields are, so a repeated unbind call returns at the check
		// above.
		this.target = null;

		target.title = null;
		target.mInquiryRecordLv = null;

		viewBack.setOnClickListener(null);
		viewBack = null;
	}
}
