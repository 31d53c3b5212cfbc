/*
 * Connects CgxtApprove to its layout. The constructor finds each view by id, stores it in the
 * activity's fields, and routes clicks on rb1, rb2, tv_jsr, bt_qd and header_back to
 * onViewClicked. unbind undoes this by clearing those fields and listeners, and it may be called
 * only once per instance.
 */
package com.brivavia.wisdom.ui.activity.cgxt;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class CgxtApprove_ViewBinding implements Unbinder {
    private CgxtApprove target;

    /**
     * The clickable views are kept here only so that unbind can remove their listeners.
     */
    private View view7f0903ab;
    private View view7f09086f;
    private View view7f090870;
    private View view7f090da3;
    private View view7f09013c;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    public CgxtApprove_ViewBinding(CgxtApprove target) {
        this(target, target.getWindow().getDecorView());
    }

    public CgxtApprove_ViewBinding(final CgxtApprove target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type raises an exception that names the field,
        // rather than leaving the field null.
        target.linSp = Utils.findRequiredViewAsType(source, R.id.lin_sp, "field 'linSp'", LinearLayout.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onViewClicked'");
        target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
        view7f09086f = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession and
        // passes the rest to the activity's single dispatcher.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onViewClicked'");
        target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
        view7f090870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jsr, "field 'tvJsr' and method 'onViewClicked'");
        target.tvJsr = Utils.castView(view, R.id.tv_jsr, "field 'tvJsr'", TextView.class);
        view7f090da3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSh = Utils.findRequiredViewAsType(source, R.id.et_sh, "field 'etSh'", EditText.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
        target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
        view7f09013c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.llStates = Utils.findRequiredViewAsType(source, R.id.llStates, "field 'llStates'", LinearLayout.class);
        // header_back has no field, so only its listener is wired and the view is looked up
        // without a cast.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view7f0903ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CgxtApprove target = this.target;
        // target is nulled before anything else, so a second call fails here instead of touching
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linSp = null;
        target.headerTitle = null;
        target.rb1 = null;
        target.rb2 = null;
        target.tvJsr = null;
        target.etSh = null;
        target.checkbox = null;
        target.btQd = null;
        target.scrollView = null;
        target.llStates = null;

        // Removing the listeners means the retained views no longer point back to the activity
        // through target.
        view7f09086f.setOnClickListener(null);
        view7f09086f = null;
        view7f090870.setOnClickListener(null);
        view7f090870 = null;
        view7f090da3.setOnClickListener(null);
        view7f090da3 = null;
        view7f09013c.setOnClickListener(null);
        view7f09013c = null;
        view7f0903ab.setOnClickListener(null);
        view7f0903ab = null;
    }
}
