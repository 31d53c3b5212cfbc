/*
 * Connects SpaceBookingActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view by id and assigns it to the matching field. For the six
 * clickable views it also installs a debouncing listener that forwards to click, selectStartTime
 * or selectEndTime. Those six views are kept in the view7f… fields so unbind can detach their
 * listeners. unbind clears every field and listener, and a second call throws. The one-argument
 * constructor searches the window's decor view, so it only works after setContentView has inflated
 * the layout.
 */
package com.brivavia.wisdom.ui.activity.space;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SpaceBookingActivity_ViewBinding implements Unbinder {
    private SpaceBookingActivity target;

    private View view7f090290;
    private View view7f090127;
    private View view7f090683;
    private View view7f090682;
    private View view7f09028e;
    private View view7f090126;

    public SpaceBookingActivity_ViewBinding(SpaceBookingActivity target) {
        // Uses the whole window as the search root, so any id in the activity's content view can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public SpaceBookingActivity_ViewBinding(final SpaceBookingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or of another type; the quoted text names the field in the
        // error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'title'", TextView.class);
        // Found and cast in two steps because the same view also needs a listener and a saved
        // reference.
        view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'click'");
        target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
        // Kept only so unbind can remove the listener from this exact view.
        view7f090290 = view;
        // The debouncing wrapper drops a second tap that arrives before the first is handled, so a
        // double tap can't run click twice, for example sending two bookings.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Header links and both buttons all go to click, which branches on the view id.
                target.click(p0);
            }
        });
        target.llAreaContent = Utils.findRequiredViewAsType(source, R.id.ll_area_content, "field 'llAreaContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_area_check, "field 'btnCheck' and method 'click'");
        target.btnCheck = Utils.castView(view, R.id.btn_area_check, "field 'btnCheck'", Button.class);
        view7f090127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mEditActivityName = Utils.findRequiredViewAsType(source, R.id.edit_activity_name, "field 'mEditActivityName'", EditText.class);
        target.mEditActivityInfo = Utils.findRequiredViewAsType(source, R.id.edit_activity_info, "field 'mEditActivityInfo'", EditText.class);
        // Each time field gets its own handler instead of the shared click.
        view = Utils.findRequiredView(source, R.id.tv_activity_start_time, "field 'mTvStartTime' and method 'selectStartTime'");
        target.mTvStartTime = Utils.castView(view, R.id.tv_activity_start_time, "field 'mTvStartTime'", TextView.class);
        view7f090683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectStartTime(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_end_time, "field 'mTvEndTime' and method 'selectEndTime'");
        target.mTvEndTime = Utils.castView(view, R.id.tv_activity_end_time, "field 'mTvEndTime'", TextView.class);
        view7f090682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectEndTime(p0);
            }
        });
        target.mEditMark = Utils.findRequiredViewAsType(source, R.id.edit_mark, "field 'mEditMark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'click'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        view7f09028e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Bound as a plain View, so no cast is needed.
        target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
        target.llFloor = Utils.findRequiredViewAsType(source, R.id.ll_floor, "field 'llFloor'", LinearLayout.class);
        target.site = Utils.findRequiredViewAsType(source, R.id.site, "field 'site'", TextView.class);
        target.llSite = Utils.findRequiredViewAsType(source, R.id.ll_site, "field 'llSite'", LinearLayout.class);
        target.classs = Utils.findRequiredViewAsType(source, R.id.classs, "field 'classs'", TextView.class);
        target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
        target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_appointment, "field 'btnAppointment' and method 'click'");
        target.btnAppointment = Utils.castView(view, R.id.btn_appointment, "field 'btnAppointment'", Button.class);
        view7f090126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Bound without listeners; the activity attaches the floor and area handlers itself in
        // code.
        target.floor = Utils.findRequiredViewAsType(source, R.id.floor, "field 'floor'", TextView.class);
        target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    }

    @Override
    public void unbind() {
        SpaceBookingActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any repeat call hits the guard above.
        this.target = null;

        target.title = null;
        target.headerRight = null;
        target.llAreaContent = null;
        target.btnCheck = null;
        target.mEditActivityName = null;
        target.mEditActivityInfo = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mEditMark = null;
        target.headerBack = null;
        target.viewTemp = null;
        target.llFloor = null;
        target.site = null;
        target.llSite = null;
        target.classs = null;
        target.llClass = null;
        target.llArea = null;
        target.btnAppointment = null;
        target.floor = null;
        target.area = null;

        // Detaching each listener stops these views from holding a reference to the activity.
        view7f090290.setOnClickListener(null);
        view7f090290 = null;
        view7f090127.setOnClickListener(null);
        view7f090127 = null;
        view7f090683.setOnClickListener(null);
        view7f090683 = null;
        view7f090682.setOnClickListener(null);
        view7f090682 = null;
        view7f09028e.setOnClickListener(null);
        view7f09028e = null;
        view7f090126.setOnClickListener(null);
        view7f090126 = null;
    }
}
