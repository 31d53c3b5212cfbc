/*
 * Attaches the four views of ModifyListFragment to its fields once the base binding is done, and
 * detaches them on unbind.
 */
package com.brivavia.wisdom.ui.fragment.studentStatus;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class ModifyListFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
    private ModifyListFragment target;

    public ModifyListFragment_ViewBinding(ModifyListFragment target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a view of the wrong type raises an exception that names the quoted
        // field.
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        ModifyListFragment target = this.target;
        // Calling unbind twice throws, since target is nulled first; this class's fields are
        // cleared before super.unbind handles the inherited ones.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.search = null;
        target.recyclerview = null;
        target.loadView = null;

        super.unbind();
    }
}
