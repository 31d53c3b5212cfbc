/*
 * Connects MySeatActivity to its views. The constructor resolves the header title, the header
 * right text, the list, the refresh layout and the search button into the activity's fields. It
 * routes clicks on the search button and the header back view to onViewClicked. The two clickable
 * views are also stored here so unbind can take their listeners off and null every bound field;
 * unbind throws if called twice.
 */
package com.brivavia.wisdom.ui.activity.space;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class MySeatActivity_ViewBinding implements Unbinder {
    private MySeatActivity target;

    private View view2131297143;
    private View view2131298353;

    public MySeatActivity_ViewBinding(MySeatActivity target) {
        // Uses the window's decor view as root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MySeatActivity_ViewBinding(final MySeatActivity target, View source) {
        this.target = target;

        View view;
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        target.fragmentList = Utils.findRequiredViewAsType(source, R.id.fragment_list, "field 'fragmentList'", ListView.class);
        target.refeshLayout = Utils.findRequiredViewAsType(source, R.id.refeshLayout, "field 'refeshLayout'", SwipeRefreshLayout.class);
        // The search button is looked up once and used both for the field and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
        target.search = Utils.castView(view, R.id.search, "field 'search'", Button.class);
        view2131298353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Back is bound only for its click; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        view2131297143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MySeatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes a repeated unbind fail fast at the check above.
        this.target = null;

        target.headerTitle = null;
        target.headerRight = null;
        target.fragmentList = null;
        target.refeshLayout = null;
        target.search = null;

        // Dropping the listeners removes the references to the activity that the anonymous
        // listener classes hold.
        view2131298353.setOnClickListener(null);
        view2131298353 = null;
        view2131297143.setOnClickListener(null);
        view2131297143 = null;
    }
}
