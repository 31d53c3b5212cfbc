/*
 * Connects the fragment's fields and click handling to its inflated layout. Each required view is
 * looked up and assigned to the matching field. The three clickable views also get a debouncing
 * listener that forwards to the fragment's onClick, and they are kept here so unbind can detach
 * those listeners. unbind clears the fields and listeners, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class SignStatistic1Fragment_ViewBinding implements Unbinder {
	/**
	 * Set to null on unbind, which marks the bindings as cleared.
	 */
	private SignStatistic1Fragment target;

	private View viewFabSwitchScreen;
	private View viewFabFirst;
	private View viewRlAcademicSelect;

	public SignStatistic1Fragment_ViewBinding(final SignStatistic1Fragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is missing from the layout; the description names
		// the field and method for that error.
		view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
		target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
		viewFabSwitchScreen = view;
		// ButterKnife's debouncing listener ignores a click arriving too soon after another.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
		target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
		viewFabFirst = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Views without click handling are only looked up and cast.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.llTopAction = Utils.findRequiredViewAsType(source, R.id.llTopAction, "field 'llTopAction'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.rlAcademicSelect, "field 'rlAcademicSelect' and method 'onClick'");
		target.rlAcademicSelect = Utils.castView(view, R.id.rlAcademicSelect, "field 'rlAcademicSelect'", RelativeLayout.class);
		viewRlAcademicSelect = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.llGradeSelect = Utils.findRequiredViewAsType(source, R.id.llGradeSelect, "field 'llGradeSelect'", LinearLayout.class);
		target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
		target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
	}

	@Override
	public void unbind() {
		SignStatistic1Fragment target = this.target;
		// A second unbind call throws here instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.fabSwitchScreen = null;
		target.fabFirst = null;
		target.tvTitle = null;
		target.llTopAction = null;
		target.rlAcademicSelect = null;
		target.llGradeSelect = null;
		target.tvAcademic = null;
		target.tvGrade = null;

		// Removing the listeners stops the views from holding the fragment through their click
		// callbacks.
		viewFabSwitchScreen.setOnClickListener(null);
		viewFabSwitchScreen = null;
		viewFabFirst.setOnClickListener(null);
		viewFabFirst = null;
		viewRlAcademicSelect.setOnClickListener(null);
		viewRlAcademicSelect = null;
	}
}
