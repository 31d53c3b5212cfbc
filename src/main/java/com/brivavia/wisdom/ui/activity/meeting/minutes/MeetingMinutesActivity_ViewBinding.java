/*
 * Connects MeetingMinutesActivity to its layout. It looks up each annotated view in the source
 * view, stores it in the activity's matching field, and routes clicks on the back and right header
 * views to the activity's onClick through debouncing listeners. unbind releases all of this and
 * may run only once.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MeetingMinutesActivity_ViewBinding implements Unbinder {
    private MeetingMinutesActivity target;

    private View headerBackView;
    private View headerRightView;

    public MeetingMinutesActivity_ViewBinding(MeetingMinutesActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MeetingMinutesActivity_ViewBinding(final MeetingMinutesActivity target, View source) {
        this.target = target;

        // ButterKnife throws if the view is missing, and the description text names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        // Kept so unbind can detach the click listener later.
        this.headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view2, R.id.header_right, "field 'header_right'", TextView.class);
        this.headerRightView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MeetingMinutesActivity target = this.target;
        // A second call finds target already null and throws, because target is cleared before any
        // field.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.mMagicIndicator = null;
        target.baseVg = null;

        // Detaching the listeners stops later clicks from reaching an activity whose fields are
        // now null.
        this.headerBackView.setOnClickListener(null);
        this.headerBackView = null;
        this.headerRightView.setOnClickListener(null);
        this.headerRightView = null;
    }
}
