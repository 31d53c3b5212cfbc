package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.ArrayRes;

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
 * Navigator adapter that shows tab titles with an optional unread-count badge on each.
 */
public class BadgeFragmentNavAdapter extends CommonNavigatorAdapter {

    private List<String> mTitleList;
    /**
     * Starts non-null so the bounds check in getTitleView works before any unread list is set.
     */
    private List<Integer> mTitleUnreadList = new ArrayList<>();
    private FragmentNavAdapter.OnPagerChangeListener mOnPagerChangeListener;

    public BadgeFragmentNavAdapter() {

    }

    /**
     * The title click handler calls this listener without a null check, so it must be supplied
     * whenever titles can be tapped.
     */
    public BadgeFragmentNavAdapter(FragmentNavAdapter.OnPagerChangeListener onPagerChangeListener) {
        mOnPagerChangeListener = onPagerChangeListener;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must refresh the navigator.
     */
    public void setTitleList(List<String> titleList) {
        mTitleList = titleList;
    }

    /**
     * Old counts are always cleared. A null or empty input returns before notifyDataSetChanged, so
     * the cleared badges disappear only at the next refresh.
     */
    public void setUnreadList(List<Integer> unreadList) {
        mTitleUnreadList.clear();
        if (EmptyUtil.isNullOrEmpty(unreadList)) {
            return;
        }
        mTitleUnreadList.addAll(unreadList);
        notifyDataSetChanged();
    }

    public void setTitleList(@ArrayRes int titleArrayResId) {
        // Arrays.asList gives a fixed-size list backed by the resource array.
        mTitleList = Arrays.asList(ResUtils.getResources().getStringArray(titleArrayResId));
    }

    @Override
    public int getCount() {
        // No titles means zero tabs.
        return mTitleList == null ? 0 : mTitleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(Color.parseColor("#969696"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#1487df"));
        simplePagerTitleView.setTextSize(16);
        simplePagerTitleView.setText(mTitleList.get(index));
        simplePagerTitleView.setOnClickListener(v -> mOnPagerChangeListener.onPagerChange(index));
        badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

        TextView badgeView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
        // A badge appears only when index is inside the unread list and its count is above 0.
        // Counts 1–99 are shown as they are; anything higher shows "9+", e.g. 150 → "9+".
        if (index >= 0 && index < mTitleUnreadList.size() && mTitleUnreadList.get(index) > 0) {
            if (mTitleUnreadList.get(index) <= 99) {
                badgeView.setText(String.valueOf(mTitleUnreadList.get(index)));
            } else {
                badgeView.setText("9+");
            }
            badgePagerTitleView.setBadgeView(badgeView);
            // The badge is anchored to the title content's right edge, moved 6dp left, and sits
            // flush with its top edge.
            badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
            badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
        }
        // The badge stays visible when its tab is selected.
        badgePagerTitleView.setAutoCancelBadge(false);
        simplePagerTitleView.onSelected(0, 10);

        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(Color.parseColor("#1487df"));
        return indicator;
    }
}
