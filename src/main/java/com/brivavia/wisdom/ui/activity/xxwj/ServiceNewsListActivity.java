/*
 * Hosts a four-tab news list in which each tab is a ServiceNewsListFragment querying the same list
 * endpoint with a different type code. A MagicIndicator navigator and a ViewPager are bound so tab
 * titles and pages stay in step. The "type" intent extra picks the starting tab. Pressing Enter in
 * the search field stores the keyword in a ServiceViewModel scoped to this activity; the fragments
 * obtain the same instance and read it when they request data. onCreate binds views first, builds
 * the fragments, then attaches the adapter, and only then selects the starting page.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.h5.SearchNewsListActivity;
import com.brivavia.wisdom.ui.activity.h5.ServiceViewModel;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.navigator.GradientFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ServiceNewsListActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {

    /**
     * Simply the activity itself; it is used as the Context for starting the search screen.
     */
    private Context context;
    private List<Fragment> fragments;
    private String type;
    /**
     * Created with this activity as owner, so every fragment that calls
     * ViewModelProvider(requireActivity()) gets this same instance and sees mSearchKeyword.
     */
    private ServiceViewModel viewModel;
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.etSearch)
    TextView etSearch;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_news_list);
        // Must precede initViews, which dereferences the bound header, indicator, pager and search
        // fields.
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        viewModel = new ViewModelProvider(this).get(ServiceViewModel.class);
        fragments = new ArrayList<>();
        type = getIntent().getStringExtra("type");
        getSharedPreferences("info", MODE_PRIVATE);
        // List order is the page index: "25" is page 0, "13" page 1, "12" page 2 and "11" page 3.
        // The titles in initViews and the switch in initEvents depend on this order.
        fragments.add(ServiceNewsListFragment.getNewInstance(ApiService.getServiceCenterUrl("mobile/fwdt/v1/news/list"), "25"));
        fragments.add(ServiceNewsListFragment.getNewInstance(ApiService.getServiceCenterUrl("mobile/fwdt/v1/news/list"), "13"));
        fragments.add(ServiceNewsListFragment.getNewInstance(ApiService.getServiceCenterUrl("mobile/fwdt/v1/news/list"), "12"));
        fragments.add(ServiceNewsListFragment.getNewInstance(ApiService.getServiceCenterUrl("mobile/fwdt/v1/news/list"), "11"));
    }

    private void initViews() {
        header_title.setText("新闻中心");
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.base_apply);
        // Page fragments are supplied through setFragments rather than built on demand, so the
        // list above must be complete before the adapter is set on the pager.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        CommonNavigator navigator = new CommonNavigator(this);
        GradientFragmentAdapter gradientFragmentAdapter = new GradientFragmentAdapter(this);
        gradientFragmentAdapter.setIsBoldSelect(true);
        // Titles are positional and must stay aligned with the fragments list, for example "通知公告"
        // at index 1 pairs with type "13".
        List<String> typeList = new ArrayList<>();
        typeList.add("学院要闻");
        typeList.add("通知公告");
        typeList.add("系部动态");
        typeList.add("媒体聚焦");
        gradientFragmentAdapter.setTitleList(typeList);
        navigator.setAdapter(gradientFragmentAdapter);
        navigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(navigator);
        // Links the indicator to the pager so swiping moves the indicator and the selection
        // follows page changes.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key-down of Enter acts, so one press does not fire twice through its
                // matching key-up.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    viewModel.mSearchKeyword = etSearch.getText().toString();
                    // The keyword is stored before the action value is set, so anything reacting
                    // to the action reads the new keyword. Fragments also read it on their next
                    // refreshData call.
                    viewModel.getSearchAction().setValue("action");
                    if (KeyboardUtils.isSoftInputVisible(ServiceNewsListActivity.this)) {
                        KeyboardUtils.hideSoftInput(ServiceNewsListActivity.this);
                    }
                }
                // Returning false leaves the key event unconsumed, so the view's default key
                // handling still runs.
                return false;
            }
        });
        etSearch.setHint("请输入关键词搜索");
    }

    private void initEvents() {
        // The type is passed through ToolUtils.getEmptyCheck before the switch. A value that
        // matches no case leaves the pager on its first page.
        switch (ToolUtils.getEmptyCheck(type)) {
            case "25":
                baseVg.setCurrentItem(0);
                break;
            case "13":
                baseVg.setCurrentItem(1);
                break;
            case "12":
                baseVg.setCurrentItem(2);
                break;
            case "11":
                baseVg.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.clSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.clSearch:
                // The search screen opens only when ToolUtils.isFastClickAction returns true, and
                // the current type is forwarded under the same "type" extra key.
                if (ToolUtils.isFastClickAction(98772)) {
                    context.startActivity(new Intent(context, SearchNewsListActivity.class).putExtra("type", type));
                }
                break;
        }
    }
}
