/*
 * Shows one class's student list inside a single-page ViewPager. onCreate reads the class id from
 * the launching intent and builds a ClassStudentListFragment with it. It puts that fragment into a
 * FragmentAdapter and links a MagicIndicator tab strip to the pager. The indicator and the right
 * header button are created but hidden. The back button closes the screen.
 */
package com.brivavia.wisdom.ui.activity.course;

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

public class ClassStudentListActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {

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
    private List<Fragment> fragments;
    private Context context;
    private String mClassId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        // This may be null when the intent carries no "id" extra. The fragment then sends its
        // request without a class_id filter.
        mClassId = getIntent().getStringExtra("id");
        ClassStudentListFragment fragment1 = ClassStudentListFragment.getNewInstance(mClassId);

        fragments = new ArrayList<>();
        fragments.add(fragment1);
    }

    private void initViews() {
        header_title.setText(R.string.main52);
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.base_apply);

        // With this behavior only the visible page reaches onResume. The fragment reloads its data
        // in onResume, so loading starts only when its page is current.
        FragmentAdapter vpAdapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        vpAdapter.setFragments(fragments);
        baseVg.setAdapter(vpAdapter);

        CommonNavigator navigator = new CommonNavigator(this);
        FragmentNavAdapter commonNavigatorAdapter = new FragmentNavAdapter(this);
        List<String> strings = new ArrayList<>();
        // There is one title for the one fragment. The indicator uses these positions as pager
        // positions, so the two lists must stay the same length.
        strings.add("我的班级");
        commonNavigatorAdapter.setTitleList(strings);
        navigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(navigator);
        // The bind keeps the indicator in step with page changes. The indicator is then hidden,
        // since one tab has nothing to switch between.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        mMagicIndicator.setVisibility(View.GONE);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    /**
     * The generated binding routes clicks on both header views here. Only the back view has a
     * branch, which finishes the activity.
     */
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        if (view.getId() == R.id.header_back) {
            finish();
        }
    }


}
