/*
 * Shows the notice-send screen as two swipeable tabs, each a NoticeSendListFragment built from an
 * ApiXT parameter URL and a type string. onCreate inflates the shared view-pager layout, binds
 * views, then builds the fragment list before the pager and tab indicator that use it. The
 * MagicIndicator tabs and the ViewPager are linked in both directions: swiping moves the
 * indicator, and onPagerChange moves the pager.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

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
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class NoticeSendListActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {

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
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);
        // initConstants has to run first: initViews hands the fragments list to the pager adapter
        // and would get null otherwise.
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        fragments = new ArrayList<>();
        // The tab at index 0 uses the "dolist" type and the tab at index 1 uses "list". The titles
        // added in initViews are matched to these by index, so reordering one list requires
        // reordering the other.
        fragments.add(NoticeSendListFragment.getNewInstance(ApiXT.getParamUrl("infosp","dolist"), "dolist"));
        fragments.add(NoticeSendListFragment.getNewInstance(ApiXT.getParamUrl("infosp","chayue"), "list"));
    }

    private void initViews() {
        header_title.setText(R.string.notice_send);
        // The right header button is hidden, so its text is set but not shown.
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.base_apply);

        // With this behaviour only the visible fragment reaches the resumed state, and off-screen
        // fragments are held at started.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);
        List<String> mDataList = new ArrayList<>();
        mDataList.add(getString(R.string.notice_send_dolist));
        mDataList.add(getString(R.string.notice_send_list));
        fragmentNavAdapter.setTitleList(mDataList);
        commonNavigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection and scroll offset in step with the pager while it is
        // swiped.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        // Called by the navigator adapter with a tab index, which is assumed to be 0 or 1 to match
        // the fragment list.
        baseVg.setCurrentItem(position);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        // header_right is routed here too but has no case, so its clicks fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }
}
