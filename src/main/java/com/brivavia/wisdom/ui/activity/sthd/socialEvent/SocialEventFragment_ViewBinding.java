/*
 * Binds the fragment's four views by id after the superclass binding runs, and on unbind clears
 * them before handing back to the superclass.
 */
package com.brivavia.wisdom.ui.activity.sthd.socialEvent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class SocialEventFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
	/**
	 * Fragment whose fields are set here; it becomes null once unbind has run.
	 */
	private SocialEventFragment target;

	public SocialEventFragment_ViewBinding(SocialEventFragment target, View source) {
		super(target, source);

		this.target = target;

		// Each lookup throws if the id is absent from the layout or the view has another type, and
		// the quoted field name appears in the message.
		target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
		target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
		target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
	}

	@Override
	public void unbind() {
		SocialEventFragment target = this.target;
		// A second unbind throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.editText = null;
		target.search = null;
		target.recyclerview = null;
		target.loadView = null;

		// This class clears its own fields first, then the superclass clears its bindings.
		super.unbind();
	}
}
