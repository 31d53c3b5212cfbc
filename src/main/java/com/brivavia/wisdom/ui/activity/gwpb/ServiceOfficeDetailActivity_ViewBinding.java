/*
 * ButterKnife-style binder for ServiceOfficeDetailActivity. The constructor looks up each view by
 * id into the activity's fields and routes clicks on header_back to onViewClicked. unbind nulls
 * those fields and removes that listener, and it can run only once.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;

public class ServiceOfficeDetailActivity_ViewBinding implements Unbinder {
    private ServiceOfficeDetailActivity target;
    /**
     * Keeps the back view so unbind can remove its click listener.
     */
    private View view2131297195;

    public ServiceOfficeDetailActivity_ViewBinding(ServiceOfficeDetailActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceOfficeDetailActivity_ViewBinding(final ServiceOfficeDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvFwr = Utils.findRequiredViewAsType(source, R.id.tv_fwr, "field 'tvFwr'", TextView.class);
        target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
        target.tvFj = Utils.findRequiredViewAsType(source, R.id.tv_fj, "field 'tvFj'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        // The back view is both a field and a click target, so it is found once, then cast for the
        // field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        view2131297195 = view;
        // The debouncing listener drops quick repeat clicks, so finish() is not called several
        // times in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollListView.class);
        target.contractAccessoryLl = Utils.findRequiredViewAsType(source, R.id.contract_accessory_ll, "field 'contractAccessoryLl'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.cvFileContent = Utils.findRequiredViewAsType(source, R.id.cvFileContent, "field 'cvFileContent'", CardView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxRecyclerView.class);
    }

    @Override
    public void unbind() {
        ServiceOfficeDetailActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so the state is already marked unbound
        // while they are nulled.
        this.target = null;

        target.tvTitle = null;
        target.tvFwr = null;
        target.tvSj = null;
        target.tvFj = null;
        target.tvInfo = null;
        target.webview = null;
        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.listFile = null;
        target.contractAccessoryLl = null;
        target.llContent = null;
        target.cvFileContent = null;
        target.recyclerView = null;

        // Removing the listener frees the view's hold on the activity through the anonymous click
        // class.
        view2131297195.setOnClickListener(null);
        view2131297195 = null;

    }
}
