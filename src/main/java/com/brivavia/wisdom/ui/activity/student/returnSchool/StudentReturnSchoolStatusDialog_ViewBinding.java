/*
 * Performs the view lookups that ButterKnife.bind(this, view) triggers for
 * StudentReturnSchoolStatusDialog: the constructor assigns each @BindView field from the inflated
 * dialog layout, and unbind clears them again.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentReturnSchoolStatusDialog_ViewBinding implements Unbinder {
	private StudentReturnSchoolStatusDialog target;
	/**
	 * Each lookup is required, so a layout missing any of these ids fails here with an error that
	 * names the field, instead of leaving the field null.
	 */
	public StudentReturnSchoolStatusDialog_ViewBinding(StudentReturnSchoolStatusDialog target, View source) {
		this.target = target;
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
		target.tvTrainRoute = Utils.findRequiredViewAsType(source, R.id.tvTrainRoute, "field 'tvTrainRoute'", TextView.class);
		target.tvTransport = Utils.findRequiredViewAsType(source, R.id.tvTransport, "field 'tvTransport'", TextView.class);
		target.tvTrainNum = Utils.findRequiredViewAsType(source, R.id.tvTrainNum, "field 'tvTrainNum'", TextView.class);
		target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tvReturnTime, "field 'tvReturnTime'", TextView.class);
		target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
		target.btnSafety = Utils.findRequiredViewAsType(source, R.id.btnSafety, "field 'btnSafety'", Button.class);
		// viewLine is declared as a plain View, so no type cast is needed.
		target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
		target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		StudentReturnSchoolStatusDialog target = this.target;
		// A second unbind call throws, because target is cleared on the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvName = null;
		target.tvClass = null;
		target.tvTrainRoute = null;
		target.tvTransport = null;
		target.tvTrainNum = null;
		target.tvReturnTime = null;
		target.tvRemark = null;
		target.btnSafety = null;
		target.viewLine = null;
		target.btnEnsure = null;
	}
}
