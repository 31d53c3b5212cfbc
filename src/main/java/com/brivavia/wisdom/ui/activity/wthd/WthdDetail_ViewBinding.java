/*
 * Looks up every view that the WthdDetail screen needs, stores each one in a field of the target,
 * and sends taps on header_back, rb1, rb2 and bt_qd to the target's single onViewClicked method.
 * Each lookup is required, so the target's layout must already hold all these ids when the
 * constructor runs, or binding fails at once. unbind reverses the work by nulling the target's
 * view fields and removing the four click listeners, and it may succeed only once per instance.
 */
package com.brivavia.wisdom.ui.activity.wthd;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

public class WthdDetail_ViewBinding implements Unbinder {
    /**
     * Set for the life of the binding; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private WthdDetail target;

    /**
     * The four clickable views are kept here only so that unbind can remove their listeners later.
     */
    private View view7f09028e;
    private View view7f09010d;
    private View rb1View;
    private View rb2View;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * before this binding is created.
     */
    public WthdDetail_ViewBinding(WthdDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    public WthdDetail_ViewBinding(final WthdDetail target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and used twice, as the headerBack field and as the click
        // source; the description string is what ButterKnife shows in its error if the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        view7f09028e = view;
        // ButterKnife's debouncing listener ignores a repeat tap that arrives before the previous
        // one has been handled, so rapid double taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only need a typed field, so they are found and cast in one call, with no
        // listener attached.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        target.etMc = Utils.findRequiredViewAsType(source, R.id.et_mc, "field 'etMc'", EditText.class);
        target.etHdnr = Utils.findRequiredViewAsType(source, R.id.et_hdnr, "field 'etHdnr'", EditText.class);
        target.etKssj = Utils.findRequiredViewAsType(source, R.id.et_kssj, "field 'etKssj'", EditText.class);
        target.etJssj = Utils.findRequiredViewAsType(source, R.id.et_jssj, "field 'etJssj'", EditText.class);
        target.etZdls = Utils.findRequiredViewAsType(source, R.id.et_zdls, "field 'etZdls'", EditText.class);
        target.etHdbm = Utils.findRequiredViewAsType(source, R.id.et_hdbm, "field 'etHdbm'", EditText.class);
        target.etHddd = Utils.findRequiredViewAsType(source, R.id.et_hddd, "field 'etHddd'", EditText.class);
        // castView fails with an error if the view at this id is not a Button, whatever the field
        // name suggests.
        target.etSczp = Utils.findRequiredViewAsType(source, R.id.et_sczp, "field 'etSczp'", Button.class);
        target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollListView.class);
        target.etSp = Utils.findRequiredViewAsType(source, R.id.et_sp, "field 'etSp'", EditText.class);
        target.listYj = Utils.findRequiredViewAsType(source, R.id.list_yj, "field 'listYj'", NoScrollListView.class);
        // rb1, rb2, header_back and bt_qd all share one handler, so onViewClicked has to branch on
        // the id of the view it receives.
        view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onViewClicked'");
        target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
        rb1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onViewClicked'");
        target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
        rb2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvJsr = Utils.findRequiredViewAsType(source, R.id.tv_jsr, "field 'tvJsr'", TextView.class);
        target.linSp = Utils.findRequiredViewAsType(source, R.id.lin_sp, "field 'linSp'", LinearLayout.class);
        target.etSh = Utils.findRequiredViewAsType(source, R.id.et_sh, "field 'etSh'", EditText.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        // bt_qd is the fourth and last view that gets a listener; its view is kept in
        // view7f09010d.
        view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
        target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
        view7f09010d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linCz = Utils.findRequiredViewAsType(source, R.id.lin_cz, "field 'linCz'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WthdDetail target = this.target;
        // A second call throws instead of failing silently on the nulled fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to views after it has unbound.
        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.etMc = null;
        target.etHdnr = null;
        target.etKssj = null;
        target.etJssj = null;
        target.etZdls = null;
        target.etHdbm = null;
        target.etHddd = null;
        target.etSczp = null;
        target.listFile = null;
        target.etSp = null;
        target.listYj = null;
        target.rb1 = null;
        target.rb2 = null;
        target.tvJsr = null;
        target.linSp = null;
        target.etSh = null;
        target.checkbox = null;
        target.btQd = null;
        target.linCz = null;

        // Removing the listeners releases the anonymous listener objects, which capture target.
        view7f09028e.setOnClickListener(null);
        view7f09028e = null;
        view7f09010d.setOnClickListener(null);
        view7f09010d = null;
        rb1View.setOnClickListener(null);
        rb1View = null;
        rb2View.setOnClickListener(null);
        rb2View = null;
    }
}
