// Stand-in for the XUI library (not served): single-choice tab row; a tap selects a tab and reports
// its title and value.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.util.AttributeSet;

public class TabControlView extends BaseTabControl {

    public interface OnTabSelectionChangedListener {
        void newSelection(String title, String value);
    }

    private OnTabSelectionChangedListener listener;
    private int selection = -1;

    public TabControlView(Context context) {
        this(context, null);
    }

    public TabControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabControlView setItems(String[] items, String[] values) {
        buildButtons(items, values);
        selection = -1;
        return this;
    }

    public TabControlView setDefaultSelection(int index) {
        select(index);
        return this;
    }

    public TabControlView setSelection(String value) {
        select(indexOfValue(value));
        return this;
    }

    public TabControlView setOnTabSelectionChangedListener(OnTabSelectionChangedListener listener) {
        this.listener = listener;
        return this;
    }

    private void select(int index) {
        if (index < 0 || index >= buttons.size()) {
            return;
        }
        selection = index;
        for (int i = 0; i < buttons.size(); i++) {
            paint(buttons.get(i), i == index);
        }
    }

    @Override
    protected void onTabClicked(int index) {
        if (index == selection) {
            return;
        }
        select(index);
        if (listener != null) {
            listener.newSelection(items[index], values[index]);
        }
    }
}
