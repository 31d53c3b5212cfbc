/*
 * Feeds a MagicIndicator CommonNavigator with tab titles and a line indicator. Titles come either
 * from a list or from a string-array resource. Each title is a color-transition text view that
 * changes between gray and blue as pages scroll. Tapping a title passes its index to the
 * OnPagerChangeListener given to the constructor.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.xuexiang.xui.utils.ResUtils;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class FragmentNavAdapter extends CommonNavigatorAdapter {

    /**
     * Null until a setTitleList overload runs; getCount then reports zero. Neither setter notifies
     * the navigator of the change.
     */
    private List<String> mTitleList;
    private OnPagerChangeListener mOnPagerChangeListener;

    public FragmentNavAdapter(OnPagerChangeListener pagerChangeListener) {
        this.mOnPagerChangeListener = pagerChangeListener;
    }

    public FragmentNavAdapter() {
    }

    public void setTitleList(List<String> titleList) {
        this.mTitleList = titleList;
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the resource array.
     */
    public void setTitleList(int arrayId) {
        mTitleList = Arrays.asList(ResUtils.getResources().getStringArray(arrayId));
    }

    @Override
    public int getCount() {
        return mTitleList == null ? 0 : mTitleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The normal and selected colors are blended as the pager scrolls, and the selected blue
        // matches the indicator line.
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#969696"));
        colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#1487df"));
        colorTransitionPagerTitleView.setText(mTitleList.get(index));
        colorTransitionPagerTitleView.setTextSize(16);
        // The index is captured per title, so each view reports its own position.
        colorTransitionPagerTitleView.setOnClickListener(view -> mOnPagerChangeListener.onPagerChange(index));
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the line to the title's content width, not to the full tab
        // width.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(Color.parseColor("#1487df"));
        return indicator;
    }

    /**
     * Receives the index of the tapped title.
     */
    public interface OnPagerChangeListener {
        void onPagerChange(int index);
    }
}
