/*
 * Wires RegisterStudentTodoItemFunctionActivity's view fields to views looked up by id in its
 * window. Clicks on the back and right header items are routed to the activity's onClick through
 * debouncing listeners. unbind clears every field and detaches both listeners.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RegisterStudentTodoItemFunctionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind so that a second unbind call is rejected.
     */
    private RegisterStudentTodoItemFunctionActivity target;

    private View headerBackClickView;
    private View headerRightClickView;

    /**
     * Uses the window's decor view as the search root, so every id must be present somewhere in
     * the activity's content.
     */
    @UiThread
    public RegisterStudentTodoItemFunctionActivity_ViewBinding(RegisterStudentTodoItemFunctionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws when its id is missing or its view has another type, so layout mismatches
     * surface as soon as the activity binds.
     */
    @UiThread
    public RegisterStudentTodoItemFunctionActivity_ViewBinding(final RegisterStudentTodoItemFunctionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        // Stored so unbind can remove the listener after the field has been nulled.
        headerBackClickView = view;
        // Debouncing drops a second click that arrives right after the first, before onClick sees
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The title, search field, filter icon, indicator and pager are bound without click
        // handlers; the activity attaches its own listeners to them.
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
        headerRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RegisterStudentTodoItemFunctionActivity target = this.target;
        // Guards against a repeated unbind, which would otherwise fail on the already-cleared
        // click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.etSearch = null;
        target.ivFilter = null;
        target.mMagicIndicator = null;
        target.baseVg = null;

        // Detaching the listeners drops their reference to the activity so it is not kept alive by
        // its views.
        headerBackClickView.setOnClickListener(null);
        headerBackClickView = null;
        headerRightClickView.setOnClickListener(null);
        headerRightClickView = null;
    }
}
