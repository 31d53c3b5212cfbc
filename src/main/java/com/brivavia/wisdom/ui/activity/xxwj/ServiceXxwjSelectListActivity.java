/*
 * Hosts two selection fragments in a ViewPager, with tab titles shown through a MagicIndicator.
 * Both fragments query the same list endpoint, one filtered by noticeState "unread" and the other
 * by "read". The search field does not query anything itself. On Enter it writes the keyword into
 * the AdviceViewModel owned by this activity and posts "action". Each fragment observes that same
 * instance and answers with a page-1 reload. The fragment sets the picked item as the result
 * before finishing this activity. The intent supplies title, type and id, and the header falls
 * back to a default text when title is empty.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import android.app.Activity;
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

public class ServiceXxwjSelectListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
    /**
     * Titles pair with fragments by index, so both lists must keep the same length and order.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private String mTitle, mType, _token, mSelectId;
    private Context context;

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
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;

    private AdviceViewModel viewModel;
    private int initPagePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_search_white);
        ButterKnife.bind(this);
        // This activity is the owner, the same one the fragments pass to ViewModelProvider, so
        // both sides share one instance.
        viewModel = new ViewModelProvider(this).get(AdviceViewModel.class);
        // Fills fragments and titles, which initViews then hands to the pager and navigator
        // adapters.
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        SharedPreferences sharedPreferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        _token = sharedPreferences.getString("satoken", "");
        mSelectId = getIntent().getStringExtra("id");
        // Both tabs use the same path and the same id, passed as the fragment's select argument;
        // only the noticeState value differs.
        fragments.add(ServiceXxwjSelectFragment.getNewInstance(ApiService.getServiceCenterUrl("mobile/fwdt/v1/school/document/list"), "unread", mSelectId));
        fragments.add(ServiceXxwjSelectFragment.getNewInstance(ApiService.getServiceCenterUrl("mobile/fwdt/v1/school/document/list"), "read", mSelectId));
        mFragmentTitle.add("未签收");
        mFragmentTitle.add("已签收");
        // Safe here because ButterKnife.bind has already set mMagicIndicator in onCreate.
        mMagicIndicator.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText("学校文件");
        }
        header_right.setVisibility(View.GONE);
        header_right.setText("一键签收");
        llSearch.setVisibility(View.VISIBLE);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        GradientFragmentAdapter gradientFragmentAdapter = new GradientFragmentAdapter(this);
        gradientFragmentAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(gradientFragmentAdapter);
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        // Mirrors the pager's scroll and page changes onto the indicator so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the clear icon only while the field holds text.
            @Override
            public void afterTextChanged(Editable s) {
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
                // Key events come for both press and release, and checking ACTION_DOWN fires the
                // search once per press. Returning false lets the field still handle the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    viewModel.mSearchKeyword = etSearch.getText().toString();
                    viewModel.getSearchAction().setValue("action");
                    // The cast holds because context was set to this activity.
                    if (KeyboardUtils.isSoftInputVisible((Activity) context)) {
                        KeyboardUtils.hideSoftInput((Activity) context);
                    }
                }
                return false;
            }
        });
        etSearch.setHint("请输入关键词搜索");
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    private void initEvents() {
        // initPagePosition stays 0 in this class, so the pager opens on the first ("unread") tab.
        baseVg.setCurrentItem(initPagePosition);
    }

    @Override
    public void onPagerChange(int currentPosition) {
        baseVg.setCurrentItem(currentPosition);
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
                // Clearing empties the view-model keyword but posts no search action. The lists
                // keep their filtered rows until the next search, refresh or resume.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    etSearch.setText("");
                    viewModel.mSearchKeyword = etSearch.getText().toString();
                }
                break;
            default:
                break;
        }
    }
}
