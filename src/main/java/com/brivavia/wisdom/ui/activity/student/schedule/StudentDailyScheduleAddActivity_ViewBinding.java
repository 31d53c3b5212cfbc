/*
 * Connects the add-schedule activity's layout to its fields and click handling. The second
 * constructor looks up each required view by id, checks it against the field's type and stores it
 * on the target. Seven clickable views get a debouncing listener that forwards to the target's
 * single onViewClicked handler. unbind undoes all of this and may run only once per binding. The
 * private view fields exist so that unbind can detach those listeners again.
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

public class StudentDailyScheduleAddActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets this to null, and that null is what makes a second unbind
     * call throw.
     */
    private StudentDailyScheduleAddActivity target;

    /**
     * Each of these holds a clickable view only so unbind can remove its listener. rlStartTime,
     * rlEndTime and tvSubmit are kept only here and have no matching field on the activity.
     */
    private View headerBackView;
    private View rlEndTimeView;
    private View rlRelateContentView;
    private View rlSelectRelateView;
    private View tvSubmitView;
    private View rlStartTimeView;
    private View tvDateView;

    /**
     * Binds against the activity's window decor view, so setContentView must already have run, or
     * the required lookups below throw because the ids are not found.
     */
    public StudentDailyScheduleAddActivity_ViewBinding(StudentDailyScheduleAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StudentDailyScheduleAddActivity_ViewBinding(final StudentDailyScheduleAddActivity target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a click listener, so each lookup must
        // be stored in its private field before the next one overwrites it.
        View view;
        // The description text only appears in the exception thrown when the id is missing from
        // the inflated layout.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onViewClicked'");
        // castView fails with the field name if the found view is not a TextView, so changing the
        // widget type in the layout requires changing the field type too.
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        headerBackView = view;
        // Every listener here calls the same onViewClicked, so the activity has to tell clicks
        // apart by the clicked view's id. The debouncing base drops clicks that arrive before the
        // main thread has run its re-enable step, and this applies across all debounced views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler are found and type-checked in one call.
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", ImageView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        tvDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
        target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlSelectRelate, "field 'rlSelectRelate' and method 'onViewClicked'");
        target.rlSelectRelate = Utils.castView(view, R.id.rlSelectRelate, "field 'rlSelectRelate'", RelativeLayout.class);
        rlSelectRelateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvRelateType = Utils.findRequiredViewAsType(source, R.id.tvRelateType, "field 'tvRelateType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlRelateContent, "field 'rlRelateContent' and method 'onViewClicked'");
        target.rlRelateContent = Utils.castView(view, R.id.rlRelateContent, "field 'rlRelateContent'", RelativeLayout.class);
        rlRelateContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvRelateTitle = Utils.findRequiredViewAsType(source, R.id.tvRelateTitle, "field 'tvRelateTitle'", TextView.class);
        // Only a listener is attached here, because the activity keeps no field for this row. The
        // description therefore names only the method.
        view = Utils.findRequiredView(source, R.id.rlStartTime, "method 'onViewClicked'");
        rlStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlEndTime, "method 'onViewClicked'");
        rlEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        StudentDailyScheduleAddActivity target = this.target;
        // A second unbind fails fast here instead of dereferencing already-cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind hits the guard even if a step below
        // throws.
        this.target = null;

        // After this the activity must not read these fields, because each one is null until it is
        // bound again.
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

        // Listeners are detached because each anonymous listener holds the activity, and a view
        // that outlives the screen would otherwise keep it reachable.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        rlSelectRelateView.setOnClickListener(null);
        rlSelectRelateView = null;
        rlRelateContentView.setOnClickListener(null);
        rlRelateContentView = null;
        rlStartTimeView.setOnClickListener(null);
        rlStartTimeView = null;
        rlEndTimeView.setOnClickListener(null);
        rlEndTimeView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
