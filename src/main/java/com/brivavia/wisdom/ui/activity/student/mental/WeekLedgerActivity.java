/*
 * Shows a two-page ViewPager of WeekLedgerListFragment pages, "dolist" and "list", titled as
 * classes already surveyed and classes not yet surveyed. A MagicIndicator above the pager shows
 * count badges on its tabs. Term, faculty, class, grade and week filters sit in an activity-scoped
 * MentalViewModel, and the activity seeds the term from intent extras. Whenever the view model's
 * search action emits "action", the activity asks classes/basic_class/follow_anay for totals and
 * puts them on the badges. onCreate runs initConstants before initViews because the pager and
 * indicator adapters read the lists that initConstants fills.
 */
package com.brivavia.wisdom.ui.activity.student.mental;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.mental.academic.WeekLedgerListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekLedgerCountModel;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.navigator.LinearBadgeFragmentAdapter;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

/**
 * @function 主要心理健康台账列表页面
 */
public class WeekLedgerActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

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

    /**
     * Set to the activity itself in initConstants; used to fetch the access token.
     */
    private Context context;
    private String mId;
    private String mTitle;
    private String mType;
    private String facultyId, facultyName;
    /**
     * In initViews, a non-empty mClassId only switches a long title to ellipsizing in the middle.
     */
    private String mClassId, mClassName;
    private String mStudentId;
    /**
     * Both term extras are optional and only seed the view model's term state.
     */
    private String mTermId, mTermName;

    /**
     * Receives the two badge counts in getLedgerCount. Their order must match the tab order.
     */
    private LinearBadgeFragmentAdapter navAdapter;
    /**
     * The titles are paired by index with fragments, so index 0 is the "dolist" page and index 1
     * is the "list" page.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    private MentalViewModel viewModel;

    /**
     * The last page reported through onPagerChange. It is reapplied after the badges refresh so
     * the pager and indicator stay on that page.
     */
    private int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);

        // Scoped to this activity, so every component that requests MentalViewModel from it shares
        // these filters.
        viewModel = new ViewModelProvider(this).get(MentalViewModel.class);
        initConstants();
        initViews();
        initEvents();

        getLedgerCount();
    }

    private void initConstants() {
        context = this;
        mId = getSharedPreferences("info", MODE_PRIVATE).getString("id", "");
        getSharedPreferences("info", MODE_PRIVATE).getString("MENTAL_HEALTH_TOKEN", "");
        // The same token sent in request headers is also stored in the view model.
        viewModel.setToken(JUtils.getToken(context));

        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        facultyId = getIntent().getStringExtra("academic_id");
        facultyName = getIntent().getStringExtra("academic_name");
        mClassId = getIntent().getStringExtra("class_id");
        mClassName = getIntent().getStringExtra("name");
        mStudentId = getIntent().getStringExtra("personId");
        mTermId = getIntent().getStringExtra("TERM_ID");
        mTermName = getIntent().getStringExtra("TERM_NAME");

        // Seeding the term: with TERM_ID "t1" and TERM_NAME both present, the id is set and a
        // "term" condition is built from them. With both absent, getTermId stays empty and
        // getNowTerm(true) is called instead.
        if (!EmptyUtil.isNullOrEmpty(mTermId)) {
            viewModel.setTermId(mTermId);
        }
        if (!EmptyUtil.isNullOrEmpty(mTermName)) {
            viewModel.getTermCondition().setValue(new SearchCondition(mTermId, mTermName, "term"));
        }
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermId())) {
            viewModel.getNowTerm(true);
        }


        header_right.setVisibility(View.GONE);
        viewModel.isShowGrade = true;
        viewModel.isWeekCanClear = false;
        // The order of these adds sets the tab order, which getLedgerCount relies on when it
        // assigns badge counts.
        fragments.add(WeekLedgerListFragment.getNewInstance("dolist"));
        fragments.add(WeekLedgerListFragment.getNewInstance("list"));

        mFragmentTitle.add("已摸排班级");
        mFragmentTitle.add("未摸排班级");

        mMagicIndicator.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        // Example: a 14-character title with a class id is shown on one line, at most 10 ems wide,
        // with the middle elided. Without a class id it is cut at the end. A title of 10
        // characters or fewer is shown with no limits. With no title at all, the mental_health
        // string is used.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            if (!EmptyUtil.isNullOrEmpty(mClassId) && 10 < mTitle.length()) {
                header_title.setMaxLines(1);//设置最大显示行数
                header_title.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                header_title.setMaxEms(10);
            } else {
                if (10 < mTitle.length()) {
                    header_title.setMaxLines(1);//设置最大显示行数
                    header_title.setEllipsize(TextUtils.TruncateAt.END);
                    header_title.setMaxEms(10);
                }
            }
            header_title.setText(mTitle);
        } else {
            header_title.setText(R.string.mental_health);
        }

        // With this behavior, only the visible page reaches RESUMED; the other page is held at
        // STARTED.
        final FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);

        final CommonNavigator navigator = new CommonNavigator(this);
        navAdapter = new LinearBadgeFragmentAdapter(this);
        navAdapter.setTitleList(mFragmentTitle);
        navigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(navigator);
        // Keeps the indicator's selected tab in step with pager scrolls and page changes.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        // The observer is tied to this activity's lifecycle; only the value "action" triggers a
        // recount.
        viewModel.getSearchAction().observe(this, s -> {
            if ("action".equals(s)) {
                getLedgerCount();
            }
        });
    }

    /**
     * Builds the query from whichever view-model conditions are non-empty, each adding its id as
     * one parameter.
     */
    private void getLedgerCount() {
        String url = ApiService.getMentalHealthUrl("classes/basic_class/follow_anay");
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", JUtils.getToken(context));
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectWeekCallback().getValue())) {
            builder.addParams("weekId", viewModel.getSelectWeekCallback().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }

        // The request is only sent when a week condition is set; without one, the badges keep
        // their previous counts.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getWeekCondition().getValue())) {
            builder.addParams("weekId", viewModel.getWeekCondition().getValue().getId());
            builder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                KLog.json("-------->", response);
                                JBaseResponse<WeekLedgerCountModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<WeekLedgerCountModel>>() {
                                }.getType());
                                if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                    // The follow total goes to tab 0 and the unfollow total to tab
                                    // 1, each converted with ToolUtils.getIntParse. A reply that
                                    // fails or has an empty result leaves the badges unchanged.
                                    navAdapter.setUnreadList(Arrays.asList(ToolUtils.getIntParse(jBaseResponse.getResult().getFollowClassTotal()), ToolUtils.getIntParse(jBaseResponse.getResult().getUnfollowClassTotal())));
                                    // Refreshing the badges redraws the navigator, so the page is
                                    // set again and the indicator is told about the selection to
                                    // keep its highlight correct.
                                    baseVg.setCurrentItem(mIndex);
                                    mMagicIndicator.onPageSelected(mIndex);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    /**
     * Called by the navigator adapter when a tab is chosen; records the position for later
     * refreshes and moves the pager there.
     */
    @Override
    public void onPagerChange(int position) {
        mIndex = position;
        baseVg.setCurrentItem(mIndex);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    @Override
    public void onClick(View v) {
        // The back header closes the activity.
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                ToolUtils.isFastClickAction(v.getId());
                break;

        }
    }

}
