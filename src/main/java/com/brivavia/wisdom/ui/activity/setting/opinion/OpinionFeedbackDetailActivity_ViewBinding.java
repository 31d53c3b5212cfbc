/*
 * Wires OpinionFeedbackDetailActivity's annotated fields to the views in its layout using
 * ButterKnife's helpers. The constructor looks up each view by id and casts it. It also routes
 * clicks on the back header and the action button to the activity's onClick through a debouncing
 * listener. unbind reverses all of this: it nulls every field and detaches both click listeners,
 * and it may be called only once per binding.
 */
package com.brivavia.wisdom.ui.activity.setting.opinion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class OpinionFeedbackDetailActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private OpinionFeedbackDetailActivity target;
    /**
     * Keeps the header_back view so unbind can remove its click listener; the next field does the
     * same for btnAction.
     */
    private View view2131297195;
    private View view2131296578;

    public OpinionFeedbackDetailActivity_ViewBinding(OpinionFeedbackDetailActivity target)
    {
        // With only the activity given, its window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public OpinionFeedbackDetailActivity_ViewBinding(final OpinionFeedbackDetailActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing under source; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        view2131297195 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding the remaining
        // ones to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step for views that need no
        // listener.
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        target.header_right = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'header_right'", TextView.class);

        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDesc =  Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.llOpinionFileList = Utils.findRequiredViewAsType(source, R.id.llOpinionFileList, "field 'llOpinionFileList'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        target.tvReplyNotice = Utils.findRequiredViewAsType(source, R.id.tvReplyNotice, "field 'tvReplyNotice'",  TextView.class);
        target.cvReplyContent =  Utils.findRequiredViewAsType(source, R.id.cvReplyContent, "field 'cvReplyContent'",  CardView.class);
        target.tvReply =  Utils.findRequiredViewAsType(source, R.id.tvReply, "field 'tvReply'",  TextView.class);
        target.llReplyFileList = Utils.findRequiredViewAsType(source, R.id.llReplyFileList, "field 'llReplyFileList'", LinearLayout.class);
        target.recyclerViewReply = Utils.findRequiredViewAsType(source, R.id.recyclerViewReply, "field 'recyclerViewReply'", RecyclerView.class);

        // The action button uses the same lookup, cast and listener pattern as header_back.
        view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClick'");
        target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", TextView.class);
        view2131296578 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        OpinionFeedbackDetailActivity target = this.target;
        // Calling unbind a second time throws instead of silently succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;

        target.tvType = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.llOpinionFileList = null;
        target.recyclerView = null;

        target.tvReplyNotice = null;
        target.cvReplyContent = null;
        target.tvReply = null;
        target.llReplyFileList = null;
        target.recyclerViewReply = null;

        target.btnAction = null;

        // Listeners are removed so the detached views no longer call into the activity.
        view2131297195.setOnClickListener(null);
        view2131297195 = null;
        view2131296578.setOnClickListener(null);
        view2131296578 = null;
    }
}
