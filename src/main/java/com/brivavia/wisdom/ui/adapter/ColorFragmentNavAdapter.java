package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.utils.ResUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * Fragment适配器
 */
public class ColorFragmentNavAdapter extends CommonNavigatorAdapter {
    private List<String> mTitleList;
    private List<Integer> mTitleUnreadList = new ArrayList<>();
    private String mNormalColor;
    private String mSelectColor;
    private String mIndicatorColor;
    private FragmentNavAdapter.OnPagerChangeListener mOnPagerChangeListener;

    /**
     * Colours are hex strings for Color.parseColor: grey for normal titles, blue for selected
     * titles and the indicator.
     */
    public ColorFragmentNavAdapter() {
        this.mNormalColor = "#969696";
        this.mSelectColor = "#1487df";
        this.mIndicatorColor = "#1487df";
    }

    /**
     * Each colour must be a string Color.parseColor accepts, such as "#1487df". Otherwise
     * getTitleView and getIndicator throw IllegalArgumentException.
     */
    public ColorFragmentNavAdapter(FragmentNavAdapter.OnPagerChangeListener listener,
                                   String mNormalColor, String mSelectColor, String mIndicatorColor) {
        mOnPagerChangeListener = listener;
        this.mNormalColor = mNormalColor;
        this.mSelectColor = mSelectColor;
        this.mIndicatorColor = mIndicatorColor;
    }

    public void setTitleList(List<String> titles) {
        mTitleList = titles;
    }

    /**
     * Old counts are always cleared. A null or empty list returns before notifying, so badges
     * already drawn stay until the titles are rebuilt.
     */
    public void setUnreadList(List<Integer> unreadList) {
        mTitleUnreadList.clear();
        if (EmptyUtil.isNullOrEmpty(unreadList)) return;
        mTitleUnreadList.addAll(unreadList);
        notifyDataSetChanged();
    }

    /**
     * titleSources is a string-array resource id. Arrays.asList gives a fixed-size list. Neither
     * setTitleList variant notifies.
     */
    public void setTitleList(int titleSources) {
        this.mTitleList = Arrays.asList(ResUtils.getResources().getStringArray(titleSources));
    }

    @Override
    public int getCount() {
        if (mTitleList == null) return 0;
        return mTitleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(Color.parseColor(mNormalColor));
        simplePagerTitleView.setSelectedColor(Color.parseColor(mSelectColor));
        simplePagerTitleView.setTextSize(16);
        simplePagerTitleView.setText(mTitleList.get(index));
        simplePagerTitleView.setOnClickListener(v -> mOnPagerChangeListener.onPagerChange(index));
        badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
        // Inflated without a parent, so layout params on the badge layout's root are not applied.
        TextView countView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);

        // The unread list may be shorter than the titles. Only indices inside it with a positive
        // count get a badge.
        if (index >= 0 && index < mTitleUnreadList.size() && mTitleUnreadList.get(index) > 0) {
            // Counts above 99 are capped in the label, e.g. 150 shows "99+" and 99 shows "99".
            if (mTitleUnreadList.get(index) <= 99) {
                countView.setText(String.valueOf(mTitleUnreadList.get(index)));
            } else {
                countView.setText("99+");
            }

            badgePagerTitleView.setBadgeView(countView);
            // x 轴偏移量为 -dip6，y 轴偏移量为 0
            badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
            badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
        }
        // 设置true之后， PagerTitleView内容区域的状态改变（选中、未选中）之前会自动隐藏Badge，状态改变之后（选中、未选中）会自动显示Badge
        badgePagerTitleView.setAutoCancelBadge(false);

        simplePagerTitleView.onSelected(0, 10);


        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The line's width follows the title text rather than the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(Color.parseColor(mIndicatorColor));
        return indicator;
    }
}
