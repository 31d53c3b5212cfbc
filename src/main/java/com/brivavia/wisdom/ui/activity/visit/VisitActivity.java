/*
 * Hosts the visit screen: a ViewPager with two list fragments under a MagicIndicator tab strip.
 * onCreate builds the fragments, then the views, then selects the first page; initViews depends on
 * the fragment list filled by initConstants. The header back button closes the screen. The right
 * header button appears only for some role types and opens VisitCountActivity.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.content.Context;
import android.content.Intent;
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
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class VisitActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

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
    /**
     * Page order matters: index 0 holds the "dolist" fragment and index 1 the "list" fragment, and
     * the titles from R.array.visit_ary are shown in the same order.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private String mId, mUrlAct;

    //viewmodel
    private VisitViewModel viewModel;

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
        // This same path is passed to both page fragments.
        mUrlAct = "dock/wailai/wailai-api";
        viewModel = new ViewModelProvider(this).get(VisitViewModel.class);
        // The stored id is read from the "info" shared preferences, with an empty string as the
        // default when the key is absent.
        mId = getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
        VisitMultiFragment visitMultiFragment = VisitMultiFragment.newInstance("dolist", mUrlAct);
        VisitFragment visitFragment = VisitFragment.newInstance("list", mUrlAct);
        fragments.add(visitMultiFragment);
        fragments.add(visitFragment);
    }

    private void initViews() {
        header_title.setText(R.string.home_laifang);
        // Hidden by default. It is shown with the statistics label only when
        // JUtils.getDepartRoleTypeEnable returns a non-zero role type.
        header_right.setVisibility(View.GONE);
        if (JUtils.getDepartRoleTypeEnable(context) != 0) {
            header_right.setText("统计");
            header_right.setVisibility(View.VISIBLE);
        }
        //1.vp绑定
        FragmentAdapter fragmentAdapter= new FragmentAdapter<>(getSupportFragmentManager(), 1);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);
        //2.mi适配器
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // The tab titles come from R.array.visit_ary and should have one entry per fragment added
        // in initConstants.
        FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);
        fragmentNavAdapter.setTitleList(R.array.visit_ary);
        commonNavigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding the indicator to the pager keeps the highlighted tab in step with page swipes.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int index) {
        baseVg.setCurrentItem(index);
    }

    @Override
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The statistics screen opens only when ToolUtils.isFastClick2() returns true.
                // mContext comes from BaseActivity.
                if (ToolUtils.isFastClick2()) {
                    mContext.startActivity(new Intent(mContext, VisitCountActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
