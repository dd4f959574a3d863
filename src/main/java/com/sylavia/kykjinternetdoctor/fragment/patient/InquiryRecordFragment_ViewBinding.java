package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds title and the list and routes back clicks to onViewClicked. The debouncing listener
 * ignores a click that arrives right after another.
 */
public class InquiryRecordFragment_ViewBinding implements Unbinder
{
	@UiThread public InquiryRecordFragment_ViewBinding(final InquiryRecordFragment target, View source)
	{

		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.mInquiryRecordLv = Utils.findRequiredViewAsType(source, R.id.mInquiryRecordLv, "field 'mInquiryRecordLv'", ListView.class);
		Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * Does nothing, so the views stay referenced after unbind.
	 */
	@Override public void unbind()
	{

	}
}
