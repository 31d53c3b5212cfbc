/*
 * Wires an activity's views to its fields and sends clicks on ten of them to the activity's single
 * onViewClicked handler, then undoes both in unbind. The two-argument constructor does every
 * lookup, and the one-argument form uses the window's decor view as the root to search. Each
 * clickable view is also kept in a private field of this object, so unbind can detach its listener
 * after the activity's own fields are cleared. An instance binds once and unbinds once: unbind
 * clears target, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.site;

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

public class SiteProcessActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is set to null by unbind, and unbind uses that null to detect that it
     * has already run.
     */
    private SiteProcessActivity target;

    /**
     * Clickable views are held here as well as in the activity, because unbind nulls the
     * activity's fields before it removes the listeners.
     */
    private View headerBackView;
    private View rb1View;
    private View rb2View;
    private View tvJsrView;
    private View tvKsView;
    private View etShView;
    private View rbz1View;
    private View rbz2View;

    private View btQdView;
    private View rb3View;

    public SiteProcessActivity_ViewBinding(SiteProcessActivity target) {
        // The decor view holds the content only after the activity's layout has been set, so the
        // required lookups below would fail if this ran earlier.
        this(target, target.getWindow().getDecorView());
    }

    public SiteProcessActivity_ViewBinding(final SiteProcessActivity target, View source) {
        this.target = target;

        // Scratch reference reused for every view that needs both a field and a click listener.
        View view;
        // A required lookup throws when the id is absent from the tree, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
        // The cast is checked against TextView and throws with the field name if the view has
        // another type.
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // The debouncing listener drops a further click arriving before the current one's frame
        // has passed, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All ten clickable views share this one handler, so the activity must tell them
                // apart by the id of clickedView.
                target.onViewClicked(clickedView);
            }
        });



        // Views with no click handler need only a lookup and a cast, combined in one call.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        // Bound as a plain View, so no type check is made.
        target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
        view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onViewClicked'");
        target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
        rb1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onViewClicked'");
        target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
        rb2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.llSelectGroup = Utils.findRequiredViewAsType(source, R.id.ll_select_group, "field 'llSelectGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_jsr, "field 'tvJsr' and method 'onViewClicked'");
        target.tvJsr = Utils.castView(view, R.id.tv_jsr, "field 'tvJsr'", TextView.class);
        tvJsrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.linSp = Utils.findRequiredViewAsType(source, R.id.lin_sp, "field 'linSp'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_ks, "field 'tvKs' and method 'onViewClicked'");
        target.tvKs = Utils.castView(view, R.id.tv_ks, "field 'tvKs'", TextView.class);
        tvKsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.linCsks = Utils.findRequiredViewAsType(source, R.id.lin_csks, "field 'linCsks'", LinearLayout.class);

        target.tvOpinion = Utils.findRequiredViewAsType(source, R.id.tv_opinion, "field 'tvOpinion'", TextView.class);


        // The EditText also gets a click listener, so a tap on the input reaches onViewClicked as
        // well as giving it focus.
        view = Utils.findRequiredView(source, R.id.et_sh, "field 'etSh' and method 'onViewClicked'");
        target.etSh = Utils.castView(view, R.id.et_sh, "field 'etSh'", EditText.class);
        etShView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.llOpinion = Utils.findRequiredViewAsType(source, R.id.ll_opinion, "field 'llOpinion'", LinearLayout.class);


        view = Utils.findRequiredView(source, R.id.rbz1, "field 'rbz1' and method 'onViewClicked'");
        target.rbz1 = Utils.castView(view, R.id.rbz1, "field 'rbz1'", RadioButton.class);
        rbz1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbz2, "field 'rbz2' and method 'onViewClicked'");
        target.rbz2 = Utils.castView(view, R.id.rbz2, "field 'rbz2'", RadioButton.class);
        rbz2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.llFocusGroup = Utils.findRequiredViewAsType(source, R.id.ll_focus_group, "field 'llFocusGroup'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);

        // The field name differs from the layout id here, and the error text uses the field name,
        // so a failure mentions btQd rather than the id.
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btQd' and method 'onViewClicked'");
        target.btQd = Utils.castView(view, R.id.base_approve_btn, "field 'btQd'", Button.class);
        btQdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rb3, "field 'rb3' and method 'onViewClicked'");
        target.rb3 = Utils.castView(view, R.id.rb3, "field 'rb3'", RadioButton.class);
        rb3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each lookup is independent of the others, so the order of these statements only affects
        // which missing id is reported first.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);


    }

    @Override
    public void unbind() {
        // A local copy lets this.target be cleared at once while the activity's fields are still
        // being reset below.
        SiteProcessActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach the listener fields after
        // they were set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // After this point the activity must not read any of these view fields, as they are all
        // null.
        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.viewTemp = null;
        target.rb1 = null;
        target.rb2 = null;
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
        target.rb3 = null;
        target.textTitle = null;

        // Each anonymous listener holds the activity, so removing it breaks the link from a view
        // that outlives this binding back to the activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        rb1View.setOnClickListener(null);
        rb1View = null;
        rb2View.setOnClickListener(null);
        rb2View = null;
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
        rb3View.setOnClickListener(null);
        rb3View = null;
    }
}
