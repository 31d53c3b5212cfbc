/*
 * Connects a VisitTeacherAddActivity to the views under a root view and later disconnects it. The
 * constructor looks up each required id and stores the typed views in the activity's fields. It
 * also gives six views debouncing click listeners that all call the activity's one onClick(View).
 * Views that got a listener are kept here too, so unbind can remove exactly those listeners after
 * clearing the activity's fields. unbind works once: the target is nulled first, so a second call
 * throws.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

public class VisitTeacherAddActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private VisitTeacherAddActivity target;

    /**
     * Each of these six view fields keeps one view that received a click listener, only so that
     * unbind can detach it.
     */
    private View view7f0900eb;

    private View view7f090377;

    private View view7f09070b;

    private View view7f0907cd;

    private View view7f09079d;

    private View view7f090947;

    @UiThread
    public VisitTeacherAddActivity_ViewBinding(VisitTeacherAddActivity target) {
        // Searches the window's decor view, so ids are resolved across the whole window. The
        // content view must already be set, or the lookups of required views fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisitTeacherAddActivity_ViewBinding(final VisitTeacherAddActivity target, View source) {
        this.target = target;

        View view;
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
        // base_approve_btn is both a field and a click target. It is fetched once as a View, cast
        // to Button for the field, and the same view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onClick'");
        target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
        view7f0900eb = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself after an
        // earlier click, then passes the clicked view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.baseProposerTv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'baseProposerTv'", TextView.class);
        target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'baseApplyDepartmentTv'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.listViewVisitCar = Utils.findRequiredViewAsType(source, R.id.listViewVisitCar, "field 'listViewVisitCar'", NoScrollListView.class);
        target.listViewVisitPerson = Utils.findRequiredViewAsType(source, R.id.listViewVisitPerson, "field 'listViewVisitPerson'", NoScrollListView.class);
        // header_back and the four views after it have no activity field. They are looked up only
        // to route clicks, so onClick must tell all six apart by view id.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
        view7f090377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.purchase_goods_add_tv, "method 'onClick'");
        view7f09070b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlStartTime, "method 'onClick'");
        view7f0907cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlEndTime, "method 'onClick'");
        view7f09079d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddCar, "method 'onClick'");
        view7f090947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitTeacherAddActivity target = this.target;
        // Clearing target before anything else makes a second call fail here rather than reaching
        // the already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headTitle = null;
        target.baseApplyBtn = null;
        target.baseProposerTv = null;
        target.baseApplyDepartmentTv = null;
        target.tvType = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.listViewVisitCar = null;
        target.listViewVisitPerson = null;

        // Removing each listener drops the anonymous listener that captures the activity, and then
        // the view reference is released too.
        view7f0900eb.setOnClickListener(null);
        view7f0900eb = null;
        view7f090377.setOnClickListener(null);
        view7f090377 = null;
        view7f09070b.setOnClickListener(null);
        view7f09070b = null;
        view7f0907cd.setOnClickListener(null);
        view7f0907cd = null;
        view7f09079d.setOnClickListener(null);
        view7f09079d = null;
        view7f090947.setOnClickListener(null);
        view7f090947 = null;
    }
}
