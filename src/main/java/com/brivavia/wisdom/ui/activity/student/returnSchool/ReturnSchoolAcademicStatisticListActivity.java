/*
 * Hosts the two holiday return-to-school statistic fragments in a ViewPager with a tab indicator
 * above it. The optional "title" extra is passed to both fragments and also hides the header's
 * details button when it is set. onCreate binds the views, builds the fragments, sets up the
 * header and selects page 0. It then attaches the pager adapter and the navigator, and the tab
 * titles follow the order of the fragments list.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * @Description 假期返校统计
 */
public class ReturnSchoolAcademicStatisticListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;

    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ScrollableViewPager baseVg;

    private Context context;

    private String title;
    /**
     * Order must match the tab titles in initFragmentAdapter: index 0 is table 1, index 1 is table
     * 2.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
        initFragmentAdapter();
    }

    private void initConstants() {
        context = this;
        // Null or empty when opened without a department, which puts both fragments into their
        // all-departments mode.
        title = getIntent().getStringExtra("title");

        fragments.add(ReturnSchoolAcademicStatistic1Fragment.newInstance(title));
        fragments.add(ReturnSchoolAcademicStatistic2Fragment.newInstance(title));
    }

    private void initViews() {
        header_title.setText("假期返校统计");
        header_right.setVisibility(View.VISIBLE);
        header_right.setText("详情");
        // The details shortcut is hidden whenever a department title is given and shown only for
        // the all-departments view.
        if (!EmptyUtil.isNullOrEmpty(title)) {
            header_right.setVisibility(View.GONE);
        }
    }

    private void initFragmentAdapter() {
        // With this behaviour only the page on screen reaches the resumed state, while the other
        // page stops at started.
        FragmentAdapter<Fragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);//设置展示的fragment
        baseVg.setAdapter(adapter); //为viewPager设置adapter

        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter navAdapter = new FragmentNavAdapter(this);
        List<String> titles = new ArrayList<>();
        titles.add("统计表1");
        titles.add("统计表2");
        navAdapter.setTitleList(titles);
        commonNavigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the indicator and the pager, so moving one of them moves the other.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        baseVg.setScanScroll(false); // 禁止滑动切换
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int currentItem) {
        baseVg.setCurrentItem(currentItem);
    }

    @Override
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back://返回
                finish();
                break;
            case R.id.header_right:
                if (ToolUtils.isFastClick2()) {
                    // Opens the student-level list; the fast-click check ignores repeated taps.
                    mContext.startActivity(new Intent(mContext, ReturnSchoolStudentStatListActivity.class));
                }
                break;
        }
    }

}
