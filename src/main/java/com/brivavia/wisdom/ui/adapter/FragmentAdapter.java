/*
 * Serves ViewPager pages from the fragment list given to setFragments. getItem returns the
 * fragment at the requested index and getCount returns the list size. The field starts as an empty
 * list and a null argument resets it to empty, so neither method sees null.
 */
package com.brivavia.wisdom.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager的Fragment适配器，页面就是setFragments给的列表
 */
public class FragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    /**
     * The bounded wildcard accepts a List of any subtype of T.
     */
    private List<? extends T> fragments = new ArrayList<>();

    /**
     * @param behavior 如BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT(1)：只有当前页进入RESUMED
     */
    public FragmentAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * 持有调用方的列表，不复制；之后换页面需调用notifyDataSetChanged
     */
    public void setFragments(List<? extends T> fragments) {
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // No bounds check; the pager asks only for positions below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
