/*
 * Connects the grade-level edit fragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It routes clicks on the two buttons
 * and the three row containers to the fragment's onClickView. unbind reverses this by nulling the
 * fragment's fields and removing the listeners, and it may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeGradeLevel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ChangeStudentGradeLevelEditFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the fragment. It is set to null on unbind, which is how a second
     * unbind call is detected.
     */
    private ChangeStudentGradeLevelEditFragment target;

    /**
     * Click-target views are kept here, not only in the fragment, because unbind must detach their
     * listeners even for views the fragment has no field for, such as the three row containers.
     */
    private View btnAction1View;
    private View btnAction2View;
    private View rlTermView;
    private View rlStudentView;
    private View rlNewGradeLevelView;

    public ChangeStudentGradeLevelEditFragment_ViewBinding(final ChangeStudentGradeLevelEditFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, and the quoted text names the field in that error.
        target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
        target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tvStudent, "field 'tvStudent'", TextView.class);
        target.tvOldGradeLevel = Utils.findRequiredViewAsType(source, R.id.tvOldGradeLevel, "field 'tvOldGradeLevel'", TextView.class);
        target.tvNewGradeLevel = Utils.findRequiredViewAsType(source, R.id.tvNewGradeLevel, "field 'tvNewGradeLevel'", TextView.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
        target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
        View view;
        // The description names both the field and the method, so an error for a missing view
        // lists every binding that needed it. The view is fetched once, then cast for the field
        // and reused for the listener.
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        btnAction1View = view;
        // The debouncing listener collapses rapid repeat taps. onClickView receives the clicked
        // view and must branch on its id, since all five views share it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        // The row containers are bound for clicks only. No fragment field receives them, so this
        // local reference is the only handle unbind has.
        view = Utils.findRequiredView(source, R.id.rlTerm, "method 'onClickView'");
        rlTermView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlStudent, "method 'onClickView'");
        rlStudentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlNewGradeLevel, "method 'onClickView'");
        rlNewGradeLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeStudentGradeLevelEditFragment target = this.target;
        // A null target means unbind already ran. Throwing here stops a second unbind from
        // touching listeners on a spent binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTerm = null;
        target.tvStudent = null;
        target.tvOldGradeLevel = null;
        target.tvNewGradeLevel = null;
        target.etReason = null;
        target.bottomAction = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners, which capture the fragment.
        btnAction1View.setOnClickListener(null);
        btnAction1View = null;
        btnAction2View.setOnClickListener(null);
        btnAction2View = null;
        rlTermView.setOnClickListener(null);
        rlTermView = null;
        rlStudentView.setOnClickListener(null);
        rlStudentView = null;
        rlNewGradeLevelView.setOnClickListener(null);
        rlNewGradeLevelView = null;
    }
}
