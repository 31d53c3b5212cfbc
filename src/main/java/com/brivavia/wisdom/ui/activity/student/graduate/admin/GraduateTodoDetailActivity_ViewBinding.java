/*
 * Connects GraduateTodoDetailActivity's view fields and its onClickView handler to views found
 * under a root view. The constructor looks up each id, assigns it to the activity field, and wraps
 * click listeners in DebouncingOnClickListener so that every click reaches onClickView. It keeps
 * its own references to the five clickable views so that unbind can detach their listeners. unbind
 * clears everything and can run only once.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class GraduateTodoDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Becomes null in unbind, which is how a second unbind is detected.
	 */
	private GraduateTodoDetailActivity target;
	
	/**
	 * The five clickable views are kept only so that unbind can remove their listeners.
	 */
	private View headerBackView;
	private View uploadBtnView;
	private View actionBtnView;
	private View downloadModelView;
	private View downloadListView;
	
	public GraduateTodoDetailActivity_ViewBinding(GraduateTodoDetailActivity target) {
		// For an activity, the window's decor view serves as the root for every lookup.
		this(target, target.getWindow().getDecorView());
	}
	
	public GraduateTodoDetailActivity_ViewBinding(final GraduateTodoDetailActivity target, View source) {
		this.target = target;
		
		View view;
		// findRequiredView throws if the id is missing from the layout, so a layout change that
		// drops one of these ids fails right away on bind.
		view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
		target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
		headerBackView = view;
		// The debouncing wrapper filters rapid repeat clicks before passing the view on to
		// onClickView.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickView(clicked);
			}
		});
		// Views without a click handler are looked up and cast in a single call.
		target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
		target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
		view = Utils.findRequiredView(source, R.id.uploadBtn, "field 'uploadBtn' and method 'onClickView'");
		target.uploadBtn = Utils.castView(view, R.id.uploadBtn, "field 'uploadBtn'", TextView.class);
		uploadBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickView(clicked);
			}
		});
		target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
		view = Utils.findRequiredView(source, R.id.actionBtn, "field 'actionBtn' and method 'onClickView'");
		target.actionBtn = Utils.castView(view, R.id.actionBtn, "field 'actionBtn'", TextView.class);
		actionBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickView(clicked);
			}
		});
		// The two download rows have no activity field; they are bound only for clicks.
		view = Utils.findRequiredView(source, R.id.llDownloadModel, "method 'onClickView'");
		downloadModelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickView(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.llDownloadGraduateStudentList, "method 'onClickView'");
		downloadListView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickView(clicked);
			}
		});
	}
	
	@Override
	public void unbind() {
		GraduateTodoDetailActivity target = this.target;
		// Calling unbind twice throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.headerBack = null;
		target.headerTitle = null;
		target.headerRight = null;
		target.tvTitle = null;
		target.tvTime = null;
		target.uploadBtn = null;
		target.tvEndTime = null;
		target.actionBtn = null;
		
		// Detaching the listeners drops their references to the activity held by the views.
		headerBackView.setOnClickListener(null);
		headerBackView = null;
		uploadBtnView.setOnClickListener(null);
		uploadBtnView = null;
		actionBtnView.setOnClickListener(null);
		actionBtnView = null;
		downloadModelView.setOnClickListener(null);
		downloadModelView = null;
		downloadListView.setOnClickListener(null);
		downloadListView = null;
	}
}
