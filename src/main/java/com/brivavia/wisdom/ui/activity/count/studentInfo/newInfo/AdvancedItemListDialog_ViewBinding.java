/*
 * Connects the title, list, divider and both buttons of AdvancedItemListDialog to their views, and
 * sends clicks on either button to the dialog's onClick. unbind sets the fields to null and
 * removes the button click listeners.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AdvancedItemListDialog_ViewBinding implements Unbinder {
	private AdvancedItemListDialog target;

	/**
	 * The button views are kept here so that unbind can remove their click listeners after the
	 * dialog's fields are cleared.
	 */
	private View btnAction1View;
	private View btnAction2View;

	@UiThread
	public AdvancedItemListDialog_ViewBinding(final AdvancedItemListDialog target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.viewSplit = Utils.findRequiredView(source, R.id.viewSplit, "field 'viewSplit'");
		// The same view is looked up once and is used both for the field and for the click
		// listener.
		view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
		target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
		btnAction1View = view;
		// DebouncingOnClickListener from ButterKnife ignores rapid repeated clicks before it calls
		// doClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
		target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
		btnAction2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		AdvancedItemListDialog target = this.target;
		// A second unbind throws, because target is set to null on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.recyclerView = null;
		target.viewSplit = null;
		target.btnAction1 = null;
		target.btnAction2 = null;

		// The listeners are removed so the buttons no longer call into the dialog after unbinding.
		btnAction1View.setOnClickListener(null);
		btnAction1View = null;
		btnAction2View.setOnClickListener(null);
		btnAction2View = null;
	}
}
