/*
 * Binds LoginTypeSelectActivity's @BindView fields and its @OnClick method. Five views are both
 * stored in fields and given a debouncing listener that forwards to target.onClick(View); the
 * remaining ten views are only stored. The one-argument constructor searches from the window decor
 * view, so the content layout must already be set, and in the activity ButterKnife.bind(this)
 * comes right after setContentView. unbind() clears all fifteen fields and the five listeners, and
 * throws if called a second time.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LoginTypeSelectActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); it also serves as the marker that the bindings are already cleared.
     */
    private LoginTypeSelectActivity target;

    /**
     * Raw views of the five clickable ids, held so unbind() can detach their listeners; the
     * activity's fields point at the same objects.
     */
    private View view7f0903ab;
    private View view7f0903ad;
    private View view7f0901d3;
    private View view7f0901d4;
    private View view7f0901d5;

    public LoginTypeSelectActivity_ViewBinding(LoginTypeSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginTypeSelectActivity_ViewBinding(final LoginTypeSelectActivity target, View source) {
        this.target = target;

        // For an id that is both a field and a click target, the view is found once as a plain
        // View. castView then checks it against the field's type and throws IllegalStateException
        // with the quoted description on a mismatch, and the same object then gets the listener.
        view7f0903ab = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view7f0903ab, R.id.header_back, "field 'headerBack'", TextView.class);
        // Because the listener debounces, a rapid second tap before the reset is dropped; for
        // example, a double tap on header_back calls finish() once.
        view7f0903ab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);

        view7f0903ad = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
        target.headerRight = Utils.castView(view7f0903ad, R.id.header_right, "field 'headerRight'", TextView.class);
        view7f0903ad.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view7f0901d3 = Utils.findRequiredView(source, R.id.clLogin1, "field 'clLogin1' and method 'onClick'");
        target.clLogin1 = Utils.castView(view7f0901d3, R.id.clLogin1, "field 'clLogin1'", ConstraintLayout.class);
        view7f0901d3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The icon, label and check box of each row are bound without listeners; only the clLogin
        // row views get click listeners.
        target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.ivImage1, "field 'ivImage1'", ImageView.class);
        target.tvLogin1 = Utils.findRequiredViewAsType(source, R.id.tvLogin1, "field 'tvLogin1'", TextView.class);
        target.cbLogin1 = Utils.findRequiredViewAsType(source, R.id.cbLogin1, "field 'cbLogin1'", CheckBox.class);

        view7f0901d4 = Utils.findRequiredView(source, R.id.clLogin2, "field 'clLogin2' and method 'onClick'");
        target.clLogin2 = Utils.castView(view7f0901d4, R.id.clLogin2, "field 'clLogin2'", ConstraintLayout.class);
        view7f0901d4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.ivImage2, "field 'ivImage2'", ImageView.class);
        target.tvLogin2 = Utils.findRequiredViewAsType(source, R.id.tvLogin2, "field 'tvLogin2'", TextView.class);
        target.cbLogin2 = Utils.findRequiredViewAsType(source, R.id.cbLogin2, "field 'cbLogin2'", CheckBox.class);

        view7f0901d5 = Utils.findRequiredView(source, R.id.clLogin3, "field 'clLogin3' and method 'onClick'");
        target.clLogin3 = Utils.castView(view7f0901d5, R.id.clLogin3, "field 'clLogin3'", ConstraintLayout.class);
        view7f0901d5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.ivImage3, "field 'ivImage3'", ImageView.class);
        target.tvLogin3 = Utils.findRequiredViewAsType(source, R.id.tvLogin3, "field 'tvLogin3'", TextView.class);
        target.cbLogin3 = Utils.findRequiredViewAsType(source, R.id.cbLogin3, "field 'cbLogin3'", CheckBox.class);
    }

    @Override
    public void unbind() {
        LoginTypeSelectActivity target = this.target;
        // A second unbind() finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.clLogin1 = null;
        target.ivImage1 = null;
        target.tvLogin1 = null;
        target.cbLogin1 = null;
        target.clLogin2 = null;
        target.ivImage2 = null;
        target.tvLogin2 = null;
        target.cbLogin2 = null;
        target.clLogin3 = null;
        target.ivImage3 = null;
        target.tvLogin3 = null;
        target.cbLogin3 = null;

        // Detaching the listeners makes the views let go of the anonymous listeners that hold the
        // activity.
        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
        view7f0903ad.setOnClickListener(null);
        view7f0903ad = null;
        view7f0901d3.setOnClickListener(null);
        view7f0901d3 = null;
        view7f0901d4.setOnClickListener(null);
        view7f0901d4 = null;
        view7f0901d5.setOnClickListener(null);
        view7f0901d5 = null;
    }
}
