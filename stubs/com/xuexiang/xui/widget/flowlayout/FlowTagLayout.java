// Stand-in for the XUI library (not served): tags laid out in wrapping rows (flexbox); one tag can
// be selected at a time. The tags are the string array given by the layout attribute
// app:ftl_entries (declared as <attr name="ftl_entries" format="reference"/> in the app's res).
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class FlowTagLayout extends FlexboxLayout {

    public interface OnTagSelectListener {
        void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList);
    }

    private static final int ACCENT = Color.parseColor("#299EE3");

    private final List<TextView> tags = new ArrayList<>();
    private OnTagSelectListener onTagSelectListener;
    private int selected = -1;

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // Tags come only from this attribute; XUI's layout also fills itself from an adapter
            // set in code, which this stub has no way to take.
            if ("ftl_entries".equals(attrs.getAttributeName(i))) {
                int entries = attrs.getAttributeResourceValue(i, 0);
                if (entries != 0) {
                    for (CharSequence text : context.getResources().getTextArray(entries)) {
                        addTag(text);
                    }
                }
            }
        }
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public void clearSelection() {
        select(-1);
    }

    private void addTag(CharSequence text) {
        final int position = tags.size();
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setGravity(Gravity.CENTER);
        tag.setPadding(pad * 2, pad, pad * 2, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad, pad, pad, pad);
        tag.setOnClickListener(v -> {
            select(position);
            if (onTagSelectListener != null) {
                // The list always holds just the tapped position, whereas XUI's layout in
                // multi-choice mode reports every checked tag.
                List<Integer> selectedList = new ArrayList<>();
                selectedList.add(position);
                onTagSelectListener.onItemSelect(this, position, selectedList);
            }
        });
        tags.add(tag);
        addView(tag, lp);
        paint(tag, false);
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tags.size(); i++) {
            paint(tags.get(i), i == selected);
        }
    }

    private void paint(TextView tag, boolean isSelected) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(tag.getResources().getDisplayMetrics().density * 4);
        bg.setStroke(2, ACCENT);
        bg.setColor(isSelected ? ACCENT : Color.WHITE);
        tag.setBackground(bg);
        tag.setTextColor(isSelected ? Color.WHITE : ACCENT);
        tag.setSelected(isSelected);
    }
}
