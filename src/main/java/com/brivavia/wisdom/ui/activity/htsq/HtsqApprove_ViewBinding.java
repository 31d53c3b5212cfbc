/*
 * Connects HtsqApprove's annotated fields to views in its layout, sends clicks on eight views to
 * its onViewClicked, and undoes all of this in unbind. The constructor looks each view up by id,
 * fails on any that is missing, and stores it in the target's field. It also keeps its own
 * reference to every view that got a listener, so unbind can detach it later. unbind clears the
 * target's fields and those listeners, and it works only once.
 */
package com.brivavia.wisdom.ui.activity.htsq;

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

public class HtsqApprove_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value here marks the bindings as already cleared.
     */
    private HtsqApprove target;

    /**
     * Each of these view fields keeps a view that got a click listener, so unbind can remove the
     * listener without looking the view up again.
     */
    private View tvZnbmView;

    private View tvZyldView;

    private View tvFgldView;

    private View rb1View;

    private View rb2View;

    private View approveButtonView;

    private View tvYzldView;

    private View headerBackView;

    /**
     * Uses the activity window's decor view as the search root, so the content view must already
     * be set when this runs.
     */
    public HtsqApprove_ViewBinding(HtsqApprove target) {
        this(target, target.getWindow().getDecorView());
    }

    public HtsqApprove_ViewBinding(final HtsqApprove target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is not in the layout. The description names the field
        // and method that need the view, so the error points at them.
        view = Utils.findRequiredView(source, R.id.tv_znbm, "field 'tvZnbm' and method 'onViewClicked'");
        target.tvZnbm = Utils.castView(view, R.id.tv_znbm, "field 'tvZnbm'", TextView.class);
        tvZnbmView = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, then passes
        // the view on to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zyld, "field 'tvZyld' and method 'onViewClicked'");
        target.tvZyld = Utils.castView(view, R.id.tv_zyld, "field 'tvZyld'", TextView.class);
        tvZyldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fgld, "field 'tvFgld' and method 'onViewClicked'");
        target.tvFgld = Utils.castView(view, R.id.tv_fgld, "field 'tvFgld'", TextView.class);
        tvFgldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds and casts in one
        // step.
        target.linSpFf = Utils.findRequiredViewAsType(source, R.id.lin_sp_ff, "field 'linSpFf'", LinearLayout.class);
        target.tvHqbm = Utils.findRequiredViewAsType(source, R.id.tv_hqbm, "field 'tvHqbm'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onViewClicked'");
        target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
        rb1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onViewClicked'");
        target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
        rb2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etSh = Utils.findRequiredViewAsType(source, R.id.et_sh, "field 'etSh'", EditText.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btQd' and method 'onViewClicked'");
        target.btQd = Utils.castView(view, R.id.base_approve_btn, "field 'btQd'", Button.class);
        approveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_yzld, "field 'tvYzld' and method 'onViewClicked'");
        target.tvYzld = Utils.castView(view, R.id.tv_yzld, "field 'tvYzld'", TextView.class);
        tvYzldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvOpinion = Utils.findRequiredViewAsType(source, R.id.tvOpinion, "field 'tvOpinion'", TextView.class);
        target.llYzld = Utils.findRequiredViewAsType(source, R.id.llYzld, "field 'llYzld'", LinearLayout.class);
        // viewSpStates is declared as a plain View, so no cast is needed.
        target.viewSpStates = Utils.findRequiredView(source, R.id.view_sp_states, "field 'viewSpStates'");
        target.linSpStates = Utils.findRequiredViewAsType(source, R.id.lin_sp_states, "field 'linSpStates'", LinearLayout.class);
        // header_back has no field in the activity; it is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HtsqApprove target = this.target;
        // A second call finds target null and throws instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's bound fields are null, so any later use of them in the
        // activity will fail.
        target.tvZnbm = null;
        target.tvZyld = null;
        target.tvFgld = null;
        target.linSpFf = null;
        target.tvHqbm = null;
        target.headerTitle = null;
        target.rb1 = null;
        target.rb2 = null;
        target.etSh = null;
        target.checkbox = null;
        target.btQd = null;
        target.scrollView = null;
        target.tvYzld = null;
        target.tvOpinion = null;
        target.llYzld = null;
        target.viewSpStates = null;
        target.linSpStates = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbinding.
        this.tvZnbmView.setOnClickListener(null);
        this.tvZnbmView = null;
        this.tvZyldView.setOnClickListener(null);
        this.tvZyldView = null;
        this.tvFgldView.setOnClickListener(null);
        this.tvFgldView = null;
        this.rb1View.setOnClickListener(null);
        this.rb1View = null;
        this.rb2View.setOnClickListener(null);
        this.rb2View = null;
        this.approveButtonView.setOnClickListener(null);
        this.approveButtonView = null;
        this.tvYzldView.setOnClickListener(null);
        this.tvYzldView = null;
        this.headerBackView.setOnClickListener(null);
        this.headerBackView = null;
    }
}
