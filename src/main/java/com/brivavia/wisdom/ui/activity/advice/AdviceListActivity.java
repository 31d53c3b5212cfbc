/*
 * Shows opinion items as swipeable tabs whose count depends on stored permission flags. onCreate
 * binds the views, gets an activity-scoped AdviceViewModel, then runs initConstants, initViews and
 * initEvents in that order. initConstants reads the intent extras and the "info" preferences and
 * fills the parallel fragment and title lists. initViews hands those lists to the pager and the
 * indicator, and it wires the search field so that Enter writes the keyword into the shared view
 * model. Header clicks either close the screen, open AdviceAddActivity or show the filter sheet.
 */
package com.brivavia.wisdom.ui.activity.advice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.BadgeFragmentNavAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 *    desc   : 民意列表
 *
 */
public class AdviceListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;

    /**
     * Set to this activity in initConstants and used in onClick to start the add screen.
     */
    private Context context;
    private String mTitle;
    private AdviceViewModel viewModel;
    private String   mType;
    private int      roleValue;
    /**
     * Parallel to fragments: the title at index i labels the fragment at index i, so both lists
     * must be appended in the same order.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Index 0 selects the first tab, the "mine" list.
     */
    private int     initPagePosition = 0;

    private boolean adviceAccess = false; //民意看板权限
    private boolean adviceStart = false;  //新增民意权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_search);
        ButterKnife.bind(this);
        // The view model is scoped to this activity, so it survives configuration changes; the
        // search listener writes its keyword into it.
        viewModel = new ViewModelProvider(this).get(AdviceViewModel.class);
        // initConstants must run before initViews, because the adapter, the navigator and the
        // header read the lists and flags it fills; ButterKnife.bind must come first because
        // initConstants touches mMagicIndicator.
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        SharedPreferences share = getSharedPreferences("info", Context.MODE_PRIVATE);
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        roleValue = JUtils.getRegisterManagerRoleType(context);

        // Both flags default to false when the preference is absent, which hides the summary tab
        // and the apply button.
        adviceAccess = share.getBoolean("advice_access", false);
        adviceStart = share.getBoolean("advice_start", false);
        // The three base tabs are always present; with adviceAccess true, a fourth "access" tab is
        // added at index 3, giving four fragments and four titles.
        fragments.add(AdviceListFragment.newInstance("mine"));
        fragments.add(AdviceListFragment.newInstance("pend"));
        fragments.add(AdviceListFragment.newInstance("his"));
        mFragmentTitle.add("我的申请");
        mFragmentTitle.add("待回复");
        mFragmentTitle.add("已回复");
        if (adviceAccess){
            fragments.add(AdviceListFragment.newInstance("access"));
            mFragmentTitle.add("汇总");
        }

        mMagicIndicator.setVisibility(View.VISIBLE);
    }
    private void initViews() {
        // Falls back to the string resource when the "title" extra is null or empty.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText(R.string.advice_title);
        }
        // The apply button is shown only when the user holds the add permission; its label is set
        // either way.
        if(adviceStart) header_right.setVisibility(View.VISIBLE);
        else header_right.setVisibility(View.GONE);
        header_right.setText("申请");

        // The search row starts hidden, but the key listener below is still attached to the field.
        llSearch.setVisibility(View.GONE);

        // With this behavior, only the visible page reaches RESUMED, and the off-screen pages stay
        // at STARTED.
        final FragmentAdapter fragmentAdapter = new FragmentAdapter<Fragment>(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        BadgeFragmentNavAdapter commonNavigatorAdapter = new BadgeFragmentNavAdapter(this);
        commonNavigatorAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // This keeps the indicator's selected tab and scroll offset in step with the pager.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers a search, so one press does not fire twice
                // through its key-up.
                if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // The keyword is stored before the action value changes, so any observer of
                    // getSearchAction reads the new keyword.
                    viewModel.mSearchKeyword = etSearch.getText().toString();
                    viewModel.getSearchAction().setValue("action");
                    if (KeyboardUtils.isSoftInputVisible(AdviceListActivity.this)) {
                        KeyboardUtils.hideSoftInput(AdviceListActivity.this);
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still gets its
                // default handling of the key.
                return false;
            }
        });
        etSearch.setHint("请输入关键词搜索");
    }


    private void initEvents() {
        // Selects the initial tab once the adapter is set.
        baseVg.setCurrentItem(initPagePosition);
    }

    @Override
    public void onPagerChange(int position) {
        // Moves the pager when the navigation adapter reports a tab change.
        baseVg.setCurrentItem(position);
    }


    @Override
    @OnClick({R.id.header_back, R.id.header_right, R.id.ivFilter})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The add screen opens only when ToolUtils.isFastClickAction returns true for this
                // view's id.
                if (ToolUtils.isFastClickAction(v.getId())){
                    Intent intent = new Intent(context, AdviceAddActivity.class);
                    context.startActivity(intent);
                }
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(v.getId())){
                    // Shows the filter sheet, passing its title, negative and reset labels, with
                    // an empty fragment tag.
                    SearchAdviceBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getSupportFragmentManager(), "");
                }
                break;
            default:
                break;
        }
    }


}
