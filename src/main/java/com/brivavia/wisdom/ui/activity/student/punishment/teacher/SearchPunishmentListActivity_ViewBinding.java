/*
 * Connects the activity's annotated view fields to views under a root view and sends clicks on
 * back, cancel and btnAction2 to the activity's onClick. The one-argument constructor uses the
 * window's decor view as that root, so it must run after setContentView. The clickable views are
 * held here so unbind can remove their listeners; unbind nulls every bound field and may run only
 * once.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchPunishmentListActivity_ViewBinding implements Unbinder {
    private SearchPunishmentListActivity target;

    private View btnAction2View;
    private View headerBackView;
    private View tvCancelView;

    public SearchPunishmentListActivity_ViewBinding(SearchPunishmentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchPunishmentListActivity_ViewBinding(final SearchPunishmentListActivity target, View source) {
        this.target = target;

        View view;
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        target.activityHeader = Utils.findRequiredViewAsType(source, R.id.activityHeader, "field 'activityHeader'", LinearLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
        target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
        // btnAction1 is only looked up and typed; unlike btnAction2 it gets no click listener.
        target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);

        // One lookup serves both the cast into the field and the listener registration.
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2View = view;
        // All three debounced listeners call one handler, which tells the source apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // header_back and tvCancel have no fields on the activity; only their views are kept, so
        // unbind can remove the listeners.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchPunishmentListActivity target = this.target;
        // Copying target to a local and nulling it first makes a second unbind throw instead of
        // repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_title = null;
        target.activityHeader = null;
        target.llSearch = null;
        target.etSearch = null;
        target.tvNotice = null;
        target.mMagicIndicator = null;
        target.baseVg = null;
        target.bottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Each anonymous listener holds the activity, so the listeners are cleared to stop the
        // views from keeping it reachable.
        btnAction2View.setOnClickListener(null);
        btnAction2View = null;
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
