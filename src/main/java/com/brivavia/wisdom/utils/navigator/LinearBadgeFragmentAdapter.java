/*
 * Adds no behaviour of its own: the one constructor hands the page-change listener straight to
 * BadgeFragmentNavAdapter, which does the work.
 */
package com.brivavia.wisdom.utils.navigator;

import com.brivavia.wisdom.ui.adapter.BadgeFragmentNavAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;

/**
 * 带未读角标、线形指示器的标签栏，即 BadgeFragmentNavAdapter
 */
public class LinearBadgeFragmentAdapter extends BadgeFragmentNavAdapter {

    public LinearBadgeFragmentAdapter(FragmentNavAdapter.OnPagerChangeListener onPagerChangeListener) {
        super(onPagerChangeListener);
    }
}
