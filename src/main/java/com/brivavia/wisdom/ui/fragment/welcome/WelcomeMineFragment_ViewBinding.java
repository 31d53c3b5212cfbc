/*
 * Links WelcomeMineFragment to its inflated layout. The constructor finds each annotated view in
 * the root view and assigns it into the fragment's fields. It also gives each of the ten clickable
 * views a listener that passes the tap to the fragment's onClick. Those ten views are kept here so
 * unbind can remove their listeners later. unbind clears the fragment fields and the listeners,
 * and a second call on the same instance throws.
 */
package com.brivavia.wisdom.ui.fragment.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class WelcomeMineFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value means the bindings are already released.
     */
    private WelcomeMineFragment target;

    /**
     * Kept here because nine of the ten clickable views have no field in the fragment, and unbind
     * still needs each one to remove its listener.
     */
    private View headQrIcView;
    private View mineUpdateRlView;
    private View mineAboutRlView;
    private View mineClearRlView;
    private View mineGuideRlView;
    private View headRightIcView;
    private View rlSchoolProfileView;
    private View rlDormMateView;
    private View rlClassMateView;
    private View rlSameCityView;

    public WelcomeMineFragment_ViewBinding(final WelcomeMineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has a
        // different type; the quoted text names the field in that error.
        target.mineTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'mineTitleTv'", TextView.class);
        target.mineFaceIv = Utils.findRequiredViewAsType(source, R.id.mine_face_iv, "field 'mineFaceIv'", ImageView.class);
        target.mineNameTv = Utils.findRequiredViewAsType(source, R.id.mine_name_tv, "field 'mineNameTv'", TextView.class);
        target.mineRoleTv = Utils.findRequiredViewAsType(source, R.id.mine_role_tv, "field 'mineRoleTv'", TextView.class);
        target.mineIdTv = Utils.findRequiredViewAsType(source, R.id.mine_id_tv, "field 'mineIdTv'", TextView.class);
        target.minePhoneTv = Utils.findRequiredViewAsType(source, R.id.mine_phone_tv, "field 'minePhoneTv'", TextView.class);
        target.mineSchoolTv = Utils.findRequiredViewAsType(source, R.id.mine_school_tv, "field 'mineSchoolTv'", TextView.class);
        target.mineCollegeTv = Utils.findRequiredViewAsType(source, R.id.mine_college_tv, "field 'mineCollegeTv'", TextView.class);
        View view;
        // head_qr_ic is both a field and a click target, so it is looked up once, cast for the
        // field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.head_qr_ic, "field 'head_qr_ic' and method 'onClick'");
        target.head_qr_ic = Utils.castView(view, R.id.head_qr_ic, "field 'head_qr_ic'", ImageView.class);
        headQrIcView = view;
        // The debouncing listener ignores further taps on any such listener until the main thread
        // handles its re-enable post, then passes the accepted tap to onClick with the tapped
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound only for the click method need no cast, because onClick takes a plain View.
        view = Utils.findRequiredView(source, R.id.mine_update_rl, "method 'onClick'");
        mineUpdateRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_about_rl, "method 'onClick'");
        mineAboutRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_clear_rl, "method 'onClick'");
        mineClearRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_guide_rl, "method 'onClick'");
        mineGuideRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.head_right_ic, "method 'onClick'");
        headRightIcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSchoolProfile, "method 'onClick'");
        rlSchoolProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlDormMate, "method 'onClick'");
        rlDormMateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlClassMate, "method 'onClick'");
        rlClassMateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSameCity, "method 'onClick'");
        rlSameCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the method keep clearing the fragment after this.target is set to
        // null, which marks this binding as spent.
        WelcomeMineFragment target = this.target;
        // The fragment avoids reaching this by setting its Unbinder to null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the view fields to null stops the fragment from keeping the old view hierarchy
        // between onDestroyView and a later onCreateView.
        target.mineTitleTv = null;
        target.mineFaceIv = null;
        target.mineNameTv = null;
        target.mineRoleTv = null;
        target.mineIdTv = null;
        target.minePhoneTv = null;
        target.mineSchoolTv = null;
        target.mineCollegeTv = null;
        target.head_qr_ic = null;
        // Removing each listener detaches the anonymous listener, which holds the fragment, from a
        // view that may outlive this binding.
        headQrIcView.setOnClickListener(null);
        headQrIcView = null;
        mineUpdateRlView.setOnClickListener(null);
        mineUpdateRlView = null;
        mineAboutRlView.setOnClickListener(null);
        mineAboutRlView = null;
        mineClearRlView.setOnClickListener(null);
        mineClearRlView = null;
        mineGuideRlView.setOnClickListener(null);
        mineGuideRlView = null;
        headRightIcView.setOnClickListener(null);
        headRightIcView = null;
        rlSchoolProfileView.setOnClickListener(null);
        rlSchoolProfileView = null;
        rlDormMateView.setOnClickListener(null);
        rlDormMateView = null;
        rlClassMateView.setOnClickListener(null);
        rlClassMateView = null;
        rlSameCityView.setOnClickListener(null);
        rlSameCityView = null;
    }
}
