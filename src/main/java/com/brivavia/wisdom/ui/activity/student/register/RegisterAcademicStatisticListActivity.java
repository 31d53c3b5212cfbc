/*
 * Shows one academic-year registration overview page in a view pager, and offers a header "详情"
 * button that opens RegisterStudentStatListActivity. onCreate binds the views, then runs the init
 * steps in a fixed order. initConstants reads the intent and fills the fragment list. initViews
 * sets up the header, initEvents selects page 0, and initFragmentAdapter wires the pager and
 * indicator to that list. The single tab is given one title, and its indicator is then hidden.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.count.register.yearRegister.AcademicYearRegisterOverallFragment;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class RegisterAcademicStatisticListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener{

    @BindView(R.id.base_vg)
    ScrollableViewPager baseVg;
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;

    /**
     * Filled in initConstants before initFragmentAdapter hands it to the adapter, so the init
     * order in onCreate must be kept.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private Context context;
    private String title;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        // Binding must come before the init steps, because they all use the injected views.
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
        initFragmentAdapter();
    }

    private void initConstants() {
        context = this;
        Intent intent = getIntent();
        title = intent.getStringExtra("title");


        // The list gets exactly one page, so the pager and its tab list each have a single entry.
        fragments.add(AcademicYearRegisterOverallFragment.getNewInstance("","","",""));

    }

    private void initViews() {
        header_title.setText("注册统计");
        header_right.setVisibility(View.VISIBLE);
        header_right.setText("详情");

        // Any non-empty "title" extra hides the details button, so RegisterStudentStatListActivity
        // cannot be opened from this screen in that case.
        if (!EmptyUtil.isNullOrEmpty(title)) {
            header_right.setVisibility(View.GONE);
        }
    }




    private void initFragmentAdapter() {
        // 1: only the current fragment is resumed
        final FragmentAdapter<Fragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), 1);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        final CommonNavigator navigator = new CommonNavigator(this);
        FragmentNavAdapter navAdapter = new FragmentNavAdapter(this);
        final List<String> list = new ArrayList<>();
        // Only one tab title is given, which matches the single fragment added in initConstants.
        list.add("学年注册统计");
        navAdapter.setTitleList(list);
        navigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(navigator);
        // Keeps the indicator's selected tab in step with the pager's scroll and page changes.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        baseVg.setScanScroll(false);
        // The indicator is hidden because one page needs no tab strip.
        mMagicIndicator.setVisibility(View.GONE);

    }

    private void initEvents() {

        baseVg.setCurrentItem(0);
    }


    @Override
    public void onPagerChange(int position) {

        baseVg.setCurrentItem(position);
    }



    @Override
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The stat list is only opened when isFastClick2 returns true, which holds back
                // repeated launches from rapid taps; mContext is inherited from BaseActivity.
                if (ToolUtils.isFastClick2()) {
                    mContext.startActivity(new Intent(mContext, RegisterStudentStatListActivity.class));
                }
                break;
        }
    }


}
