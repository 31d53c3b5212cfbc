/*
 * Connects ExpenseCountDialog's view fields to views in its inflated layout and clears them again.
 * The constructor looks up each of the ten ids under source and casts it to the field's type. If
 * an id is missing or has the wrong type, the error names that field. unbind nulls every field
 * together with the stored target.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.student;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.RequiredTextView;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class ExpenseCountDialog_ViewBinding implements Unbinder {
    private ExpenseCountDialog target;

    @UiThread
    public ExpenseCountDialog_ViewBinding(ExpenseCountDialog target, View source) {
        this.target = target;

        target.tcvSelect = Utils.findRequiredViewAsType(source, R.id.tcvSelect, "field 'tcvSelect'", TabControlView.class);
        target.rlDownload = Utils.findRequiredViewAsType(source, R.id.rlDownload, "field 'rlDownload'", RelativeLayout.class);
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", RequiredTextView.class);
        target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
        target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tvContent4, "field 'tvContent4'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
        target.btnAction2 = Utils.findRequiredViewAsType(source, R.id.btnAction2, "field 'btnAction2'", Button.class);
    }

    @Override
    public void unbind() {
        ExpenseCountDialog target = this.target;
        // The target is cleared on the first call, so calling unbind a second time throws instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tcvSelect = null;
        target.rlDownload = null;
        target.tvContent1 = null;
        target.tvContent2 = null;
        target.tvContent3 = null;
        target.tvContent4 = null;
        target.ivClose = null;
        target.ivImage = null;
        target.btnAction1 = null;
        target.btnAction2 = null;
    }
}
