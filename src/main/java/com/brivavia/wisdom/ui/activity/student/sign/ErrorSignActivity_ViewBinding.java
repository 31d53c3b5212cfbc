/*
 * Wires ErrorSignActivity's @BindView fields and routes clicks on the back header, the refresh row
 * and the submit button to its single onClick method. The one-argument constructor binds against
 * the window's decor view. unbind clears the fields and detaches the three click listeners, and it
 * may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brivavia.wisdom.R;

public class ErrorSignActivity_ViewBinding implements Unbinder {
	private ErrorSignActivity target;
	/**
	 * Kept so unbind can remove the click listeners even after the target's fields are cleared.
	 */
	private View headerBackView, llRefreshView, btnApproveView;
	@UiThread
	public ErrorSignActivity_ViewBinding(ErrorSignActivity activity) {
		// Looks up views across the whole window, so setContentView must run before binding, as
		// onCreate does.
		this(activity, activity.getWindow().getDecorView());
	}
	@UiThread
	public ErrorSignActivity_ViewBinding(ErrorSignActivity target, View source) {
		this.target = target;
		View view;
		// findRequiredView followed by castView lets the error message name both the field and the
		// onClick binding when the id is missing or the type is wrong.
		view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
		target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
		headerBackView = view;
		// DebouncingOnClickListener ignores further clicks until the current one has been handled;
		// the activity's onClick then switches on the clicked view's id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
		target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
		target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
		// The refresh row follows the same pattern: a bound field plus a debounced click routed to
		// onClick.
		view = Utils.findRequiredView(source, R.id.llRefresh, "field 'llRefresh' and method 'onClick'");
		target.llRefresh = Utils.castView(view, R.id.llRefresh, "field 'llRefresh'", LinearLayout.class);
		llRefreshView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
		target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
		target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
		target.cvBottom = Utils.findRequiredViewAsType(source, R.id.cvBottom, "field 'cvBottom'", CardView.class);
		// The submit button also goes to onClick, where the base_approve_btn case selects the
		// submit path.
		view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
		target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", TextView.class);
		btnApproveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}
	@Override
	@CallSuper
	public void unbind() {
		ErrorSignActivity target = this.target;
		// Throws on a second call, since target is cleared on the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.headerBack = null;
		target.headerTitle = null;
		target.headerRight = null;
		target.tvNotice = null;
		target.llRefresh = null;
		target.tvLocation = null;
		target.mapView = null;
		target.etRemark = null;
		target.cvBottom = null;
		target.btnApprove = null;
		// The listeners are removed so the views no longer reference the activity through the
		// anonymous listener classes.
		headerBackView.setOnClickListener(null);
		headerBackView = null;
		llRefreshView.setOnClickListener(null);
		llRefreshView = null;
		btnApproveView.setOnClickListener(null);
		btnApproveView = null;
	}
}
