/*
 * Connects a GroupFragment to its inflated view. The constructor looks up the title, save text and
 * list views by id and assigns them to the fragment's fields. It also routes clicks on the save
 * text and on the back view to the fragment's OnClick. unbind undoes this, and because target is
 * cleared first, any later call returns early.
 */
package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupFragment_ViewBinding implements Unbinder
{
	private GroupFragment target;

	private View viewRightTv;

	private View viewBack;

	@UiThread public GroupFragment_ViewBinding(final GroupFragment target, View source)
	{
		this.target = target;

		target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
		// The save text is both a bound field and a click source, so a single lookup serves both.
		View view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'OnClick'");
		target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
		viewRightTv = view;
		// A debouncing listener drops closely repeated taps, so one burst of taps does not run
		// several saves.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.OnClick(v);
			}
		});
		target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
		// The back view has no field on the fragment; it is kept here only so that unbind can
		// remove its listener.
		viewBack = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
		viewBack.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override public void doClick(View v)
			{
				target.OnClick(v);
			}
		});
	}

	/**
	 * Clears the fragment's view references and removes the click listeners.
	 */
	@Override public void unbind()
	{
		GroupFragment target = this.target;
		if (target == null) return;
		this.target = null;

		target.titleTv = null;
		target.rightTv = null;
		target.rv = null;

		viewRightTv.setOnClickListener(null);
		viewRightTv = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
	}
}
