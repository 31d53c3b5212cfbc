/*
 * Connects PersonInfoActivity's bound fields to the views under a given root and routes their
 * clicks to it. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it to the target. The header_back and base_approve_btn views also get a debouncing
 * listener that forwards to target.onClick. unbind reverses all of this and may run only once.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * Holds the activity and the two clickable views until unbind, keeping them reachable until then.
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
    private PersonInfoActivity target;
    /**
     * The header_back view, kept only so unbind can remove its click listener.
     */
    private View view7f090377;
    /**
     * The base_approve_btn view, kept for the same reason.
     */
    private View view7f0900eb;

    /**
     * Uses the window's decor view as the root, so the content view must already be set;
     * PersonInfoActivity calls setContentView before ButterKnife.bind.
     */
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when no view with this id exists under source, and its message
        // names the field and method, so a layout missing any of these ids fails at bind time
        // rather than on first use.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        view7f090377 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before handing
        // one to doClick; the activity's isFastClick check adds a second filter on the edit
        // button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The typed lookup both finds and casts, and fails if the view is not a TextView.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
        target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
        view7f0900eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tvExamNo, "field 'tvExamNo'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
        target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
        target.tvPoliticalOutlook = Utils.findRequiredViewAsType(source, R.id.tvPoliticalOutlook, "field 'tvPoliticalOutlook'", TextView.class);
        target.tvIdCardNo = Utils.findRequiredViewAsType(source, R.id.tvIdCardNo, "field 'tvIdCardNo'", TextView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
        target.tvEnrollmentType = Utils.findRequiredViewAsType(source, R.id.tvEnrollmentType, "field 'tvEnrollmentType'", TextView.class);
        target.tvResidenceType = Utils.findRequiredViewAsType(source, R.id.tvResidenceType, "field 'tvResidenceType'", TextView.class);
        target.tvFromArmy = Utils.findRequiredViewAsType(source, R.id.tvFromArmy, "field 'tvFromArmy'", TextView.class);
        target.tvExtern = Utils.findRequiredViewAsType(source, R.id.tvExtern, "field 'tvExtern'", TextView.class);
        target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tvCreate, "field 'tvCreate'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvMotherPhone = Utils.findRequiredViewAsType(source, R.id.tvMotherPhone, "field 'tvMotherPhone'", TextView.class);
        target.tvFatherPhone = Utils.findRequiredViewAsType(source, R.id.tvFatherPhone, "field 'tvFatherPhone'", TextView.class);
        target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tvWx, "field 'tvWx'", TextView.class);
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
        target.tvHomeDetail = Utils.findRequiredViewAsType(source, R.id.tvHomeDetail, "field 'tvHomeDetail'", TextView.class);
        target.tvHighSchool = Utils.findRequiredViewAsType(source, R.id.tvHighSchool, "field 'tvHighSchool'", TextView.class);
        target.tvMigrate = Utils.findRequiredViewAsType(source, R.id.tvMigrate, "field 'tvMigrate'", TextView.class);
        target.tvTravelType = Utils.findRequiredViewAsType(source, R.id.tvTravelType, "field 'tvTravelType'", TextView.class);
        target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tvEndStation, "field 'tvEndStation'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        // llArmy is the only LinearLayout field; setView toggles its visibility.
        target.llArmy = Utils.findRequiredViewAsType(source, R.id.llArmy, "field 'llArmy'", LinearLayout.class);
        target.tvArmyType = Utils.findRequiredViewAsType(source, R.id.tvArmyType, "field 'tvArmyType'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonInfoActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running the clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity no longer refers to the views; the activity
        // must not touch them after this.
        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.btnApprove = null;
        target.tvExamNo = null;
        target.tvName = null;
        target.tvGender = null;
        target.tvDepartment = null;
        target.tvMajor = null;
        target.tvBirthday = null;
        target.tvNation = null;
        target.tvPoliticalOutlook = null;
        target.tvIdCardNo = null;
        target.tvSource = null;
        target.tvEnrollmentType = null;
        target.tvResidenceType = null;
        target.tvFromArmy = null;
        target.tvExtern = null;
        target.tvCreate = null;
        target.tvYear = null;
        target.tvPhone = null;
        target.tvMotherPhone = null;
        target.tvFatherPhone = null;
        target.tvQQ = null;
        target.tvWx = null;
        target.tvHome = null;
        target.tvHomeDetail = null;
        target.tvHighSchool = null;
        target.tvMigrate = null;
        target.tvTravelType = null;
        target.tvEndStation = null;
        target.tvEndTime = null;
        target.tvCount = null;
        target.tvRemark = null;
        target.llArmy = null;
        target.tvArmyType = null;

        // Removing the listeners drops the views' references to the listeners, which hold target.
        view7f090377.setOnClickListener(null);
        view7f090377 = null;
        view7f0900eb.setOnClickListener(null);
        view7f0900eb = null;
    }
}
