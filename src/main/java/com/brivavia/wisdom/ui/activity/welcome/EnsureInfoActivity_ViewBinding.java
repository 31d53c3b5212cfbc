/*
 * Binds the views of an activity's layout to fields on that activity and routes three of those
 * views' clicks to its onClick method, using the ButterKnife support library. The constructor
 * looks up each view by resource id in a root view, casts it to the field's declared type and
 * stores it on the target. The three clickable views are also kept in fields of this binding, so
 * the listeners attached here can be detached later. unbind undoes all of this once: it nulls
 * every field it set on the activity, detaches the three listeners and makes any second call fail.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * Implements Unbinder so that code holding only the Unbinder interface can release the bindings
 * without knowing the activity type.
 */
public class EnsureInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind uses null here to tell that the
     * bindings were already cleared.
     */
    private EnsureInfoActivity target;

    /**
     * These three fields hold the same View objects that received click listeners in the
     * constructor, kept so unbind can remove those listeners even after the activity's own fields
     * have been nulled.
     */
    private View view7f090377;
    private View view7f0900eb;
    private View view7f090a9e;

    /**
     * Uses the window's decor view as the search root, so lookups cover the whole window; the
     * activity's content view must already be set, or every required lookup below fails.
     */
    public EnsureInfoActivity_ViewBinding(EnsureInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent under source, and each cast throws if the
     * found view is not of the expected class, so a layout change that removes or retypes one of
     * these views stops construction instead of leaving a null field.
     */
    public EnsureInfoActivity_ViewBinding(final EnsureInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the exception message when the lookup fails,
        // naming both the field and the click method tied to this id.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        // Kept after the cast succeeds, so the listener below is only attached to a view that was
        // also stored on the activity.
        view7f090377 = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick, and it
        // passes the clicked view through so the activity's single onClick can tell the three
        // clickable views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, so the view keeps the activity reachable
                // until unbind clears this listener.
                target.onClick(v);
            }
        });
        // Views that only need a field, with no click handler, are found and cast in one call and
        // are not remembered by this binding.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        // Second of the three clickable views; it follows the same find, cast, store and attach
        // order as the first.
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
        target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
        view7f0900eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Every view in this run is cast to TextView; if the layout declares a different class for
        // any of these ids, construction throws at that line.
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tvExamNo, "field 'tvExamNo'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
        target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
        target.tvPoliticalOutlook = Utils.findRequiredViewAsType(source, R.id.tvPoliticalOutlook, "field 'tvPoliticalOutlook'", TextView.class);
        target.tvIdCardNo = Utils.findRequiredViewAsType(source, R.id.tvIdCardNo, "field 'tvIdCardNo'", TextView.class);
        target.tvDorm = Utils.findRequiredViewAsType(source, R.id.tvDorm, "field 'tvDorm'", TextView.class);
        target.tvStudentFrom = Utils.findRequiredViewAsType(source, R.id.tvStudentFrom, "field 'tvStudentFrom'", TextView.class);
        target.tvEnrollmentType = Utils.findRequiredViewAsType(source, R.id.tvEnrollmentType, "field 'tvEnrollmentType'", TextView.class);
        target.tvResidenceType = Utils.findRequiredViewAsType(source, R.id.tvResidenceType, "field 'tvResidenceType'", TextView.class);
        target.tvHomeLocation = Utils.findRequiredViewAsType(source, R.id.tvHomeLocation, "field 'tvHomeLocation'", TextView.class);
        target.tvHomeDetail = Utils.findRequiredViewAsType(source, R.id.tvHomeDetail, "field 'tvHomeDetail'", TextView.class);
        target.tvArmy = Utils.findRequiredViewAsType(source, R.id.tvArmy, "field 'tvArmy'", TextView.class);
        target.tvExtern = Utils.findRequiredViewAsType(source, R.id.tvExtern, "field 'tvExtern'", TextView.class);
        target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tvCreate, "field 'tvCreate'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvMotherPhone = Utils.findRequiredViewAsType(source, R.id.tvMotherPhone, "field 'tvMotherPhone'", TextView.class);
        target.tvFatherPhone = Utils.findRequiredViewAsType(source, R.id.tvFatherPhone, "field 'tvFatherPhone'", TextView.class);
        target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tvWx, "field 'tvWx'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
        target.tvShoes = Utils.findRequiredViewAsType(source, R.id.tvShoes, "field 'tvShoes'", TextView.class);
        target.tvUniformRemark = Utils.findRequiredViewAsType(source, R.id.tvUniformRemark, "field 'tvUniformRemark'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
        target.tvTravelType = Utils.findRequiredViewAsType(source, R.id.tvTravelType, "field 'tvTravelType'", TextView.class);
        target.tvEndStation = Utils.findRequiredViewAsType(source, R.id.tvEndStation, "field 'tvEndStation'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.tvIsTrans = Utils.findRequiredViewAsType(source, R.id.tvIsTrans, "field 'tvIsTrans'", TextView.class);
        target.tvBackCode = Utils.findRequiredViewAsType(source, R.id.tvBackCode, "field 'tvBackCode'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvAmountRemark = Utils.findRequiredViewAsType(source, R.id.tvAmountRemark, "field 'tvAmountRemark'", TextView.class);
        target.tvHeadName = Utils.findRequiredViewAsType(source, R.id.tvHeadName, "field 'tvHeadName'", TextView.class);
        target.tvHeadType = Utils.findRequiredViewAsType(source, R.id.tvHeadType, "field 'tvHeadType'", TextView.class);
        target.tvHeadIdCard = Utils.findRequiredViewAsType(source, R.id.tvHeadIdCard, "field 'tvHeadIdCard'", TextView.class);
        target.tvHeadMajor = Utils.findRequiredViewAsType(source, R.id.tvHeadMajor, "field 'tvHeadMajor'", TextView.class);
        target.tvHeadDorm = Utils.findRequiredViewAsType(source, R.id.tvHeadDorm, "field 'tvHeadDorm'", TextView.class);
        // The only ImageView binding; it sits between TextView lookups, so its layout element must
        // be an ImageView or a subclass of it.
        target.ivHeadGenderImage = Utils.findRequiredViewAsType(source, R.id.ivHeadGenderImage, "field 'ivHeadGenderImage'", ImageView.class);
        target.tvHighSchool = Utils.findRequiredViewAsType(source, R.id.tvHighSchool, "field 'tvHighSchool'", TextView.class);

        // Bound as a CardView from the androidx library, so the layout must use that class or a
        // subclass for this id.
        target.cvGreenWay = Utils.findRequiredViewAsType(source, R.id.cvGreenWay, "field 'cvGreenWay'", CardView.class);
        // Third and last clickable view, handled like the other two; its View is kept for listener
        // removal in unbind.
        view = Utils.findRequiredView(source, R.id.tvSurveryAttach, "field 'tvSurveryAttach' and method 'onClick'");
        target.tvSurveryAttach = Utils.castView(view, R.id.tvSurveryAttach, "field 'tvSurveryAttach'", TextView.class);
        view7f090a9e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTravelRemark = Utils.findRequiredViewAsType(source, R.id.tvTravelRemark, "field 'tvTravelRemark'", TextView.class);

        target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tvParentName, "field 'tvParentName'", TextView.class);
        target.tvParentRelationship = Utils.findRequiredViewAsType(source, R.id.tvParentRelationship, "field 'tvParentRelationship'", TextView.class);
        target.tvParentPhone = Utils.findRequiredViewAsType(source, R.id.tvParentPhone, "field 'tvParentPhone'", TextView.class);
        target.tvParentWorkAddress = Utils.findRequiredViewAsType(source, R.id.tvParentWorkAddress, "field 'tvParentWorkAddress'", TextView.class);

        target.tvIsTytz = Utils.findRequiredViewAsType(source, R.id.tvIsTytz, "field 'tvIsTytz'", TextView.class);
        // The ll fields are bound as LinearLayout containers, each placed next to the TextView
        // bindings that share its suffix.
        target.llTytz = Utils.findRequiredViewAsType(source, R.id.llTytz, "field 'llTytz'", LinearLayout.class);
        target.tvTytzDetail = Utils.findRequiredViewAsType(source, R.id.tvTytzDetail, "field 'tvTytzDetail'", TextView.class);
        target.tvIsJcjb = Utils.findRequiredViewAsType(source, R.id.tvIsJcjb, "field 'tvIsJcjb'", TextView.class);
        target.llJcjb = Utils.findRequiredViewAsType(source, R.id.llJcjb, "field 'llJcjb'", LinearLayout.class);
        target.tvJcjbDetail = Utils.findRequiredViewAsType(source, R.id.tvJcjbDetail, "field 'tvJcjbDetail'", TextView.class);
        target.tvIsZdjb = Utils.findRequiredViewAsType(source, R.id.tvIsZdjb, "field 'tvIsZdjb'", TextView.class);
        target.llZdjb = Utils.findRequiredViewAsType(source, R.id.llZdjb, "field 'llZdjb'", LinearLayout.class);
        target.tvZdjbDetail = Utils.findRequiredViewAsType(source, R.id.tvZdjbDetail, "field 'tvZdjbDetail'", TextView.class);
        target.tvIsCrjb = Utils.findRequiredViewAsType(source, R.id.tvIsCrjb, "field 'tvIsCrjb'", TextView.class);
        target.llCrjb = Utils.findRequiredViewAsType(source, R.id.llCrjb, "field 'llCrjb'", LinearLayout.class);
        target.tvCrjbDetail = Utils.findRequiredViewAsType(source, R.id.tvCrjbDetail, "field 'tvCrjbDetail'", TextView.class);
        target.tvIsXlcp = Utils.findRequiredViewAsType(source, R.id.tvIsXlcp, "field 'tvIsXlcp'", TextView.class);
        target.llXlcp = Utils.findRequiredViewAsType(source, R.id.llXlcp, "field 'llXlcp'", LinearLayout.class);
        target.tvXlcpDetail = Utils.findRequiredViewAsType(source, R.id.tvXlcpDetail, "field 'tvXlcpDetail'", TextView.class);
        target.tvOtherDetail = Utils.findRequiredViewAsType(source, R.id.tvOtherDetail, "field 'tvOtherDetail'", TextView.class);

        // The final two lookups; once they succeed the activity has every field set and this
        // binding holds all three listener views.
        target.llArmyType = Utils.findRequiredViewAsType(source, R.id.llArmyType, "field 'llArmyType'", LinearLayout.class);
        target.tvArmyType = Utils.findRequiredViewAsType(source, R.id.tvArmyType, "field 'tvArmyType'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's fields are, while
        // the local still reaches the activity.
        EnsureInfoActivity target = this.target;
        if (target == null) {
            // A second unbind call finds target already null and throws here, so fields are never
            // cleared twice and listener removal never runs on already-nulled view fields.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that, once this method returns, this binding no longer keeps the
        // activity reachable.
        this.target = null;

        // Each field set in the constructor is nulled here; a field added to the constructor
        // without a matching line here stays set on the activity after unbind.
        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.btnApprove = null;
        target.tvNotice = null;
        target.tvExamNo = null;
        target.tvName = null;
        target.tvGender = null;
        target.tvDepartment = null;
        target.tvMajor = null;
        target.tvClassName = null;
        target.tvBirthday = null;
        target.tvNation = null;
        target.tvPoliticalOutlook = null;
        target.tvIdCardNo = null;
        target.tvDorm = null;
        target.tvStudentFrom = null;
        target.tvEnrollmentType = null;
        target.tvResidenceType = null;
        target.tvHomeLocation = null;
        target.tvHomeDetail = null;
        target.tvArmy = null;
        target.tvExtern = null;
        target.tvCreate = null;
        target.tvYear = null;
        target.tvPhone = null;
        target.tvMotherPhone = null;
        target.tvFatherPhone = null;
        target.tvQQ = null;
        target.tvWx = null;
        target.tvHeight = null;
        target.tvWeight = null;
        target.tvSize = null;
        target.tvShoes = null;
        target.tvUniformRemark = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.tvTravelType = null;
        target.tvEndStation = null;
        target.tvEndTime = null;
        target.tvCount = null;
        target.tvIsTrans = null;
        target.tvBackCode = null;
        target.tvAmount = null;
        target.tvAmountRemark = null;
        target.tvHeadName = null;
        target.tvHeadType = null;
        target.tvHeadIdCard = null;
        target.tvHeadMajor = null;
        target.tvHeadDorm = null;
        target.ivHeadGenderImage = null;
        target.tvHighSchool = null;
        target.cvGreenWay = null;
        target.tvSurveryAttach = null;
        target.tvTravelRemark = null;
        target.tvParentName = null;
        target.tvParentRelationship = null;
        target.tvParentPhone = null;
        target.tvParentWorkAddress = null;
        target.tvIsTytz = null;
        target.llTytz = null;
        target.tvTytzDetail = null;
        target.tvIsJcjb = null;
        target.llJcjb = null;
        target.tvJcjbDetail = null;
        target.tvIsZdjb = null;
        target.llZdjb = null;
        target.tvZdjbDetail = null;
        target.tvIsCrjb = null;
        target.llCrjb = null;
        target.tvCrjbDetail = null;
        target.tvIsXlcp = null;
        target.llXlcp = null;
        target.tvXlcpDetail = null;
        target.tvOtherDetail = null;
        target.llArmyType = null;
        target.tvArmyType = null;

        // Listeners are removed from the kept views rather than through the activity's fields,
        // which were nulled above; removing them drops the anonymous listeners that capture the
        // activity, and each field is then nulled so this binding keeps no view either.
        view7f090377.setOnClickListener(null);
        view7f090377 = null;
        view7f0900eb.setOnClickListener(null);
        view7f0900eb = null;
        view7f090a9e.setOnClickListener(null);
        view7f090a9e = null;
    }
}
