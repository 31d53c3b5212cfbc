/*
 * Supplies MagicIndicator's CommonNavigator with title views and a line indicator for a tab bar.
 * Each title fades between gray and the selected color as pages change, can turn bold when
 * selected, and reports clicks by index to the OnPagerChangeListener. The titles, the bold setting
 * and the color are read when the navigator builds its views, so the setters only affect views
 * built afterwards.
 */
package com.brivavia.wisdom.utils.navigator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.List;

/**
 * 标签栏：标题在灰色与选中色之间渐变，可设选中时加粗；点击标题回调页码
 */
public class GradientFragmentAdapter extends CommonNavigatorAdapter {

    private final FragmentNavAdapter.OnPagerChangeListener mOnPagerChangeListener;
    private List<String> mTitleList;
    private boolean mIsBoldSelect;
    private String mSelectColor = "#1487df";

    public GradientFragmentAdapter(FragmentNavAdapter.OnPagerChangeListener onPagerChangeListener) {
        mOnPagerChangeListener = onPagerChangeListener;
    }

    public void setTitleList(List<String> titleList) {
        mTitleList = titleList;
    }

    public void setIsBoldSelect(boolean isBoldSelect) {
        mIsBoldSelect = isBoldSelect;
    }

    /**
     * 选中标题和指示器的颜色，如 "#3B87F5"
     */
    public void setSelectColor(String selectColor) {
        mSelectColor = selectColor;
    }

    @Override
    public int getCount() {
        // With no list there are no tabs, so getTitleView is not asked for any index.
        return mTitleList == null ? 0 : mTitleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                if (mIsBoldSelect) {
                    setTypeface(Typeface.DEFAULT_BOLD);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                // Always goes back to normal weight, so a tab that was made bold earlier loses it.
                setTypeface(Typeface.DEFAULT);
            }
        };
        titleView.setNormalColor(Color.parseColor("#969696"));
        // parseColor throws IllegalArgumentException for a string it cannot read, so the color
        // must be in a valid form such as "#RRGGBB".
        titleView.setSelectedColor(Color.parseColor(mSelectColor));
        titleView.setText(mTitleList.get(index));
        // TextView.setTextSize with one argument takes scaled pixels.
        titleView.setTextSize(16);
        titleView.setOnClickListener(view -> {
            // The listener may be null, and clicks are then ignored.
            if (mOnPagerChangeListener != null) {
                mOnPagerChangeListener.onPagerChange(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The line matches the width of the title text rather than the width of the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(Color.parseColor(mSelectColor));
        return indicator;
    }
}
