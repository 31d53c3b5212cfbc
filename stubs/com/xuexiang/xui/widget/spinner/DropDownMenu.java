// Stand-in for the XUI library (not served): a row of filter tabs above a content view; a tap on a
// tab shows that tab's menu view over the content, a second tap or closeMenu() hides it.
package com.xuexiang.xui.widget.spinner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final FrameLayout menuBox;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> menuViews = new ArrayList<>();
    private int currentTab = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        menuBox = new FrameLayout(context);
        menuBox.setBackgroundColor(Color.parseColor("#88000000"));
        menuBox.setVisibility(GONE);
        menuBox.setOnClickListener(v -> closeMenu());
    }

    public void setDropDownMenu(String[] tabTexts, List<View> popupViews, View contentView) {
        tabBar.removeAllViews();
        tabs.clear();
        menuViews.clear();
        container.removeAllViews();
        menuBox.removeAllViews();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabTexts.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(pad, pad, pad, pad);
            tab.setTextColor(Color.DKGRAY);
            tab.setOnClickListener(v -> switchMenu(index));
            tabs.add(tab);
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(menuBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (View view : popupViews) {
            view.setBackgroundColor(Color.WHITE);
            view.setVisibility(GONE);
            menuViews.add(view);
            menuBox.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Sets the text of the tab whose menu is open. */
    public void setTabMenuText(String text) {
        if (currentTab >= 0 && currentTab < tabs.size()) {
            tabs.get(currentTab).setText(text);
        }
    }

    public void closeMenu() {
        if (currentTab >= 0 && currentTab < tabs.size()) {
            tabs.get(currentTab).setTextColor(Color.DKGRAY);
        }
        currentTab = -1;
        for (View view : menuViews) {
            view.setVisibility(GONE);
        }
        menuBox.setVisibility(GONE);
    }

    private void switchMenu(int index) {
        if (index == currentTab) {
            closeMenu();
            return;
        }
        closeMenu();
        currentTab = index;
        tabs.get(index).setTextColor(Color.parseColor("#299EE3"));
        // A tab without a matching popup view only changes color here, while the library's
        // setDropDownMenu rejects tab and popup lists of unequal size with an exception.
        if (index < menuViews.size()) {
            menuViews.get(index).setVisibility(VISIBLE);
            menuBox.setVisibility(VISIBLE);
        }
    }
}
