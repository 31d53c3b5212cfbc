/*
 * Binds ExportSignStatActivity's views from a root view to the activity's fields, and sends clicks
 * from the approve button, the header back control and the start, end and group rows to the
 * activity's onClickView through debounced listeners. Every lookup is required, so the constructor
 * must run after the activity's layout is in place. The five click sources are also kept in this
 * object so that unbind can detach their listeners. unbind then clears the activity's fields and
 * these references, and it may be called only once.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class ExportSignStatActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which is how a second unbind call
     * is detected.
     */
    private ExportSignStatActivity target;
    /**
     * Click sources are held here only so unbind can remove their listeners; header back and the
     * three rows have no field on the activity.
     */
    private View viewBtnApprove;
    private View viewHeaderBack;
    private View viewRlStart;
    private View viewRlEnd;
    private View viewRlGroup;

    public ExportSignStatActivity_ViewBinding(ExportSignStatActivity target) {
        // The window's decor view is the lookup root, so the whole window hierarchy is searched
        // for each id.
        this(target, target.getWindow().getDecorView());
    }

    public ExportSignStatActivity_ViewBinding(final ExportSignStatActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted description names the field in that error.
        target.headerTitle = Utils.findRequiredViewAsType(source,    R.id.header_title, "field 'headerTitle'", TextView.class);
        target.cvTimeSelect = Utils.findRequiredViewAsType(source,    R.id.cvTimeSelect,     "field 'cvTimeSelect'", CardView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source,     R.id.tvStartTime,     "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source,     R.id.tvEndTime,     "field 'tvEndTime'", TextView.class);
        target.tvGroup = Utils.findRequiredViewAsType(source,     R.id.tvGroup,     "field 'tvGroup'", TextView.class);
        target.tcvRange = Utils.findRequiredViewAsType(source,     R.id.tcvRange,     "field 'tcvRange'", TabControlView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source,     R.id.rlNoData,    "field 'rlNoData'", RelativeLayout.class);
        // The approve button is both a field and a click source, so it is found once as a plain
        // View, then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClickView'");
        target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
        viewBtnApprove = view;
        // All five sources share one handler, which receives the clicked view as its only way to
        // tell them apart; the debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
        viewHeaderBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlStart, "method 'onClickView'");
        viewRlStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlEnd,     "method 'onClickView'");
        viewRlEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlGroup,    "method 'onClickView'");
        viewRlGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local so the activity's fields can still be cleared after this binding lets go
        // of it.
        ExportSignStatActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headerTitle = null;
        target.cvTimeSelect = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvGroup = null;
        target.tcvRange = null;
        target.rlNoData    = null;
        target.btnApprove  = null;

        // Detaching the listeners drops the views' hold on the activity through the anonymous
        // listeners.
        viewBtnApprove.setOnClickListener(null);
        viewBtnApprove = null;
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
        viewRlStart.setOnClickListener(null);
        viewRlStart = null;
        viewRlEnd.setOnClickListener(null);
        viewRlEnd = null;
        viewRlGroup.setOnClickListener(null);
        viewRlGroup = null;
    }
}
