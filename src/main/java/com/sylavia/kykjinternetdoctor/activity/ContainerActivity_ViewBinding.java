/*
 * ButterKnife binding: the constructor finds the required topView inside source and assigns it to
 * the activity. unbind does nothing, so that reference stays set.
 */
package com.sylavia.kykjinternetdoctor.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class ContainerActivity_ViewBinding implements Unbinder {
	@UiThread
	public ContainerActivity_ViewBinding(ContainerActivity target, View source) {
		target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
	}

	@Override
	public void unbind() {
	}
}
