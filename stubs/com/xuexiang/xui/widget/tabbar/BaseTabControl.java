// Stand-in for the XUI library (not served): shared part of the tab controls, a horizontal row of
// buttons, one per item; a selected button is drawn filled.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

abstract class BaseTabControl extends LinearLayout {
    private static final int ACCENT = Color.parseColor("#299EE3");

    protected String[] items = new String[0];
    protected String[] values = new String[0];
    protected final List<Button> buttons = new ArrayList<>();
    private boolean equalWidth;
    private boolean stretch;

    BaseTabControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    protected abstract void onTabClicked(int index);

    protected void buildButtons(String[] items, String[] values) {
        this.items = items == null ? new String[0] : items;
        // Null values fall back to the titles and lengths are never compared, while XUI's setItems
        // throws when the two arrays differ in size.
        this.values = values == null ? this.items : values;
        removeAllViews();
        buttons.clear();
        for (int i = 0; i < this.items.length; i++) {
            final int index = i;
            Button button = new Button(getContext());
            button.setText(this.items[i]);
            button.setAllCaps(false);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(v -> onTabClicked(index));
            buttons.add(button);
            addView(button);
            paint(button, false);
        }
        applyWidths();
    }

    protected void paint(Button button, boolean selected) {
        GradientDrawable bg = new GradientDrawable();
        bg.setStroke(2, ACCENT);
        bg.setColor(selected ? ACCENT : Color.WHITE);
        button.setBackground(bg);
        button.setTextColor(selected ? Color.WHITE : ACCENT);
        button.setSelected(selected);
    }

    protected int indexOfValue(String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null && values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    public void setEqualWidth(boolean equalWidth) {
        this.equalWidth = equalWidth;
        applyWidths();
    }

    public void setStretch(boolean stretch) {
        this.stretch = stretch;
        applyWidths();
    }

    private void applyWidths() {
        for (Button button : buttons) {
            // equal width: every button gets the same share; stretch: buttons grow to fill the row.
            int width = equalWidth ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            float weight = equalWidth || stretch ? 1f : 0f;
            button.setLayoutParams(new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        }
    }
}
