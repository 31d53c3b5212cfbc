/*
 * Opens a dorm statistics screen for the level named by the "type" extra and hosts its page in a
 * view pager. onCreate binds the views, then reads the intent extras into an activity-scoped
 * SignStatisticViewModel, picks at most one fragment from the type, and hands it to a pager
 * adapter. The order matters: initConstants fills the fragment list before initFragmentAdapter
 * gives that list to the pager. The header's right button and the hidden indicator are wired to
 * move between pages.
 */
package com.brivavia.wisdom.ui.activity.student.dormAlone;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.sign.SignStatisticViewModel;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class DormAloneStatisticListActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {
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

    /**
     * Filled in initConstants and handed to the adapter in initFragmentAdapter; it holds at most
     * one fragment.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private Context context;

    /**
     * mDate comes from the "beginTime" extra and is parsed with the pattern "yyyy-MM-dd", so
     * another format would not parse as intended.
     */
    private String mAcademicId, mAcademicName, mClassId, mClassName, mDate, mType;
    private SignStatisticViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        ButterKnife.bind(this);
        // The ViewModel's owner is this activity, so it survives configuration changes, and any
        // component that asks the same owner gets this instance with the values set below.
        viewModel = new ViewModelProvider(this).get(SignStatisticViewModel.class);

        initConstants();
        initViews();
        initEvents();
        initFragmentAdapter();
    }

    private void initConstants() {
        // Read once, so both "today" values in the else branch come from the same instant.
        long currentTime = System.currentTimeMillis();
        mAcademicId = getIntent().getStringExtra("academic_id");
        mAcademicName = getIntent().getStringExtra("academic_name");
        mClassId = getIntent().getStringExtra("class_id");
        mClassName = getIntent().getStringExtra("class_name");
        mDate = getIntent().getStringExtra("beginTime");
        mType = getIntent().getStringExtra("type");
        viewModel.setmAcademicId(mAcademicId);
        viewModel.setmAcademicName(mAcademicName);
        viewModel.setmClass(mClassId);
        viewModel.setmClassName(mClassName);
        context = this;
        if (!EmptyUtil.isNullOrEmpty(mDate)) {
            viewModel.setSelectTime(mDate);
            // The string is parsed to milliseconds and formatted again with "M月dd日": the month has
            // no leading zero, the day always has two digits.
            long currentTimeDate = TimeUtils.string2TimestampLong(mDate, "yyyy-MM-dd");
            viewModel.setSelectDay(TimeUtils.getTimeForLong(currentTimeDate, "M月dd日"));
        } else {
            // A null or empty beginTime falls back to the current day for both the query date and
            // the displayed label.
            viewModel.setSelectTime(TimeUtils.getTimeForLong(currentTime, "yyyy-MM-dd"));
            viewModel.setSelectDay(TimeUtils.getTimeForLong(currentTime, "M月dd日"));

        }
        // the page shown depends on the level the statistic was opened from
        if ("academic_id".equals(mType)) {
            fragments.add(DormAloneLeaderStatisticFragment.newInstance());
        } else if ("class_id".equals(mType)) {
            fragments.add(DormAloneStatisticAcademicGradeFragment.newInstance());
        } else if ("content".equals(mType)) {
            fragments.add(DormAloneStatisticClassListFragment.newInstance());
        }


    }

    private void initViews() {
        header_title.setText(R.string.main57);
        header_right.setVisibility(View.GONE);
        header_right.setText("切换");

    }

    private void initFragmentAdapter() {
        // With this behaviour, only the page on screen reaches the resumed state. A state pager
        // adapter may destroy pages that are off screen and keep only their saved state.
        FragmentAdapter<Fragment> fragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);
        List<String> mTitles = new ArrayList<>();
        // One title matches the single fragment that initConstants can add.
        mTitles.add("统计表1");

        fragmentNavAdapter.setTitleList(mTitles);
        commonNavigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's selection in step with the pager's scroll and page
        // changes.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        baseVg.setScanScroll(false);
        // The indicator is configured but kept hidden, so no tab strip shows above the page.
        mMagicIndicator.setVisibility(View.GONE);


    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int index) {
        // Called back through FragmentNavAdapter when a navigator title is chosen, and turns that
        // index into a page change.
        baseVg.setCurrentItem(index);
    }


    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The page flips only when this check returns true. From page 0 it asks for page
                // 1, otherwise for page 0; ViewPager clamps an index past the last page to the
                // last one.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    if (baseVg.getCurrentItem() == 0) {
                        baseVg.setCurrentItem(1);
                    } else {
                        baseVg.setCurrentItem(0);
                    }

                }
                break;
        }
    }
}
