/*
 * Shows a student's to-do items as three swipeable tabs, each a StudentTodoListFragment given its
 * own status filter string. A MagicIndicator tab strip is kept in step with the ViewPager.
 * onCreate binds the views and obtains the GraduateAdminViewModel, then builds the pages and
 * titles and attaches the adapters. It finally selects the starting tab picked from the "type"
 * extra. The header title comes from the "title" extra, falling back to a string resource.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.student;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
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

public class StudentTodoItemFunctionActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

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

    /**
     * Titles are matched to fragments by index, so both lists must be filled in the same order and
     * to the same length.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private String mId;
    private String mTitle;

    private GraduateAdminViewModel viewModel;
    private String mType;
    private int initPagePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);

        viewModel = new ViewModelProvider(this).get(GraduateAdminViewModel.class);

        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        // Empty string when no id has been stored.
        mId = preferences.getString("id", "");

        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mType = intent.getStringExtra("type");
        // Picks the first tab shown: "list" opens index 1, "dolist" index 2, and any other value
        // or a missing extra leaves 0.
        if ("list".equals(mType)) {
            initPagePosition = 1;
        } else if ("dolist".equals(mType)) {
            initPagePosition = 2;
        }

        // Each page gets its own filter string, passed unchanged to the list fragment; the order
        // of these calls fixes the tab order.
        fragments.add(StudentTodoListFragment.newInstance("1,2,3,4,5,6"));
        fragments.add(StudentTodoListFragment.newInstance("1,2,6"));
        fragments.add(StudentTodoListFragment.newInstance("3,4,5,6"));

        mFragmentTitle.add("全部");
        mFragmentTitle.add("待处理");
        mFragmentTitle.add("已完成");

        // Works here only because ButterKnife.bind has already run in onCreate.
        mMagicIndicator.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText(R.string.todo_item);
        }
        // Hidden, although its text is set and onClick has a case for it.
        header_right.setVisibility(View.GONE);
        header_right.setText("审批");

        // With this behaviour only the page on screen reaches the resumed state; the other pages
        // are held at started.
        FragmentAdapter<Fragment> mAdapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mAdapter.setFragments(fragments);
        baseVg.setAdapter(mAdapter);

        CommonNavigator mCommonNavigator = new CommonNavigator(this);
        BadgeFragmentNavAdapter mBadgeFragmentNavAdapter = new BadgeFragmentNavAdapter(this);
        mBadgeFragmentNavAdapter.setTitleList(mFragmentTitle);
        mCommonNavigator.setAdapter(mBadgeFragmentNavAdapter);
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Makes the tab strip follow the pager's scrolling and page selection.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void initEvents() {
        // Runs after the adapter is set, so initPagePosition selects one of the three pages
        // already supplied.
        baseVg.setCurrentItem(initPagePosition);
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

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

}
