/*
 * Wires the fragment's views by id and routes clicks on btnAction1, btnAction2, btnSearch and
 * ivFilter to its onClick through debouncing listeners. unbind clears every field it set and
 * detaches those listeners.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class WeekTodoNewAddListFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a second call to unbind finds null and throws.
     */
    private WeekTodoNewAddListFragment target;

    /**
     * The clickable views are kept so that unbind can remove their listeners; btnSearch and
     * ivFilter have no field of their own on the fragment.
     */
    private View btnAction1ClickView;

    private View btnAction2ClickView;

    private View btnSearchClickView;

    private View ivFilterClickView;

    public WeekTodoNewAddListFragment_ViewBinding(final WeekTodoNewAddListFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or the view has another
        // type, naming the field in the message.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
        target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
        View view;
        // btnAction1 is both a field and a click target, so it is looked up once, cast for the
        // field and then given the listener.
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        btnAction1ClickView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling the fragment's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a click target: the view is looked up but never assigned to the fragment.
        view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        btnSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClick'");
        ivFilterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WeekTodoNewAddListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means any later unbind call fails the guard above.
        this.target = null;

        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;
        target.filterRecyclerView = null;
        target.llBottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Removing listeners stops the views from holding this binding and, through it, the
        // fragment.
        btnAction1ClickView.setOnClickListener(null);
        btnAction1ClickView = null;
        btnAction2ClickView.setOnClickListener(null);
        btnAction2ClickView = null;
        btnSearchClickView.setOnClickListener(null);
        btnSearchClickView = null;
        ivFilterClickView.setOnClickListener(null);
        ivFilterClickView = null;
    }
}
