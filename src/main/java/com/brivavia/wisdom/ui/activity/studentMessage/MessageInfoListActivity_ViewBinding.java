/*
 * Butter Knife binding for MessageInfoListActivity. The one-argument constructor binds against the
 * window's decor view. The two-argument one finds each required view, casts it to its field type,
 * and wires header_back and header_right to target.onClick. The two clickable views are also kept
 * in their own fields, so unbind can detach their listeners after it has nulled the activity's
 * view fields.
 */
package com.brivavia.wisdom.ui.activity.studentMessage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class MessageInfoListActivity_ViewBinding implements Unbinder {
    private MessageInfoListActivity target;

    private View viewHeaderBack;
    private View viewHeaderRight;

    public MessageInfoListActivity_ViewBinding(MessageInfoListActivity target) {
        // The activity binds after setContentView, so the decor view already contains the layout's
        // ids when they are looked up.
        this(target, target.getWindow().getDecorView());
    }

    public MessageInfoListActivity_ViewBinding(MessageInfoListActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views use findRequiredView followed by castView, so the same View object can
        // both fill the field and receive a listener. Plain fields use findRequiredViewAsType in
        // one step.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        viewHeaderBack = view;
        // Both header clicks go to the same target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
        target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
        viewHeaderRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MessageInfoListActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.rlNoData = null;
        target.recyclerView = null;
        target.loadView = null;
        target.editText = null;
        target.lin = null;

        // Listeners are removed through the saved view references, because the activity's matching
        // fields were already nulled above.
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
        viewHeaderRight.setOnClickListener(null);
        viewHeaderRight = null;
    }
}
