/*
 * Wires the list activity's views by id into its fields. The back and right header views get
 * debouncing click listeners that forward to onClick. unbind nulls every field, detaches both
 * listeners and throws if called a second time.
 */
package com.brivavia.wisdom.ui.activity.sthd.socialEvent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class SocialEventListActivity_ViewBinding implements Unbinder {
	private SocialEventListActivity target;

	/**
	 * Kept so unbind can remove the click listeners attached below.
	 */
	private View headerBackView;
	private View headerRightView;

	public SocialEventListActivity_ViewBinding(SocialEventListActivity target) {
		// Searches from the window's decor view, so setContentView must already have run.
		this(target, target.getWindow().getDecorView());
	}

	public SocialEventListActivity_ViewBinding(SocialEventListActivity target, View source) {
		this.target = target;

		View view;
		// The quoted text names both the field and the method and appears in the error thrown when
		// the id is missing.
		view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
		target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
		headerBackView = view;
		// DebouncingOnClickListener ignores a click that arrives while an earlier one is still
		// pending. Otherwise it passes the view to onClick, whose switch tells back from right by
		// id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
		target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
		headerRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
		target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
		// Bound as a TextView to match the field's declared type.
		target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
		target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		SocialEventListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a repeat unbind fail at the check above.
		this.target = null;

		target.headerBack = null;
		target.headerTitle = null;
		target.headerRight = null;
		target.rlNoData = null;
		target.recyclerView = null;
		target.loadView = null;
		target.editText = null;
		target.lin = null;

		// The anonymous listeners capture the activity, so detaching them lets these views drop
		// that reference.
		headerBackView.setOnClickListener(null);
		headerBackView = null;
		headerRightView.setOnClickListener(null);
		headerRightView = null;
	}
}
