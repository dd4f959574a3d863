package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds title, the list, rl and ll, and routes back clicks to onViewClicked. A missing required
 * view id throws.
 */
public class InquiryRecord2Fragment_ViewBinding implements Unbinder
{
	@UiThread public InquiryRecord2Fragment_ViewBinding(final InquiryRecord2Fragment target, View source)
	{

		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.mInquiryRecordLv = Utils.findRequiredViewAsType(source, R.id.mInquiryRecordLv, "field 'mInquiryRecordLv'", ListView.class);
		target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
		target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
		Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * Does nothing, so the bound views stay referenced after unbind.
	 */
	@Override public void unbind()
	{

	}
}
