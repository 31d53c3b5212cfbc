/*
 * Wires YinJianDetail to its layout. It looks up each bound view by id, checks its type and stores
 * it in the activity's fields. Clicks on bt_qd and header_back are routed to onViewClicked through
 * debouncing listeners. unbind reverses all of this exactly once.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

public class YinJianDetail_ViewBinding implements Unbinder {
    private YinJianDetail target;

    private View viewBtQd;
    private View viewHeaderBack;

    public YinJianDetail_ViewBinding(YinJianDetail target) {
        // Uses the window's decor view as the root, so the lookups cover the whole content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any id missing from the layout, or any view of the wrong type, makes the lookup throw with
     * the quoted field name in the message.
     */
    public YinJianDetail_ViewBinding(final YinJianDetail target, View source) {
        this.target = target;

        View view;
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
        target.tvSy = Utils.findRequiredViewAsType(source, R.id.tv_sy, "field 'tvSy'", TextView.class);
        target.tvYydw = Utils.findRequiredViewAsType(source, R.id.tv_yydw, "field 'tvYydw'", TextView.class);
        target.etYyfl = Utils.findRequiredViewAsType(source, R.id.et_yyfl, "field 'etYyfl'", TextView.class);
        target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollListView.class);
        target.listYj1 = Utils.findRequiredViewAsType(source, R.id.list_yj1, "field 'listYj1'", NoScrollListView.class);
        target.listYj2 = Utils.findRequiredViewAsType(source, R.id.list_yj2, "field 'listYj2'", NoScrollListView.class);
        target.listYj3 = Utils.findRequiredViewAsType(source, R.id.list_yj3, "field 'listYj3'", NoScrollListView.class);
        target.listYj4 = Utils.findRequiredViewAsType(source, R.id.list_yj4, "field 'listYj4'", NoScrollListView.class);
        // The view is fetched once and reused, so the same instance becomes both the btQd field
        // and the owner of the click listener.
        view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
        target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
        viewBtQd = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not start
        // YjsyApprove twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.listNb = Utils.findRequiredViewAsType(source, R.id.list_nb, "field 'listNb'", NoScrollListView.class);
        // header_back has a click handler but no field, so only the listener reference is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        viewHeaderBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        YinJianDetail target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTitle = null;
        target.tvSj = null;
        target.tvSy = null;
        target.tvYydw = null;
        target.etYyfl = null;
        target.listFile = null;
        target.listYj1 = null;
        target.listYj2 = null;
        target.listYj3 = null;
        target.listYj4 = null;
        target.btQd = null;
        target.listNb = null;

        // Detaching the listeners drops the anonymous classes' hold on the activity.
        viewBtQd.setOnClickListener(null);
        viewBtQd = null;
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
    }
}
