/*
 * Butter Knife binding for MessageApproveFragment. The constructor lets the base binding run
 * first. It then looks up the four views by id and stores them in the fragment's package-level
 * fields, failing with the given field description if a view is missing or has the wrong type.
 * unbind nulls those fields before calling super.unbind.
 */
package com.brivavia.wisdom.ui.activity.studentMessage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class MessageApproveFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
    private MessageApproveFragment target;

    public MessageApproveFragment_ViewBinding(MessageApproveFragment target, View source) {
        super(target, source);

        this.target = target;
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        MessageApproveFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText=null;
        target.search=null;
        target.recyclerview=null;
        target.loadView=null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
