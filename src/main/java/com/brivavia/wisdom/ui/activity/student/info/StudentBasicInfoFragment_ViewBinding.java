/*
 * Binds the fields of StudentBasicInfoFragment to the views of an inflated layout and routes
 * clicks on three phone rows to the fragment's onClick. The constructor runs every lookup at once
 * against the given root view. It stores the fragment and the three clickable rows, and unbind
 * uses them to undo the work. Create one instance per inflated view, call unbind exactly once, and
 * do not read the fragment's view fields after that.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentBasicInfoFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind runs. Null means the bindings are already cleared, and
     * unbind checks this to reject a second call.
     */
    private StudentBasicInfoFragment target;

    /**
     * These three rows get no field on the fragment. They are kept here only so unbind can remove
     * the click listeners set on them.
     */
    private View llSelfPhoneView;
    private View llMotherPhoneView;
    private View llFatherPhoneView;

    /**
     * The source must be the root of the fragment's inflated layout. Every lookup is required, so
     * a missing id or a view of another class fails here. The failure message carries the quoted
     * description string, for example "field 'tvName'".
     */
    public StudentBasicInfoFragment_ViewBinding(final StudentBasicInfoFragment target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
        target.tvIdCardNo = Utils.findRequiredViewAsType(source, R.id.tvIdCardNo, "field 'tvIdCardNo'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
        target.tvPoliticalOutlook = Utils.findRequiredViewAsType(source, R.id.tvPoliticalOutlook, "field 'tvPoliticalOutlook'", TextView.class);
        target.tvDorm = Utils.findRequiredViewAsType(source, R.id.tvDorm, "field 'tvDorm'", TextView.class);
        target.tvHomeLocation = Utils.findRequiredViewAsType(source, R.id.tvHomeLocation, "field 'tvHomeLocation'", TextView.class);
        // Unlike the TextView lookups around it, llHomeDetailLocation and llArmyType are cast to
        // LinearLayout. Changing either layout element to another class breaks this cast.
        target.llHomeDetailLocation = Utils.findRequiredViewAsType(source, R.id.llHomeDetailLocation, "field 'llHomeDetailLocation'", LinearLayout.class);
        target.tvHomeDetail = Utils.findRequiredViewAsType(source, R.id.tvHomeDetail, "field 'tvHomeDetail'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvMotherPhone = Utils.findRequiredViewAsType(source, R.id.tvMotherPhone, "field 'tvMotherPhone'", TextView.class);
        target.tvFatherPhone = Utils.findRequiredViewAsType(source, R.id.tvFatherPhone, "field 'tvFatherPhone'", TextView.class);
        target.tvStudentFrom = Utils.findRequiredViewAsType(source, R.id.tvStudentFrom, "field 'tvStudentFrom'", TextView.class);
        target.tvEnrollmentType = Utils.findRequiredViewAsType(source, R.id.tvEnrollmentType, "field 'tvEnrollmentType'", TextView.class);
        target.tvResidenceType = Utils.findRequiredViewAsType(source, R.id.tvResidenceType, "field 'tvResidenceType'", TextView.class);
        target.tvArmy = Utils.findRequiredViewAsType(source, R.id.tvArmy, "field 'tvArmy'", TextView.class);
        target.llArmyType = Utils.findRequiredViewAsType(source, R.id.llArmyType, "field 'llArmyType'", LinearLayout.class);
        target.tvArmyType = Utils.findRequiredViewAsType(source, R.id.tvArmyType, "field 'tvArmyType'", TextView.class);
        target.tvExtern = Utils.findRequiredViewAsType(source, R.id.tvExtern, "field 'tvExtern'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
        target.tvInsureName = Utils.findRequiredViewAsType(source, R.id.tvInsureName, "field 'tvInsureName'", TextView.class);
        target.tvRegisterState = Utils.findRequiredViewAsType(source, R.id.tvRegisterState, "field 'tvRegisterState'", TextView.class);
        target.tvCampState = Utils.findRequiredViewAsType(source, R.id.tvCampState, "field 'tvCampState'", TextView.class);
        // Each row is only found, never cast, and it is not stored on the fragment. Its
        // description string names the onClick method that the row triggers.
        llSelfPhoneView = Utils.findRequiredView(source, R.id.llSelfPhone, "method 'onClick'");
        // All three rows call the same target.onClick, so that method must branch on the view it
        // receives. The debouncing listener drops a click that arrives before the previous click
        // has been handled.
        llSelfPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        llMotherPhoneView = Utils.findRequiredView(source, R.id.llMotherPhone, "method 'onClick'");
        llMotherPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        llFatherPhoneView = Utils.findRequiredView(source, R.id.llFatherPhone, "method 'onClick'");
        llFatherPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is set to null before any other work. A
        // second call then finds null and throws at once.
        StudentBasicInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field removes the fragment's references to the views, so the old hierarchy
        // can be collected while the fragment lives on.
        target.tvName = null;
        target.tvGender = null;
        target.tvBirthday = null;
        target.tvIdCardNo = null;
        target.tvDepartment = null;
        target.tvMajor = null;
        target.tvClassName = null;
        target.tvNation = null;
        target.tvPoliticalOutlook = null;
        target.tvDorm = null;
        target.tvHomeLocation = null;
        target.llHomeDetailLocation = null;
        target.tvHomeDetail = null;
        target.tvPhone = null;
        target.tvMotherPhone = null;
        target.tvFatherPhone = null;
        target.tvStudentFrom = null;
        target.tvEnrollmentType = null;
        target.tvResidenceType = null;
        target.tvArmy = null;
        target.llArmyType = null;
        target.tvArmyType = null;
        target.tvExtern = null;
        target.tvYear = null;
        target.tvInsureName = null;
        target.tvRegisterState = null;
        target.tvCampState = null;

        // Each listener captures the fragment through the final constructor parameter. Clearing
        // the listeners breaks that link from the views back to the fragment.
        llSelfPhoneView.setOnClickListener(null);
        llSelfPhoneView = null;
        llMotherPhoneView.setOnClickListener(null);
        llMotherPhoneView = null;
        llFatherPhoneView.setOnClickListener(null);
        llFatherPhoneView = null;
    }
}
