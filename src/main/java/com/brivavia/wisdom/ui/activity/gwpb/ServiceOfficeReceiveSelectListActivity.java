/*
 * Hosts the record picker: a ViewPager with a single ServiceOfficeReceiveSelectFragment under a
 * search box. The fragment is built for the receive-page endpoint, with the incoming id as its
 * preselection. The activity and the fragment share one AdviceViewModel scoped to this activity.
 * Pressing Enter in etSearch stores the keyword there and posts "action", which the fragment
 * observes in order to reload. The fragment, not this class, sets the result for this activity's
 * caller and finishes it.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.content.Context;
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

public class ServiceOfficeReceiveSelectListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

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
    @BindView(R.id.ivClear)
    ImageView ivClear;
    /**
     * 滑动指示器事务
     */
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;
    private Context context;
    private String _token;
    private String mType;
    private String mTitle;
    private List<String> mFragmentTitle = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private AdviceViewModel viewModel;
    private int initPagePosition = 0;
    private String mSelectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_search_white);
        // Binding must come before initConstants, which already touches mMagicIndicator.
        ButterKnife.bind(this);
        // Created before initViews, whose key listener writes into it; the fragment gets this same
        // instance through requireActivity().
        viewModel = new ViewModelProvider(this).get(AdviceViewModel.class);
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        SharedPreferences sharedPreferences = getSharedPreferences("info", MODE_PRIVATE);
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        _token = sharedPreferences.getString("satoken", "");

        // Id of the currently linked record, passed to the fragment as its preselected id.
        mSelectId = getIntent().getStringExtra("id");

        // The only page. "unread" becomes the fragment's searchValue1 argument, and each fragment
        // has its matching tab title in mFragmentTitle at the same index.
        fragments.add(ServiceOfficeReceiveSelectFragment.getNewInstance(ApiService.getServiceCenterUrl("mobile/fwdt/v1/official/receive/page"),
                "unread", mSelectId));
        mFragmentTitle.add("未签收");

        // With only one page the tab strip is hidden, though initViews still binds it to the
        // pager.
        mMagicIndicator.setVisibility(View.GONE);
    }

    private void initViews() {

        // Uses the caller's title extra when one is given, and the default heading otherwise.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText("公文管理");
        }

        header_right.setVisibility(View.GONE);
        header_right.setText("一键签收");


        llSearch.setVisibility(View.VISIBLE);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        GradientFragmentAdapter navigatorAdapter = new GradientFragmentAdapter(this);
        navigatorAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(navigatorAdapter);
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box holds text.
                if (!EmptyUtil.isNullOrEmpty(s.toString())) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN keeps one Enter press from searching twice, once on key
                // down and again on key up.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    viewModel.mSearchKeyword = etSearch.getText().toString();
                    // The fragment's observer then reloads page one with the keyword just stored.
                    viewModel.getSearchAction().setValue("action");
                    if (KeyboardUtils.isSoftInputVisible(ServiceOfficeReceiveSelectListActivity.this)) {
                        KeyboardUtils.hideSoftInput(ServiceOfficeReceiveSelectListActivity.this);
                    }
                }
                // Returning false leaves the key event to the EditText's own handling.
                return false;
            }
        });

        etSearch.setHint("请输入关键词搜索");
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    private void initEvents() {
        // initPagePosition is 0, so the only page is selected.
        baseVg.setCurrentItem(initPagePosition);
    }

    @Override
    public void onPagerChange(int position) {
        // Called through FragmentNavAdapter.OnPagerChangeListener to move the pager to the chosen
        // page.
        baseVg.setCurrentItem(position);
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.ivClear})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                ToolUtils.isFastClickAction(v.getId());
                break;

            case R.id.ivClear:
                // Clearing resets the stored keyword but posts no "action", so the list keeps its
                // filtered results until the next refresh, resume or search.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    etSearch.setText("");
                    viewModel.mSearchKeyword = etSearch.getText().toString();
                }
                break;
        }
    }
}
