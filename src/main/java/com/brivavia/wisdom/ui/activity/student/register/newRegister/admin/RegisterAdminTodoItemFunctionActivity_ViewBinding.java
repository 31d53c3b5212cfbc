/*
 * Links the activity's annotated fields and its click handler to the views in its layout. The
 * constructor looks up each id, casts the view into the matching field and, for the three
 * clickable ids, installs a debouncing listener that forwards to target.onClick; unbind undoes all
 * of this. ButterKnife.bind(activity) finds this class by its name and calls the one-argument
 * constructor, which uses the window's decor view as the root for the lookups.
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

public class RegisterAdminTodoItemFunctionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target means the bindings were already released.
     */
    private RegisterAdminTodoItemFunctionActivity target;

    /**
     * Kept so unbind can detach the listeners; ivFilter has no field on the activity, only a
     * listener.
     */
    private View headerBackView;
    private View headerRightView;
    private View ivFilterView;

    public RegisterAdminTodoItemFunctionActivity_ViewBinding(RegisterAdminTodoItemFunctionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterAdminTodoItemFunctionActivity_ViewBinding(final RegisterAdminTodoItemFunctionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the layout lacks the id, so a renamed
        // view fails at bind time rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        headerBackView = view;
        // ButterKnife's debouncing wrapper drops a second click that arrives before it re-enables
        // itself, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
        // ivFilter is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClick'");
        ivFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterAdminTodoItemFunctionActivity target = this.target;
        // A second unbind fails at once instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.etSearch = null;
        target.mMagicIndicator = null;
        target.baseVg = null;

        // Listeners are removed so these views stop referencing the activity through the anonymous
        // listener classes.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
    }
}
