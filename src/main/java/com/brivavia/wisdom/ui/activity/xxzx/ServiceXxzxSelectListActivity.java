/*
 * Shows a searchable two-tab picker, each tab a ServiceXxzxSelectFragment that queries the same
 * endpoint with a different sign flag. The launching intent supplies an optional title, a type and
 * the id of an earlier selection, and that id is passed to both fragments. Pressing Enter in the
 * search box stores the keyword in the activity-scoped AdviceViewModel and posts "action" to its
 * search LiveData, which each fragment with a live view observes and answers with a reload. The
 * fragment's confirm button sets this activity's result and finishes it.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.advice.AdviceViewModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.navigator.GradientFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ServiceXxzxSelectListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    @BindView(R.id.header_back)
    TextView                 header_back;
    @BindView(R.id.header_title)
    TextView                 header_title;
    @BindView(R.id.header_right)
    TextView                 header_right;
    @BindView(R.id.llSearch)
    LinearLayout             llSearch;
    @BindView(R.id.etSearch)
    EditText                 etSearch;
    @BindView(R.id.ivClear)
    ImageView                ivClear;
    @BindView(R.id.base_mi)
    MagicIndicator           mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager                baseVg;
    private String           mTitle;
    private String           mType;
    private String           mSelectId;
    private List<String>     mFragmentTitle = new ArrayList<>();
    private final List<Fragment> fragments    = new ArrayList<>();
    private              Context       context;
    private              String        _token;
    /**
     * Index of the tab selected at start; 0 opens the first tab.
     */
    private int                  initPagePosition = 0;//初始化fragment的位置
    private AdviceViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_search_white);
        ButterKnife.bind(this);
        // Owned by this activity; the fragments get this same instance through requireActivity(),
        // which is how the keyword and the search action reach them.
        viewModel = new ViewModelProvider(this).get(AdviceViewModel.class);
        initConstants();
        initViews();
        initEvents();
    }

    /**
     * 初始化变量
     */
    private void initConstants() {
        context = this;
        SharedPreferences prefs = getSharedPreferences("info", MODE_PRIVATE);
        Intent data = getIntent();
        mTitle = data.getStringExtra("title");
        mType = data.getStringExtra("type");
        mSelectId = data.getStringExtra("id");
        _token = prefs.getString("satoken", "");

        // The list order must match mFragmentTitle: index 0 queries signFlag "0" under the first
        // title and index 1 queries "1" under the second.
        fragments.add(ServiceXxzxSelectFragment.getNewInstance(ApiService.getServiceCenterUrl("mobile/fwdt/v1/information/center"), 0 + "", mSelectId));
        fragments.add(ServiceXxzxSelectFragment.getNewInstance(ApiService.getServiceCenterUrl("mobile/fwdt/v1/information/center"), 1 + "", mSelectId));
        mFragmentTitle.add("未签收");
        mFragmentTitle.add("已签收");
        mMagicIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * 加载布局，设置基本信息
     */
    private void initViews() {
        // Falls back to a fixed heading when the intent carries no title.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText("信息中心");
        }

        header_right.setVisibility(View.GONE);

        header_right.setText("一键签收");

        llSearch.setVisibility(View.VISIBLE);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        //创建导航
        CommonNavigator commonNavigator = new CommonNavigator(this);
        GradientFragmentAdapter mFragmentAdapter = new GradientFragmentAdapter(this);
        mFragmentAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(mFragmentAdapter);
        // The navigator draws one tab for each entry of mFragmentTitle, and adjust mode spreads
        // the tabs across the full width.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the indicator and the pager, so swiping the pager also moves the indicator.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the field holds text.
                if (!EmptyUtil.isNullOrEmpty(editable.toString())) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled, so one Enter press fires the search once instead of
                // again on key-up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //修改回车键功能
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            // The keyword is stored before the action is posted, because setValue
                            // notifies active observers at once and they read mSearchKeyword
                            // inside loadData.
                            viewModel.mSearchKeyword = etSearch.getText().toString();
                            viewModel.getSearchAction().setValue("action");
                            //隐藏输入法
                            if (KeyboardUtils.isSoftInputVisible(ServiceXxzxSelectListActivity.this)) {
                                KeyboardUtils.hideSoftInput(ServiceXxzxSelectListActivity.this);
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still receives the
                // key.
                return false;
            }
        });

        etSearch.setHint("请输入关键词搜索");
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * 各种事件
     */
    private void initEvents() {
        // Selects the tab at initPagePosition, which is the first one by default.
        baseVg.setCurrentItem(initPagePosition);
    }

    @Override
    public void onPagerChange(int position) {
        // Called through FragmentNavAdapter.OnPagerChangeListener to switch the pager to the given
        // tab.
        baseVg.setCurrentItem(position);
    }

    @Override
    @OnClick({R.id.header_back, R.id.header_right, R.id.ivClear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                // Leaves without setting a result, so the caller sees a canceled result unless a
                // fragment set one earlier.
                finish();
                break;
            case R.id.ivClear:
                // Clearing resets the stored keyword but posts no search action, so the lists keep
                // their filtered rows until the next reload from resume, pull-to-refresh, the
                // fragment's search button or Enter.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    etSearch.setText("");
                    viewModel.mSearchKeyword = etSearch.getText().toString();
                }
                break;
            case R.id.header_right:
                if (ToolUtils.isFastClickAction(v.getId())) {
                }
                break;
        }
    }
}
