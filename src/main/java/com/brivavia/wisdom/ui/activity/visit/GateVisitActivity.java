/*
 * Shows a visitor statistics screen: a view pager holding one list page, plus a header that can go
 * back or open VisitActivity. onCreate binds the views, fills the constants and the page list,
 * builds the pager and its tab navigator, and then selects the first page. Each of these steps
 * relies on the ones before it. The single page gets the mode string list and the request path
 * when it is created. Page changes reported by the navigator adapter move the pager through
 * onPagerChange.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.brivavia.wisdom.ui.activity.qingjia.LeaveInfoViewModel;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class GateVisitActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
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

    // Fragment
    private final List<Fragment> fragments = new ArrayList<>();

    // 参数
    private Context context;
    /**
     * Request path handed to the list page when it is created.
     */
    private String mUrlAct;
    /**
     * Value stored under id in the info preferences, or an empty string when that key is absent.
     */
    private String mId;

    private LeaveInfoViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        // This must run before initViews, which writes to the bound header and pager fields.
        ButterKnife.bind(this);
        viewModel = new ViewModelProvider(this).get(LeaveInfoViewModel.class);
        initConstants(); // (1)
        initViews(); // (2)
        initEvents(); // (3)
    }

    /**
     * (1)初始化变量和配置参数
     */
    private void initConstants() {
        context = this;
        mUrlAct = "dock/wailai/wailai-api";
        // ID
        SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = preferences.getString("id", "");
        // Fragment
        GateVisitFragment gw = GateVisitFragment.newInstance("list", mUrlAct);
        // The page must already be in this list when initViews passes the list to the pager
        // adapter, because the adapter is filled only once.
        fragments.add(gw);
    }

    /**
     * (2)初始化视图
     */
    private void initViews() {
        header_title.setText("人员来访统计");
        header_right.setVisibility(View.VISIBLE);
        header_right.setText("审批");

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        CommonNavigator mCommonNavigator = new CommonNavigator(this);
        FragmentNavAdapter fnAdapter = new FragmentNavAdapter(this);
        fnAdapter.setTitleList(R.array.visit_count_ary);
        mCommonNavigator.setAdapter(fnAdapter);
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Binding the indicator to the pager keeps its selection in step with swipes. The
        // indicator is then hidden, so only the pager itself shows its one page.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        mMagicIndicator.setVisibility(View.GONE);
    }

    /**
     * (3)设置事件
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
                // VisitActivity is started only when ToolUtils.isFastClickAction returns true for
                // this view's id.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    // 审批
                    context.startActivity(new Intent(context, VisitActivity.class));
                }
                break;
        }
    }

}
