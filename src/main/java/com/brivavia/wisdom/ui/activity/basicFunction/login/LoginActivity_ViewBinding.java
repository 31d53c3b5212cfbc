/*
 * Wires a LoginActivity's views and clicks to it. The constructor looks up eight views by id and
 * stores them straight into the activity's fields, then attaches a debouncing click listener to
 * six more views, each forwarding to target.onClick(View). The one-argument constructor searches
 * from the window's decor view, so the activity's content view must already be set when it runs.
 * unbind() undoes all of this once: it nulls the activity's fields, detaches every listener and
 * drops its own references, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.lock.ExpandLockView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind() sets this to null, and that is how a repeated
     * unbind is detected.
     */
    private LoginActivity target;

    /**
     * These views are kept only so unbind() can remove the listeners attached in the constructor,
     * since the activity has no fields for them.
     */
    private View view7f090702;
    private View view7f090c0d;
    private View view7f0905b7;
    private View view7f090613;
    private View view7f090c4b;
    private View view7f090b0e;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws IllegalStateException, quoting the given description,
        // if the id is missing from source or the view is not of the requested class. A layout
        // without one of these ids therefore fails during binding rather than later with a null.
        target.loginLogLl = Utils.findRequiredViewAsType(source, R.id.login_log_ll, "field 'loginLogLl'", LinearLayout.class);
        target.loginElv = Utils.findRequiredViewAsType(source, R.id.login_elv, "field 'loginElv'", ExpandLockView.class);
        target.rlSSLogin = Utils.findRequiredViewAsType(source, R.id.rlSSLogin, "field 'rlSSLogin'", RelativeLayout.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
        target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
        target.rlBioLoginContent = Utils.findRequiredViewAsType(source, R.id.rlBioLoginContent, "field 'rlBioLoginContent'", RelativeLayout.class);
        target.clProgressLoading = Utils.findRequiredViewAsType(source, R.id.clProgressLoading, "field 'clProgressLoading'", ConstraintLayout.class);

        view7f090702 = Utils.findRequiredView(source, R.id.login_pwd_lg_tv, "method 'onClick'");
        // DebouncingOnClickListener drops a second click that arrives before its reset runs, so a
        // fast double tap reaches onClick once. All six views share the same target method, which
        // tells them apart by view id.
        view7f090702.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f090c0d = Utils.findRequiredView(source, R.id.tvLoginTitle, "method 'onClick'");
        view7f090c0d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0905b7 = Utils.findRequiredView(source, R.id.llBioLogin, "method 'onClick'");
        view7f0905b7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f090613 = Utils.findRequiredView(source, R.id.llGesLogin, "method 'onClick'");
        view7f090613.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f090c4b = Utils.findRequiredView(source, R.id.tvOther, "method 'onClick'");
        view7f090c4b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f090b0e = Utils.findRequiredView(source, R.id.tvCheckBio, "method 'onClick'");
        view7f090b0e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling this.target before any clearing makes a second
        // unbind() hit the exception instead of touching the views again.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.loginLogLl = null;
        target.loginElv = null;
        target.rlSSLogin = null;
        target.mMagicIndicator = null;
        target.baseVg = null;
        target.llBottomAction = null;
        target.rlBioLoginContent = null;
        target.clProgressLoading = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that capture the activity.
        view7f090702.setOnClickListener(null);
        view7f090702 = null;
        view7f090c0d.setOnClickListener(null);
        view7f090c0d = null;
        view7f0905b7.setOnClickListener(null);
        view7f0905b7 = null;
        view7f090613.setOnClickListener(null);
        view7f090613 = null;
        view7f090c4b.setOnClickListener(null);
        view7f090c4b = null;
        view7f090b0e.setOnClickListener(null);
        view7f090b0e = null;
    }
}
