/*
 * Hosts two StudentTodoListFragment pages, created with "0" and "1" and titled pending and
 * completed, in a ViewPager with a MagicIndicator tab strip and a search box. onCreate binds
 * views, creates an activity-scoped RegisterViewModel, then runs initConstants, initViews and
 * initEvents in that order, because the adapters need the fragment and title lists first. The
 * intent's "type" extra picks the opening page, and the header title follows the selected page.
 * Pressing Enter in the search box stores the keyword in the view model and fires its search
 * action for observers.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.adapter.BadgeFragmentNavAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class RegisterStudentTodoItemFunctionActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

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
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    private Context context;

    /**
     * Fragment order must match mFragmentTitle and the position checks that choose the header
     * title.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private List<String> mFragmentTitle = new ArrayList<>();
    private String mId, mType, mTitle;

    private RegisterViewModel viewModel;

    /**
     * Page shown first; 1 for "donelist", otherwise 0.
     */
    private int initPagePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_search);
        ButterKnife.bind(this);
        // Owned by this activity, so fragments that request RegisterViewModel from the activity
        // get this same instance.
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        // Read from the "info" preferences, defaulting to an empty string.
        mId = getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        // A null or unrecognised type leaves the start page at 0.
        if ("donelist".equals(mType)) {
            initPagePosition = 1;
        } else if ("dolist".equals(mType)) {
            initPagePosition = 0;
        }
        // Index 0 gets argument "0" and index 1 gets "1", matching the two titles added below.
        fragments.add(StudentTodoListFragment.newInstance("0"));
        fragments.add(StudentTodoListFragment.newInstance("1"));
        mFragmentTitle.add("待处理");
        mFragmentTitle.add("已完成");
        mMagicIndicator.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        // The intent title shows only until a page selection event rewrites the header. When the
        // start page is 1, initEvents triggers that rewrite at once.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText(R.string.todo_item);
        }
        header_right.setVisibility(View.GONE);
        header_right.setText("审批");
        ivFilter.setVisibility(View.GONE);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        BadgeFragmentNavAdapter mAdapter = new BadgeFragmentNavAdapter(this);
        mAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(mAdapter);
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the tab strip's scroll and selection in step with the pager.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        baseVg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same position-to-title mapping as onPagerChange, so tab taps and swipes give the
                // same header.
                if (position == 0) {
                    header_title.setText(R.string.todo_item);
                } else {
                    header_title.setText(R.string.done_item);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled, so one Enter press searches once. Returning false lets
                // the EditText still process the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            // The keyword must be stored before the signal below, since observers
                            // read it from mSearchKeyword rather than from the posted value.
                            viewModel.mSearchKeyword = etSearch.getText().toString();
                            viewModel.getSearchAction().setValue("action");
                            if (KeyboardUtils.isSoftInputVisible(RegisterStudentTodoItemFunctionActivity.this)) {
                                KeyboardUtils.hideSoftInput(RegisterStudentTodoItemFunctionActivity.this);
                            }
                            break;
                    }
                }
                return false;
            }
        });
        etSearch.setHint("请填写关键词搜索");
    }

    private void initEvents() {
        // Runs after the adapter is set, because setCurrentItem on a pager without an adapter has
        // no page to select. Selecting 1 fires onPageSelected and switches the header to the
        // completed title.
        baseVg.setCurrentItem(initPagePosition);
    }

    /**
     * Tab-adapter callback that sets the title and moves the pager to the chosen position.
     */
    @Override
    public void onPagerChange(int position) {
        if (position == 0) {
            header_title.setText(R.string.todo_item);
        } else {
            header_title.setText(R.string.done_item);
        }
        baseVg.setCurrentItem(position);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // Closes the screen; the pager's fragments are released with the activity.
                finish();
                break;
            case R.id.header_right:
                if (ToolUtils.isFastClickAction(view.getId())) {

                }
                break;
        }
    }
}
