/*
 * Connects ClubInspectAddActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also wires four clickable views (the submit button,
 * the back header, the club row and the attachment button) through DebouncingOnClickListener to
 * onViewClicked, which switches on the view id. The clickable views are also kept in this object's
 * own fields so unbind can detach their listeners, and unbind may run only once.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubInspect;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ClubInspectAddActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which clears it and uses its absence to detect a second call.
     */
    private ClubInspectAddActivity target;

    /**
     * Each clickable view is kept here so unbind can clear its listener without looking it up
     * again.
     */
    private View view7f0900eb;
    private View view7f090377;
    private View view7f0901c5;
    private View view7f0904c0;

    public ClubInspectAddActivity_ViewBinding(ClubInspectAddActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public ClubInspectAddActivity_ViewBinding(final ClubInspectAddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so layout changes show up at bind time.
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
        // base_approve_btn is both a field and a click target, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onViewClicked'");
        target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
        view7f0900eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.baseProposerTv = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'baseProposerTv'", TextView.class);
        target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'baseApplyDepartmentTv'", TextView.class);
        target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tvOrg, "field 'tvOrg'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The back header, club row and attachment button are bound only for clicks; the activity
        // has no field for them.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view7f090377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.clOrg, "method 'onViewClicked'");
        view7f0901c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.leave_apply_select_picture_ib, "method 'onViewClicked'");
        view7f0904c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ClubInspectAddActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headTitle = null;
        target.baseApplyBtn = null;
        target.baseProposerTv = null;
        target.baseApplyDepartmentTv = null;
        target.tvOrg = null;
        target.etContent = null;
        target.recyclerView = null;

        // Removing the listeners drops their references to the activity, whose fields were cleared
        // above.
        view7f0900eb.setOnClickListener(null);
        view7f0900eb = null;
        view7f090377.setOnClickListener(null);
        view7f090377 = null;
        view7f0901c5.setOnClickListener(null);
        view7f0901c5 = null;
        view7f0904c0.setOnClickListener(null);
        view7f0904c0 = null;
    }
}
