/*
 * Connects FeedbackFormAddFragment to its layout. The constructor looks up each @BindView id in
 * the source view, stores it in the fragment's field, and gives the four clickable views listeners
 * that forward to onClickView. Those views are also kept in their own fields so that unbind can
 * detach the listeners and null every reference, leaving the fragment holding no views after its
 * layout is gone.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class FeedbackFormAddFragment_ViewBinding implements Unbinder {
    private FeedbackFormAddFragment target;

    /**
     * view7f090144, view7f0908db, view7f0908da and view7f0905f0 hold the btnAction2,
     * rlAddStudentContent, rlAddRule and llDownloadModel views in that order, only so that unbind
     * can reach them.
     */
    private View view7f090144;
    private View view7f0908db;
    private View view7f0908da;
    private View view7f0905f0;

    @UiThread
    public FeedbackFormAddFragment_ViewBinding(final FeedbackFormAddFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the inflated layout, naming the
        // field in the message.
        target.recyclerStudentList = Utils.findRequiredViewAsType(source, R.id.recyclerStudentList, "field 'recyclerStudentList'", RecyclerView.class);
        target.viewSplitStudent = Utils.findRequiredView(source, R.id.viewSplitStudent, "field 'viewSplitStudent'");
        target.recyclerRegulationList = Utils.findRequiredViewAsType(source, R.id.recyclerRegulationList, "field 'recyclerRegulationList'", RecyclerView.class);
        target.viewSplitRule = Utils.findRequiredView(source, R.id.viewSplitRule, "field 'viewSplitRule'");
        target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
        target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
        // btnAction2 is both a bound field and a click source, so the view is fetched once and
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        view7f090144 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, then calls onClickView with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAddStudentContent, "method 'onClickView'");
        view7f0908db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAddRule, "method 'onClickView'");
        view7f0908da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llDownloadModel, "method 'onClickView'");
        view7f0905f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackFormAddFragment target = this.target;
        // A second unbind fails here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerStudentList = null;
        target.viewSplitStudent = null;
        target.recyclerRegulationList = null;
        target.viewSplitRule = null;
        target.recyclerViewFileList = null;
        target.etRemark = null;
        target.bottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back at the fragment.
        view7f090144.setOnClickListener(null);
        view7f090144 = null;
        view7f0908db.setOnClickListener(null);
        view7f0908db = null;
        view7f0908da.setOnClickListener(null);
        view7f0908da = null;
        view7f0905f0.setOnClickListener(null);
        view7f0905f0 = null;
    }
}
