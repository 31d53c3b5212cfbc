/*
 * Binds AddressSearchActivity's search field, list and empty-state label by id, and routes clicks
 * on the back header to onViewClicked. Each lookup throws if a view is missing or has another
 * type. unbind clears the three fields and the listener once, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AddressSearchActivity_ViewBinding implements Unbinder {
    private AddressSearchActivity target;

    private View headerBackView;

    @UiThread
    public AddressSearchActivity_ViewBinding(AddressSearchActivity target) {
        // Without an explicit root, views are looked up from the window's decor view, which holds
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressSearchActivity_ViewBinding(AddressSearchActivity target, View source) {
        this.target = target;

        View view;
        target.headerSearchEt = Utils.findRequiredViewAsType(source, R.id.header_search_et, "field 'headerSearchEt'", EditText.class);
        target.addressLv = Utils.findRequiredViewAsType(source, R.id.address_search_lv, "field 'addressLv'", ListView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
        // header_back has no field, only a click handler, so its view is kept solely to remove the
        // listener in unbind.
        view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddressSearchActivity target = this.target;
        // Clearing target first makes unbind a one-time call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerSearchEt = null;
        target.addressLv = null;
        target.noData = null;

        // Removing the listener stops header taps from reaching onViewClicked once the bindings
        // are cleared.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
    }
}
