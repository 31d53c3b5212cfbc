/*
 * Looks up ModifyListActivity's header, list, loading, keyword and empty views by ID and assigns
 * them to the activity's fields. It also routes clicks on the back and right header views to the
 * activity's onClick. The one-argument constructor uses the activity window's decor view as the
 * source. The two clickable views are kept in fields so unbind can detach their listeners. unbind
 * nulls every bound field and throws IllegalStateException if it is called again after the
 * bindings were cleared.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.modify;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class ModifyListActivity_ViewBinding implements Unbinder {
    private ModifyListActivity target;
    private View headerBackView;
    private View headerRightView;

    @UiThread
    public ModifyListActivity_ViewBinding(ModifyListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyListActivity_ViewBinding(final ModifyListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself
        // on the main thread. This comes on top of the fast-click check inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // findRequiredViewAsType throws if the ID is absent from source or the view is not of the
        // requested class.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        // The description names both the field and the method, so the error for a missing
        // header_right covers both uses.
        view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
        target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        // edit_text is cast to TextView to match the activity's field, and the activity only reads
        // and clears its text.
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ModifyListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.rlNoData = null;
        target.recyclerView = null;
        target.loadView = null;
        target.editText = null;
        target.lin = null;

        // The listeners are cleared here because these two fields are the binding's only handle on
        // those views once the activity fields are nulled.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;
    }
}
