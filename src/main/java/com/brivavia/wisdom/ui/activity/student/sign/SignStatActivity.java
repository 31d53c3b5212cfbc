/*
 * Shows a one-page pager screen of team sign-in statistics. onCreate inflates activity_base_vp,
 * binds its views, then runs initConstants, initViews and initEvents in that order. initConstants
 * reads the "title" and "status" intent extras and builds the fragment list, which holds one
 * SignTeamStatFragment created with "dolist". initViews feeds that list to a FragmentAdapter on
 * the ViewPager and links a one-tab indicator to it. The order matters because initViews reads the
 * title and fragments that initConstants sets.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SignStatActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {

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
    private String mTitle;
    private String state;
    private List<Fragment> fragments;
    private String mUrlAct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        // Binding has to come before initConstants, because that method already touches
        // mMagicIndicator.
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        mTitle=getIntent().getStringExtra("title");
        state = getIntent().getStringExtra("status");
        Fragment fragment1;
        fragment1 = SignTeamStatFragment.newInstance("dolist");
        fragments = new ArrayList<>();
        // With a single page there is nothing to switch between, so the tab strip is hidden. It is
        // still set up and bound later.
        mMagicIndicator.setVisibility(View.GONE);
        fragments.add(fragment1);
    }

    private void initViews() {
        // The string resource is the default title. A non-empty "title" extra replaces it, and a
        // null or empty one leaves the default in place.
        header_title.setText(R.string.main54);
        if (!EmptyUtil.isNullOrEmpty(mTitle)){
            header_title.setText(mTitle);
        }

        // The right header view stays hidden, so the only click that reaches onClick in practice
        // comes from header_back.
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.base_apply);

        // With this behavior only the visible fragment reaches the resumed state. The single page
        // here is always the visible one.
        FragmentAdapter fragmentAdapter = new FragmentAdapter<Fragment>(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);

        CommonNavigator navigator = new CommonNavigator(this);
        FragmentNavAdapter navAdapter = new FragmentNavAdapter(this);
        // One empty title gives the navigator exactly one tab, matching the one fragment in the
        // pager.
        navAdapter.setTitleList(Collections.singletonList(""));
        navigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(navigator);
        // Keeps the indicator's selected tab in step with the pager's scroll and page changes.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }

    /**
     * Called through FragmentNavAdapter.OnPagerChangeListener to move the pager. With one page,
     * any position ViewPager receives is clamped to page 0.
     */
    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

}
