/*
 * Wires a SelectPeopleDialog's view fields to views found by id under a given root view, and
 * clears them again on unbind. The constructor fills the fields, and unbind may follow only once.
 */
package com.brivavia.wisdom.utils;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SelectPeopleDialog_ViewBinding implements Unbinder {
    private SelectPeopleDialog target;

    public SelectPeopleDialog_ViewBinding(SelectPeopleDialog target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent under source or the view is not of the given
        // class, and the quoted field name is used in that error.
        target.linearLayoutTaskFinish = Utils.findRequiredViewAsType(source, R.id.ll_task_finish, "field 'linearLayoutTaskFinish'", LinearLayout.class);
        target.taskFinishTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_finish_title, "field 'taskFinishTitle'", TextView.class);
        target.taskFinishCancel = Utils.findRequiredViewAsType(source, R.id.bt_task_finish_cancel, "field 'taskFinishCancel'", Button.class);
        target.taskFinishSubmit = Utils.findRequiredViewAsType(source, R.id.bt_task_finish_submit, "field 'taskFinishSubmit'", Button.class);
        target.lvTree = Utils.findRequiredViewAsType(source, R.id.lv_tree, "field 'lvTree'", ListView.class);
    }

    @Override
    public void unbind() {
        SelectPeopleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind call throws at the check above.
        this.target = null;

        // Nulling each field removes the dialog's references to these views.
        target.linearLayoutTaskFinish = null;
        target.taskFinishTitle = null;
        target.taskFinishCancel = null;
        target.taskFinishSubmit = null;
        target.lvTree = null;
    }
}
