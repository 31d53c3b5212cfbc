/*
 * Connects the six @BindView fields of AdvancedClassListFragment to views looked up by id in the
 * inflated layout, and sets them back to null in unbind.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class AdvancedClassListFragment_ViewBinding implements Unbinder {
	private AdvancedClassListFragment target;

	@UiThread
	public AdvancedClassListFragment_ViewBinding(AdvancedClassListFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from the layout or the view has a
		// different type; the quoted field name is used in that error message.
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
		target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
		target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
		target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
		target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		AdvancedClassListFragment target = this.target;
		// unbind works only once; a second call throws, because target is set to null on the first
		// call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etSearch = null;
		target.lin = null;
		target.loadView = null;
		target.recyclerView = null;
		target.rlNoData = null;
		target.filterRecyclerView = null;
	}
}
