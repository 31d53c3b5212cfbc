/*
 * Shows one or more search-result pages in a ViewPager with a tab indicator. The "type" intent
 * extra decides which fragments, tab titles and header or search bar appear. onCreate binds the
 * views and gets a PunishmentViewModel scoped to this activity. It then builds the pages, wires
 * the pager, and selects the first page; the pages must exist before initViews gives them to the
 * adapter. The view model carries state both ways: student and regulation selections come in from
 * intent extras, and a typed keyword plus a search signal go out when Enter is pressed. Back and
 * cancel end the activity with RESULT_OK.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentViewModel;
import com.brivavia.wisdom.ui.adapter.BadgeFragmentNavAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 搜索学生或通告
 */

public class SearchPunishmentListActivity extends BaseActivity implements android.view.View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    /**
     * Values of the "type" extra. Each one picks a page set in initConstants, and a value that
     * matches none leaves the pager with no pages.
     */
    public static final String INTENT_VALUE_DEMERIT = "INTENT_VALUE_DEMERIT";
    public static final String INTENT_VALUE_STUDENT = "INTENT_VALUE_STUDENT";
    public static final String INTENT_VALUE_STUDENT_SINGLE = "INTENT_VALUE_STUDENT_SINGLE";
    public static final String INTENT_VALUE_NOTICE_COUNT = "INTENT_VALUE_NOTICE_COUNT";
    public static final String INTENT_VALUE_FEEDBACK_COUNT = "INTENT_VALUE_FEEDBACK_COUNT";
    private Context context;
    //  导航文字集合
    private List<String> mFragmentTitle = new ArrayList<>();
    //  fragment集合
    private final List<Fragment> fragments = new ArrayList<>();
    //    默认初始位置，使用ViewPager第一个模式
    private int initPagePosition = 0;
    //    目标界面类型
    private String mType;

    /**
     * User id read from the "info" preferences under the key "id".
     */
    private String mId;

    /**
     * Taken from the "sfz" extra and passed to the notice-count and feedback-count pages.
     */
    private String mIdCard;

    /**
     * Taken from the "personId" extra and passed to the demerit page only.
     */
    private String mStudentNum;

    private String mTitle;
    /**
     * Scoped to this activity. Any fragment that requests PunishmentViewModel from the activity
     * scope gets this instance, including its keyword and search action.
     */
    private PunishmentViewModel viewModel;

    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.activityHeader)
    LinearLayout activityHeader;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    //  导航标题
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    //  主体ViewPager
    @BindView(R.id.base_vg)
    ViewPager baseVg;
    /**
     * Hidden in initViews whatever the type.
     */
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_search_punishment);
        ButterKnife.bind(this);
        // Created before initConstants, because that method stores the intent's selection lists in
        // the view model.
        viewModel = new ViewModelProvider(this).get(PunishmentViewModel.class);
        // Order matters: initConstants fills fragments and mFragmentTitle, initViews gives those
        // lists to the adapters, and initEvents then selects a page on the configured pager.
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = preferences.getString("id", "");
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        mIdCard = getIntent().getStringExtra("sfz");
        mStudentNum = getIntent().getStringExtra("personId");
        // Both selection lists arrive as Parcelable array-list extras; when an extra is absent the
        // getter returns null, and null is what the view model receives.
        viewModel.setTempStudentSelectInfo(getIntent().getParcelableArrayListExtra("student_list"));

        viewModel.setTempRegulationSelectInfo(getIntent().getParcelableArrayListExtra("regulation_list"));
        // Each case adds fragments and titles in the same order, since tab i shows fragments[i]
        // under the title mFragmentTitle[i]. The two student types build the same four pages and
        // differ only in the boolean passed to each page: true for INTENT_VALUE_STUDENT, false for
        // INTENT_VALUE_STUDENT_SINGLE.
        switch (mType) {
            case INTENT_VALUE_STUDENT:
                fragments.add(StudentSearchListFragment.getNewInstance("all", true));
                fragments.add(StudentSearchListFragment.getNewInstance("studentName", true));
                fragments.add(StudentSearchListFragment.getNewInstance("studentNum", true));
                fragments.add(StudentSearchListFragment.getNewInstance("dormitory", true));
                mFragmentTitle.add("全部");
                mFragmentTitle.add("姓名");
                mFragmentTitle.add("学号");
                mFragmentTitle.add("宿舍号");
                mMagicIndicator.setVisibility(View.VISIBLE);
                etSearch.setHint("请填写学生姓名或学号或宿舍号搜索");
                break;
            case INTENT_VALUE_STUDENT_SINGLE:
                fragments.add(StudentSearchListFragment.getNewInstance("all", false));
                fragments.add(StudentSearchListFragment.getNewInstance("studentName", false));
                fragments.add(StudentSearchListFragment.getNewInstance("studentNum", false));
                fragments.add(StudentSearchListFragment.getNewInstance("dormitory", false));
                mFragmentTitle.add("全部");
                mFragmentTitle.add("姓名");
                mFragmentTitle.add("学号");
                mFragmentTitle.add("宿舍号");
                mMagicIndicator.setVisibility(View.VISIBLE);
                etSearch.setHint("请填写学生姓名或学号或宿舍号搜索");
                break;
            // The single-page types hide the tab indicator. The notice-count type also hides the
            // search bar and notice text and shows the plain header with a fixed title instead.
            case INTENT_VALUE_NOTICE_COUNT:
                fragments.add(NoticeSearchListFragment.getNewInstance(mIdCard));
                mFragmentTitle.add("已审核");
                tvNotice.setVisibility(View.GONE);
                llSearch.setVisibility(View.GONE);
                activityHeader.setVisibility(View.VISIBLE);
                mMagicIndicator.setVisibility(View.GONE);
                header_title.setText("累计通报列表");
                break;
            case INTENT_VALUE_FEEDBACK_COUNT:
                fragments.add(FeedbackSearchListFragment.getNewInstance(mIdCard));
                mFragmentTitle.add("已审核");
                mMagicIndicator.setVisibility(View.GONE);

                break;
            case INTENT_VALUE_DEMERIT:
                fragments.add(DemeritSearchListFragment.newInstance(mStudentNum));
                mFragmentTitle.add("已审核");
                mMagicIndicator.setVisibility(View.GONE);
                break;


        }
    }

    private void initViews() {
        bottomAction.setVisibility(View.GONE);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the other pages stay started.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        CommonNavigator navigator = new CommonNavigator(this);
        // The indicator takes its titles from mFragmentTitle, so its tab count equals the page
        // count only because initConstants adds one title per fragment.
        BadgeFragmentNavAdapter navAdapter = new BadgeFragmentNavAdapter(this);
        navAdapter.setTitleList(mFragmentTitle);
        navigator.setAdapter(navAdapter);
        // Adjust mode spreads the tabs across the indicator's width rather than letting them
        // scroll.
        navigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(navigator);
        // Forwards the pager's scroll and page-selection events to the indicator, so swiping moves
        // the highlighted tab.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of an Enter press is handled, so one press triggers at
                // most one search.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            if (SearchPunishmentListActivity.this != null && !SearchPunishmentListActivity.this.isFinishing() && !SearchPunishmentListActivity.this.isDestroyed()) {
                                // The search is published only while the soft keyboard is showing;
                                // pressing Enter with the keyboard already hidden does nothing
                                // here.
                                if (KeyboardUtils.isSoftInputVisible(SearchPunishmentListActivity.this)) {
                                    KeyboardUtils.hideSoftInput(SearchPunishmentListActivity.this);
                                    // The keyword is stored before the action is set, so observers
                                    // that react synchronously to the action read the new keyword.
                                    viewModel.setSharedKeyword(etSearch.getText().toString());
                                    viewModel.getSearchAction().setValue("action");
                                }
                            }


                            break;
                    }
                }
                // Returning false leaves the key event for the EditText to handle as well.
                return false;
            }
        });
    }

    private void initEvents() {
        // initPagePosition is 0, so the first page is shown.
        baseVg.setCurrentItem(initPagePosition);
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }


    @OnClick({R.id.header_back, R.id.tvCancel, R.id.btnAction2})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only back and cancel close the screen; a click on btnAction2 reaches this method but
        // matches neither id.
        if (id == R.id.header_back||id==R.id.tvCancel) {
            // The result is set without data, so the caller learns only that the screen was
            // closed.
            setResult(RESULT_OK);
            finish();
        }
    }


}
