/*
 * Shows a news screen: a ViewPager with four SchoolNewsListFragment pages, each created with a
 * different column id, under a tab indicator whose titles come from a string array resource.
 * onCreateView inflates the layout and binds the views, onViewCreated builds the pages and
 * connects the pager and indicator, and onDestroyView releases the bindings. The navigation
 * adapter receives this fragment as its pager-change listener, and ViewPagerHelper keeps the
 * indicator following swipes. Tapping the right header icon opens the search screen with the
 * column key for the current page.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.basicFunction.other.NewsSearchActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.ui.fragment.news.SchoolNewsListFragment;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class NewsFragment extends Fragment implements FragmentNavAdapter.OnPagerChangeListener {

    @BindView(R.id.head_right_ic)
    ImageView headRightIc;
    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.head_right_scan_ic)
    ImageView headRightScan;
    @BindView(R.id.news_slideshow_sib)
    SimpleImageBanner newsSlideshowSib;
    @BindView(R.id.news_mi)
    MagicIndicator newsMi;
    @BindView(R.id.news_vg)
    ViewPager newsVg;

    /**
     * One page per tab. The order must match both urlList and the title array, because all three
     * are indexed by the same page position.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    // 搜索页使用的栏目标识，与各页签顺序对应
    private List<String> urlList = new ArrayList<>(Arrays.asList("ygxw_xyxw", "ygxw_tzgg", "ygxw_xxgk", "ygxw_xxwj"));

    private String mUrlAct;

    /**
     * Set in onCreateView and released in onDestroyView, so it only exists while the view does.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding must come before any @BindView field is used. The scan icon is hidden right away
        // because this screen does not use it.
        unbinder = ButterKnife.bind(this, view);
        headRightScan.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check lets onDestroyView run safely even when binding never happened. Setting
        // unbinder to null afterwards prevents a second unbind, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //构建配置
        initConstants();
        //初始化控件
        initViews();
    }

    @Override
    public void onPagerChange(int index) {
        newsVg.setCurrentItem(index);
    }

    /**
     * 构建配置
     */
    private void initConstants() {
        // onViewCreated runs again whenever the view is recreated for the same fragment instance.
        // Clearing first stops the list from growing to 8, 12 and so on.
        fragments.clear();
        // Each page gets its own column id. Page i is paired with entry i of urlList when the
        // search opens.
        SchoolNewsListFragment fragment1 = SchoolNewsListFragment.newInstance("1007");
        SchoolNewsListFragment fragment2 = SchoolNewsListFragment.newInstance("176723");
        SchoolNewsListFragment fragment3 = SchoolNewsListFragment.newInstance("1008");
        SchoolNewsListFragment fragment4 = SchoolNewsListFragment.newInstance("1009");



        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        //设置title
        headTitleTv.setText(R.string.tab_inform);
        //设置右侧图标
        headRightIc.setVisibility(View.VISIBLE);

        //设置viewPager
        FragmentAdapter<Fragment> adapter = new FragmentAdapter<>(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The adapter uses the child fragment manager, so the pages belong to this fragment. Only
        // the visible page is moved to the resumed state.
        adapter.setFragments(fragments);

        newsVg.setAdapter(adapter);

        //设置指示器
        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        // Passing this makes tab taps call back into onPagerChange.
        FragmentNavAdapter navAdapter = new FragmentNavAdapter(this);
        // The titles array should have as many entries as fragments, so every page has a tab.
        navAdapter.setTitleList(R.array.school_news_type_ary);


        commonNavigator.setAdapter(navAdapter);
        newsMi.setNavigator(commonNavigator);
        // Keeps the indicator's selection and scroll position in step with the pager as the user
        // swipes.
        ViewPagerHelper.bind(newsMi, newsVg);
    }


    /**
     * Both the title and the right icon route here, but only the right icon does anything.
     */
    @OnClick({R.id.head_title_tv, R.id.head_right_ic})
    public void onClick(View view) {
        if (view.getId() == R.id.head_right_ic) {
            Intent intent = new Intent(getContext(), NewsSearchActivity.class);
            // The check keeps the index within urlList, 0 through 3. For example, page 2 sends
            // "ygxw_xxgk". If the index is out of range, nothing is started.
            if (-1 < newsVg.getCurrentItem() && newsVg.getCurrentItem() < urlList.size()) {
                intent.putExtra("url_act", urlList.get(newsVg.getCurrentItem()));
                startActivity(intent);
            }
        }
    }
}
