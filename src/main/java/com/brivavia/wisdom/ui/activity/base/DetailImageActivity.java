/*
 * Opens a swipeable pager of full-size images. It reads the URL list and the starting index from
 * the intent, wraps each URL in its own page, and shows the requested page first.
 */
package com.brivavia.wisdom.ui.activity.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：左右滑动查看imgurl中的图片，从第index张开始，点图片关闭
 */
public class DetailImageActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_image);
        ButterKnife.bind(this);

        // A missing "imgurl" extra leaves the fragment list empty, so the pager has no pages; a
        // missing "index" starts at the first image.
        ArrayList<String> urls = getIntent().getStringArrayListExtra("imgurl");
        int index = getIntent().getIntExtra("index", 0);
        List<DetailFragment> fragments = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                fragments.add(DetailFragment.getNewInstance(url));
            }
        }
        // With this behavior only the visible page reaches the resumed state, while neighbouring
        // pages stay at a lower lifecycle state.
        FragmentAdapter<DetailFragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        // An index outside the list is clamped by ViewPager.
        viewPager.setCurrentItem(index);
    }
}
