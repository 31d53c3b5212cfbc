/*
 * Links ClassFilterDialog's @BindView fields to the matching views of an inflated layout, and
 * clears those fields again when unbind is called.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;

public class ClassFilterDialog_ViewBinding implements Unbinder {
	private ClassFilterDialog target;

	@UiThread
	public ClassFilterDialog_ViewBinding(ClassFilterDialog target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the layout or the view has a different
		// type, and the error message names the field.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.etSearchEdit = Utils.findRequiredViewAsType(source, R.id.etSearchEdit, "field 'etSearchEdit'", EditText.class);
		target.bt_search = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'bt_search'", Button.class);
		target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt1, "field 'bt1'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ClassFilterDialog target = this.target;
		// unbind works only once. A second call throws, and after the first call the dialog's
		// bound fields read as null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.etSearchEdit = null;
		target.bt_search = null;
		target.bt1 = null;
		target.recyclerView = null;
	}
}
