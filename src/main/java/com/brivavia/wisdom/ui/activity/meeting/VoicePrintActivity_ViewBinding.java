/*
 * Connects the voice-print list screen's layout to a VoicePrintActivity. The back and right header
 * views, the title and the RecyclerView are assigned to the activity's fields, and both header
 * views send clicks to its onClick(View). Lookups throw when an id is missing or has another type.
 * unbind() may be called only once; it nulls the four fields and removes the two listeners.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class VoicePrintActivity_ViewBinding implements Unbinder {
    private VoicePrintActivity target;

    private View headerBackView;

    private View headerRightView;

    public VoicePrintActivity_ViewBinding(VoicePrintActivity target) {
        // Searches the whole window decor view, so the ids must be in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public VoicePrintActivity_ViewBinding(final VoicePrintActivity target, View source) {
        this.target = target;

        View view;
        // One lookup fills the field and also gets the listener. The view is kept in
        // headerBackView so unbind() can detach it.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
        target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.voicePrintRv = Utils.findRequiredViewAsType(source, R.id.voiceprint_rv, "field 'voicePrintRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VoicePrintActivity target = this.target;
        // A second call throws, because the target was already dropped by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.voicePrintRv = null;

        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;
    }
}
