/*
 * ButterKnife view binding for StudentTodoFlowFragment. The constructor looks up five required
 * views by id in the inflated layout and stores them in the fragment's fields, with each failure
 * message naming the field. It also routes btnSearch clicks to the fragment's onClick through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses all of this, and it
 * can run only once.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class StudentTodoFlowFragment_ViewBinding implements Unbinder {

    private StudentTodoFlowFragment target;

    /**
     * The button is kept so that unbind can detach its listener.
     */
    private View btnSearchView;

    @UiThread
    public StudentTodoFlowFragment_ViewBinding(final StudentTodoFlowFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);

        btnSearchView = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
        btnSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and the field cleared first, so a second unbind call hits the null
        // check and throws. The fragment's view fields and the button listener are then cleared so
        // neither side keeps the other's views.
        StudentTodoFlowFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.etSearch = null;
        target.lin = null;
        target.loadView = null;
        target.recyclerView = null;
        target.rlNoData = null;

        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }

}
