/*
 * Wires StudentRegisterActivity to its layout. The constructor looks up each view by id and stores
 * it in the activity's fields. It also hooks four clickable views to the activity's single
 * onViewClicked method: the dormitory action, cancel and register buttons, plus the header back
 * view. Lookups go through the given root view, or through the window's decor view when only the
 * activity is passed. The four clickable views are also kept in this object's own fields so unbind
 * can detach their listeners later. unbind may run only once; it sets the activity's view fields
 * back to null.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollRecyclerView;

public class StudentRegisterActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private StudentRegisterActivity target;

    /**
     * The four clickable views, kept only so unbind can remove the listeners set on them. The
     * constructor fills each from the matching lookup.
     */
    private View view2131296584;
    private View view2131296576;
    private View view2131296599;
    private View view2131297143;

    public StudentRegisterActivity_ViewBinding(StudentRegisterActivity target) {
        // Binding against the decor view means every id must exist somewhere in the activity's
        // window, so the activity's content view must already be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public StudentRegisterActivity_ViewBinding(final StudentRegisterActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception if the id is missing or the view is of another
        // type, and the message includes the quoted field description. So a layout change that
        // drops one of these ids breaks binding at startup rather than at first use.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NoScrollRecyclerView.class);
        target.tvHeadName = Utils.findRequiredViewAsType(source, R.id.tvHeadName, "field 'tvHeadName'", TextView.class);
        target.ivHeadGenderImage = Utils.findRequiredViewAsType(source, R.id.ivHeadGenderImage, "field 'ivHeadGenderImage'", ImageView.class);
        target.tvHeadType = Utils.findRequiredViewAsType(source, R.id.tvHeadType, "field 'tvHeadType'", TextView.class);
        target.tvHeadIdCard = Utils.findRequiredViewAsType(source, R.id.tvHeadIdCard, "field 'tvHeadIdCard'", TextView.class);
        target.tvHeadStudentNo = Utils.findRequiredViewAsType(source, R.id.tvHeadStudentNo, "field 'tvHeadStudentNo'", TextView.class);
        target.tvHeadMajor = Utils.findRequiredViewAsType(source, R.id.tvHeadMajor, "field 'tvHeadMajor'", TextView.class);
        target.tvHeadClass = Utils.findRequiredViewAsType(source, R.id.tvHeadClass, "field 'tvHeadClass'", TextView.class);
        target.tvHeadDorm = Utils.findRequiredViewAsType(source, R.id.tvHeadDorm, "field 'tvHeadDorm'", TextView.class);
        // A view that is both a field and a click target is found once, cast for the field,
        // remembered, then given a listener.
        view = Utils.findRequiredView(source, R.id.btnDormAction, "field 'btnDormAction' and method 'onViewClicked'");
        target.btnDormAction = Utils.castView(view, R.id.btnDormAction, "field 'btnDormAction'", Button.class);
        view2131296584 = view;
        // All four listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by id. The debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tvOnline, "field 'tvOnline'", TextView.class);
        target.ivOnlineCheck = Utils.findRequiredViewAsType(source, R.id.ivOnlineCheck, "field 'ivOnlineCheck'", ImageView.class);
        target.tvLive = Utils.findRequiredViewAsType(source, R.id.tvLive, "field 'tvLive'", TextView.class);
        target.ivLiveCheck = Utils.findRequiredViewAsType(source, R.id.ivLiveCheck, "field 'ivLiveCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
        view2131296576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
        view2131296599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        // The back header view is bound for clicks only; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view2131297143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StudentRegisterActivity target = this.target;
        // Clearing twice is treated as an error instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the remaining steps makes any later unbind fail at the check
        // above, even if a step below throws.
        this.target = null;

        target.headerTitle = null;
        target.recyclerView = null;
        target.tvHeadName = null;
        target.ivHeadGenderImage = null;
        target.tvHeadType = null;
        target.tvHeadIdCard = null;
        target.tvHeadStudentNo = null;
        target.tvHeadMajor = null;
        target.tvHeadClass = null;
        target.tvHeadDorm = null;
        target.btnDormAction = null;
        target.tvOnline = null;
        target.ivOnlineCheck = null;
        target.tvLive = null;
        target.ivLiveCheck = null;
        target.btnCancel = null;
        target.btnRegister = null;
        target.rlNoData = null;

        // Each listener is an anonymous class that holds the activity. Removing it stops a view
        // that outlives the binding from keeping the activity reachable.
        view2131296584.setOnClickListener(null);
        view2131296584 = null;
        view2131296576.setOnClickListener(null);
        view2131296576 = null;
        view2131296599.setOnClickListener(null);
        view2131296599 = null;
        view2131297143.setOnClickListener(null);
        view2131297143 = null;
    }
}
