/*
 * Connects StudentSignShowActivity's header views and bottom tab bar to its fields and forwards
 * taps on the back header to the activity's onClick through a debouncing listener. unbind nulls
 * those fields and detaches the listener, and it may be called only once.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjm.bottomtabbar.BottomTabBar;
import com.brivavia.wisdom.R;

public class StudentSignShowActivity_ViewBinding implements Unbinder {
    private StudentSignShowActivity target;

    private View headerBackView;

    public StudentSignShowActivity_ViewBinding(StudentSignShowActivity target) {
        // Uses the window's decor view as the search root, so it must run after setContentView,
        // when the ids exist in the window.
        this(target, target.getWindow().getDecorView());
    }

    public StudentSignShowActivity_ViewBinding(StudentSignShowActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        // Kept separately so unbind can remove the listener after header_back is nulled.
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", TextView.class);
        // A missing id throws here with a message naming the field.
        target.bottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottomTab'", BottomTabBar.class);
    }

    @Override
    public void unbind() {
        StudentSignShowActivity target = this.target;
        // Repeat calls fail fast instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.bottomTab = null;

        // Detaching the listener stops the back view from holding the activity through the
        // anonymous listener.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
    }
}
