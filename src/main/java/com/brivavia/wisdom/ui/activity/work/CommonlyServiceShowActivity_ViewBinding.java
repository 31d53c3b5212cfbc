/*
 * Connects a CommonlyServiceShowActivity to its layout: the constructor finds each required view
 * by id under the source view, casts it to its declared type and stores it in the activity's
 * fields. Clicks on the back and right header views go to the activity's onClick through
 * debouncing listeners, and those two views are also kept here. unbind clears the activity's
 * fields and then detaches the listeners through these kept references; it works once, and a
 * second call throws.
 */
package com.brivavia.wisdom.ui.activity.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class CommonlyServiceShowActivity_ViewBinding implements Unbinder {
    private CommonlyServiceShowActivity target;

    /**
     * Kept here because unbind nulls the activity's headerBack before detaching the listener, so
     * this is the only reference left for that step.
     */
    private View viewHeaderBack;
    private View viewHeaderRight;

    public CommonlyServiceShowActivity_ViewBinding(CommonlyServiceShowActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity layout; the content view must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public CommonlyServiceShowActivity_ViewBinding(final CommonlyServiceShowActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message that findRequiredView throws
        // when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        viewHeaderBack = view;
        // The debouncing listener suppresses rapid repeat taps, so a double tap on back does not
        // call onClick twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
        target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
        viewHeaderRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.workbenchKingRv = Utils.findRequiredViewAsType(source, R.id.workbench_king_rv, "field 'workbenchKingRv'", MaxRecyclerView.class);
        target.llNoFavoriteService = Utils.findRequiredViewAsType(source, R.id.llNoFavoriteService, "field 'llNoFavoriteService'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommonlyServiceShowActivity target = this.target;
        // A null target means unbind already ran; throwing here stops a second call from failing
        // later on the nulled view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.workbenchKingRv = null;
        target.llNoFavoriteService = null;

        // Removing the listener lets the view drop its reference to the anonymous listener, which
        // itself captures the activity.
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
        viewHeaderRight.setOnClickListener(null);
        viewHeaderRight = null;
    }
}
