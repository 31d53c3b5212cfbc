// Stand-in for the XUI library (not served): multi-choice tab row; a tap toggles a tab and reports
// its title, value and new state.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.util.AttributeSet;

public class MultiTabControlView extends BaseTabControl {

    public interface OnMultiTabSelectionChangedListener {
        void newSelection(String title, String value, boolean checked);
    }

    private OnMultiTabSelectionChangedListener listener;
    private boolean[] checked = new boolean[0];

    public MultiTabControlView(Context context) {
        this(context, null);
    }

    public MultiTabControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiTabControlView setItems(String[] items, String[] values) {
        buildButtons(items, values);
        checked = new boolean[buttons.size()];
        return this;
    }

    public MultiTabControlView setDefaultSelection(int... indexes) {
        checked = new boolean[buttons.size()];
        for (int index : indexes) {
            if (index >= 0 && index < checked.length) {
                checked[index] = true;
            }
        }
        repaint();
        return this;
    }

    /** Checks exactly the tabs with the given values. */
    public MultiTabControlView setSelection(String... selectValues) {
        checked = new boolean[buttons.size()];
        for (String value : selectValues) {
            int index = indexOfValue(value);
            if (index >= 0) {
                checked[index] = true;
            }
        }
        repaint();
        return this;
    }

    public MultiTabControlView setOnMultiTabSelectionChangedListener(OnMultiTabSelectionChangedListener listener) {
        this.listener = listener;
        return this;
    }

    private void repaint() {
        for (int i = 0; i < buttons.size(); i++) {
            paint(buttons.get(i), checked[i]);
        }
    }

    @Override
    protected void onTabClicked(int index) {
        checked[index] = !checked[index];
        paint(buttons.get(index), checked[index]);
        if (listener != null) {
            listener.newSelection(items[index], values[index], checked[index]);
        }
    }
}
