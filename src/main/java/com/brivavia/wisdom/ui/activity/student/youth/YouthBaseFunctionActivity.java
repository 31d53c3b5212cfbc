/*
 * Hosts a single page in a ViewPager under a header bar, with the page tab indicator hidden.
 * onCreate inflates the layout and binds views, then runs initConstants, initViews and initEvents
 * in that order. The first reads the title extra and builds the one-page fragment list, the second
 * wires the pager and indicator to that list, and the third selects the first page. The header
 * back button closes the screen.
 */
package com.brivavia.wisdom.ui.activity.student.youth;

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
import com.brivavia.wisdom.ui.adapter.BadgeFragmentNavAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class YouthBaseFunctionActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    private Context context;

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

    private String mTitle;
    private List<String> mFragmentTitle = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        // Binding must come before initConstants, which already touches header_right and
        // mMagicIndicator.
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
    }

    /**
     * constants param , values and init
     */
    private void initConstants() {
        this.context = this;
        // May be null when the launching intent carries no title; initViews then falls back to a
        // string resource.
        mTitle = getIntent().getStringExtra("title");

        header_right.setVisibility(View.GONE);

        fragments.add(YouthBaseFunctionFragment.getNewInstance());
        // An empty title keeps the navigator's title list the same length as the fragment list.
        mFragmentTitle.add("");
        mMagicIndicator.setVisibility(View.GONE);
    }

    /**
     * init views and members
     */
    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle))
            header_title.setText(mTitle);
        else
            header_title.setText(R.string.youth_base_function);

        // With this behavior only the page on screen is moved to the resumed state.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        BadgeFragmentNavAdapter mAdapter = new BadgeFragmentNavAdapter(this);
        mAdapter.setTitleList(mFragmentTitle);

        commonNavigator.setAdapter(mAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // Ties indicator selection and pager scrolling together, so each follows the other.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    /**
     * init widgets events
     */
    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }


    @OnClick({R.id.header_back, R.id.header_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                ToolUtils.isFastClickAction(v.getId());
                break;
        }
    }
}
