/*
 * Hosts a three-page ViewPager of student-related fragments, paired with a MagicIndicator tab
 * strip and a header whose back button closes the screen. onCreate inflates the layout, binds the
 * views, then runs initConstants, initViews and initEvents in that order. The fragment list must
 * exist before initViews hands it to the adapter, and the pager must have its adapter before
 * initEvents selects page 0. Tab titles sit in a separate list whose order must match the fragment
 * list.
 */
package com.brivavia.wisdom.ui.activity.basicFunction;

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
import com.brivavia.wisdom.ui.activity.student.leave.LeaveAddFragment;
import com.brivavia.wisdom.ui.activity.student.mental.check.CounsellorFunctionFragment;
import com.brivavia.wisdom.ui.activity.student.sign.duty.MyClassStudentAllListFragment;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class TestListActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {

    private Context context;

    @BindView(R.id.base_vg)
    ViewPager baseVg;
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;

    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;

    private List<Fragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);

        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        this.context = this;
        // Wrapped in a new ArrayList so the list can be modified, unlike the fixed-size view that
        // Arrays.asList returns.
        fragments = new ArrayList<>(Arrays.asList(MyClassStudentAllListFragment.newInstance(), CounsellorFunctionFragment.getNewInstance(), LeaveAddFragment.getNewInstance("")));
    }

    private void initViews() {

        header_title.setText("测试UI");
        // Hidden but still given text, so it shows up labelled if its visibility is changed later.
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.operate);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state and off-screen pages stop at started.
        FragmentAdapter<Fragment> MainFragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        MainFragmentAdapter.setFragments(fragments);

        baseVg.setAdapter(MainFragmentAdapter);

        //底部导航栏
        CommonNavigator mCommonNavigator = new CommonNavigator(this);

        FragmentNavAdapter mFragmentNavAdapter = new FragmentNavAdapter(this);

        List<String> mTitleList = new ArrayList<>();
        mTitleList.add("测试4");
        mTitleList.add("心理摸排");
        mTitleList.add("请假");

        // 将底部导航显示内容传递进去
        mFragmentNavAdapter.setTitleList(mTitleList);
        mCommonNavigator.setAdapter(mFragmentNavAdapter);
        mMagicIndicator.setNavigator(mCommonNavigator);
        // ViewPagerHelper.bind keeps the indicator's selected tab in step with swipes on the
        // pager.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }


    @Override
    public void onPagerChange(int position) {
        // Called through OnPagerChangeListener to move the pager to the given page. Positions 0 to
        // 2 are valid for the three fragments.
        baseVg.setCurrentItem(position);
    }


    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        // Only header_back acts. Clicks on header_right fall to the default branch and do nothing.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            default:
                break;
        }
    }


}
