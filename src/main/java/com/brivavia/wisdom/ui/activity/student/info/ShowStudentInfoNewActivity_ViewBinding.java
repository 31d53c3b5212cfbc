/*
 * Binds views from a ShowStudentInfoNewActivity layout to the activity's fields, sends clicks on
 * seven of them to the activity's onClick, and undoes all of this in unbind. The constructor finds
 * each id in the source view, casts it to the field's type and assigns it. Views that take clicks
 * are also kept in this object's own fields so unbind can detach their listeners later. unbind may
 * run only once after construction, since a second call throws. After it runs, the activity's
 * bound fields are null.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShowStudentInfoNewActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it. A null target is how a repeated unbind is detected.
     */
    private ShowStudentInfoNewActivity target;

    /**
     * Views that carry click listeners, kept so unbind can clear each listener. The four top count
     * views are bound only for clicks and never to an activity field.
     */
    private View headerBackView;
    private View headerRightView;
    private View personImageView;
    private View topCountNumber1View;
    private View topCountNumber2View;
    private View topCountNumber3View;
    private View topCountNumber4View;


    /**
     * Binds against the activity's window decor view, so the activity's content layout must
     * already be set when this runs, or the required lookups fail.
     */
    public ShowStudentInfoNewActivity_ViewBinding(
            ShowStudentInfoNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: if an id is missing from source, Utils throws with the quoted
     * description of the field or method instead of leaving a null field.
     */
    public ShowStudentInfoNewActivity_ViewBinding(final ShowStudentInfoNewActivity target, View source) {
        this.target = target;

        View view;
        // One view serves both the header_back field and the click binding, so it is found once
        // and then cast to TextView.
        headerBackView = view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a rapid double tap reaches onClick once. Every bound click goes to the
        // single target.onClick, which has to tell views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // A display-only view, found and cast in one step with no listener.
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);

        headerRightView = view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        personImageView = view = Utils.findRequiredView(source, R.id.ivPersonImage, "field 'ivPersonImage' and method 'onClick'");
        target.ivPersonImage = Utils.castView(view, R.id.ivPersonImage, "field 'ivPersonImage'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvHeadName = Utils.findRequiredViewAsType(source, R.id.tvHeadName, "field 'tvHeadName'", TextView.class);
        target.tvHeadType = Utils.findRequiredViewAsType(source, R.id.tvHeadType, "field 'tvHeadType'", TextView.class);
        target.tvHeadIdCard = Utils.findRequiredViewAsType(source, R.id.tvHeadIdCard, "field 'tvHeadIdCard'", TextView.class);
        target.tvHeadMajor = Utils.findRequiredViewAsType(source, R.id.tvHeadMajor, "field 'tvHeadMajor'", TextView.class);
        target.tvHeadClass = Utils.findRequiredViewAsType(source, R.id.tvHeadClass, "field 'tvHeadClass'", TextView.class);
        target.tvHeadDorm = Utils.findRequiredViewAsType(source, R.id.tvHeadDorm, "field 'tvHeadDorm'", TextView.class);
        target.ivHeadGenderImage = Utils.findRequiredViewAsType(source, R.id.ivHeadGenderImage, "field 'ivHeadGenderImage'", ImageView.class);
        target.tvGradeNo = Utils.findRequiredViewAsType(source, R.id.tvGradeNo, "field 'tvGradeNo'", TextView.class);
        target.tvRewordCount = Utils.findRequiredViewAsType(source, R.id.tvRewordCount, "field 'tvRewordCount'", TextView.class);
        target.tvPunishCount = Utils.findRequiredViewAsType(source, R.id.tvPunishCount, "field 'tvPunishCount'", TextView.class);
        target.tvLeaveCount = Utils.findRequiredViewAsType(source, R.id.tvLeaveCount, "field 'tvLeaveCount'", TextView.class);
        target.tvStudentType = Utils.findRequiredViewAsType(source, R.id.tvStudentType, "field 'tvStudentType'", TextView.class);

        // Indicator and pager for the tab area. base_approve_btn is bound as a field but gets no
        // listener here.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
        target.base_approve_btn = Utils.findRequiredViewAsType(source, R.id.base_approve_btn, "field 'base_approve_btn'", Button.class);

        // The four top count rows are bound only as click targets. Each view is saved to a field
        // just so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.llTopCountNumber1, "method 'onClick'");
        topCountNumber1View=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.llTopCountNumber2, "method 'onClick'");
        topCountNumber2View=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.llTopCountNumber3, "method 'onClick'");
        topCountNumber3View=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.llTopCountNumber4, "method 'onClick'");
        topCountNumber4View=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * The order matters. target is nulled first so a second call fails fast. Then every activity
     * field is cleared, and then each stored click view loses its listener, so the anonymous
     * listeners no longer reach the activity.
     */
    @Override
    public void unbind() {
        ShowStudentInfoNewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.ivPersonImage = null;
        target.tvHeadName = null;
        target.tvHeadType = null;
        target.tvHeadIdCard = null;
        target.tvHeadMajor = null;
        target.tvHeadClass = null;
        target.tvHeadDorm = null;
        target.ivHeadGenderImage = null;
        target.tvGradeNo = null;
        target.tvRewordCount = null;
        target.tvPunishCount = null;
        target.tvLeaveCount = null;
        target.tvStudentType = null;
        target.mMagicIndicator = null;
        target.baseVg = null;
        target.base_approve_btn = null;

        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;
        personImageView.setOnClickListener(null);
        personImageView = null;
        topCountNumber1View.setOnClickListener(null);
        topCountNumber1View = null;
        topCountNumber2View.setOnClickListener(null);
        topCountNumber2View = null;
        topCountNumber3View.setOnClickListener(null);
        topCountNumber3View = null;
        topCountNumber4View.setOnClickListener(null);
        topCountNumber4View = null;
    }
}
