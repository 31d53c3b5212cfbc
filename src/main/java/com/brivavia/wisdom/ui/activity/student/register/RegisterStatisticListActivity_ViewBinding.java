/*
 * Connects RegisterStatisticListActivity's fields to the views in its window. The back and right
 * header TextViews get listeners that forward clicks to the activity's onClick. The title,
 * indicator and pager are looked up and cast directly. Every lookup is required, so binding must
 * happen after the content view is set. unbind clears the five fields and both listeners, and it
 * can run only once.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RegisterStatisticListActivity_ViewBinding implements Unbinder {
    private RegisterStatisticListActivity target;

    /**
     * These two fields hold the clickable header views so unbind can remove their listeners after
     * the activity fields are nulled.
     */
    private View view7f090377;
    private View view7f090379;

    public RegisterStatisticListActivity_ViewBinding(RegisterStatisticListActivity activity) {
        // The one-argument form searches the window's decor view, which contains the layout set by
        // setContentView.
        this(activity, activity.getWindow().getDecorView());
    }

    public RegisterStatisticListActivity_ViewBinding(final RegisterStatisticListActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, so a missing or wrongly typed
        // view produces a readable error.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        view7f090377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
        view7f090379 = view;
        // Both header listeners call the same onClick, and the activity tells the clicks apart by
        // the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // If base_mi or base_vg is absent, or is not of the named class, the lookup throws.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ScrollableViewPager.class);
    }

    @Override
    public void unbind() {
        RegisterStatisticListActivity target = this.target;
        // A cleared target marks a finished unbind, so a repeat call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.mMagicIndicator = null;
        target.baseVg = null;

        // The stored views are used here because the activity's fields were already set to null
        // above.
        view7f090377.setOnClickListener(null);
        view7f090377 = null;
        view7f090379.setOnClickListener(null);
        view7f090379 = null;
    }
}
