/*
 * Binds the schedule-edit activity's views to its fields and sends clicks on seven views to the
 * activity's single onViewClicked handler. unbind undoes all of this. The constructor finds each
 * view by id under the given root and casts it to the declared type. It stores the view in the
 * activity, and it also keeps each clickable view in this object's own fields so unbind can later
 * detach that view's listener. The one-argument constructor uses the window's decor view as the
 * root. unbind works once; a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.schedule;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentDailyScheduleEditActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private StudentDailyScheduleEditActivity target;

    /**
     * These fields keep the clickable views so their listeners can be removed in unbind. They are
     * filled from header_back, tvDate, rlSelectRelate, rlRelateContent, rlStartTime, rlEndTime and
     * tvSubmit, in that order.
     */
    private View view7f0903ab;
    private View view7f090b47;
    private View view7f09093e;
    private View view7f09092f;
    private View view7f090943;
    private View view7f0908fb;
    private View view7f090cf7;

    public StudentDailyScheduleEditActivity_ViewBinding(StudentDailyScheduleEditActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's
        // content are found. The content must already be set, because findRequiredView fails when
        // an id is missing.
        this(target, target.getWindow().getDecorView());
    }

    public StudentDailyScheduleEditActivity_ViewBinding(final StudentDailyScheduleEditActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception message if the view is missing or has
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onViewClicked'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        view7f0903ab = view;
        // Every listener forwards to the same onViewClicked, so that method must tell sources
        // apart by the clicked view's id. The debouncing base class suppresses rapid repeat clicks
        // before forwarding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", ImageView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        view7f090b47 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
        target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlSelectRelate, "field 'rlSelectRelate' and method 'onViewClicked'");
        target.rlSelectRelate = Utils.castView(view, R.id.rlSelectRelate, "field 'rlSelectRelate'", RelativeLayout.class);
        view7f09093e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRelateType = Utils.findRequiredViewAsType(source, R.id.tvRelateType, "field 'tvRelateType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlRelateContent, "field 'rlRelateContent' and method 'onViewClicked'");
        target.rlRelateContent = Utils.castView(view, R.id.rlRelateContent, "field 'rlRelateContent'", RelativeLayout.class);
        view7f09092f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRelateTitle = Utils.findRequiredViewAsType(source, R.id.tvRelateTitle, "field 'tvRelateTitle'", TextView.class);
        // rlStartTime, rlEndTime and tvSubmit get only a click listener. No activity field is
        // assigned for them.
        view = Utils.findRequiredView(source, R.id.rlStartTime, "method 'onViewClicked'");
        view7f090943 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlEndTime, "method 'onViewClicked'");
        view7f0908fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
        view7f090cf7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        StudentDailyScheduleEditActivity target = this.target;
        // Fails fast on a second unbind, since target and the stored views are already null by
        // then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that touches these fields sees null. They must not be used
        // once unbind has run.
        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.etTitle = null;
        target.tvDate = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.etAddress = null;
        target.etDesc = null;
        target.tvWordCount = null;
        target.rlSelectRelate = null;
        target.tvRelateType = null;
        target.rlRelateContent = null;
        target.tvRelateTitle = null;

        // Removing each listener drops the views' references to the anonymous listeners, which
        // hold the activity.
        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
        view7f090b47.setOnClickListener(null);
        view7f090b47 = null;
        view7f09093e.setOnClickListener(null);
        view7f09093e = null;
        view7f09092f.setOnClickListener(null);
        view7f09092f = null;
        view7f090943.setOnClickListener(null);
        view7f090943 = null;
        view7f0908fb.setOnClickListener(null);
        view7f0908fb = null;
        view7f090cf7.setOnClickListener(null);
        view7f090cf7 = null;
    }
}
