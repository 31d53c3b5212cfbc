// Stand-in for the BottomTabBar library (com.hjm, not served): a content area above a row of tabs (icon over
// name); each tab shows its fragment in the content area through the given FragmentManager.
package com.hjm.bottomtabbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a vertical layout: a content frame that takes the spare height, a one-pixel divider
 * hidden by default, and a row of equal-width tabs. Each tab shows an icon over its name. Tab
 * fragments are tagged with the prefix plus the tab index. Switching tabs creates a tab's fragment
 * through the FragmentFactory the first time that tab is shown, and after that only shows it or
 * hides it. Once init has supplied a FragmentManager, the first tab added becomes the selected
 * one. Each style setter restyles every tab at once, and single-icon tabs are tinted with the
 * selected or unselected colour.
 */
public class BottomTabBar extends LinearLayout {
    private static final String TAG_PREFIX = "bottomtabbar:";
    private final FrameLayout content;
    private final View divider;
    private final LinearLayout tabBar;
    private final List<Tab> tabs = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int currentTab = -1;
    private double imgWidth = 20;
    private double imgHeight = 20;
    private double fontSize = 14;
    private double paddingTop = 5;
    private double paddingMiddle = 2;
    private double paddingBottom = 5;
    private int selectedColor = Color.parseColor("#F00000");
    private int unselectedColor = Color.parseColor("#626262");
    private OnTabChangeListener onTabChangeListener;

    private static final class Tab {
        String name;
        int selectedIcon;
        int normalIcon;
        Class<?> fragmentClass;
        LinearLayout view;
        ImageView icon;
        TextView text;
    }

    public interface OnTabChangeListener {
        void onTabChange(int position, String name, View view);
    }

    public BottomTabBar(Context context) {
        this(context, null);
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        divider.setVisibility(GONE);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        tabBar = new LinearLayout(context);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Starts over with no tabs; tab fragments restored from a saved state are dropped. */
    public BottomTabBar init(FragmentManager manager) {
        fragmentManager = manager;
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().startsWith(TAG_PREFIX)) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
        tabs.clear();
        tabBar.removeAllViews();
        currentTab = -1;
        return this;
    }

    /** Icon size in dp. */
    public BottomTabBar setImgSize(double width, double height) {
        imgWidth = width;
        imgHeight = height;
        return applyStyles();
    }

    /** Text size in sp. */
    public BottomTabBar setFontSize(double size) {
        fontSize = size;
        return applyStyles();
    }

    /** Space above the icon, between icon and name, and below the name, in dp. */
    public BottomTabBar setTabPadding(double top, double middle, double bottom) {
        paddingTop = top;
        paddingMiddle = middle;
        paddingBottom = bottom;
        return applyStyles();
    }

    public BottomTabBar setChangeColor(int selectColor, int unSelectColor) {
        selectedColor = selectColor;
        unselectedColor = unSelectColor;
        return applyStyles();
    }

    public BottomTabBar isShowDivider(boolean show) {
        divider.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public BottomTabBar setTabBarBackgroundColor(int color) {
        tabBar.setBackgroundColor(color);
        return this;
    }

    /** A tab whose single icon is tinted with the selected / unselected colour. */
    public BottomTabBar addTabItem(String name, int drawable, Class<?> fragmentClass) {
        return addTabItem(name, drawable, 0, fragmentClass);
    }

    /** A tab with one icon when selected and another when not. */
    public BottomTabBar addTabItem(String name, int selectedDrawable, int normalDrawable, Class<?> fragmentClass) {
        final Tab tab = new Tab();
        tab.name = name;
        tab.selectedIcon = selectedDrawable;
        tab.normalIcon = normalDrawable;
        tab.fragmentClass = fragmentClass;
        tab.view = new LinearLayout(getContext());
        tab.view.setOrientation(VERTICAL);
        tab.view.setGravity(Gravity.CENTER);
        tab.icon = new ImageView(getContext());
        tab.text = new TextView(getContext());
        tab.text.setText(name);
        tab.text.setGravity(Gravity.CENTER);
        tab.view.addView(tab.icon);
        tab.view.addView(tab.text);
        final int index = tabs.size();
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(index);
            }
        });
        tabs.add(tab);
        tabBar.addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (currentTab < 0) {
            setCurrentTab(0);
        } else {
            applyStyles();
        }
        return this;
    }

    public BottomTabBar setOnTabChangeListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
        return this;
    }

    /** Shows the tab's fragment (created on first use) and hides the others. */
    public BottomTabBar setCurrentTab(int index) {
        if (index < 0 || index >= tabs.size() || index == currentTab || fragmentManager == null) {
            return this;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
            if (i == index) {
                if (fragment == null) {
                    fragment = fragmentManager.getFragmentFactory().instantiate(getContext().getClassLoader(),
                            tabs.get(i).fragmentClass.getName());
                    transaction.add(content.getId(), fragment, TAG_PREFIX + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
        applyStyles();
        if (onTabChangeListener != null) {
            Tab tab = tabs.get(index);
            onTabChangeListener.onTabChange(index, tab.name, tab.view);
        }
        return this;
    }

    private int dp(double dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5);
    }

    private BottomTabBar applyStyles() {
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            boolean selected = i == currentTab;
            int color = selected ? selectedColor : unselectedColor;
            tab.view.setPadding(0, dp(paddingTop), 0, dp(paddingBottom));
            tab.icon.setLayoutParams(new LayoutParams(dp(imgWidth), dp(imgHeight)));
            if (tab.normalIcon != 0) {
                tab.icon.setImageResource(selected ? tab.selectedIcon : tab.normalIcon);
                ImageViewCompat.setImageTintList(tab.icon, null);
            } else {
                tab.icon.setImageResource(tab.selectedIcon);
                ImageViewCompat.setImageTintList(tab.icon, ColorStateList.valueOf(color));
            }
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.topMargin = dp(paddingMiddle);
            tab.text.setLayoutParams(textParams);
            tab.text.setTextSize((float) fontSize);
            tab.text.setTextColor(color);
        }
        return this;
    }
}
