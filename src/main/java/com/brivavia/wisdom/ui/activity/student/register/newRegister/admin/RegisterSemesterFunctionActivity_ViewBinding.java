/*
 * Binds RegisterSemesterFunctionActivity's header views, search box, indicator and pager to its
 * fields, and routes taps on the back, right and filter views to its single onClick handler. The
 * constructor must run after the activity's layout is set, because each lookup requires its view
 * to exist. unbind reverses the work: it clears the fields and detaches the three click listeners
 * whose views it kept.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.admin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RegisterSemesterFunctionActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, and is null afterwards; that null is how a second
     * unbind is detected.
     */
    private RegisterSemesterFunctionActivity target;

    /**
     * Click-bearing views are kept here so their listeners can still be removed in unbind after
     * the activity's fields are nulled.
     */
    private View headerBackView;
    private View headerRightView;
    private View filterView;

    public RegisterSemesterFunctionActivity_ViewBinding(RegisterSemesterFunctionActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // hierarchy can be found by id.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterSemesterFunctionActivity_ViewBinding(final RegisterSemesterFunctionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg =  Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);

        // The filter icon has no activity field and is bound only for its click. Its view is kept
        // so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClick'");
        filterView = view;
        viewsOnClick(view);
    }

    /**
     * The debouncing listener drops rapid repeat taps before they reach target.onClick.
     */
    private void viewsOnClick(View view){
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterSemesterFunctionActivity tempTarget = this.target;
        if (tempTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a later unbind throw instead of touching an already released
        // activity.
        this.target = null;

        tempTarget.header_back = null;
        tempTarget.header_title = null;
        tempTarget.header_right = null;

        tempTarget.etSearch = null;
        tempTarget.mMagicIndicator = null;
        tempTarget.baseVg = null;

        headerBackView.setOnClickListener(null);
        headerBackView = null;

        headerRightView.setOnClickListener(null);
        headerRightView = null;

        filterView.setOnClickListener(null);
        filterView = null;
    }
}
