/*
 * Hosts the class-conference statistics screen for either a "Leader" or an "Academic" user, chosen
 * by the "type" extra. Intent extras are copied into the ConferenceViewModel scoped to this
 * activity (academic selection, month, week/month mode), and week data is then requested. In
 * landscape it shows a single form fragment in fcvHome; in portrait it shows a two-tab bar of week
 * and month list fragments. Switching tabs changes the ViewModel mode and notifies both search
 * callbacks. Pressing back in landscape rotates to portrait instead of closing.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.hjm.bottomtabbar.BottomTabBar;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.count.model.ConferenceAcademicModel;
import com.brivavia.wisdom.ui.activity.student.conference.ConferenceViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;

/**
 * 班会统计（已弃用）
 */
@Deprecated
public class ConferenceBaseCountFormActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;

    @BindView(R.id.fcvHome)
    FragmentContainerView fcvHome;
    @BindView(R.id.bottom_tab)
    BottomTabBar bottomTab;

    private Context context;
    /**
     * Scoped to this activity; ClassManagerInfoDialog obtains it through requireActivity, so a
     * dialog shown from here reads the state set here.
     */
    private ConferenceViewModel viewModel;
    private String mTitle;
    private String mType;
    private String mAcademicId;
    private String mAcademicName;
    /**
     * mWeekId comes from the "TASK_ID" extra and mMonth from "PROCESS_ID"; either may be null.
     */
    private String mWeekId;
    private String mMonth;
    private String mMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_form_port_landscape);
        ButterKnife.bind(this);
        // initConstants must run first, because it creates viewModel and stores the extras that
        // initViews and the week request use.
        initConstants();
        initViews();

        // Called with mWeekId as received, which is null when the extra is absent.
        viewModel.getWeekData(context, mWeekId);
    }

    private void initConstants() {
        context = this;
        viewModel = new ViewModelProvider(this).get(ConferenceViewModel.class);
        mType = getIntent().getStringExtra("type");
        mTitle = getIntent().getStringExtra("title");
        mAcademicId = getIntent().getStringExtra("academic_id");
        mAcademicName = getIntent().getStringExtra("academic_name");
        mWeekId = getIntent().getStringExtra("TASK_ID");
        mMonth = getIntent().getStringExtra("PROCESS_ID");
        mMode = getIntent().getStringExtra("comeType");

        // The academic id and selection are set only when an id was passed; otherwise the
        // ViewModel keeps what it already had.
        if (!EmptyUtil.isNullOrEmpty(mAcademicId)) {
            viewModel.setAcademicId(mAcademicId);
            viewModel.setSelectAcademic(new ConferenceAcademicModel(mAcademicId, mAcademicName));
        }
        // Without a PROCESS_ID extra, the month defaults to the current month formatted with the
        // "yyyy-MM" pattern.
        if (!EmptyUtil.isNullOrEmpty(mMonth)) {
            viewModel.setNowMonth(mMonth);
        } else {
            viewModel.setNowMonth(TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM"));
        }
        // The mode is set only when comeType is non-empty, so a missing extra leaves the
        // ViewModel's own mode in place.
        if (!EmptyUtil.isNullOrEmpty(mMode)) {
            viewModel.setTimeSelectMode(mMode);
        }
    }

    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText("班会统计分析");
        }

        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.operate);

        // Any type other than "Leader" or "Academic" places no form fragment and sets up no tabs.
        if ("Leader".equals(mType)) {
            FragmentUtils.replace(getSupportFragmentManager(), LeaderConferenceFormCountFragment.newInstance(), fcvHome.getId(), false);
        } else if ("Academic".equals(mType)) {
            FragmentUtils.replace(getSupportFragmentManager(), AcademicConferenceFormCountFragment.newInstance(mAcademicId, mAcademicName), fcvHome.getId(), false);
        }

        try {
            if ("Leader".equals(mType)) {
                // Both tabs use the same fragment class and tell week from month by the
                // ViewModel's mode. For Leader, a non-empty comeType other than "week" opens
                // the second tab.
                bottomTab.init(getSupportFragmentManager())
                        .setFontSize(12d)
                        .setTabPadding(5d, 5d, 5d)
                        .setImgSize(20d, 20d)
                        .setChangeColor(ContextCompat.getColor(context, R.color.main_color), (ContextCompat.getColor(context, R.color.gray2)))
                        .addTabItem("周统计", R.drawable.ic_this_week, LeaderConferenceCountListFragment.class)
                        .addTabItem("月统计", R.drawable.ic_this_month, LeaderConferenceCountListFragment.class)
                        .setCurrentTab(EmptyUtil.isNullOrEmpty(mMode) || "week".equals(mMode) ? 0 : 1)
                        .setTabBarBackgroundColor(Color.WHITE)
                        .isShowDivider(true);
            } else if ("Academic".equals(mType)) {
                // Unlike the Leader branch, the tab is picked from the ViewModel's mode rather
                // than from comeType, so any mode other than "week" opens the month tab.
                bottomTab.init(getSupportFragmentManager())
                        .setFontSize(12d)
                        .setTabPadding(5d, 5d, 5d)
                        .setImgSize(20d, 20d)
                        .setChangeColor(ContextCompat.getColor(context, R.color.main_color), (ContextCompat.getColor(context, R.color.gray2)))
                        .addTabItem("周统计", R.drawable.ic_this_week, AcademicConferenceCountListFragment.class)
                        .addTabItem("月统计", R.drawable.ic_this_month, AcademicConferenceCountListFragment.class)
                        .setCurrentTab("week".equals(viewModel.getTimeSelectMode()) ? 0 : 1)
                        .setTabBarBackgroundColor(Color.WHITE)
                        .isShowDivider(true);
            }
            // Position 0 is the week tab and any other position is the month tab; after the mode
            // is updated, both search callbacks receive "action" so their observers are notified.
            bottomTab.setOnTabChangeListener(new BottomTabBar.OnTabChangeListener() {
                @Override
                public void onTabChange(int position, String name, View view) {
                    if (position == 0) {
                        viewModel.setTimeSelectMode("week");
                    } else {
                        viewModel.setTimeSelectMode("month");
                    }
                    viewModel.getSearchCallback2().setValue("action");
                    viewModel.getSearchCallback().setValue("action");
                }
            });


        } catch (Exception e) {
            // Failures during tab setup are printed and swallowed, so the layout switch below
            // still runs.
            e.printStackTrace();
        }


        setLandChange();
    }

    /**
     * Landscape shows only the form in fcvHome; portrait shows only the tab bar, whose tabs hold
     * the list fragments.
     */
    private void setLandChange() {
        if (ScreenUtils.isLandscape()) {
            fcvHome.setVisibility(View.VISIBLE);
            bottomTab.setVisibility(View.GONE);
        } else {
            fcvHome.setVisibility(View.GONE);
            bottomTab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on every resume, so the visible area matches the orientation when the user
        // returns to this screen.
        setLandChange();
    }

    @OnClick({R.id.header_back, R.id.llBackContent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
            case R.id.llBackContent:
                // In landscape, the first back press only switches to portrait; a press in
                // portrait finishes the activity.
                if (ScreenUtils.isLandscape()) {
                    ScreenUtils.setPortrait(this);
                } else {
                    finish();
                }
                break;

        }
    }
}
