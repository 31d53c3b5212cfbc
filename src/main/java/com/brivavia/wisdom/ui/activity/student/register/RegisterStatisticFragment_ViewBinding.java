/*
 * Wires a RegisterStatisticFragment to views found under a given root view. Two floating action
 * buttons and a title text view are looked up by id, cast, and stored in the fragment's fields.
 * Clicks on either button are forwarded to the fragment's onClick. unbind undoes all of this
 * exactly once, clearing the fragment fields and then the listeners reached through the two stored
 * View fields.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class RegisterStatisticFragment_ViewBinding implements Unbinder {
    private RegisterStatisticFragment target;

    /**
     * These two fields are kept so unbind can still reach both buttons and detach their listeners
     * after the fragment's fields have been nulled.
     */
    private View view7f09030b;
    private View view7f09030d;

    public RegisterStatisticFragment_ViewBinding(final RegisterStatisticFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source, and the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
        target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
        view7f09030d = view;
        // Both buttons call the same onClick, which gets the clicked view so it can tell the two
        // apart. The debouncing listener ignores a second click that arrives before the first has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
        target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
        view7f09030b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The title needs no listener, so it is looked up and cast in one call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterStatisticFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing the
        // fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fabSwitchScreen = null;
        target.fabFirst = null;
        target.tvTitle = null;

        view7f09030d.setOnClickListener(null);
        view7f09030d = null;
        view7f09030b.setOnClickListener(null);
        view7f09030b = null;
    }
}
