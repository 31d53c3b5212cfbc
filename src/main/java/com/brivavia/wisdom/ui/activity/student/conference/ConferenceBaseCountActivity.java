/*
 * Shows week-level class conference statistics in a single-page pager. initConstants reads the
 * launching intent's extras into fields and into a ConferenceViewModel owned by this activity, and
 * it builds the fragment list from the "type" extra. initViews then hands that list to a
 * FragmentAdapter and binds a hidden tab indicator to the pager. onCreate asks the view model for
 * week data only after the model and views exist. initConstants must run before initViews, because
 * the adapter needs the fragment list.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.count.conference.AcademicConferenceFormCountFragment;
import com.brivavia.wisdom.ui.activity.count.conference.LeaderConferenceFormCountFragment;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ConferenceBaseCountActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {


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

    /**
     * Filled in initConstants with exactly one fragment when "type" is "Leader" or "Academic". It
     * is not assigned for any other value.
     */
    private List<Fragment> fragments;
    private Context context;
    private String mType;
    /**
     * Each value is copied once from the launching intent's extras. A value is null when the
     * sender omitted that extra.
     */
    private String mAcademicName, mAcademicId, mTitle, mWeekId, mMode, mMonth;
    /**
     * Obtained through ViewModelProvider keyed on this activity, so the same instance survives
     * configuration changes.
     */
    private ConferenceViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);

        // initConstants must come first: it creates viewModel and fragments, and initViews and the
        // getWeekData call below both use them.
        initConstants();
        initViews();
        initEvents();
        // mWeekId comes from the "TASK_ID" extra and may be null if the launcher did not supply
        // it.
        viewModel.getWeekData(context, mWeekId);
    }

    /***
     * 内部常量
     */
    private void initConstants() {
        context = this;
        viewModel = new ViewModelProvider(this).get(ConferenceViewModel.class);
        mType = getIntent().getStringExtra("type");
        mTitle = getIntent().getStringExtra("title");
        mAcademicId = getIntent().getStringExtra("academic_id");
        mAcademicName = getIntent().getStringExtra("academic_name");
        // The week id travels under the "TASK_ID" key and the month under "PROCESS_ID", so senders
        // must use these keys and not keys named after the values.
        mWeekId = getIntent().getStringExtra("TASK_ID");
        mMonth = getIntent().getStringExtra("PROCESS_ID");
        mMode = getIntent().getStringExtra("comeType");
        // The month is passed on even when null, but the time-select mode is only set when
        // non-empty, so the model keeps its own mode otherwise.
        viewModel.setNowMonth(mMonth);
        if (!EmptyUtil.isNullOrEmpty(mMode)) {
            viewModel.setTimeSelectMode(mMode);
        }
        //模式 Null Leader  Academic
        if ("Leader".equals(mType)) {
            fragments = new ArrayList<>(Arrays.asList(LeaderConferenceFormCountFragment.newInstance()));
        } else if ("Academic".equals(mType)) {
            fragments = new ArrayList<>(Arrays.asList(AcademicConferenceFormCountFragment.newInstance(mAcademicId, mAcademicName)));
        }
    }

    /***
     * view初始化
     */
    private void initViews() {
        // A missing or empty "title" extra falls back to the fixed heading.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText("班会统计分析");
        }
        // The right header button is hidden here, so its click branch below is only reachable if
        // something shows it again.
        header_right.setVisibility(View.GONE);
        header_right.setText("添加");

        //ViewPager初始化
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(),
                1);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        final FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);
        List<String> titles = new ArrayList<>();
        titles.add("班会统计");
        titles.add("统计分析");
        // The indicator is bound to the pager but kept hidden, since only one page is built.
        mMagicIndicator.setVisibility(View.GONE);
        fragmentNavAdapter.setTitleList(titles);
        commonNavigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the two stay in
        // step.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    /***
     * 初始化事件
     */
    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        // Called by FragmentNavAdapter when a tab is tapped, and moves the pager to that page
        // index.
        baseVg.setCurrentItem(position);
    }

    /**
     * Bound to both header views. The back view closes the activity.
     */
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                ToolUtils.isFastClickAction(view.getId());
                break;
            default:
        }
    }
}
