/*
 * Shows the student-management to-do screen as a view pager holding a single
 * StudentSystemTaskFragment, with a tab indicator that is wired to the pager but hidden. onCreate
 * sets the layout, binds the views, then runs initConstants, initViews and initEvents in that
 * order, because initViews reads the fragment list that initConstants builds. The header back
 * button finishes the activity, while the right header button is hidden and its click has no case
 * in onClick.
 */
package com.brivavia.wisdom.ui.activity.work;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class StudentSystemTaskActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;
    private Context context;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);

        // Must come after setContentView so the bound ids exist; initViews then uses the bound
        // fields.
        ButterKnife.bind(this);

        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;

        fragments = new ArrayList<>();
        fragments.add(StudentSystemTaskFragment.newInstance("", ""));

    }

    private void initViews() {
        header_title.setText("学生管理待办");
        // The apply text set below stays invisible unless this visibility is changed somewhere
        // else.
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.base_apply);

        // With this behaviour only the visible fragment reaches the resumed state; the others stop
        // at started.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);

        baseVg.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter adapterNav = new FragmentNavAdapter(this);
        List<String> stringList = new ArrayList<>();
        // One title for the one fragment; the title list and the fragment list must stay in the
        // same order, because the indicator and the pager are bound by index.
        stringList.add("待审批");
        adapterNav.setTitleList(stringList);
        commonNavigator.setAdapter(adapterNav);
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selected tab in step with pager scrolls and page changes.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        // Hidden because a single tab gives nothing to switch between, though it still tracks the
        // pager.
        mMagicIndicator.setVisibility(View.GONE);

    }

    private void initEvents() {
        // With one fragment, 0 is the only valid page index.
        baseVg.setCurrentItem(0);
    }

    /**
     * Callback from the tab navigator adapter; the tab position equals the fragment index, so it
     * is passed straight to the pager.
     */
    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View source) {
        // Only header_back has a case, so a header_right click falls through and does nothing.
        switch (source.getId()) {
            case R.id.header_back: {
                finish();
            }
        }
    }
}
