/*
 * Connects MeetingVoteActivity's annotated view fields to views found under a source view, and
 * sends clicks on header_back and header_right to target.onClick through debouncing listeners. The
 * one-argument constructor searches the activity window's decor view. unbind clears every field
 * and detaches both click listeners. It may run only once, because a second call throws
 * IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class MeetingVoteActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind. A null value marks the bindings as already cleared.
	 */
	private MeetingVoteActivity target;

	/**
	 * Holds the two views that have click listeners, so unbind can detach those listeners.
	 */
	private View headerBackView;
	private View headerRightView;

	public MeetingVoteActivity_ViewBinding(MeetingVoteActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public MeetingVoteActivity_ViewBinding(MeetingVoteActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is not found under source. The description text names
		// the field and method in that error message.
		view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
		target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
		headerBackView = view;
		// DebouncingOnClickListener ignores rapid repeat clicks and then calls doClick, which
		// forwards the clicked view to the activity's onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Views without click handlers are found and cast to their type in one step.
		target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
		target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
		headerRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.meetVoteSrl = Utils.findRequiredViewAsType(source, R.id.meet_vote_srl, "field 'meetVoteSrl'", SwipeRefreshLayout.class);
		target.meetVoteRv = Utils.findRequiredViewAsType(source, R.id.meet_vote_rv, "field 'meetVoteRv'", RecyclerView.class);
		target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
		target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copies the target to a local first and then clears the field, so a later call fails the
		// null check instead of clearing twice.
		MeetingVoteActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.headerBack = null;
		target.headerTitle = null;
		target.headerRight = null;
		target.meetVoteSrl = null;
		target.meetVoteRv = null;
		target.loadView = null;
		target.noDataTv = null;

		// Removing the listeners stops them from keeping a reference to the activity after
		// unbinding.
		headerBackView.setOnClickListener(null);
		headerBackView = null;
		headerRightView.setOnClickListener(null);
		headerRightView = null;
	}
}
