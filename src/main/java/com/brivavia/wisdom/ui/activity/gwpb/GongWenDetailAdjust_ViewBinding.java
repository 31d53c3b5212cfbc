/*
 * Binds GongWenDetailAdjust's text fields, lists and buttons to views by id and routes clicks on
 * the confirm button and the header back view to the activity's onViewClicked. Both listeners are
 * DebouncingOnClickListener instances, which drop clicks arriving right after one they have
 * accepted. unbind nulls every bound field and detaches both listeners, and it may be called only
 * once, because a second call finds target null and throws.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

public class GongWenDetailAdjust_ViewBinding implements Unbinder {
    private GongWenDetailAdjust target;

    /**
     * Kept so that unbind can remove the listener it set on the confirm button.
     */
    private View viewBtQd;

    /**
     * header_back has no field on the target, so this reference is the only way unbind can reach
     * it to clear its listener.
     */
    private View viewHeaderBack;

    public GongWenDetailAdjust_ViewBinding(GongWenDetailAdjust target) {
        // The window's decor view is the root searched for every id, so the activity's content
        // view must be set before this constructor runs or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public GongWenDetailAdjust_ViewBinding(final GongWenDetailAdjust target, View source) {
        this.target = target;

        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.tvSwrq = Utils.findRequiredViewAsType(source, R.id.tv_swrq, "field 'tvSwrq'", TextView.class);
        target.tvLwjg = Utils.findRequiredViewAsType(source, R.id.tv_lwjg, "field 'tvLwjg'", TextView.class);
        target.tvWjh = Utils.findRequiredViewAsType(source, R.id.tv_wjh, "field 'tvWjh'", TextView.class);
        target.tvBh = Utils.findRequiredViewAsType(source, R.id.tv_bh, "field 'tvBh'", TextView.class);
        target.etLwfs = Utils.findRequiredViewAsType(source, R.id.et_lwfs, "field 'etLwfs'", TextView.class);
        target.tvJzrq = Utils.findRequiredViewAsType(source, R.id.tv_jzrq, "field 'tvJzrq'", TextView.class);
        target.tvWjbt = Utils.findRequiredViewAsType(source, R.id.tv_wjbt, "field 'tvWjbt'", TextView.class);
        // The view is fetched once and then cast, because it is needed both as the Button field
        // and as the click source.
        View view = Utils.findRequiredView(source, R.id.bt_qd, "field 'btQd' and method 'onViewClicked'");
        target.btQd = Utils.castView(view, R.id.bt_qd, "field 'btQd'", Button.class);
        viewBtQd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The click view is passed through, so onViewClicked can tell the confirm button
                // from header_back by id.
                target.onViewClicked(v);
            }
        });
        target.tvDetailApplyMainTitle = Utils.findRequiredViewAsType(source, R.id.detail_apply_main_title_tv, "field 'tvDetailApplyMainTitle'", TextView.class);
        target.tvDetailApplyTitle = Utils.findRequiredViewAsType(source, R.id.detail_apply_title_tv, "field 'tvDetailApplyTitle'", TextView.class);
        target.tvDetailApplyDepart = Utils.findRequiredViewAsType(source, R.id.detail_apply_depart_tv, "field 'tvDetailApplyDepart'", TextView.class);
        target.tvDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'tvDetailStatus'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewSign = Utils.findRequiredViewAsType(source, R.id.recyclerViewSign, "field 'recyclerViewSign'", RecyclerView.class);
        target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollListView.class);
        // Bound for its click only, which is why the description names a method but no field.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        viewHeaderBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GongWenDetailAdjust target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTitle = null;
        target.tvSwrq = null;
        target.tvLwjg = null;
        target.tvWjh = null;
        target.tvBh = null;
        target.etLwfs = null;
        target.tvJzrq = null;
        target.tvWjbt = null;
        target.btQd = null;
        target.tvDetailApplyMainTitle = null;
        target.tvDetailApplyTitle = null;
        target.tvDetailApplyDepart = null;
        target.tvDetailStatus = null;
        target.recyclerView = null;
        target.recyclerViewSign = null;
        target.listFile = null;

        // Clearing the listeners drops the references from these views to the target activity,
        // which the anonymous listeners capture.
        viewBtQd.setOnClickListener(null);
        viewBtQd = null;
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
    }
}
