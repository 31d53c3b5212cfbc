/*
 * Builds one pager screen for the punishment area, and the "type" intent extra decides which pages
 * it shows. onCreate binds the views and then reads the extras in initConstants. There a switch
 * fills a fragment list and a matching title list, and sets the indicator's visibility and layout
 * mode. initViews then gives both lists to a pager adapter and a tab navigator and links the two
 * together. Role types give several list tabs, and the other types give one or two detail or form
 * pages, mostly loaded by the "id" extra.
 */
package com.brivavia.wisdom.ui.activity.student.punishment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.punishment.student.DecisionLetterFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.student.NoticeLetterFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.student.PunishmentAllListFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.student.PunishmentTypeListFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.student.StudentDemeritAppealAddFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.student.StudentDemeritAppealDetailFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.student.StudentDemeritDefenseAddFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.student.StudentDemeritDefenseDetailFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.student.StudentDemeritDetailFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.student.StudentDemeritRelieveAddFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.student.StudentDemeritRelieveDetailFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.student.StudentPunishmentFeedbackDetailFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.student.StudentPunishmentNoticeDetailFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.student.StudentTodoFlowFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.teacher.BreakRuleCreateListFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.teacher.BreakRuleNoticeListFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.teacher.DemeritDetailFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.teacher.DemeritFormAddFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.teacher.FeedbackDetailFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.teacher.FeedbackFormAddFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.teacher.ForewarningDetailFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.teacher.ForewarningListFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.teacher.NoticeDetailFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.teacher.NoticeFormAddFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.teacher.PublicityDetailFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.teacher.PublicityListFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.union.UnionBreakRuleCreateListFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.union.UnionBreakRuleNoticeListFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.union.UnionFeedbackDetailFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.union.UnionNoticeDetailFragment;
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

/**
 * The activity handles its own header clicks and also listens for page changes from
 * FragmentNavAdapter, so a tab choice passed to onPagerChange moves the pager.
 */
public class PunishmentBaseFunctionActivity extends BaseActivity implements View.OnClickListener,
        FragmentNavAdapter.OnPagerChangeListener {

    /**
     * These are the values accepted in the "type" extra, and each one matched in initConstants
     * picks the fragments the screen shows.
     */
    public static final String INTENT_VALUE_ADD_DEMERIT_FORM = "INTENT_VALUE_ADD_DEMERIT_FORM";   //教师
    public static final String INTENT_VALUE_ADD_FEEDBACK_FORM = "INTENT_VALUE_ADD_FEEDBACK_FORM";   //教师
    public static final String INTENT_VALUE_ADD_NOTICE_FORM = "INTENT_VALUE_ADD_NOTICE_FORM";   //教师
    public static final String INTENT_VALUE_FOREWARNING_DETAIL = "INTENT_VALUE_FOREWARNING_DETAIL";   //教师

    public static final String INTENT_VALUE_DECISION_LETTER_DETAIL = "INTENT_VALUE_DECISION_LETTER_DETAIL";   //学生

    public static final String INTENT_VALUE_PUBLICITY_DETAIL = "INTENT_VALUE_PUBLICITY_DETAIL";
    public static final String INTENT_VALUE_NOTICE_LETTER_DETAIL = "INTENT_VALUE_NOTICE_LETTER_DETAIL";
    public static final String INTENT_VALUE_STUDENT_FEEDBACK_DETAIL = "INTENT_VALUE_STUDENT_FEEDBACK_DETAIL";
    public static final String INTENT_VALUE_STUDENT_DEMERIT_DETAIL = "INTENT_VALUE_STUDENT_DEMERIT_DETAIL";
    public static final String INTENT_VALUE_STUDENT_NOTICE_DETAIL = "INTENT_VALUE_STUDENT_NOTICE_DETAIL";
    public static final String INTENT_VALUE_DEMERIT_DETAIL = "INTENT_VALUE_DEMERIT_DETAIL";
    public static final String INTENT_VALUE_FEEDBACK_DETAIL = "INTENT_VALUE_FEEDBACK_DETAIL";
    public static final String INTENT_VALUE_NOTICE_DETAIL = "INTENT_VALUE_NOTICE_DETAIL";
    public static final String INTENT_VALUE_APPEAL_ADD = "INTENT_VALUE_APPEAL_ADD";
    public static final String INTENT_VALUE_APPEAL_DETAIL = "INTENT_VALUE_APPEAL_DETAIL";
    public static final String INTENT_VALUE_RELIEVE_ADD = "INTENT_VALUE_RELIEVE_ADD";
    public static final String INTENT_VALUE_RELIEVE_DETAIL = "INTENT_VALUE_RELIEVE_DETAIL";
    /**
     * The switch compares string contents, so callers must pass these constants themselves: the
     * two defence constants hold strings that differ from their field names.
     */
    public static final String INTENT_VALUE_DEFENCE_ADD = "INTENT_VALUE_PLEA_ADD";
    public static final String INTENT_VALUE_DEFENCE_DETAIL = "INTENT_VALUE_PLEA_DETAIL";

    //工会
    public static final String INTENT_VALUE_FEEDBACK_DETAIL_UNION = "INTENT_VALUE_FEEDBACK_DETAIL_UNION";
    public static final String INTENT_VALUE_NOTICE_DETAIL_UNION = "INTENT_VALUE_NOTICE_DETAIL_UNION";


    /**
     * The role types open the tabbed list screens instead of a single record.
     */
    public static final String INTENT_VALUE_LEADER_ROLE = "INTENT_VALUE_LEADER_ROLE";
    public static final String INTENT_VALUE_STUDENT_ROLE = "INTENT_VALUE_STUDENT_ROLE";
    public static final String INTENT_VALUE_STUDENT_UNION_ROLE = "INTENT_VALUE_STUDENT_UNION_ROLE";

    /**
     * ButterKnife assigns these in onCreate, so they stay null until then, and nothing may touch
     * these views before the bind call.
     */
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
     * These are filled from intent extras in initConstants, and each one stays null when its extra
     * is missing.
     */
    private Context context;
    private String mId;
    private String mTitle;
    private String mType;
    private String mClassId;
    private String mClassName;
    private String mStudentId;
    private String mValueType;

    private PunishmentViewModel viewModel;

    /**
     * Title i labels page i, so this list must get the same number of entries in the same order as
     * fragments.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the last position passed to onPagerChange, and starts at the first page.
     */
    private int mIndex = 0;
    /**
     * The switch turns this on for the role screens and some detail screens, and initViews passes
     * it to the navigator as its adjust mode.
     */
    private boolean isAdjustMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views must be bound before initConstants, which changes the
        // visibility of header_right and the indicator. initConstants must fill the fragment and
        // title lists before initViews hands them to the adapters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);
        // The model is scoped to this activity, so fragments hosted here can get the same
        // PunishmentViewModel instance from the activity's ViewModelProvider.
        viewModel = new ViewModelProvider(this).get(PunishmentViewModel.class);
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        // Every extra is read as a string, and a missing extra leaves its field null.
        mId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        mClassId = getIntent().getStringExtra("class_id");
        mClassName = getIntent().getStringExtra("name");
        mStudentId = getIntent().getStringExtra("personId");
        mValueType = getIntent().getStringExtra("comeType");

        // The right header button is hidden for every type.
        header_right.setVisibility(View.GONE);

        // "type" must be present, because a switch on a null String throws NullPointerException. A
        // value that matches no case falls to default, which leaves both lists empty, so the pager
        // has no pages.
        switch (mType) {
            // The student view gets six tabs: an overview list, three PunishmentTypeListFragment
            // instances given "1", "2" and "3", then the publicity and forewarning lists. Adjust
            // mode stays off here.
            case INTENT_VALUE_STUDENT_ROLE:
                fragments.add(PunishmentAllListFragment.getNewInstance());
                fragments.add(PunishmentTypeListFragment.getNewInstance("1"));
                fragments.add(PunishmentTypeListFragment.getNewInstance("2"));
                fragments.add(PunishmentTypeListFragment.getNewInstance("3"));
                fragments.add(PublicityListFragment.getNewInstance("list"));
                fragments.add(ForewarningListFragment.getNewInstance("list"));
                mFragmentTitle.add("通知");
                mFragmentTitle.add("反馈单");
                mFragmentTitle.add("通报");
                mFragmentTitle.add("处分");
                mFragmentTitle.add("公示管理");
                mFragmentTitle.add("预警管理");
                mMagicIndicator.setVisibility(View.VISIBLE);
                break;
            // The leader and union views share the same four-tab layout with adjust mode on. They
            // differ only in the classes of their first two fragments.
            case INTENT_VALUE_LEADER_ROLE:
                fragments.add(BreakRuleNoticeListFragment.getNewInstance());
                fragments.add(BreakRuleCreateListFragment.getNewInstance("1"));
                fragments.add(PublicityListFragment.getNewInstance("list"));
                fragments.add(ForewarningListFragment.getNewInstance("list"));
                mFragmentTitle.add("违纪通知");
                mFragmentTitle.add("违纪创建");
                mFragmentTitle.add("公示管理");
                mFragmentTitle.add("预警管理");
                mMagicIndicator.setVisibility(View.VISIBLE);
                isAdjustMode = true;
                break;
            case INTENT_VALUE_STUDENT_UNION_ROLE:
                fragments.add(UnionBreakRuleNoticeListFragment.getNewInstance());
                fragments.add(UnionBreakRuleCreateListFragment.getNewInstance("1"));
                fragments.add(PublicityListFragment.getNewInstance("list"));
                fragments.add(ForewarningListFragment.getNewInstance("list"));
                mFragmentTitle.add("违纪通知");
                mFragmentTitle.add("违纪创建");
                mFragmentTitle.add("公示管理");
                mFragmentTitle.add("预警管理");
                mMagicIndicator.setVisibility(View.VISIBLE);
                isAdjustMode = true;
                break;
            // From here on, most cases add a single page built from mId and hide the indicator,
            // since with one page there is nothing to switch between.
            case INTENT_VALUE_DECISION_LETTER_DETAIL://学生处分通知
                fragments.add(DecisionLetterFragment.getNewInstance(mId));
                mFragmentTitle.add("正文");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            // This is the only non-role case with two pages, the content and the flow, so it is
            // the only one that keeps the indicator visible.
            case INTENT_VALUE_DEMERIT_DETAIL://违纪
                fragments.add(DemeritDetailFragment.getNewInstance(mId));
                fragments.add(StudentTodoFlowFragment.getNewInstance());
                mFragmentTitle.add("正文");
                mFragmentTitle.add("流程");
                isAdjustMode = true;
                mMagicIndicator.setVisibility(View.VISIBLE);
                break;
            case INTENT_VALUE_APPEAL_DETAIL://申诉
                fragments.add(StudentDemeritAppealDetailFragment.getNewInstance(mId));
                mFragmentTitle.add("正文");
                isAdjustMode = true;
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_PUBLICITY_DETAIL://公示
                fragments.add(PublicityDetailFragment.getNewInstance(mId));
                mFragmentTitle.add("正文");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_DEFENCE_DETAIL://抗辩
                fragments.add(StudentDemeritDefenseDetailFragment.getNewInstance(mId));
                mFragmentTitle.add("正文");
                isAdjustMode = true;
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_RELIEVE_DETAIL://解除
                // The relieve pages are the only ones that also receive the "comeType" extra along
                // with mId.
                fragments.add(StudentDemeritRelieveDetailFragment.getNewInstance(mId, mValueType));
                mFragmentTitle.add("正文");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            // Form pages and several detail pages add an empty title. The indicator is hidden, so
            // the title never shows, but the entry keeps the title list the same length as the
            // fragment list.
            case INTENT_VALUE_APPEAL_ADD://申诉
                fragments.add(StudentDemeritAppealAddFragment.getNewInstance(mId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_DEFENCE_ADD://抗辩
                fragments.add(StudentDemeritDefenseAddFragment.getNewInstance(mId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_RELIEVE_ADD://解除
                fragments.add(StudentDemeritRelieveAddFragment.getNewInstance(mId, mValueType));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_STUDENT_NOTICE_DETAIL://教师通知学生
                fragments.add(StudentPunishmentNoticeDetailFragment.getNewInstance(mId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_STUDENT_DEMERIT_DETAIL:
                fragments.add(StudentDemeritDetailFragment.getNewInstance(mId));
                mFragmentTitle.add("正文");
                isAdjustMode = true;
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_FOREWARNING_DETAIL://预警
                fragments.add(ForewarningDetailFragment.getNewInstance(mId));
                mFragmentTitle.add("正文");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_NOTICE_LETTER_DETAIL:
                fragments.add(NoticeLetterFragment.getNewInstance(mId));
                mFragmentTitle.add("正文");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_ADD_DEMERIT_FORM://教师创建处分单
                fragments.add(DemeritFormAddFragment.getNewInstance(mId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_ADD_NOTICE_FORM://教师创建通知单
                fragments.add(NoticeFormAddFragment.getNewInstance(mId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_ADD_FEEDBACK_FORM://教师创建反馈单
                fragments.add(FeedbackFormAddFragment.getNewInstance(mId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_NOTICE_DETAIL://通知
                fragments.add(NoticeDetailFragment.getNewInstance(mId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_FEEDBACK_DETAIL://反馈单

                fragments.add(FeedbackDetailFragment.getNewInstance(mId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_NOTICE_DETAIL_UNION://通知 工会
                fragments.add(UnionNoticeDetailFragment.getNewInstance(mId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_FEEDBACK_DETAIL_UNION://反馈单 工会
                fragments.add(UnionFeedbackDetailFragment.getNewInstance(mId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_STUDENT_FEEDBACK_DETAIL:
                fragments.add(StudentPunishmentFeedbackDetailFragment.getNewInstance(mId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            default:
        }
    }

    private void initViews() {
        // Sets an empty header when the "title" extra is null or empty.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText("");
        }

        // With this behaviour only the visible page reaches the resumed state, and off-screen
        // pages stop at started, so resume work in a page runs only for the current tab.
        FragmentAdapter<Fragment> baseFragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        baseFragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(baseFragmentAdapter);

        // The navigator takes its tab count and labels from mFragmentTitle, while the pager's page
        // count comes from fragments, which is why the two lists must match.
        CommonNavigator mAdapter = new CommonNavigator(this);
        BadgeFragmentNavAdapter badgeFragmentNavAdapter = new BadgeFragmentNavAdapter(this);
        badgeFragmentNavAdapter.setTitleList(mFragmentTitle);
        // Adjust mode spreads the tabs across the indicator's width instead of letting them
        // scroll.
        mAdapter.setAdjustMode(isAdjustMode);
        mAdapter.setAdapter(badgeFragmentNavAdapter);
        mMagicIndicator.setNavigator(mAdapter);
        // Makes the indicator's selected tab follow swipes and page changes in the pager.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void initEvents() {
        // The screen always opens on the first page.
        baseVg.setCurrentItem(0);
    }

    /**
     * Stores the position and moves the pager to it. For example, position 2 on the student screen
     * shows the third tab, which is the PunishmentTypeListFragment given "2".
     */
    @Override
    public void onPagerChange(int position) {
        mIndex = position;
        baseVg.setCurrentItem(position);
    }

    /**
     * The binding class routes both header views here, and back finishes the activity.
     */
    @OnClick({R.id.header_back, R.id.header_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // A repeat tap within ToolUtils' fast-click check returns early.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    return;
                }
                break;
            default:
        }
    }
}
