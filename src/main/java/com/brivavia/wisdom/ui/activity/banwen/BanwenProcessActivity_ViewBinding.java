/*
 * Wires the views of BanwenProcessActivity's layout into the activity's fields, routes their
 * clicks back to it, and undoes both on request. The constructor looks up each view by id in a
 * source view, checks its class and stores it on the target. Eleven of the views also get a
 * debouncing click listener that calls target.onViewClicked with the clicked view, so the activity
 * tells them apart by id. The binding keeps its own references to those eleven views only so that
 * unbind can detach their listeners. unbind may run at most once, after the constructor has
 * finished.
 */
package com.brivavia.wisdom.ui.activity.banwen;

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

/**
 * Implements Unbinder so that the caller can hold the instance and release the views later through
 * unbind.
 */
public class BanwenProcessActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the views; unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private BanwenProcessActivity target;
    /**
     * The views with listeners are kept apart from the target's fields because unbind clears those
     * fields before it detaches the listeners.
     */
    private View headerBackView;
    private View rb1View;
    private View rb2View;
    private View rb3View;
    private View rb4View;
    private View tvJsrView;
    private View tvKsView;
    private View etShView;
    private View rbz1View;
    private View rbz2View;
    private View btQdView;

    /**
     * Binds against the window's decor view, so the activity's content view has to be set before
     * this runs; otherwise the required lookups find nothing and throw.
     */
    public BanwenProcessActivity_ViewBinding(BanwenProcessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target is final so the anonymous listeners below can capture it. Each lookup throws
     * IllegalStateException, with the quoted field and method names in its message, if the id is
     * missing from source or the view has the wrong class.
     */
    public BanwenProcessActivity_ViewBinding(final BanwenProcessActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found untyped, cast to the field's type, saved for
        // unbind and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // dispatched, so a double tap reaches onViewClicked once; every listener here calls the
        // same method with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are found and cast in one call and are not kept by the
        // binding, since unbind only has to null the target's field.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        // viewTemp is bound as a plain View, so any View subclass at that id is accepted.
        target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
        view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onViewClicked'");
        target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
        rb1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onViewClicked'");
        target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
        rb2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb3, "field 'rb3' and method 'onViewClicked'");
        target.rb3 = Utils.castView(view, R.id.rb3, "field 'rb3'", RadioButton.class);
        rb3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb4, "field 'rb4' and method 'onViewClicked'");
        target.rb4 = Utils.castView(view, R.id.rb4, "field 'rb4'", RadioButton.class);
        rb4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSelectGroup = Utils.findRequiredViewAsType(source, R.id.ll_select_group, "field 'llSelectGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_jsr, "field 'tvJsr' and method 'onViewClicked'");
        target.tvJsr = Utils.castView(view, R.id.tv_jsr, "field 'tvJsr'", TextView.class);
        tvJsrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linSp = Utils.findRequiredViewAsType(source, R.id.lin_sp, "field 'linSp'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_ks, "field 'tvKs' and method 'onViewClicked'");
        target.tvKs = Utils.castView(view, R.id.tv_ks, "field 'tvKs'", TextView.class);
        tvKsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linCsks = Utils.findRequiredViewAsType(source, R.id.lin_csks, "field 'linCsks'", LinearLayout.class);
        target.tvOpinion = Utils.findRequiredViewAsType(source, R.id.tv_opinion, "field 'tvOpinion'", TextView.class);
        // etSh is an EditText that also gets a click listener, so taps on the text field go to
        // onViewClicked too.
        view = Utils.findRequiredView(source, R.id.et_sh, "field 'etSh' and method 'onViewClicked'");
        target.etSh = Utils.castView(view, R.id.et_sh, "field 'etSh'", EditText.class);
        etShView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.llOpinion = Utils.findRequiredViewAsType(source, R.id.ll_opinion, "field 'llOpinion'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rbz1, "field 'rbz1' and method 'onViewClicked'");
        target.rbz1 = Utils.castView(view, R.id.rbz1, "field 'rbz1'", RadioButton.class);
        rbz1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbz2, "field 'rbz2' and method 'onViewClicked'");
        target.rbz2 = Utils.castView(view, R.id.rbz2, "field 'rbz2'", RadioButton.class);
        rbz2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llFocusGroup = Utils.findRequiredViewAsType(source, R.id.ll_focus_group, "field 'llFocusGroup'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // btQd is bound last; if an earlier lookup throws, the constructor stops there and the
        // views after it stay unbound.
        view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
        target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
        btQdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls all 22 bound fields on the target and detaches the eleven listeners, so the views are
     * no longer held through the activity's fields or through this binding.
     */
    @Override
    public void unbind() {
        BanwenProcessActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.viewTemp = null;
        target.rb1 = null;
        target.rb2 = null;
        target.rb3 = null;
        target.rb4 = null;
        target.llSelectGroup = null;
        target.tvJsr = null;
        target.linSp = null;
        target.tvKs = null;
        target.linCsks = null;
        target.tvOpinion = null;
        target.etSh = null;
        target.checkbox = null;
        target.llOpinion = null;
        target.rbz1 = null;
        target.rbz2 = null;
        target.llFocusGroup = null;
        target.scrollView = null;
        target.btQd = null;
        // Setting the listener to null removes the anonymous listener, which holds the target,
        // from each view; after this, clicks on these views do nothing.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        rb1View.setOnClickListener(null);
        rb1View = null;
        rb2View.setOnClickListener(null);
        rb2View = null;
        rb3View.setOnClickListener(null);
        rb3View = null;
        rb4View.setOnClickListener(null);
        rb4View = null;
        tvJsrView.setOnClickListener(null);
        tvJsrView = null;
        tvKsView.setOnClickListener(null);
        tvKsView = null;
        etShView.setOnClickListener(null);
        etShView = null;
        rbz1View.setOnClickListener(null);
        rbz1View = null;
        rbz2View.setOnClickListener(null);
        rbz2View = null;
        btQdView.setOnClickListener(null);
        btQdView = null;
    }
}
