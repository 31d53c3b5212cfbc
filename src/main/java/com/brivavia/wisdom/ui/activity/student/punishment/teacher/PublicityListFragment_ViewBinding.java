/*
 * Binds the fragment's view fields to views found under the given root by resource id, sends
 * clicks on four views to the fragment's single onClick handler, and undoes all of this in unbind.
 * The constructor needs the fragment's layout to exist already, because every lookup is required
 * and fails if its id is missing from source. It keeps its own references to the four clickable
 * views so that unbind can remove their listeners after the fragment's fields are nulled. unbind
 * may run once; a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class PublicityListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private PublicityListFragment target;

    /**
     * Held apart from the fragment's fields so unbind can remove the listener; btnSearchView has
     * no matching field on the fragment at all.
     */
    private View btnAction1View;
    private View btnAction2View;
    private View ivFilterView;
    private View btnSearchView;

    public PublicityListFragment_ViewBinding(final PublicityListFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the quoted field name in its message if the id is missing
        // or the view has another type.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'searchLayout'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
        target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);

        // Looked up as a plain View first, so one reference serves both the typed field cast and
        // the listener registration.
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        btnAction1View = view;
        // The debouncing listener drops rapid repeat clicks. All four views call the same onClick,
        // so the fragment must tell them apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
        target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
        ivFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a click handler is bound here; the search button is never stored in a fragment
        // field.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PublicityListFragment target = this.target;
        // The target is copied to a local and nulled before any cleanup, so a second call throws
        // instead of touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.searchLayout = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;
        target.filterRecyclerView = null;
        target.llBottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;
        target.ivFilter = null;

        // Listeners are removed because each anonymous listener holds the fragment, which would
        // otherwise stay reachable through these views.
        btnAction1View.setOnClickListener(null);
        btnAction1View = null;
        btnAction2View.setOnClickListener(null);
        btnAction2View = null;
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
