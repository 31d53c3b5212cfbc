/*
 * Connects StudentMentalHealthInfoFragment to its inflated layout. The constructor looks up each
 * bound view by id in the source view, checks that it exists and has the expected type, and
 * assigns it to the fragment's field. It also attaches debouncing click listeners to three views,
 * all of which forward to the fragment's onClick. Those three views are kept here so that unbind
 * can detach their listeners after clearing every fragment field, after which this binding cannot
 * be used again.
 */
package com.brivavia.wisdom.ui.activity.student.mental.count;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class StudentMentalHealthInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null here to detect a second call.
     */
    private StudentMentalHealthInfoFragment target;

    /**
     * Kept only so unbind can remove the click listeners; tvAction1 is both a field and a click
     * target, while the two row containers are click targets only.
     */
    private View tvAction1View;
    private View llStudentNameContentView;
    private View llStudentNoView;

    /**
     * Must run on the main thread; a missing id or a wrong view type makes the Utils lookups
     * throw, with the quoted text naming the field or method.
     */
    @UiThread
    public StudentMentalHealthInfoFragment_ViewBinding(final StudentMentalHealthInfoFragment target, View source) {
        this.target = target;

        View view;
        target.tvContentTitle1 = Utils.findRequiredViewAsType(source, R.id.tvContentTitle1, "field 'tvContentTitle1'", TextView.class);
        target.ivStudentName = Utils.findRequiredViewAsType(source, R.id.ivStudentName, "field 'ivStudentName'", ImageView.class);
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
        target.tvContentTitle2 = Utils.findRequiredViewAsType(source, R.id.tvContentTitle2, "field 'tvContentTitle2'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
        target.ivStudentNo = Utils.findRequiredViewAsType(source, R.id.ivStudentNo, "field 'ivStudentNo'", ImageView.class);
        target.tvContentTitle3 = Utils.findRequiredViewAsType(source, R.id.tvContentTitle3, "field 'tvContentTitle3'", TextView.class);
        target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
        target.tvContentTitle4 = Utils.findRequiredViewAsType(source, R.id.tvContentTitle4, "field 'tvContentTitle4'", TextView.class);
        target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tvContent4, "field 'tvContent4'", TextView.class);
        target.ivPersonImage = Utils.findRequiredViewAsType(source, R.id.ivPersonImage, "field 'ivPersonImage'", RadiusImageView.class);
        // tvAction1 is fetched once as a plain View, so the same instance can be cast into the
        // field and also given a listener.
        view = Utils.findRequiredView(source, R.id.tvAction1, "field 'tvAction1' and method 'onClick'");
        target.tvAction1 = Utils.castView(view, R.id.tvAction1, "field 'tvAction1'", TextView.class);
        tvAction1View = view;
        // DebouncingOnClickListener filters repeat clicks that arrive in quick succession before
        // doClick hands the view to onClick, which switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvAction2 = Utils.findRequiredViewAsType(source, R.id.tvAction2, "field 'tvAction2'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The name and number row containers get no field; they exist here only to route clicks to
        // onClick.
        view = Utils.findRequiredView(source, R.id.llStudentNameContent, "method 'onClick'");
        llStudentNameContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llStudentNo, "method 'onClick'");
        llStudentNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentMentalHealthInfoFragment target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields drops its references into the destroyed view tree.
        target.tvContentTitle1 = null;
        target.ivStudentName = null;
        target.tvContent1 = null;
        target.tvContentTitle2 = null;
        target.tvContent2 = null;
        target.ivStudentNo = null;
        target.tvContentTitle3 = null;
        target.tvContent3 = null;
        target.tvContentTitle4 = null;
        target.tvContent4 = null;
        target.ivPersonImage = null;
        target.tvAction1 = null;
        target.tvAction2 = null;
        target.recyclerView = null;

        // Listeners are removed from the stored views so those views no longer reach the fragment
        // through the anonymous listeners, which capture target.
        tvAction1View.setOnClickListener(null);
        tvAction1View = null;
        llStudentNameContentView.setOnClickListener(null);
        llStudentNameContentView = null;
        llStudentNoView.setOnClickListener(null);
        llStudentNoView = null;
    }
}
