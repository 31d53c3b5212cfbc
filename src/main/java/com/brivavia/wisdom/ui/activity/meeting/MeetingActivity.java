/*
 * Shows four MeetingFragment pages in a ViewPager with a tab indicator above it, plus header
 * actions to close the screen and to open IssueMeetingActivity. onCreate binds the views, reads
 * the stored meeting role and builds the fragment list. It then hands that list to the pager
 * adapter and links the indicator to the pager. Tabs and pages share index positions, so the order
 * in which fragments are added is the order of the tabs.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

/**
 * 会议
 */
public class MeetingActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.fragment_viewpager)
    ViewPager fragmentViewpager;
    /**
     * Must be filled by initFragments before initViews hands it to the pager adapter.
     */
    private final List<MeetingFragment> fragments = new ArrayList<>();
    private Context mContext;
    private SharedPreferences preferences;
    private String mUrlAct, meetingRole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meeting);
        // Binding has to come before the init steps because initViews writes to the bound header
        // and pager fields.
        ButterKnife.bind(this);

        initConstants();
        initFragments();
        initViews();
        initEvents();
    }

    private void initConstants() {
        mContext = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        // Falls back to an empty string when no role has been stored.
        meetingRole = preferences.getString("meeting_role","");

    }

    private void initFragments() {
        // Every page gets the same first argument and differs only in its second; the fragment
        // added first is the page shown on start.
        MeetingFragment allFragment = MeetingFragment.newInstance("m_main_admin", "dolist");
        MeetingFragment pendingFragment = MeetingFragment.newInstance("m_main_admin", "4");
        MeetingFragment lookForFragment = MeetingFragment.newInstance("m_main_admin", "5");
        MeetingFragment doneFragment = MeetingFragment.newInstance("m_main_admin", "9");
        fragments.add(allFragment);
        fragments.add(pendingFragment);
        fragments.add(lookForFragment);
        fragments.add(doneFragment);
    }

    private void initViews() {
        headerTitle.setText(getString(R.string.meeting_wisdom_title));
        headerRight.setText("发布会议");
        headerRight.setVisibility(View.VISIBLE);

        // With this behaviour only the visible page's fragment reaches the resumed state, and
        // off-screen pages stay at most started.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentAdapter.setFragments(fragments);
        fragmentViewpager.setAdapter(fragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter navigatorAdapter = new FragmentNavAdapter(this);
        // Title i labels page i, so the order of the array resource must follow the order of the
        // fragment list.
        navigatorAdapter.setTitleList(R.array.meeting_ary);

        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator and the pager in step as the user swipes or selects.
        ViewPagerHelper.bind(magicIndicator, fragmentViewpager);
    }

    private void initEvents() {
        // Explicitly selects the first page, index 0.
        fragmentViewpager.setCurrentItem(0);
    }

    /**
     * Dispatches by view id; both header controls are routed here by the binding.
     */
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                startActivity(new Intent(this, IssueMeetingActivity.class));
                break;
        }
    }

    /**
     * Called through FragmentNavAdapter's listener interface with a tab index, which maps directly
     * to the page at the same index.
     */
    @Override
    public void onPagerChange(int position) {
        fragmentViewpager.setCurrentItem(position);
    }
}
